/*
 * Robolectric tests of the survey search reached from home button 1. search() signs in with a user
 * whose password is the user id followed by 123, picks a planting season, and types a farmer name
 * into the autocomplete. The tests then pick the suggestion, submit, and check either the list of
 * plan surveys or the toast saying that the farmer has none in that season.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchSurveyActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * season is a spinner position; name is typed as given, spaces included, into ac_nama_petani.
     */
    private void search(String user, int season, String name) throws Exception {
        drive.step("type et_user_id " + user);
        drive.step("type et_password " + user + "123");
        drive.step("click btn_login");
        drive.step("click homeButton1");
        drive.step("pick spinn_masa_tanam " + season);
        drive.step("type ac_nama_petani " + name);
    }

    @Test
    public void aFarmersPlanSurveysAreListed() throws Exception {
        search("mantan", 1, "Sutrisno W");
        // The name is sent with its space as typed, so the farmer is found.
        AutoCompleteTextView names = (AutoCompleteTextView) drive.view("ac_nama_petani");
        // Exactly one suggestion matches the typed name with its space.
        assertEquals(1, names.getAdapter().getCount());
        assertEquals("Sutrisno Wibowo", names.getAdapter().getItem(0));
        drive.step("pick ac_nama_petani 0");
        drive.step("click button_submit");

        assertTrue(drive.current() instanceof SearchSurveyActivity);
        ListView list = (ListView) drive.view("list_view");
        assertEquals(2, list.getCount());
        // Each row's text is four lines joined by newlines; row 0 is checked in full.
        assertEquals("K-2026-002 / KW-01\nSutrisno Wibowo\nJl. Tebu 9, Sukamaju, Rejoso, Pasuruan\nPG Sumber Manis",
                ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFarmerWithoutSurveysInTheSeasonIsToldSo() throws Exception {
        // Signs in as asman with season 0 and a farmer who has no surveys in that season.
        search("asman", 0, "Petani 001");
        drive.step("pick ac_nama_petani 0");
        drive.step("click button_submit");

        assertEquals(0, ((ListView) drive.view("list_view")).getCount());
        assertEquals("Petani Petani 001 belum punya plan survey pada masa tanam ini", ShadowToast.getTextOfLatestToast());
    }
}
