/*
 * The app's start here (see README): starts the backend stand-in, launches LoginActivity under Robolectric
 * and runs a step file, one step a line (# comments): start <Activity> [key=value ...], type <id> <text>,
 * click <id>, pick <id> <n>, dialog <button or list item text>, date <yyyy-mm-dd>, back, gps <lat> <lng>, photo <file>,
 * feature <n>, screen [name]. After each step it lets the main looper and the network settle, launches the
 * activities that were started, delivers results and finishes. Tests use the same methods with their own
 * assertions.
 * Run: mvn -q test -Dtest=Drive -Dsteps=stubs/steps/<file>
 */
package com.nornedex.efarming.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Polygon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Drive {
    static final String PACKAGE = "com.mgi.e_farming";
    static final String APP = "com.nornedex.efarming.mobile.";

    /** One activity on the stack, with the intent it was started with when that asked for a result. */
    static class Entry {
        ActivityController<? extends Activity> controller;
        Entry requester;
        Intent forResult;
    }

    public final List<Entry> stack = new ArrayList<>();
    /** Started intents that no activity of the app answers (image picks, the home screen, settings). */
    public final List<Intent> external = new ArrayList<>();
    private int shots;

    @Before
    public void setUpDrive() throws Exception {
        Backend.start();
        Backend.reset();
        // Retrofit picks its callback executor once, by the VM name: on a device the callbacks run on the
        // main thread, which is what the app's code expects.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Drive.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        if (steps == null) return;
        launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(APP + "Activity.LoginActivity")));
        for (String line : Files.readAllLines(Paths.get(steps))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs one step line, then settles. */
    public void step(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 3);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "start": {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), activityClass(arg));
                for (String kv : line.trim().split("\\s+")) {
                    int eq = kv.indexOf('=');
                    // Each key=value goes in as a String extra, unlike an extra the app's own code
                    // puts with its type; Android's Bundle getters for another type, such as
                    // getIntExtra, then give their default value instead of the number.
                    if (eq > 0) i.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
                }
                launch(i);
                break;
            }
            case "type":
                ((TextView) view(arg)).setText(w.length > 2 ? w[2] : "");
                break;
            case "click":
                click(arg);
                break;
            case "pick":
                pick(view(arg), Integer.parseInt(w[2]));
                break;
            case "dialog":
                if (!dialogItem(line.trim().substring(7).trim())) dialogButton(line.trim().substring(7).trim()).performClick();
                break;
            case "date": {
                // Sets the date picker of the open dialog; "dialog OK" then confirms it.
                String[] d = arg.split("-");
                find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                        .updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                break;
            }
            case "back":
                // onBackPressed goes straight to the activity; on a device a showing dialog takes
                // the back key first and is dismissed, leaving the activity as it is.
                current().onBackPressed();
                break;
            case "gps":
                gps(Double.parseDouble(arg), Double.parseDouble(w[2]));
                break;
            case "photo":
                photo(new File(line.trim().substring(6).trim()));
                break;
            case "feature":
                feature(Integer.parseInt(arg));
                break;
            case "screen":
                System.out.print(screen(arg.isEmpty() ? "screen" : arg));
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + line);
        }
        settle();
    }

    Class<?> activityClass(String name) throws ClassNotFoundException {
        if (name.contains(".")) return Class.forName(name.startsWith("com.") ? name : APP + name);
        for (String pkg : new String[]{"Activity.", "Activity.Chart.", "Activity.Dashboard.",
                "Activity.Dashboard.Holding.", "Activity.Farmer.", ""}) {
            try {
                return Class.forName(APP + pkg + name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException(name);
    }

    /** Starts an activity of the app on top of the stack, as the system would. */
    public Activity launch(Intent intent) throws Exception {
        Entry e = new Entry();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause();
        e.controller = Robolectric.buildActivity(c, intent).setup();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.stop();
        stack.add(e);
        settle();
        return e.controller.get();
    }

    /** Lets the main looper and the network calls settle, and moves the activity stack along. */
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            // The looper clock moves on too, so delayed messages (Picasso's batches, say) come due.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            boolean moved = moveStack();
            if (moved || !ShadowLooper.shadowMainLooper().isIdle() || Backend.busy(30) || networkBusy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            Thread.sleep(20);
        }
    }

    /** True while a thread of the app's HTTP clients or filters is at work. */
    static boolean networkBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey().getName().startsWith("OkHttp http")) return true;
            for (StackTraceElement f : t.getValue()) {
                String m = f.getMethodName();
                if (m.equals("performFiltering") || m.equals("doInBackground")
                        || f.getClassName().startsWith("com.android.volley") && m.equals("processRequest")
                        && t.getKey().getState() == Thread.State.RUNNABLE
                        || f.getClassName().endsWith("BitmapHunter") && m.equals("hunt")) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean moveStack() throws Exception {
        boolean moved = false;
        ShadowActivity top = stack.isEmpty() ? null : shadowOf(current());
        List<Intent> forResult = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; top != null && (r = top.getNextStartedActivityForResult()) != null; ) {
            forResult.add(r.intent);
        }
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            moved = true;
            boolean ours = i.getComponent() != null && i.getComponent().getClassName().startsWith(APP);
            if (!ours) {
                // An intent for another app is only recorded; on a device that app would come up
                // and pause and stop the caller, while here the caller stays resumed.
                external.add(i);
                System.out.println("  (outside the app: " + i + ")");
                continue;
            }
            Entry requester = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // Every intent of the app is pushed as a new entry, whatever its flags or the
            // activity's launch mode; on a device FLAG_ACTIVITY_CLEAR_TOP or singleTop would clear
            // or reuse activities already on the stack.
            launch(i);
            Entry e = stack.get(stack.size() - 1);
            e.requester = requester;
            for (Intent r : forResult) if (r == i || r.filterEquals(i)) e.forResult = i;
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            Entry e = stack.get(k);
            if (!e.controller.get().isFinishing()) continue;
            moved = true;
            boolean wasTop = k == stack.size() - 1;
            if (wasTop) e.controller.pause().stop();
            e.controller.destroy();
            stack.remove(k);
            if (e.forResult != null && stack.contains(e.requester)) {
                ShadowActivity done = shadowOf(e.controller.get());
                shadowOf(e.requester.controller.get()).receiveResult(e.forResult, done.getResultCode(), done.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
        }
        return moved;
    }

    /** The shown view with that resource id, in the latest dialog first, then in the current activity. */
    public View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", PACKAGE);
        if (id == 0) throw new IllegalArgumentException("No id " + idName);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = current().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("No view " + idName + " on " + current().getClass().getSimpleName());
        return v;
    }

    public void click(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", PACKAGE);
        BottomNavigationView nav = find(current().getWindow().getDecorView(), BottomNavigationView.class);
        if (nav != null && nav.getMenu().findItem(id) != null) {
            nav.setSelectedItemId(id);
        } else if (view(idName) instanceof SwipeRefreshLayout) {
            // A pull on a swipe-to-refresh list runs its refresh listener, as a finger's pull would.
            try {
                java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
                f.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) f.get(view(idName))).onRefresh();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            view(idName).performClick();
        }
    }

    /** Picks item n of a spinner, list, RecyclerView or autocomplete field. */
    public void pick(View v, int n) {
        if (v instanceof AutoCompleteTextView) {
            AutoCompleteTextView a = (AutoCompleteTextView) v;
            a.showDropDown();
            // A tap on suggestion n (setListSelection does not hold in touch mode); the row's view goes with it, so
            // the field's item listener gets position n.
            ReflectionHelpers.callInstanceMethod(AutoCompleteTextView.class, a, "performCompletion",
                    ReflectionHelpers.ClassParameter.from(View.class, new View(a.getContext())),
                    ReflectionHelpers.ClassParameter.from(int.class, n), ReflectionHelpers.ClassParameter.from(long.class, (long) n));
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            View row = rv.findViewHolderForAdapterPosition(n).itemView;
            View target = row.hasOnClickListeners() ? row : clickable(row);
            (target == null ? row : target).performClick();
        } else if (v instanceof ListView) {
            ListView l = (ListView) v;
            l.performItemClick(l.getChildAt(n - l.getFirstVisiblePosition()), n, l.getItemIdAtPosition(n));
        } else {
            ((AdapterView<?>) v).setSelection(n);
        }
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    public Button dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<TextView> texts = new ArrayList<>();
        if (d != null && d.isShowing()) texts(d.getWindow().getDecorView(), texts);
        for (TextView t : texts) {
            if (t instanceof Button && t.getText().toString().equalsIgnoreCase(text)) return (Button) t;
        }
        throw new IllegalArgumentException("No dialog button " + text);
    }

    /** Clicks (ticks) the row of the latest dialog's list that shows the text; false when none does. */
    public boolean dialogItem(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView l = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), ListView.class) : null;
        for (int i = 0; l != null && i < l.getCount(); i++) {
            if (String.valueOf(l.getItemAtPosition(i)).equalsIgnoreCase(text)) {
                l.performItemClick(l.getChildAt(i - l.getFirstVisiblePosition()), i, l.getItemIdAtPosition(i));
                return true;
            }
        }
        return false;
    }

    public void gps(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(p, true);
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** Answers the latest pending image pick or capture with the file. */
    public void photo(File file) throws Exception {
        for (int k = external.size() - 1; k >= 0; k--) {
            Intent i = external.get(k);
            Uri out = i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            if (out != null) Files.copy(file.toPath(), new File(out.getPath()).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            external.remove(k);
            // The result goes to the activity on top at this moment, while on a device it goes to
            // the activity that started the pick; the two match only when that activity is still
            // on top.
            shadowOf(current()).receiveResult(i, Activity.RESULT_OK, out != null ? null : new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
            return;
        }
        throw new IllegalStateException("No image pick is pending");
    }

    /** Taps shape n of the map (its polygons first, then its markers), as a finger on the GeoJSON layer would. */
    public void feature(int n) {
        GoogleMap map = map();
        List<Polygon> polygons = map.getPolygons();
        if (n < polygons.size()) {
            map.performPolygonClick(polygons.get(n));
        } else {
            map.performMarkerClick(map.getMarkers().get(n - polygons.size()));
        }
    }

    /** The map of the current screen (its SupportMapFragment "map"). */
    public GoogleMap map() {
        SupportMapFragment f = (SupportMapFragment) ((FragmentActivity) current()).getSupportFragmentManager()
                .findFragmentById(RuntimeEnvironment.getApplication().getResources().getIdentifier("map", "id", PACKAGE));
        GoogleMap[] map = new GoogleMap[1];
        f.getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** Every shown text with its id, the latest toast and dialog; writes target/screens/n-name.png. */
    public String screen(String name) throws Exception {
        StringBuilder out = new StringBuilder("== " + (++shots) + " " + name + ": " + current().getClass().getName() + "\n");
        List<TextView> texts = new ArrayList<>();
        View root = current().getWindow().getDecorView();
        texts(root, texts);
        for (TextView t : texts) out.append("  ").append(label(t)).append('\n');
        if (ShadowToast.getTextOfLatestToast() != null) out.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        Dialog d = ShadowDialog.getLatestDialog();
        View dialog = d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
        if (dialog != null) {
            List<TextView> dt = new ArrayList<>();
            texts(dialog, dt);
            for (TextView t : dt) out.append("  [dialog] ").append(label(t)).append('\n');
        }
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        root.draw(c);
        if (dialog != null && dialog.getWidth() > 0) {
            c.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(c);
        }
        File f = new File("target/screens/" + shots + "-" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        return out.append("  -> ").append(f.getPath()).append('\n').toString();
    }

    /** The text shown with that id, or null when none is shown. */
    public String text(String idName) {
        View v = view(idName);
        return v.isShown() && v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private static String label(TextView t) {
        String id = "-";
        try {
            id = t.getResources().getResourceEntryName(t.getId());
        } catch (RuntimeException ignored) {
        }
        return (t instanceof EditText ? "[" + id + "] " : id + ": ") + t.getText();
    }

    private static void texts(View v, List<TextView> into) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
