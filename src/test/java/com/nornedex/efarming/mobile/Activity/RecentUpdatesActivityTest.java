/*
 * Robolectric tests of the recent-updates path: sign in as asmud, open the update list through
 * home button 9, pick an update to reach KemajuanPekerjaanActivity, and go on to its photos. The
 * first test checks the record's fields, that opening it marks the message as read, and that a
 * photo opens ViewImageActivity with its URL. The second builds the record screen directly from
 * the same intent. It checks that the progress dialog is dismissed both when the screen loads
 * twice at once and when the backend refuses after Backend.reset.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.ViewImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecentUpdatesActivityTest {

    @Test
    public void aRecentUpdateOpensItsRecordAndItsPhotos() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
        drive.step("click homeButton9");
        // The list row's message names the work and the plot before the update is opened.
        assertEquals("Kemajuan pekerjaan TANAM . HA petak PTK-0101 diterima", drive.text("tv_message"));
        drive.step("pick recycle_new_task 0");

        assertTrue(drive.current() instanceof KemajuanPekerjaanActivity);
        // Opening the update must flip message M1 in the messages records to Y.
        assertEquals("Y", NotifikasiPlanActivityTest.read("messages", "M1"));
        assertEquals("TANAM . HA", drive.text("tv_activity"));
        assertEquals("100 %", drive.text("tv_prosentase"));
        // Latitude and longitude are shown joined by one space.
        assertEquals("-7.4012 112.6871", drive.text("tv_locaticon"));
        assertEquals("2026-11-21 10:15", drive.text("tv_tglMonitor"));

        drive.step("click btn_view_images");
        assertTrue(drive.current() instanceof ImagesActivityActivity);
        drive.step("pick recycle_images 0");
        assertTrue(drive.current() instanceof ViewImageActivity);
        // The photo screen gets the full image URL of the record's first photo as the image_url
        // extra.
        assertEquals("https://efarming.example/efarming/images/0002/monitoring/KP002_1.png", drive.current().getIntent().getStringExtra("image_url"));
    }

    @Test
    public void aRecordScreenNeverKeepsItsSpinnerUp() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        for (String step : new String[]{"type et_user_id asmud", "type et_password asmud123", "click btn_login", "click homeButton9"}) {
            drive.step(step);
        }
        drive.step("pick recycle_new_task 0");
        // The opened record's intent is kept so that further record screens can be built outside
        // the Drive flow.
        Intent record = drive.current().getIntent();

        // Back from the photos before the record has come: the screen loads twice at once.
        ActivityController<KemajuanPekerjaanActivity> twice = Robolectric.buildActivity(KemajuanPekerjaanActivity.class, record).setup();
        // setup has already started the first load; pause and resume start a second one before
        // settle lets either reply arrive.
        twice.pause().resume();
        drive.settle();
        // Every dialog ever shown must now be closed, so a spinner left up by either load fails
        // here.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        assertEquals("TANAM . HA", ((TextView) twice.get().findViewById(R.id.tv_activity)).getText().toString());

        // The session has expired: the record does not come, the screen stays usable.
        Backend.reset();
        ActivityController<KemajuanPekerjaanActivity> expired = Robolectric.buildActivity(KemajuanPekerjaanActivity.class, record).setup();
        drive.settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        assertEquals("", ((TextView) expired.get().findViewById(R.id.tv_activity)).getText().toString());
    }
}
