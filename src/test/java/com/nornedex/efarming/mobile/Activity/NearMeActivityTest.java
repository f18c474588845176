package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.mgi.e_farming.R;

import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class NearMeActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id gm");
        drive.step("type et_password gm123");
        drive.step("click btn_login");
        drive.step("click homeButton7");
    }

    @Test
    public void aPlotIsFoundNearAPositionAndByItsCode() throws Exception {
        drive.step("gps -7.6005 112.1005");
        assertEquals(2, drive.map().getPolygons().size());
        assertEquals("2 petak ditemukan", ShadowToast.getTextOfLatestToast());
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            drive.step("feature " + i);
            shown.add(dialogText(R.id.alertTitle) + ", " + dialogText(android.R.id.message).split("\n")[0]);
            drive.step("dialog Tutup");
        }
        assertEquals("[Petak KR-01, Petani: Petani 001, Petak KR-02, Petani: Petani 002]", shown.toString());

        drive.step("type ac_nama_kebun rejo");
        assertEquals(1, ((AutoCompleteTextView) drive.view("ac_nama_kebun")).getAdapter().getCount());
        drive.step("pick ac_nama_kebun 0");
        assertEquals("Kebun Rejo", drive.text("ac_nama_kebun"));
        drive.step("type ac_kode_petak kr-0");
        assertEquals(2, ((AutoCompleteTextView) drive.view("ac_kode_petak")).getAdapter().getCount());
        drive.step("pick ac_kode_petak 1");
        drive.step("click btn_cari");

        assertEquals(1, drive.map().getPolygons().size());
        drive.step("feature 0");
        assertEquals("Petak KR-02", dialogText(R.id.alertTitle));
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aPlotCodeThatDoesNotExistIsNotFound() throws Exception {
        drive.step("type ac_nama_kebun Kebun Rejo");
        drive.step("type ac_kode_petak KR-99");
        assertEquals(0, ((AutoCompleteTextView) drive.view("ac_kode_petak")).getAdapter().getCount());
        drive.step("click btn_cari");

        assertEquals("Petak tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drive.map().getPolygons().size());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
