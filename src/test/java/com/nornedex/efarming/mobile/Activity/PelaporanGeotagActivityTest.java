/*
 * Robolectric tests that sign in as asmud and open the report list through the home screen and its
 * menu item. They then check the map that PelaporanGeotagActivity shows for a report: one plot
 * polygon, one marker per geotagged photo, a toast counting the points, and a photo dialog when a
 * feature is picked. setUp drives the shared Drive through login before each test, so each test
 * starts on the list, and Drive.map reads the map of the current screen. The third test builds a
 * second activity from the same intent to check points that arrive before the map is shown.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PelaporanGeotagActivityTest {
    /**
     * A new Drive is made in setUp for each test, and every scripted step below goes through it.
     */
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
        drive.step("click action_item2");
    }

    @Test
    public void theMapShowsThePlotAndTheReportsPhotoPoints() throws Exception {
        // Row 0 is a report with two geotagged photos; the next test uses row 1, whose photo has
        // no geotag.
        drive.step("pick recycle_new_task 0");

        assertTrue(drive.current() instanceof PelaporanGeotagActivity);
        GoogleMap map = drive.map();
        assertEquals(1, map.getPolygons().size());
        assertEquals(2, map.getMarkers().size());
        // A TreeSet sorts the latitudes, so the check does not depend on marker order; two photos
        // at the same latitude would fold into one entry.
        Set<Double> latitudes = new TreeSet<>();
        for (Marker m : map.getMarkers()) latitudes.add(m.getPosition().latitude);
        assertEquals("[-7.6003, -7.5996]", latitudes.toString());
        // The trailing space is part of the toast text the screen builds.
        assertEquals("2 point ditemukan ", ShadowToast.getTextOfLatestToast());

        // Picking feature 1 on the map should open a dialog, and the first ImageView in that
        // dialog must already hold a drawable.
        drive.step("feature 1");
        ImageView photo = Drive.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void aReportWhosePhotoHasNoGeotagShowsThePlotWithoutPoints() throws Exception {
        drive.step("pick recycle_new_task 1");

        assertEquals(1, drive.map().getPolygons().size());
        assertEquals(0, drive.map().getMarkers().size());
        assertEquals("0 point ditemukan ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsThatComeBeforeTheMapIsShownAreDrawnOnIt() throws Exception {
        drive.step("pick recycle_new_task 0");
        Intent report = drive.current().getIntent();

        // Only create is run here, so settle lets the report's points arrive before start and
        // resume show the map fragment, which is the case under test.
        ActivityController<PelaporanGeotagActivity> early = Robolectric.buildActivity(PelaporanGeotagActivity.class, report).create();
        drive.settle();
        early.start().resume();
        drive.settle();

        // A one-element array lets the lambda hand the map out; map[0] is read straight after
        // getMapAsync, so the callback must have run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) early.get().getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertEquals(1, map[0].getPolygons().size());
        assertEquals(2, map[0].getMarkers().size());
    }
}
