/*
 * Robolectric tests of the add-field screen. Each test signs in and walks the UI through Drive's
 * text steps, then checks screen text, toasts and the added_buckets list that Tool keeps as a
 * file. The last test checks that plot suggestion adapters change their count only when filter
 * results are published, not when the lookup alone runs.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Adapter.SuggestionAddAdapterLahanPetani;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddFieldActivityTest {

    /** Signs asmud in, opens the add-field screen on the first season and takes the given steps. */
    private static Drive addField(String... steps) throws Exception {
        Drive drive = new Drive();
        // setUpDrive runs before launch, so the login screen starts against the prepared
        // environment.
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        for (String step : new String[]{"type et_user_id asmud", "type et_password asmud123", "click btn_login", "click homeButton4",
                "click fab", "pick masa_tanam 1"}) {
            drive.step(step);
        }
        for (String step : steps) {
            drive.step(step);
        }
        return drive;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPlotActivityAddedByHandJoinsTheAddedTab() throws Exception {
        // Typing the plot code and picking suggestion 1 fills the farmer name and field area,
        // which are asserted next.
        Drive drive = addField("type kode_petak PTK-010", "pick kode_petak 1");
        assertEquals("Suparmi Ningsih", drive.text("nama_petani"));
        assertEquals("1.75", drive.text("luas_lahan"));
        drive.step("pick spinner_group 3");
        drive.step("pick spinner_activity 0");
        drive.step("click save");

        // After a successful save the flow lands on the bucket list, and the first row shows the
        // plan id of the saved entry.
        assertTrue(drive.current() instanceof BucketListActivity);
        assertEquals("PL004", drive.text("tv_progress_id"));
        // Tool.read returns Object, hence the unchecked cast. The first stored entry carries the
        // farmer picked from the suggestion.
        ArrayList<Bucket> added = (ArrayList<Bucket>) Tool.read(RuntimeEnvironment.getApplication(), "added_buckets");
        assertEquals("Suparmi Ningsih", added.get(0).getPetaniAnggotaName());
        assertEquals("A010", added.get(0).getPetaniAnggotaId());
    }

    @Test
    public void aGroupWithoutAPlanSavesNothing() throws Exception {
        // Group 3 with activity 0 is a valid choice. Switching afterwards to group 2, which has no
        // plan, raises the toast checked next and leaves nothing that save can use.
        Drive drive = addField("type kode_petak PTK-010", "pick kode_petak 1",
                "pick spinner_group 3", "pick spinner_activity 0", "pick spinner_group 2");
        assertEquals("group activity is empety", ShadowToast.getTextOfLatestToast());
        drive.step("click save");

        assertTrue(drive.current() instanceof AddFieldActivity);
        assertEquals("Pilih group activity dahulu...", ShadowToast.getTextOfLatestToast());
        // Tool.read gives null when no file was ever written, so this proves the refused save
        // stored nothing.
        assertNull(Tool.read(RuntimeEnvironment.getApplication(), "added_buckets"));
    }

    /**
     * Runs a filter's lookup on a worker thread with a looper, as Android's Filter does (Robolectric's
     * Filter runs it on the main thread), and does not publish its results.
     */
    static void lookUp(Filter filter, String text) throws Throwable {
        // A one-slot array lets the lambda hand a failure back, because captured locals must be
        // effectively final.
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            // Looper.prepare gives the worker thread a looper of its own, matching the thread a
            // device's filter uses.
            Looper.prepare();
            try {
                // performFiltering is protected, so it is called by reflection. publishResults is
                // never called, so the adapter's contents are left as they were.
                ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, text));
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        worker.start();
        // join waits for the worker to finish, so the failure slot is read only after any write to
        // it, and that write is visible here.
        worker.join();
        // Rethrowing makes the test fail with the worker's own error instead of a silent pass.
        if (failed[0] != null) throw failed[0];
    }

    @Test
    public void plotSuggestionsChangeOnlyWhenTheyArePublished() throws Throwable {
        // With no extra steps the drive stops on the add-field screen with the first season
        // picked.
        Drive drive = addField();
        ArrayAdapter<?> plots = (ArrayAdapter<?>) ((AutoCompleteTextView) drive.view("kode_petak")).getAdapter();
        lookUp(plots.getFilter(), "PTK-010");
        // Count stays 0 because the lookup ran but its results were not published.
        assertEquals(0, plots.getCount());
        drive.step("type kode_petak PTK-010");
        // Typing goes through the whole filter, publish included, so the two matches for PTK-010
        // now appear.
        assertEquals(2, plots.getCount());

        // The same check on a SuggestionAddAdapterLahanPetani built directly on the current
        // activity.
        SuggestionAddAdapterLahanPetani added = new SuggestionAddAdapterLahanPetani(drive.current(), "", null);
        lookUp(added.getFilter(), "PTK-010");
        assertEquals(0, added.getCount());
        added.getFilter().filter("PTK-010");
        // settle lets the posted publish step run before the count is read.
        drive.settle();
        assertEquals(2, added.getCount());
    }
}
