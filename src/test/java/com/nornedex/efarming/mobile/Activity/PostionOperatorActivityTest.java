/*
 * Signs in as direksi, opens the operator position map from home button 12, and checks one marker
 * per operator, titled with name and last report time, together with the first marker's latitude.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.maps.model.Marker;
import com.nornedex.efarming.backend.Drive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostionOperatorActivityTest {

    @Test
    public void theOperatorsLastPositionsShow() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id direksi");
        drive.step("type et_password direksi123");
        drive.step("click btn_login");
        drive.step("click homeButton12");

        // The titles are compared as a list in marker order, so a change in the order the screen
        // adds markers fails the test.
        List<String> titles = new ArrayList<>();
        for (Marker m : drive.map().getMarkers()) titles.add(m.getTitle());
        assertEquals("[Agus Salim - 2026-12-10 09:05:00, Dewi Lestari - 2026-12-10 08:45:00, Joko Susilo - 2026-12-09 15:10:00]",
                titles.toString());
        // The tolerance of 1e-9 allows only floating-point noise on the first marker's latitude.
        assertEquals(-7.6025, drive.map().getMarkers().get(0).getPosition().latitude, 1e-9);
    }
}
