package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornedex.efarming.backend.Drive;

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

        assertEquals(7, ((RecyclerView) drive.view("recycle_plant_ptp")).getAdapter().getItemCount());
        String screen = drive.screen("estates");
        assertTrue(screen, screen.contains("Example Estate II") && screen.contains("0007"));
    }
}
