/*
 * Collects four numeric field measurements, turns them into a per-area productivity figure and a
 * total for the plot, labels the plot with one of three range names, and forwards everything to
 * PemantauanKebunFragment. onCreateView copies the caller's arguments into fields, wires a check
 * button that computes and rounds the results, and wires a next button that rebuilds the argument
 * bundle with the computed values added. valid() parses the inputs and clears modelTaksasi when
 * any input changed, so next only proceeds after a check on the current inputs. The host Activity
 * must implement OnCompleteListener, which onAttach enforces and onCreateView notifies.
 */
package com.nornedex.efarming.mobile.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mgi.e_farming.R;

import java.util.Arrays;

public class TaksasiFragment extends Fragment {

    SharedPreferences sharedpreferences;

    EditText mPanjangLeng;
    EditText mJumlahBatang;
    EditText mEstimasiTinggi;
    EditText mBeratBatang;
    EditText mTaksasi;
    EditText mProduktifitas;

    private String modelNomorkontrak;
    private String modelMasatanam;
    private String modelKodepetak;
    String modelJenisTebu;
    String modelItemProgressName;
    private String modelActivity;
    String modelActivityId;
    private String modelProsentase;
    private String modelRealisasi;
    private String modelPetaniId;
    private String modelNamaPetani;
    String modelStSp;
    String modelSawahTegal;
    String modelVaritasIdLama;
    private String modelVaritasNameLama;
    private String modelBulanTanamLama;
    private String longitude;
    private String latitude;
    String modelPlanId;
    String modelActivityBaruId;
    String modelActivityBaruName;
    private String modelKondisiKebun;
    private String postingDate;
    private String afdeling;
    private Boolean onLocation = false;
    private String varitasIdBaru;
    private String varitasNameBaru;
    private String bulanTanamBaru;
    private String namaKebun;
    private String kodePetakAddendum;


    String modelUnit;

    private String rangeName1;
    private String awal1;
    private String akhir1;
    private String rangeName2;
    private String awal2;
    private String akhir2;
    private String rangeName3;
    private String awal3;
    private String akhir3;


    /**
     * Plot area read from the arguments; it multiplies the per-area productivity into the total.
     */
    private Double modelLuasLahan;
    private Double modelPanjangLeng;
    private Double modelEstimasiTinggi;
    private Double modelJumlahBatang;
    private Double modelBeratBatang;
    /**
     * Both results hold the one-decimal rounded values after a check, and modelTaksasi is null
     * whenever no check matches the current inputs.
     */
    private Double modelProduktifitas;
    private Double modelTaksasi;

    /**
     * Assigned in onAttach and called at the end of every onCreateView.
     */
    private OnCompleteListener mListener;

    /**
     * Takes no parameters, so the caller must call setArguments with the keys read in onCreateView
     * before the fragment is shown.
     */
    public static TaksasiFragment newInstance() {
        TaksasiFragment fragment = new TaksasiFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_farm_taksasi, container, false);
        // Bundle getters return null for a missing string key, 0.0 for the missing luasLahan and
        // false for the missing onLocation, so absent arguments become those defaults.
        Bundle bundle = this.getArguments();
        this.modelLuasLahan = bundle.getDouble("luasLahan");
        this.modelNomorkontrak = bundle.getString("nomorKontrak");
        this.modelMasatanam = bundle.getString("masaTanam");
        this.modelKodepetak = bundle.getString("kodePetak");
        this.modelActivity = bundle.getString("activity");
        this.modelProsentase = bundle.getString("prosentase");
        this.modelRealisasi = bundle.getString("realisasi");
        this.modelPetaniId = bundle.getString("idPetani");
        this.modelNamaPetani = bundle.getString("namaPetani");
        this.modelVaritasNameLama = bundle.getString("varitasLamaName");
        this.modelBulanTanamLama = bundle.getString("bulanTanamLama");
        this.longitude = bundle.getString("locLongitude");
        this.latitude = bundle.getString("locLatitude");
        this.onLocation = bundle.getBoolean("onLocation");
        this.modelPlanId = bundle.getString("planId");
        this.modelActivityId = bundle.getString("activityId");
        this.modelJenisTebu = bundle.getString("jenisTebu");
        this.modelVaritasIdLama = bundle.getString("varitasLamaId");
        this.modelStSp = bundle.getString("stSp");
        this.modelSawahTegal = bundle.getString("sawahTegal");
        this.modelUnit = bundle.getString("unit");
        this.modelActivityBaruId = bundle.getString("activityBaruId");
        this.modelActivityBaruName = bundle.getString("activityBaruName");
        this.modelItemProgressName = bundle.getString("itemProgressName");
        this.postingDate = bundle.getString("postingdate");
        this.afdeling = bundle.getString("afdeling");
        this.namaKebun = bundle.getString("namaKebun");
        this.varitasIdBaru = bundle.getString("varitasIdBaru");
        this.varitasNameBaru = bundle.getString("varitasNameBaru");
        this.bulanTanamBaru = bundle.getString("bulanTanamBaru");
        this.kodePetakAddendum = bundle.getString("kodePetakAddendum");
        // Range bounds stay as strings here and are parsed only when the check button classifies a
        // result.
        this.rangeName1 = bundle.getString("rangeName1");
        this.awal1 = bundle.getString("awal1");
        this.akhir1 =bundle.getString("akhir1");
        this.rangeName2 = bundle.getString("rangeName2");
        this.awal2 = bundle.getString("awal2");
        this.akhir2 =bundle.getString("akhir2");
        this.rangeName3 = bundle.getString("rangeName3");
        this.awal3 = bundle.getString("awal3");
        this.akhir3 =bundle.getString("akhir2");

        mPanjangLeng = (EditText) view.findViewById(R.id.panjang_leng);
        mBeratBatang = (EditText) view.findViewById(R.id.berat_batang);
        mEstimasiTinggi = (EditText) view.findViewById(R.id.estimasi_tinggi);
        mJumlahBatang = (EditText) view.findViewById(R.id.jumlah_batang);
        mProduktifitas = (EditText) view.findViewById(R.id.produktifitas);
        mTaksasi = (EditText) view.findViewById(R.id.takasi_ton);

        Button buttonNext = (Button) view.findViewById(R.id.button_next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validation() is only true once the check button has computed modelTaksasi from
                // the current inputs, so the user must press check again after editing them.
                if (valid() && validation()){
                    FragmentManager fragmentManager = getFragmentManager();
                    PemantauanKebunFragment pemantauanKebunFragment = PemantauanKebunFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("luasLahan", modelLuasLahan);
                    bundle.putString("nomorKontrak", modelNomorkontrak);
                    bundle.putString("masaTanam", modelMasatanam);
                    bundle.putString("kodePetak", modelKodepetak);
                    bundle.putString("activity", modelActivity);
                    bundle.putString("prosentase", modelProsentase);
                    bundle.putString("realisasi", modelRealisasi);
                    bundle.putString("idPetani", modelPetaniId);
                    bundle.putString("namaPetani", modelNamaPetani);
                    bundle.putString("varitasLamaName", modelVaritasNameLama);
                    bundle.putString("bulanTanamLama", modelBulanTanamLama);
                    bundle.putString("locLongitude", longitude);
                    bundle.putString("locLatitude", latitude);
                    bundle.putBoolean("onLocation", onLocation);
                    bundle.putString("planId", modelPlanId);
                    bundle.putString("activityId", modelActivityId);
                    bundle.putString("jenisTebu", modelJenisTebu);
                    bundle.putString("varitasLamaId", modelVaritasIdLama);
                    bundle.putString("stSp", modelStSp);
                    bundle.putString("sawahTegal", modelSawahTegal);
                    bundle.putString("unit", modelUnit);
                    bundle.putString("activityBaruId", modelActivityBaruId);
                    bundle.putString("activityBaruName", modelActivityBaruName);

                    // Putting these Doubles unboxes them; valid() has just set the four inputs,
                    // and a non-null modelTaksasi means the same check also set
                    // modelProduktifitas.
                    bundle.putDouble("panjangLeng", modelPanjangLeng);
                    bundle.putDouble("jumlahBatang", modelJumlahBatang);
                    bundle.putDouble("estimasiTinggi", modelEstimasiTinggi);
                    bundle.putDouble("beratBatang", modelBeratBatang);
                    bundle.putDouble("produktifitas", modelProduktifitas);
                    // The rounded total is passed on under the key "jumlahTebu", which is also the
                    // transaction tag below.
                    bundle.putDouble("jumlahTebu", modelTaksasi);

                    bundle.putString("itemProgressName", modelItemProgressName);
                    bundle.putString("kondisiKebun", modelKondisiKebun);
                    bundle.putString("postingdate", postingDate);
                    bundle.putString("afdeling", afdeling);
                    bundle.putString("namaKebun", namaKebun);
                    bundle.putString("varitasIdBaru", varitasIdBaru);
                    bundle.putString("varitasNameBaru", varitasNameBaru);
                    bundle.putString("bulanTanamBaru", bulanTanamBaru);
                    bundle.putString("kodePetakAddendum", kodePetakAddendum);
                    pemantauanKebunFragment.setArguments(bundle);
                    // addToBackStack lets the back button return to this screen with its view
                    // rebuilt.
                    fragmentManager.beginTransaction()
                            .replace(R.id.frame_layout, pemantauanKebunFragment, "jumlahTebu")
                            .addToBackStack(null)
                            .commit();

                }

            }
        });

        Button buttonCheck = (Button) view.findViewById(R.id.check);
        buttonCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is computed unless all four fields have text, and valid() also refreshes
                // the four model inputs from the fields.
                if (valid()){
                    // Example: panjang leng 10, berat batang 1.2, estimasi tinggi 2 and jumlah
                    // batang 50 give 10 * 1.2 * 2 * 50 / 1000 = 1.2 per area, and with luasLahan
                    // 3.5 the total is 4.2.
                    modelProduktifitas = (modelPanjangLeng*modelBeratBatang*modelEstimasiTinggi*modelJumlahBatang)/1000;
                    modelTaksasi = modelProduktifitas*modelLuasLahan;
                    // String.format uses the default locale, which may print a comma as the
                    // decimal separator, so it is turned into a dot before parsing; for example
                    // 4.27 formats as "4.3" (or "4,3") and parses to 4.3.
                    Double produktif = Double.parseDouble(String.format("%.1f", modelProduktifitas).replace(",", "."));
                    Double taksasi = Double.parseDouble(String.format("%.1f", modelTaksasi).replace(",", "."));

                    // Html.fromHtml applies bold styling to the number shown in the read-only
                    // result fields.
                    String produk = "<b>"+produktif.toString()+"<b>";
                    String taks = "<b>"+taksasi.toString()+"<b>";
                    mProduktifitas.setText(Html.fromHtml(produk));
                    mTaksasi.setText(Html.fromHtml(taks));
                    // The fields keep the rounded values, so the next button forwards exactly what
                    // is on screen.
                    modelTaksasi = taksasi;
                    modelProduktifitas = produktif;

                    // The three tests run in order and a later match overwrites an earlier one; if
                    // none matches, modelKondisiKebun keeps its previous value, which starts as
                    // null.
                    if (produktif <= Double.parseDouble(akhir1)){
                        modelKondisiKebun = rangeName1;
                    }
                    if (produktif > Double.parseDouble(awal2) && produktif <= Double.parseDouble(akhir2)){
                        modelKondisiKebun = rangeName2;
                    }
                    if (produktif > Double.parseDouble(awal3)){
                        modelKondisiKebun = rangeName3;
                    }
                }
            }
        });

        // The host is told each time the view is created, after both buttons are wired.
        mListener.onCompleteTaksasi();
        return view;

    }

    /**
     * Checks every field instead of stopping at the first empty one, so all errors show at once.
     * On success it also stores the parsed value; a value that changed voids the last check.
     */
    private Boolean valid() {
        Boolean valid = true;
        // Values from before this parse, kept to detect whether any input changed since the last
        // check.
        Double[] checked = {modelPanjangLeng, modelBeratBatang, modelEstimasiTinggi, modelJumlahBatang};
        if (TextUtils.isEmpty(mPanjangLeng.getText().toString().trim())) {
            mPanjangLeng.setError("Panjang leng tidak boleh kosong");
            valid = false;
        }
        else {
            // The text must parse as a double, or parseDouble throws NumberFormatException; an
            // empty field leaves its previous model value untouched.
            modelPanjangLeng = Double.parseDouble(mPanjangLeng.getText().toString());
        }
        if (TextUtils.isEmpty(mBeratBatang.getText().toString().trim())) {
            mBeratBatang.setError("Berat batang tidak boleh kosong");
            valid = false;
        }
        else {
            modelBeratBatang = Double.parseDouble(mBeratBatang.getText().toString());
        }
        if (TextUtils.isEmpty(mEstimasiTinggi.getText().toString().trim())) {
            mEstimasiTinggi.setError("Estimasi tidak boleh kosong");
            valid = false;
        }
        else {
            modelEstimasiTinggi = Double.parseDouble(mEstimasiTinggi.getText().toString());
        }
        if (TextUtils.isEmpty(mJumlahBatang.getText().toString().trim())) {
            mJumlahBatang.setError("Jumlah batang tidak boleh kosong");
            valid = false;
        }
        else  {
            modelJumlahBatang = Double.parseDouble(mJumlahBatang.getText().toString());
        }
        // Arrays.equals compares each Double with equals, so any changed input nulls modelTaksasi
        // and blocks the next button until check runs again.
        if (!Arrays.equals(checked, new Double[]{modelPanjangLeng, modelBeratBatang, modelEstimasiTinggi, modelJumlahBatang})) {
            modelTaksasi = null;
        }
        return valid;
    }

    /**
     * Returns true only when the check button has produced a total for the current inputs.
     */
    private Boolean validation(){
        Boolean valid = false;
        if (modelTaksasi != null){
            valid = true;
        }
        return valid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            Activity activity=(Activity) context;
            try {
                mListener = (OnCompleteListener) activity;
            } catch (ClassCastException e) {
                // Rethrown with the host's description so a host lacking the interface fails on
                // attach with a clear message.
                throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
            }
        }
    }

    /**
     * Implemented by the host Activity to learn when this screen's view has been created.
     */
    public interface OnCompleteListener {
        public void onCompleteTaksasi();
    }
}
