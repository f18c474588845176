/*
 * Robolectric tests of the three-step monitoring form that asmud opens for plot PTK-0101 (2.5 ha).
 * The steps are the worked area and its percentage of the plot, then the taksasi measurements,
 * then the month and a photo before saving. Saving queues a Bucket under buckets_in_queue, which
 * the tests read back. After a checked value is edited, moving on requires pressing check again.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FormMonitoringActivityTest {
    private Drive drive;

    /** Signs in, plans the notified activity (plot PTK-0101, 2.5 ha) and opens its form from the Added tab. */
    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // GPS is set right after sign-in, so the saved record carries -7.4012 and 112.6871.
        for (String step : new String[]{"type et_user_id asmud", "type et_password asmud123", "click btn_login", "gps -7.4012 112.6871",
                "click homeButton10", "pick recycle_notif_plan 0", "pick recycle_item_group 0", "pick select_dialog_listview 0",
                "dialog Continue", "pick bucket_list 0"}) {
            drive.step(step);
        }
    }

    /**
     * This fills the four measurements and presses check, which produces produktifitas and
     * takasi_ton.
     */
    private void taksasi(String panjang, String jumlah, String tinggi, String berat) throws Exception {
        drive.step("type panjang_leng " + panjang);
        drive.step("type jumlah_batang " + jumlah);
        drive.step("type estimasi_tinggi " + tinggi);
        drive.step("type berat_batang " + berat);
        drive.step("click check");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theThreeStepFormQueuesARecordWithItsFigures() throws Exception {
        assertEquals("PTK-0101", drive.text("et_kode_petak"));
        // 1.25 ha of the 2.5 ha plot gives a percentage of 50 once check_prosentase is pressed.
        drive.step("type et_luasan 1.25");
        drive.step("click check_prosentase");
        drive.step("click next_button");
        taksasi("6000", "10", "1", "1.2");
        drive.step("click button_next");
        drive.step("pick spinner_bulan_baru 6");
        drive.step("click button_photo");
        drive.step("photo stubs/steps/kebun.png");
        drive.step("click button_save");

        assertTrue(drive.current() instanceof BucketListActivity);
        // The record is queued in local storage under buckets_in_queue rather than sent.
        ArrayList<Bucket> queue = (ArrayList<Bucket>) Tool.read(RuntimeEnvironment.getApplication(), "buckets_in_queue");
        assertEquals(1, queue.size());
        Bucket b = queue.get(0);
        assertEquals("PL001", b.getModelPlanId());
        assertEquals("50", b.getModelProsentase());
        assertEquals("1.25", b.getModelRealisasi());
        // The figures fit 6000 × 10 × 1 × 1.2 / 1000 = 72 for productivity, and 72 × 2.5 ha = 180
        // for taksasi.
        assertEquals(72.0, b.getModelProduktifitas(), 0);
        assertEquals(180.0, b.getModelTaksasi(), 0);
        assertEquals("Cukup", b.getModelKondisiKebun());
        assertEquals("Sesuai", b.getModelKesesuaianTanaman());
        assertEquals("06", b.getModelBulanBaru());
        assertEquals("-7.4012", b.latitude);
        assertEquals(1, b.compressedImagesPath.size());
        assertEquals(112.6871, b.bodylongitude.get(0), 1e-9);
    }

    @Test
    public void areaFollowsThePercentageAndTheConditionFollowsTheRanges() throws Exception {
        drive.step("type et_prosentase 40");
        drive.step("click check_prosentase");
        // 40% of 2.5 ha gives 1.0.
        assertEquals("1.0", drive.text("et_luasan"));
        drive.step("click next_button");

        taksasi("6000", "10", "1.5", "1");
        // 6000 × 10 × 1.5 × 1 / 1000 = 90.0, and 90 × 2.5 = 225.0, rated Baik. With 5000 × 10 × 1
        // × 1 the result is 50, rated Kurang, while 72 in the first test is rated Cukup.
        assertEquals("90.0", drive.text("produktifitas"));
        assertEquals("225.0", drive.text("takasi_ton"));
        drive.step("click button_next");
        assertEquals("Baik", drive.text("kondisi_kebun"));

        // back returns to the measurement step so that other values can be checked.
        drive.step("back");
        taksasi("5000", "10", "1", "1");
        drive.step("click button_next");
        assertEquals("Kurang", drive.text("kondisi_kebun"));
    }

    @Test
    public void aPercentageAboveHundredIsRefusedBesideAnArea() throws Exception {
        drive.step("type et_luasan 1");
        drive.step("type et_prosentase 150");
        drive.step("click check_prosentase");

        // With an area already typed, a percentage over 100 leaves the area as typed and puts an
        // error on et_prosentase.
        assertEquals("1", drive.text("et_luasan"));
        assertNotNull(((EditText) drive.view("et_prosentase")).getError());
    }

    @Test
    public void measurementsEditedAfterTheCheckNeedAnotherCheck() throws Exception {
        drive.step("type et_prosentase 40");
        drive.step("click check_prosentase");
        drive.step("click next_button");
        taksasi("6000", "10", "1.5", "1");
        // After the height is changed without a new check, button_next must not advance, so
        // kondisi_kebun is absent. Checking again gives 6000 × 10 × 1 × 1 / 1000 = 60.0.
        drive.step("type estimasi_tinggi 1");
        drive.step("click button_next");
        assertNull(drive.current().findViewById(R.id.kondisi_kebun));

        drive.step("click check");
        assertEquals("60.0", drive.text("produktifitas"));
        drive.step("click button_next");
        assertEquals("Kurang", drive.text("kondisi_kebun"));
    }

    @Test
    public void aPlanWithoutASavedEntryOpensAnEmptyFormThatAsksForTheArea() throws Exception {
        // PL999 is a plan with no saved entry, so the form opens with an empty activity spinner.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("kode_petak", "PL999").commit();
        drive.step("start FormMonitoringActivity");
        assertEquals(0, ((Spinner) drive.view("spinnerActivity")).getCount());

        drive.step("type et_prosentase 50");
        drive.step("type et_realisasi_pekerjaan 1");
        drive.step("click next_button");
        // Without the land area the first step refuses to move on: et_luasan_lahan shows an error
        // and the measurement views are absent.
        assertNotNull(((EditText) drive.view("et_luasan_lahan")).getError());
        assertNull(drive.current().findViewById(R.id.panjang_leng));
    }
}
