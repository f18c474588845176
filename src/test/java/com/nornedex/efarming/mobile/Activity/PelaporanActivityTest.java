package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PelaporanActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
        drive.step("click homeButton8");
    }

    @Test
    public void bothListsShowTheSeededReports() throws Exception {
        assertEquals("From", drive.text("task_title"));
        assertEquals(1, ((RecyclerView) drive.view("recycle_new_task")).getAdapter().getItemCount());
        assertEquals("Bambang Riyadi", drive.text("pelapor"));
        assertEquals("Saluran air tersumbat", drive.text("keterangan"));

        drive.step("click action_item2");
        assertEquals("To", drive.text("task_title"));
        assertEquals(2, ((RecyclerView) drive.view("recycle_new_task")).getAdapter().getItemCount());
        assertEquals("Sri Wahyuni", drive.text("pelapor"));
        assertEquals("2026-12-01 08:15:00", drive.text("tanggal"));
    }
}
