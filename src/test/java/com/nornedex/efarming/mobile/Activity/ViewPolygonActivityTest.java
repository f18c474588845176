/*
 * Robolectric tests that sign in through the login screen with a scripted Drive, open the polygon
 * screen and check what it drew on its GoogleMap. The static map helper gets the map from the
 * current activity's SupportMapFragment. The tests check the drawn polygons, the camera target and
 * the toast shown for a feature.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPolygonActivityTest {
    private Drive drive;

    /**
     * Runs before each test with a fresh Drive, so every test starts from the login screen and
     * signs in as asmud before its own steps.
     */
    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
    }

    /** The map of the polygon screen shown. */
    static GoogleMap map(Drive drive) {
        assertTrue(drive.current() instanceof ViewPolygonActivity);
        // A one-element array lets the lambda hand the map out; it is read as soon as getMapAsync
        // returns, so the result is non-null only when the callback has already run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) drive.current()).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        return map[0];
    }

    @Test
    public void theTaskButtonDrawsTheUploadedPlotWithTheCameraOnIt() throws Exception {
        drive.step("click homeButton2");
        drive.step("pick recycle_new_task 0");
        drive.step("click buttonSurveyAsmud1");

        List<Polygon> polygons = map(drive).getPolygons();
        assertEquals(1, polygons.size());
        assertEquals(new LatLng(-7.82, 112.05), polygons.get(0).getPoints().get(0));
        // Reads the camera target through reflection from the private field mCameraTarget, then
        // compares it to the expected point within 0.001 degrees.
        LatLng camera = ReflectionHelpers.getField(map(drive), "mCameraTarget");
        assertEquals(-7.8207, camera.latitude, 0.001);
        assertEquals(112.0509, camera.longitude, 0.001);
        drive.step("feature 0");
        assertEquals("S005 - Kebun Rejo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSurveyWithoutAStoredPlotLeavesTheMapEmpty() throws Exception {
        drive.step("start ViewPolygonActivity view=4 surveyId=S001");

        assertEquals(0, map(drive).getPolygons().size());
    }
}
