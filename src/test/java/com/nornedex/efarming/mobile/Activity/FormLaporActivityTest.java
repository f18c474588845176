/*
 * Robolectric tests of the report form that a gm user opens from the plot search. setUp signs in,
 * searches Kebun Rejo plot KR-01, taps the first map feature and picks Lapor in the dialog. A
 * photo is required to submit. The tests then read the newest records of reports_laporan and
 * reports_photos to check what was sent, including the position and date taken from the photo's
 * EXIF data.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.ExifInterface;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormLaporActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        signIn("gm");
        drive.step("click homeButton7");
        drive.step("type ac_nama_kebun Kebun Rejo");
        drive.step("type ac_kode_petak KR-01");
        drive.step("click btn_cari");
        drive.step("feature 0");
        drive.step("dialog Lapor");
    }

    private void signIn(String user) throws Exception {
        drive.step("type et_user_id " + user);
        drive.step("type et_password " + user + "123");
        drive.step("click btn_login");
    }

    /**
     * This returns the newest record of a collection; an empty collection makes get(-1) throw.
     */
    private JsonObject last(String collection) {
        List<JsonObject> all = Backend.records(collection);
        return all.get(all.size() - 1);
    }

    @Test
    public void aSubmittedReportAppearsInBothLists() throws Exception {
        // The contract number and assistant are filled in from the chosen plot before anything is
        // typed.
        assertEquals("K-2026-001", drive.text("nomor_kontrak"));
        assertEquals("Dewi Lestari", drive.text("nama_asmud"));
        drive.step("click button_upload");
        drive.step("photo stubs/steps/photos/lapor-geotag.jpg");
        drive.step("type keterangan Daun menguning");
        drive.step("click button_submit");

        assertTrue(drive.current() instanceof NearMeActivity);
        JsonObject report = last("reports_laporan");
        // L004 follows the three reports already held. The report goes from gm to asmud for plot
        // KR-01 in MT2026.
        assertEquals("L004 gm asmud KR-01 MT2026 Daun menguning", report.get("pelaporanid").getAsString() + " "
                + report.get("fromId").getAsString() + " " + report.get("toId").getAsString() + " "
                + report.get("kodePetak").getAsString() + " " + report.get("masatanam").getAsString() + " "
                + report.get("keterangan").getAsString());
        // The latitude comes from the photo's geotag and is checked to four decimals.
        assertEquals(-7.6003, last("reports_photos").get("latitude").getAsDouble(), 1e-4);
        // The image is stored under the plot's area 0002, with the filename the report carries.
        assertTrue(Backend.files.containsKey("/efarming/images/0002/pelaporan/" + report.get("filename").getAsString()));

        // The new report is counted both in gm's list (2 rows) and in asmud's second tab (3 rows).
        drive.step("back");
        drive.step("click homeButton8");
        assertEquals(2, ((RecyclerView) drive.view("recycle_new_task")).getAdapter().getItemCount());
        drive.step("back");
        drive.step("click logoutButton");
        signIn("asmud");
        drive.step("click homeButton8");
        drive.step("click action_item2");
        assertEquals(3, ((RecyclerView) drive.view("recycle_new_task")).getAdapter().getItemCount());
    }

    @Test
    public void withoutAPhotoNothingIsSent() throws Exception {
        drive.step("type keterangan Daun menguning");
        drive.step("click button_submit");

        // Without a photo, submit only shows a toast, and reports_laporan keeps its 3 records.
        assertEquals("Please choose an image!", ShadowToast.getTextOfLatestToast());
        assertTrue(drive.current() instanceof FormLaporActivity);
        assertEquals(3, Backend.records("reports_laporan").size());
    }

    @Test
    public void aPhotoWithoutGeotagIsSentWithoutAPosition() throws Exception {
        drive.step("click button_upload");
        drive.step("photo stubs/steps/photos/lapor-tanpa-geotag.jpg");
        // upload_photo tells the user when the photo carries no position.
        assertEquals("Tidak ditemukan geotagging", drive.text("upload_photo"));
        drive.step("click button_submit");

        // With no EXIF data, tanggalImages is sent as "-" and the latitude as 0.0.
        assertEquals("-", last("reports_laporan").get("tanggalImages").getAsString());
        assertEquals(0.0, last("reports_photos").get("latitude").getAsDouble(), 0);
    }

    @Test
    public void aPhotoWithAPositionButNoDateIsSentWithItsPosition() throws Exception {
        // A temporary copy of the geotagged photo has its EXIF date removed, so the stub photo
        // itself is left as it is.
        File photo = File.createTempFile("lapor-tanpa-tanggal", ".jpg");
        Files.copy(new File("stubs/steps/photos/lapor-geotag.jpg").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, null);
        exif.saveAttributes();
        drive.step("click button_upload");
        drive.step("photo " + photo.getPath());
        drive.step("click button_submit");

        assertEquals("-", last("reports_laporan").get("tanggalImages").getAsString());
        assertEquals(-7.6003, last("reports_photos").get("latitude").getAsDouble(), 1e-4);
    }

    @Test
    public void aReportTheServerRefusesIsNotToldAsSaved() throws Exception {
        drive.step("click button_upload");
        drive.step("photo stubs/steps/photos/lapor-geotag.jpg");
        // The reset comes after the photo is chosen, so only the submit call meets the 401
        // rejection.
        Backend.reset();
        drive.step("click button_submit");

        assertEquals("Report was not sent (error 401)", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(drive.current() instanceof FormLaporActivity);
    }
}
