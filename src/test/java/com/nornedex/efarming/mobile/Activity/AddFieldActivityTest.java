package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddFieldActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPlotActivityAddedByHandJoinsTheAddedTab() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        for (String step : new String[]{"type et_user_id asmud", "type et_password asmud123", "click btn_login", "click homeButton4",
                "click fab", "pick masa_tanam 1", "type kode_petak PTK-010", "pick kode_petak 1"}) {
            drive.step(step);
        }
        assertEquals("Suparmi Ningsih", drive.text("nama_petani"));
        assertEquals("1.75", drive.text("luas_lahan"));
        drive.step("pick spinner_group 3");
        drive.step("pick spinner_activity 0");
        drive.step("click save");

        assertTrue(drive.current() instanceof BucketListActivity);
        assertEquals("PL004", drive.text("tv_progress_id"));
        ArrayList<Bucket> added = (ArrayList<Bucket>) Tool.read(RuntimeEnvironment.getApplication(), "added_buckets");
        assertEquals("Suparmi Ningsih", added.get(0).getPetaniAnggotaName());
        assertEquals("A010", added.get(0).getPetaniAnggotaId());
    }

    @Test
    public void aGroupWithoutAPlanSavesNothing() throws Exception {
        Drive drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        for (String step : new String[]{"type et_user_id asmud", "type et_password asmud123", "click btn_login", "click homeButton4",
                "click fab", "pick masa_tanam 1", "type kode_petak PTK-010", "pick kode_petak 1",
                "pick spinner_group 3", "pick spinner_activity 0", "pick spinner_group 2"}) {
            drive.step(step);
        }
        assertEquals("group activity is empety", ShadowToast.getTextOfLatestToast());
        drive.step("click save");

        assertTrue(drive.current() instanceof AddFieldActivity);
        assertEquals("Pilih group activity dahulu...", ShadowToast.getTextOfLatestToast());
        assertNull(Tool.read(RuntimeEnvironment.getApplication(), "added_buckets"));
    }
}
