package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.ViewImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals("Kemajuan pekerjaan TANAM . HA petak PTK-0101 diterima", drive.text("tv_message"));
        drive.step("pick recycle_new_task 0");

        assertTrue(drive.current() instanceof KemajuanPekerjaanActivity);
        assertEquals("Y", NotifikasiPlanActivityTest.read("messages", "M1"));
        assertEquals("TANAM . HA", drive.text("tv_activity"));
        assertEquals("100 %", drive.text("tv_prosentase"));
        assertEquals("-7.4012 112.6871", drive.text("tv_locaticon"));
        assertEquals("2026-11-21 10:15", drive.text("tv_tglMonitor"));

        drive.step("click btn_view_images");
        assertTrue(drive.current() instanceof ImagesActivityActivity);
        drive.step("pick recycle_images 0");
        assertTrue(drive.current() instanceof ViewImageActivity);
        assertEquals("https://efarming.example/efarming/images/0002/monitoring/KP002_1.png", drive.current().getIntent().getStringExtra("image_url"));
    }
}
