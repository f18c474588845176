/*
 * Robolectric tests of the multi-page farmer registration opened from the login screen's
 * tv_register link. Each test fills the pages in order, pressing button_next between them, then
 * checks the farmer_petani records held by Backend through farmer(). A full form saves a record
 * whose NIK and phone number then sign in as a farmer. A page with a field left empty goes no
 * further, and a 500 from the server leaves the user on the form with a failure toast and no
 * dialog showing.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Activity.Farmer.HomePetaniActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("click tv_register");
    }

    /**
     * Returns the first farmer_petani record whose petaniId string equals the given NIK, or null
     * when none does.
     */
    private JsonObject farmer(String nik) {
        for (JsonObject p : Backend.records("farmer_petani")) if (p.get("petaniId").getAsString().equals(nik)) return p;
        return null;
    }

    @Test
    public void aRegisteredFarmerCanSignIn() throws Exception {
        for (String s : new String[]{"type nik_petani 3507020202900009", "type name_petani Wahyudi",
                "type alamat_ktp Jl. Tebu 3, Rejo Sari", "click button_next", "type nomor_kk 3507020202000009",
                "type nomor_hp 081234560009", "type email wahyudi@example.com", "click button_next",
                "type nama_kebun Kebun Wahyudi", "type alamat_kebun2 Rejo Sari"}) {
            drive.step(s);
        }
        // Typing into alamat_kebun2 brings up suggestions; picking suggestion 0 must copy the
        // village name into alamat_kebun.
        drive.step("pick alamat_kebun2 0");
        assertEquals("Rejo Sari", drive.text("alamat_kebun"));
        // Member type option 1 is the one saved as Ketua Petani, checked below.
        drive.step("pick jenis_anggota 1");
        drive.step("click button_next");

        assertTrue(drive.current() instanceof LoginActivity);
        JsonObject p = farmer("3507020202900009");
        // The saved record is checked for its estate id, member type and KTP address exactly as
        // typed or chosen.
        assertEquals("3507020001", p.get("idKebun").getAsString());
        assertEquals("Ketua Petani", p.get("jenisAnggota").getAsString());
        assertEquals("Jl. Tebu 3, Rejo Sari", p.get("alamatKtp").getAsString());

        // cb_petani switches the login to farmers, where the NIK is the user id and the phone
        // number is the password.
        drive.step("click cb_petani");
        drive.step("type et_user_id 3507020202900009");
        drive.step("type et_password 081234560009");
        drive.step("click btn_login");
        assertTrue(drive.current() instanceof HomePetaniActivity);
        assertEquals("Wahyudi", drive.text("user1"));
        // A farmer who has just registered has no activities yet.
        assertEquals(0, ((RecyclerView) drive.view("recycle_activities")).getAdapter().getItemCount());
    }

    @Test
    public void aStepLeftEmptyGoesNoFurther() throws Exception {
        drive.step("type nik_petani 3507020202900009");
        drive.step("type name_petani Wahyudi");
        drive.step("click button_next");
        // The KTP address was left empty, so button_next stays on the first page: alamat_ktp still
        // shows and the second page's nomor_kk view does not exist.
        assertTrue(drive.view("alamat_ktp").isShown());
        assertNull(drive.current().findViewById(R.id.nomor_kk));

        drive.step("type alamat_ktp Jl. Tebu 3");
        drive.step("click button_next");
        drive.step("type nomor_kk 3507020202000009");
        drive.step("type nomor_hp 081234560009");
        drive.step("type email wahyudi@example.com");
        drive.step("click button_next");
        drive.step("type nama_kebun Kebun Wahyudi");
        // alamat_kebun and jenis_anggota are left unset on the last page, so the final button_next
        // saves nothing and the activity stays open.
        drive.step("click button_next");
        assertTrue(drive.current() instanceof RegistrationActivity);
        assertNull(farmer("3507020202900009"));
    }

    @Test
    public void aRegistrationTheServerFailsIsNotShownAsSaved() throws Exception {
        // A farmer record the stand-in cannot read makes it answer 500.
        JsonObject broken = new JsonObject();
        // The record is added before the form is filled, so it is already present when the
        // registration request arrives.
        broken.add("petaniId", new JsonObject());
        Backend.add("farmer_petani", broken);
        for (String s : new String[]{"type nik_petani 3507020202900009", "type name_petani Wahyudi",
                "type alamat_ktp Jl. Tebu 3, Rejo Sari", "click button_next", "type nomor_kk 3507020202000009",
                "type nomor_hp 081234560009", "type email wahyudi@example.com", "click button_next",
                "type nama_kebun Kebun Wahyudi", "type alamat_kebun2 Rejo Sari", "pick alamat_kebun2 0", "pick jenis_anggota 1",
                "click button_next"}) {
            drive.step(s);
        }

        assertTrue(drive.current() instanceof RegistrationActivity);
        // The toast carries the status code of the failed request, and by then the progress dialog
        // must be closed.
        assertEquals("Registrasi gagal: 500", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
