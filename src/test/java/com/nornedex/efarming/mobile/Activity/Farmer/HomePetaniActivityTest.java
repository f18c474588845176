/*
 * Robolectric tests of the farmer sign-in. With cb_petani checked, the NIK goes in the user field
 * and the phone number in the password field. A match opens HomePetaniActivity with the farmer's
 * activities and contracts and stores the session, while a wrong number keeps LoginActivity.
 * signInFarmer, pixel and NIK are static so that PetakPetaniActivityTest can reuse them.
 */
package com.nornedex.efarming.mobile.Activity.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePetaniActivityTest {
    /**
     * This is the NIK of the farmer the tests sign in as; phone number 081234560001 is its
     * matching password.
     */
    static final String NIK = "3507010101800001";
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    static void signInFarmer(Drive drive, String nik, String noHp) throws Exception {
        drive.step("click cb_petani");
        drive.step("type et_user_id " + nik);
        drive.step("type et_password " + noHp);
        drive.step("click btn_login");
    }

    /** The centre pixel of the image a row shows (a seeded image is one colour). */
    public static int pixel(RecyclerView list, int row, int imageId) {
        // This works only for a row that is already laid out, because
        // findViewHolderForAdapterPosition gives null for an unbound row. The cast also fails
        // unless the image is a BitmapDrawable.
        ImageView iv = (ImageView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(imageId);
        android.graphics.Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // The centre pixel is a packed ARGB int, so it compares directly with Color.rgb values.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void aFarmerSignsInAndSeesTheirActivitiesAndContracts() throws Exception {
        signInFarmer(drive, NIK, "081234560001");

        assertTrue(drive.current() instanceof HomePetaniActivity);
        // The farmer session goes to MyPrefsPetani, separate from the MyPrefs that staff sign-in
        // uses.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsPetani", Context.MODE_PRIVATE);
        assertEquals(NIK, prefs.getString("petaniId", null));
        assertEquals("Jl. Tebu 1, Sumber Rejo", prefs.getString("alamatKtp", null));
        assertTrue(Backend.loggedIn(NIK));
        RecyclerView activities = (RecyclerView) drive.view("recycle_activities");
        RecyclerView contracts = (RecyclerView) drive.view("recycle_contract");
        assertEquals(3, activities.getAdapter().getItemCount());
        assertEquals(2, contracts.getAdapter().getItemCount());
        String screen = drive.screen("farmer");
        assertTrue(screen, screen.contains("user1: Suparman") && screen.contains(": Pembersihan lahan")
                && screen.contains("no_pk_text: : PK-0101") && screen.contains(": Rp 12500000"));
        assertEquals(Color.rgb(21, 101, 192), pixel(contracts, 0, R.id.image_contract));
    }

    @Test
    public void aContractWithoutItsNumberYetShowsADash() throws Exception {
        // This contract is still at Pengajuan status and has no contract number field. It is added
        // before sign-in, so it loads as the third row.
        JsonObject applied = new JsonObject();
        applied.addProperty("petaniId", NIK);
        applied.addProperty("masatanam", "2026/2027");
        applied.addProperty("status", "Pengajuan");
        Backend.add("farmer_contracts", applied);
        signInFarmer(drive, NIK, "081234560001");

        RecyclerView contracts = (RecyclerView) drive.view("recycle_contract");
        assertEquals(3, contracts.getAdapter().getItemCount());
        // Row 2 may be off screen. Scrolling and settling bind its view holder, which would
        // otherwise be null.
        contracts.scrollToPosition(2);
        drive.settle();
        TextView number = contracts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.no_kontrak_text);
        // The missing number shows as a dash after the colon.
        assertEquals(":  - ", number.getText().toString());
    }

    @Test
    public void aWrongPhoneNumberKeepsTheFarmerOut() throws Exception {
        signInFarmer(drive, NIK, "081234569999");

        assertTrue(drive.current() instanceof LoginActivity);
        assertEquals("NIK atau nomor HP salah", ShadowToast.getTextOfLatestToast());
        // A wrong phone number must leave no session token for the farmer.
        assertFalse(Backend.loggedIn(NIK));
    }
}
