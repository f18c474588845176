/*
 * Robolectric tests that open PlantPtpActivity directly, without signing in, and check its estate
 * list. The list must have seven rows showing estate names with their codes, and each row's logo
 * must be drawn from the image the server sends. Each test sets up its own Drive.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.mgi.e_farming.R;

import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Activity.Farmer.HomePetaniActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlantPtpActivityTest {

    @Test
    public void listsTheEstatesWithTheirCodes() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), PlantPtpActivity.class));

        // Seven is the number of estates the backend serves.
        assertEquals(7, ((RecyclerView) drive.view("recycle_plant_ptp")).getAdapter().getItemCount());
        // drive.screen returns the screen's text under the tag estates; one name and one code are
        // checked, and the text becomes the failure message.
        String screen = drive.screen("estates");
        assertTrue(screen, screen.contains("Example Estate II") && screen.contains("0007"));
    }

    @Test
    public void theLogosComeFromTheServer() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), PlantPtpActivity.class));

        RecyclerView estates = (RecyclerView) drive.view("recycle_plant_ptp");
        // getChildCount, not the adapter count, so all seven rows must actually be laid out.
        assertEquals(7, estates.getChildCount());
        for (int i = 0; i < 7; i++) {
            // HomePetaniActivityTest.pixel samples the iv_ptp image of row i, which must match the
            // green of the served logo.
            assertEquals(Color.rgb(46, 125, 50), HomePetaniActivityTest.pixel(estates, i, R.id.iv_ptp));
        }
    }
}
