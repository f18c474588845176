package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationAsmudActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
        drive.step("click homeButton3");
    }

    private int rows() {
        return ((RecyclerView) drive.view("recycle_new_task")).getAdapter().getItemCount();
    }

    private static String flag(String notifId) {
        for (JsonObject n : Backend.records("notifs")) {
            if (n.get("notifId").getAsString().equals(notifId)) return n.get("approvalFlag").getAsString();
        }
        return null;
    }

    @Test
    public void theTabsListTheNotificationsByDecisionAndARowShowsItsLand() throws Exception {
        assertEquals(3, rows());
        assertEquals("N1 - Admin Kebun", drive.text("statusName"));
        drive.step("click action_item5");
        assertEquals("N4 - Admin Kebun", drive.text("statusName"));
        drive.step("click action_item6");
        assertEquals("N5 - Admin Kebun", drive.text("statusName"));

        drive.step("click action_item4");
        drive.step("pick recycle_new_task 0");
        assertTrue(drive.current() instanceof NotificationAsmudActivity);
        assertEquals("Lahan baru di Desa Sukamaju", drive.text("notifEdittext5"));
        assertEquals("Kebun Rejo", drive.text("notifEdittext4"));
        drive.step("click buttonNotif1");

        assertEquals(new LatLng(-7.83, 112.06), ViewPolygonActivityTest.map(drive).getPolygons().get(0).getPoints().get(0));
    }

    @Test
    public void approvingOrNotMovesTheNotificationToItsTab() throws Exception {
        drive.step("pick recycle_new_task 0");
        drive.step("click buttonNotif3");
        drive.step("dialog OK");
        assertEquals("Y", flag("N1"));
        assertEquals("Record has been saved successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows());

        drive.step("pick recycle_new_task 0");
        drive.step("click buttonNotif2");
        drive.step("dialog OK");
        assertEquals("N", flag("N2"));
        assertEquals(1, rows());
        drive.step("click action_item5");
        assertEquals(2, rows());
        drive.step("click action_item6");
        assertEquals(2, rows());
    }

    @Test
    public void aNotificationOfAnotherMillIsNotShown() throws Exception {
        drive.step("start NotificationAsmudActivity view=1 notifId=N6");

        assertEquals("Notifikasi N6 tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals("", drive.text("notifEdittext1"));
    }
}
