package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
    }

    @Test
    public void bothListsShowTheSeededReports() throws Exception {
        drive.step("click homeButton8");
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

    private static void assertNoDialogOpen() {
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void anExpiredSessionLeavesBothListsEmpty() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("tokenId", "expired").commit();
        drive.step("click homeButton8");
        assertNull(((RecyclerView) drive.view("recycle_new_task")).getAdapter());
        drive.step("click action_item2");
        assertNull(((RecyclerView) drive.view("recycle_new_task")).getAdapter());
        assertNoDialogOpen();
    }

    @Test
    public void startingAgainBeforeAListAnswersLeavesNoDialogOpen() throws Exception {
        drive.step("click homeButton8");
        for (String tab : new String[]{"action_item1", "action_item2"}) {
            drive.step("click " + tab);
            ActivityController<?> c = ReflectionHelpers.getField(drive.stack.get(drive.stack.size() - 1), "controller");
            // While the stand-in is held, both loads stay unanswered.
            synchronized (Backend.class) {
                c.pause().stop().restart().resume();
                c.pause().stop().restart().resume();
            }
            drive.settle();
            assertNoDialogOpen();
        }
    }
}
