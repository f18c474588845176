/*
 * Robolectric tests of staff sign-in and the home screen. A successful sign-in saves the session
 * in MyPrefs and opens HomeActivity, whose badges, visible buttons and logout are then checked per
 * role. Two tests call Backend.reset after signing in so that later calls are rejected. They check
 * that logout then opens DashboardActivity, and that list screens leave no loading dialog showing.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void signIn(String userId, String password) throws Exception {
        drive.step("type et_user_id " + userId);
        drive.step("type et_password " + password);
        drive.step("click btn_login");
    }

    @Test
    public void signInStoresTheSessionAndOpensHome() throws Exception {
        signIn("asmud", "asmud123");

        assertTrue(drive.current() instanceof HomeActivity);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals("9", prefs.getString("roleId", null));
        assertEquals("7", prefs.getString("positionId", null));
        assertEquals("PG01", prefs.getString("branchId", null));
        assertEquals("0002", prefs.getString("areaId", null));
        // The session holds eleven entries in all; only the four above are checked by value.
        assertEquals(11, prefs.getAll().size());
        assertTrue(Backend.loggedIn("asmud"));
        // user3 joins the branch name and the area name.
        assertEquals("PG Sumber Manis - Wilayah Timur", drive.text("user3"));
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStays() throws Exception {
        signIn("asmud", "salah");

        assertTrue(drive.current() instanceof LoginActivity);
        assertEquals("User ID atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.loggedIn("asmud"));
    }

    @Test
    public void logoutEndsTheTokenAndReturnsToSignIn() throws Exception {
        signIn("opgps", "opgps123");
        drive.step("click logoutButton");

        assertFalse(Backend.loggedIn("opgps"));
        assertTrue(drive.current() instanceof LoginActivity);
        assertEquals("Logout berhasil", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLogoutTheServerRefusesOpensTheDashboard() throws Exception {
        signIn("kandir", "kandir123");
        // After the reset the logout call is refused. The app is then expected to land on
        // DashboardActivity with frame_layout shown, not on LoginActivity.
        Backend.reset();
        drive.step("click logoutButton");

        assertTrue(drive.current() instanceof DashboardActivity);
        assertTrue(drive.view("frame_layout").isShown());
    }

    @Test
    public void badgesCountWhatTheBackendHolds() throws Exception {
        signIn("asmud", "asmud123");

        // Each badge matches a count held for asmud: 2 tasks, 3 notifications, 4 recent items and
        // 1 plan.
        assertEquals("2", drive.text("tv_bagde_listask"));
        assertEquals("3", drive.text("tv_bagde_notif"));
        assertEquals("4", drive.text("tv_bagde_recent"));
        assertEquals("1", drive.text("tv_bagde_plan"));
    }

    @Test
    public void anExpiredSessionLeavesHomeAndItsListsOpenWithoutASpinner() throws Exception {
        signIn("asmud", "asmud123");
        // After the reset the list calls fail. No dialog may still be showing after any step, and
        // the recent badge keeps the 4 it showed before.
        Backend.reset();
        for (String step : new String[]{"click homeButton9", "back", "click homeButton10", "back"}) {
            drive.step(step);
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(step, d.isShowing());
        }

        assertTrue(drive.current() instanceof HomeActivity);
        assertEquals("4", drive.text("tv_bagde_recent"));
    }

    @Test
    public void theProgressReportWaitsForAllThreeRanges() throws Exception {
        signIn("asmud", "asmud123");
        // Moving range R3 to area 0003 leaves asmud's area with only two of the three ranges. The
        // report is then expected not to open, so HomeActivity stays current.
        for (JsonObject range : Backend.records("ranges")) {
            if (range.get("rangeId").getAsString().equals("R3")) range.addProperty("areaId", "0003");
        }
        drive.step("click homeButton4");

        assertTrue(drive.current() instanceof HomeActivity);
    }

    @Test
    public void theOperatorsBadgeCountsItsNewTasksOfItsMill() throws Exception {
        signIn("opgps", "opgps123");

        // opgps counts 3 new tasks for its mill, where asmud counts 2.
        assertEquals("3", drive.text("tv_bagde_listask"));
    }

    @Test
    public void eachRoleSeesItsButtons() throws Exception {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("mantan", "[1, 5, 8]");
        expected.put("opgps", "[1, 2, 8]");
        expected.put("asman", "[1, 5, 6, 8]");
        expected.put("asmud", "[1, 10, 11, 2, 3, 4, 5, 8, 9]");
        expected.put("kandir", "[1, 5, 8]");
        expected.put("holding", "[1, 5, 8]");
        expected.put("kandir2", "[1, 5, 8]");
        expected.put("kasie", "[1, 10, 2, 3, 4, 5, 8, 9]");
        expected.put("gm", "[1, 5, 7, 8]");
        expected.put("direksi", "[1, 12, 5, 8]");
        for (Map.Entry<String, String> e : expected.entrySet()) {
            signIn(e.getKey(), e.getKey() + "123");
            // A TreeSet of strings sorts as text, so 10 comes before 2, as in "[1, 10, 11, 2,
            // ...]".
            TreeSet<String> shown = new TreeSet<>();
            for (int i = 1; i <= 12; i++) {
                if (drive.view("homeButton" + i).getVisibility() == View.VISIBLE) shown.add(String.valueOf(i));
            }
            assertEquals(e.getKey(), e.getValue(), shown.toString());
            // Logging out between roles returns to LoginActivity for the next sign-in.
            drive.step("click logoutButton");
        }
    }

    @Test
    public void losingTheConnectionIsToldToTheUser() throws Exception {
        signIn("gm", "gm123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network plus the connectivity broadcast must make the app report the loss as a
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        drive.settle();

        assertEquals("Not connected to Internet", ShadowToast.getTextOfLatestToast());
    }
}
