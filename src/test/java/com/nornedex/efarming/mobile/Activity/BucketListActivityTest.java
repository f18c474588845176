/*
 * Robolectric tests of the bucket list screen and the Bucket model it shows. setUp signs asmud in,
 * and each test seeds the added, queued or sent lists that Tool stores as files. The tests then
 * open the list and check the displayed text, what is stored afterwards and, after an upload, the
 * records Backend holds. One test round-trips a Bucket through a Parcel without using the UI.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BucketListActivityTest {
    /**
     * The application context is used both for Tool's files and for the photo's cache directory,
     * so the app sees the same files the test seeds.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(app, LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
    }

    /**
     * An added-tab entry: user and plan id set, content joining the plan id and contract code with
     * "*", stps "P" and prosentase "0".
     */
    private static Bucket added(String user, String planId) {
        Bucket b = new Bucket();
        b.setUserId(user);
        b.setPlanId(planId);
        b.setContent(planId + "*K-2026-001");
        b.setStps("P");
        b.setProsentase("0");
        return b;
    }

    /**
     * A sent-tab entry built with the twelve-argument constructor. Only the user, plan id and date
     * vary, and the date decides the row order on the sent tab.
     */
    private static Bucket sent(String user, String planId, String date) {
        return new Bucket("K-2026-001", "PTK-0101", "MT2026", "PEMUPUKAN I", "PEMUPUKAN I", planId, "Sutrisno Wibowo", "P", date, "50", user, "Kebun Krian");
    }

    /**
     * Gives each stored bucket's plan id, using the model plan id when the plain one is null, so
     * seeded and stored lists compare as one list of ids. The stored value must be an ArrayList of
     * Bucket, and a null would throw.
     */
    private static List<String> plans(Object stored) {
        List<String> out = new ArrayList<>();
        for (Bucket b : (ArrayList<Bucket>) stored) out.add(b.getPlanId() != null ? b.getPlanId() : b.getModelPlanId());
        return out;
    }

    @Test
    public void uploadEmptiesTheQueueAndTheServerHoldsTheRecord() throws Exception {
        File photo = new File(app.getCacheDir(), "kebun.png");
        // The photo is copied into the app's cache, so the upload reads a real file whose bytes
        // can be compared afterwards.
        Files.copy(new File("stubs/steps/kebun.png").toPath(), photo.toPath());
        Bucket q = new Bucket("K-2026-001", "MT2026", "PTK-0101", "PEMUPUKAN I", "50", "1.25", "A009", "Sutrisno Wibowo", "ROC 22", "05",
                2.5, 6000.0, 10.0, 1.0, 1.2, 72.0, 180.0, "Sesuai", "Cukup", "", "", "", "112.6871", "-7.4012",
                Arrays.asList(-7.4013), Arrays.asList(112.6872), Arrays.asList("2026-11-26 08:00:00"), new ArrayList<>(Arrays.asList(photo.getPath())),
                "PL001", "04006", "PC", "000000000116", "P", "S", "PG01", "04006", "PEMUPUKAN I", "PEMUPUKAN I/FERTILIZER APPLICATOR", "Kebun Krian");
        // The queue holds one bucket whose photo list is the copied file's path.
        Tool.save(app, "buckets_in_queue", new ArrayList<>(Arrays.asList(q)));

        drive.step("click homeButton4");
        drive.step("click action_item2");
        assertEquals("Status: IN QUEUE", drive.text("tv_status"));
        // Pulling to refresh on the queue tab starts the upload of every queued bucket.
        drive.step("click refreshLayout");

        // A successful upload leaves the queue stored as an empty list, not as a missing file.
        assertTrue(((ArrayList<?>) Tool.read(app, "buckets_in_queue")).isEmpty());
        // The test expects this upload's record at index 2 of plan_progress.
        JsonObject k = Backend.records("plan_progress").get(2);
        assertEquals("PL001", k.get("planId").getAsString());
        assertEquals(50, k.get("prosentase").getAsInt());
        assertEquals(180.0, k.get("taksasi").getAsDouble(), 0);
        assertEquals("Cukup", k.get("kondisiKebun").getAsString());
        // No argument of the bucket holds asmud, so the userId sent comes from the signed-in user.
        assertEquals("asmud", k.get("userId").getAsString());
        List<JsonObject> photos = Backend.records("plan_photos");
        JsonObject p = photos.get(photos.size() - 1);
        // The photo record takes its latitude from the per-photo list (-7.4013), not the bucket's
        // own -7.4012.
        assertEquals(-7.4013, p.get("latitude").getAsDouble(), 1e-9);
        // The stored file path joins area 0002 and the record's file_name, and its bytes must
        // equal the local photo.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Backend.files.get("/efarming/images/0002/monitoring/" + p.get("file_name").getAsString())));
        drive.step("click action_item3");
        assertEquals("Status: SENT", drive.text("tv_status"));
        // On the sent tab the bucket's status reads SENT and its stps "P" is still shown.
        assertEquals("P", drive.text("tv_stsp"));
    }

    @Test
    public void eachTabShowsTheUsersOwnEntriesAndDeletesTheRowsOwnEntry() throws Exception {
        // Another user's entry comes first in the file. Only asmud's rows are listed, so the first
        // row shown is PL001.
        Tool.save(app, "added_buckets", new ArrayList<>(Arrays.asList(added("asmud2", "PL005"), added("asmud", "PL001"), added("asmud", "PL004"))));
        Tool.save(app, "sent_buckets", new ArrayList<>(Arrays.asList(sent("asmud2", "PL005", "26-11-2026 09:00"),
                sent("asmud", "PL001", "25-11-2026 08:00"), sent("asmud", "PL004", "26-11-2026 08:00"))));
        drive.step("click homeButton4");

        assertEquals("PL001", drive.text("tv_progress_id"));
        drive.step("click iv_delete_icon");
        drive.step("dialog Ya");
        // Deleting the first row removes only asmud's PL001. PL005 from the other user stays, and
        // the stored order is kept.
        assertEquals(Arrays.asList("PL005", "PL004"), plans(Tool.read(app, "added_buckets")));

        drive.step("click action_item3");
        assertEquals("Status: SENT", drive.text("tv_status"));
        drive.step("click iv_delete_icon");
        drive.step("dialog Ya");
        // On the sent tab the newest entry is listed first: PL004 (26-11) comes before PL001
        // (25-11), so PL004 is the one deleted.
        assertEquals(Arrays.asList("PL005", "PL001"), plans(Tool.read(app, "sent_buckets")));
    }

    /**
     * Same queued bucket as the upload test but with no photos and a caller-chosen realisasi text
     * as the sixth argument.
     */
    private static Bucket queued(String realisasi) {
        return new Bucket("K-2026-001", "MT2026", "PTK-0101", "PEMUPUKAN I", "50", realisasi, "A009", "Sutrisno Wibowo", "ROC 22", "05",
                2.5, 6000.0, 10.0, 1.0, 1.2, 72.0, 180.0, "Sesuai", "Cukup", "", "", "", "112.6871", "-7.4012",
                Arrays.asList(-7.4013), Arrays.asList(112.6872), Arrays.asList("2026-11-26 08:00:00"), new ArrayList<String>(),
                "PL001", "04006", "PC", "000000000116", "P", "S", "PG01", "04006", "PEMUPUKAN I", "PEMUPUKAN I/FERTILIZER APPLICATOR", "Kebun Krian");
    }

    @Test
    public void anUploadTheServerRefusesStaysInTheQueue() throws Exception {
        // The stand-in cannot read a decimal comma, so it answers 500.
        Tool.save(app, "buckets_in_queue", new ArrayList<>(Arrays.asList(queued("1,25"))));
        drive.step("click homeButton4");
        drive.step("click action_item2");
        drive.step("click refreshLayout");

        // The toast carries the status code the upload got back.
        assertEquals("Info pemantauan gagal dikirim: 500", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("PL001"), plans(Tool.read(app, "buckets_in_queue")));
        // A failed upload keeps the bucket queued and never writes sent_buckets, so Tool.read
        // finds no file.
        assertNull(Tool.read(app, "sent_buckets"));
    }

    @Test
    public void aBucketComesBackWholeThroughAParcel() {
        Bucket b = queued("1.25");
        b.setWarna("#ff0000");
        b.setActivityId("04006");
        b.setProsentase("50");
        b.setCurrentDate("26-11-2026 08:00");
        b.setStatus(Bucket.IN_QUEUE);
        // Written, rewound with setDataPosition(0), then read back through CREATOR, the same path
        // the platform takes.
        Parcel p = Parcel.obtain();
        b.writeToParcel(p, 0);
        p.setDataPosition(0);
        Bucket c = Bucket.CREATOR.createFromParcel(p);

        // Nothing left unread shows that the reader consumed every byte the writer wrote.
        assertEquals(0, p.dataAvail());
        assertEquals("#ff0000", c.getWarna());
        assertEquals("04006", c.getActivityId());
        assertEquals("50", c.getProsentase());
        assertEquals("Kebun Krian", c.getNamaKebun());
        assertEquals("Sutrisno Wibowo", c.getModelNamaPetani());
        assertEquals(180.0, c.getModelTaksasi(), 0);
        // latitude and bodytanggalofimage are read as fields, and the rest through getters.
        assertEquals("-7.4012", c.latitude);
        assertEquals(Arrays.asList("2026-11-26 08:00:00"), c.bodytanggalofimage);
        assertEquals("PEMUPUKAN I/FERTILIZER APPLICATOR", c.getModelItemProgressName());
        assertEquals("26-11-2026 08:00", c.getCurrentDate());
        assertEquals(Bucket.IN_QUEUE, c.getStatus());
        // recycle returns the parcel to the platform's pool once it is no longer needed.
        p.recycle();
    }

    @Test
    public void anAddedFieldShowsOnlyTheUsersOwnEntries() throws Exception {
        Tool.save(app, "added_buckets", new ArrayList<>(Arrays.asList(added("asmud2", "PL005"), added("asmud", "PL001"))));
        drive.step("click homeButton4");
        // The platform hands the add-field result over after onStart, as here.
        Fragment added = ((BucketListActivity) drive.current()).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Request code 1, RESULT_OK and an empty intent are delivered to the fragment in
        // frame_layout, as when the add-field screen returns.
        added.onActivityResult(1, Activity.RESULT_OK, new Intent());
        drive.settle();

        // Two entries are stored but only asmud's is listed after the refresh.
        assertEquals(1, ((RecyclerView) drive.view("bucket_list")).getAdapter().getItemCount());
        assertEquals("PL001", drive.text("tv_progress_id"));
    }

    @Test
    public void sentEntriesListTheNewYearFirst() throws Exception {
        // The dates are day-month-year. A descending text sort would put "20-12-2025" above
        // "05-01-2026", so the January entry on top shows they are compared as dates.
        Bucket december = sent("asmud", "PL001", "20-12-2025 08:00");
        december.setNamaKebun("Kebun Desember");
        Bucket january = sent("asmud", "PL004", "05-01-2026 08:00");
        january.setNamaKebun("Kebun Januari");
        Tool.save(app, "sent_buckets", new ArrayList<>(Arrays.asList(december, january)));
        drive.step("click homeButton4");
        drive.step("click action_item3");

        assertEquals("Kebun Januari", drive.text("tv_nama_kebun"));
    }
}
