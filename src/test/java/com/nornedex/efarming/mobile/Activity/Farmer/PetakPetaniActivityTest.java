/*
 * Robolectric tests of the farmer's plot map. Tapping the first activity opens
 * PetakPetaniActivity, whose map draws one polygon, and tapping that feature opens the plot's
 * photos; a photo then opens ViewImageActivity with its URL. The second test builds the screen
 * step by step, so that the plot data arrives between create and start. It also checks that a
 * marker tap on the same map is consumed.
 */
package com.nornedex.efarming.mobile.Activity.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Activity.ImagesActivityPetaniActivity;
import com.nornedex.efarming.mobile.Activity.LoginActivity;
import com.nornedex.efarming.mobile.ViewImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PetakPetaniActivityTest {

    @Test
    public void thePlotMapDrawsThePlotAndItsPhotosOpen() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        HomePetaniActivityTest.signInFarmer(drive, HomePetaniActivityTest.NIK, "081234560001");
        drive.step("pick recycle_activities 0");

        assertTrue(drive.current() instanceof PetakPetaniActivity);
        // A one-element array lets the lambda hand the map out. It is read right after
        // getMapAsync, so the callback must have run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) drive.current()).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        assertEquals(1, map[0].getPolygons().size());

        // Feature 0 is the plot polygon, whose photos are filed under area 0002.
        drive.step("feature 0");
        assertTrue(drive.current() instanceof ImagesActivityPetaniActivity);
        assertEquals("0002", drive.current().getIntent().getStringExtra("areaId"));
        RecyclerView photos = (RecyclerView) drive.view("recycle_images");
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(Color.rgb(198, 40, 40), HomePetaniActivityTest.pixel(photos, 0, R.id.img));

        drive.step("pick recycle_images 1");
        assertTrue(drive.current() instanceof ViewImageActivity);
        // Index 1 is the second photo, so its URL ends in -2 under the progress id PRG-F001.
        assertEquals("https://efarming.example/efarming/images/0002/monitoring/PRG-F001-2.png",
                drive.current().getIntent().getStringExtra("image_url"));
    }

    @Test
    public void thePlotIsDrawnWhenItComesBeforeTheScreenShowsAndAMarkerTapKeepsTheMap() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        HomePetaniActivityTest.signInFarmer(drive, HomePetaniActivityTest.NIK, "081234560001");
        Intent plot = new Intent(RuntimeEnvironment.getApplication(), PetakPetaniActivity.class)
                .putExtra("kodePetak", "KPF-0101").putExtra("masatanam", "MT2025").putExtra("progressId", "PRG-F001");
        // Only create runs at first. settle lets the plot request finish before start, resume and
        // visible, so the polygon must be drawn from data that was already present when the map
        // appeared.
        ActivityController<PetakPetaniActivity> screen = Robolectric.buildActivity(PetakPetaniActivity.class, plot).create();
        drive.settle();
        screen.start().resume().visible();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertEquals(1, map[0].getPolygons().size());

        // a point on the map (a marker) has no photo here
        assertTrue(map[0].performMarkerClick(map[0].addMarker(new MarkerOptions().position(new LatLng(-7.9, 112.6)))));
    }
}
