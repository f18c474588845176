/*
 * Shows a work-progress entry form for one plot and hands the entered data to TaksasiFragment. On
 * activity creation it reads the session user, three range name/start/end triples and the selected
 * plot id from SharedPreferences. It then fills text fields from the first stored bucket whose
 * plan id matches, and fills the activity spinner with the catalogue entries whose progress group
 * equals that bucket's item progress id. The check button converts between a percentage and an
 * area of the plot. The next button copies the fields into model strings, validates them, saves
 * the posting date and replaces this fragment with TaksasiFragment, passing everything in one
 * argument bundle; the host activity must implement OnCompleteListener.
 */
package com.nornedex.efarming.mobile.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Model.Activity;
import com.nornedex.efarming.mobile.Util.NetworkUtil;
import com.nornedex.efarming.mobile.Util.Tool;
import com.nornedex.efarming.mobile.Util.TrackGPS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps all form state in instance fields: fillProperty and initialize write the model strings,
 * the spinner listener writes the new-activity pair, and the next button reads all of them back
 * when it builds the bundle.
 */
public class KemajuanPekerjaanFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; onActivityCreated finds every widget through it, so it
     * must be set before that callback runs.
     */
    View view;
    /**
     * Full catalogue returned by getLoadItemActivity, before loadActivity filters it by progress
     * group.
     */
    ArrayList<Activity> activity;
    /**
     * Spinner labels; index i holds the name of the entry at index i of activityItem, so a spinner
     * position can be used directly on activityItem.
     */
    ArrayList<String> activitylist;
    ArrayList<Activity> activityItem;

    Spinner spinnerActivity;

    /**
     * Static, so the last values copied from MyPrefs are shared by every instance of this
     * fragment.
     */
    private static String token;
    private static String idAsmud;
    private static String masatanamInject;

    SharedPreferences sharedpreferences;

    /**
     * etLuasLahan holds the plot area taken from the bucket, while etLuasan, etProsentase and
     * etRealisasi are filled from one another by the check button.
     */
    EditText etKodePetak, etNomorKontrak, etNamaPetani, etLuasLahan, etProsentase, etRealisasi, etActivity, etTglPelaksaan, etLuasan;
    Button checkProsentase;

    /**
     * All model strings start null; fillProperty fills them from the matching bucket, and
     * initialize overwrites prosentase, realisasi, nomor kontrak and luas lahan from the form just
     * before validation.
     */
    String planId, modelPlanId, modelNomorkontrak, modelMasatanam, modelKodepetak, modelActivity, modelActivityBaruId, modelActivityBaruName, modelActivityId, modelProsentase, modelLuaslahan, modelRealisasi, modelNamaPetani, modelPetaniId, modelJenisTebu, modelStSp, modelSawahTegal, modelVaritasIdLama, modelVaritasNameLama, modelBulanTanamLama;
    String kodePetakAddendum, varitasIdBaru, varitasNameBaru, bulanTanamBaru, itemProgresId, modelNamaKebun, modelAfdeling, modelItemProgressName;
    String postingDate, userId, userName, tokenId, branchName, areaName, positionName, roleId, roleName, modelUnit;
    private TrackGPS gps;
    /**
     * Null until fillProperty sets both to 0.0 for a matching bucket or the GPS lookup supplies a
     * fix; onLocation becomes true only through fillProperty.
     */
    Double longitude, latitude;
    Boolean onLocation = false;

    /**
     * Last values parsed by validationProsentase, with an empty field read as 0; the check button
     * uses whichever of them is non-zero, percentage first.
     */
    Double luas, prosen;

    // Range
    String rangeName1, awal1, akhir1;
    String rangeName2, awal2, akhir2;
    String rangeName3, awal3, akhir3;

    /**
     * Host activity cast in onAttach; it stays null when the fragment is attached to a context
     * that is not an Activity.
     */
    private OnCompleteListener mListener;

    private DatePickerDialog datePickerDialog;
    /**
     * Shared by the initial date and the picker callback so both write the same yyyy-MM-dd
     * pattern.
     */
    private SimpleDateFormat dateFormatter;

    public KemajuanPekerjaanFragment() {

    }

    /**
     * Sets no arguments; the fragment gets all its inputs from SharedPreferences and the stored
     * buckets instead.
     */
    public static KemajuanPekerjaanFragment newInstance() {
        KemajuanPekerjaanFragment fragment = new KemajuanPekerjaanFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; widget lookup and wiring are done later in onActivityCreated.
        view = inflater.inflate(R.layout.fragment_farm_kemajuan_pekerjaan, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Three preference files are read: MyPrefs for the session user, data for the selected
        // plot and MyRANGE for the range triples. Missing keys fall back to empty strings, except
        // the plot id, which defaults to "0".
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences shared = getActivity().getSharedPreferences("MyRANGE", Context.MODE_PRIVATE);

        // planId is the value fillProperty compares with each bucket's plan id, even though it is
        // stored under the kode_petak key.
        planId = sp.getString("kode_petak", "0");

        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        // token and idAsmud are static copies of the session token and user id read just above.
        token = tokenId;
        idAsmud = userId;

        rangeName1 = shared.getString("rangeName1", "");
        awal1 = shared.getString("awal1", "");
        akhir1 = shared.getString("akhir1", "");

        rangeName2 = shared.getString("rangeName2", "");
        awal2 = shared.getString("awal2", "");
        akhir2 = shared.getString("akhir2", "");

        rangeName3 = shared.getString("rangeName3", "");
        awal3 = shared.getString("awal3", "");
        akhir3 = shared.getString("akhir3", "");

        // The click handler is registered before the EditText fields are looked up below; this
        // works because it can only run after onActivityCreated has returned and every field is
        // assigned.
        Button buttonNext = (Button) view.findViewById(R.id.next_button);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initialize must come first: validation reads the model strings it refreshes, and
                // those are still null before the first call.
                initialize();
                // Navigation happens only when prosentase, realisasi and luas lahan are non-empty.
                if (validation()) {
                    FragmentManager fragmentManager = getFragmentManager();
                    TaksasiFragment taksasiFragment = TaksasiFragment.newInstance();

                    // Read at click time, so a date picked after the form loaded is the one sent
                    // and saved.
                    postingDate = etTglPelaksaan.getText().toString().trim();

                    Bundle bundle = new Bundle();
                    // modelLuaslahan was just refreshed from the field and validation has rejected
                    // an empty plot area.
                    bundle.putDouble("luasLahan", Double.parseDouble(modelLuaslahan));
                    // Model strings that initialize does not refresh still hold what fillProperty
                    // copied from the bucket, or null when no bucket matched, and go into the
                    // bundle as they are.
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

                    // longitude and latitude come from fillProperty (0.0 when a bucket matched) or
                    // from the GPS lookup at the end of onActivityCreated; with neither they are
                    // passed as "null".
                    bundle.putString("locLongitude", String.valueOf(longitude));
                    bundle.putString("locLatitude", String.valueOf(latitude));
                    bundle.putBoolean("onLocation", onLocation);
                    bundle.putString("planId", modelPlanId);

                    bundle.putString("activityId", modelActivityId);

                    bundle.putString("jenisTebu", modelJenisTebu);
                    bundle.putString("varitasLamaId", modelVaritasIdLama);
                    bundle.putString("stSp", modelStSp);
                    bundle.putString("sawahTegal", modelSawahTegal);
                    bundle.putString("unit", modelUnit);
                    bundle.putString("postingdate", postingDate);
                    bundle.putString("afdeling", modelAfdeling);
                    bundle.putString("namaKebun", modelNamaKebun);

                    // The new variety, new planting month and addendum plot code come straight
                    // from the bucket, not from the form.
                    bundle.putString("varitasIdBaru", varitasIdBaru);
                    bundle.putString("varitasNameBaru", varitasNameBaru);
                    bundle.putString("bulanTanamBaru", bulanTanamBaru);
                    bundle.putString("kodePetakAddendum", kodePetakAddendum);

                    // Set by the spinner's selection listener; they stay null if the filtered
                    // activity list was empty and nothing was ever selected.
                    bundle.putString("activityBaruId", modelActivityBaruId);
                    bundle.putString("activityBaruName", modelActivityBaruName);
                    bundle.putString("itemProgressName", modelItemProgressName);

                    // Range triples are passed through exactly as read from MyRANGE, as empty
                    // strings when a key is absent.
                    bundle.putString("rangeName1", rangeName1);
                    bundle.putString("awal1", awal1);
                    bundle.putString("akhir1", akhir1);

                    bundle.putString("rangeName2", rangeName2);
                    bundle.putString("awal2", awal2);
                    bundle.putString("akhir2", akhir2);

                    bundle.putString("rangeName3", rangeName3);
                    bundle.putString("awal3", awal3);
                    bundle.putString("akhir3", akhir3);

                    // Save postingDate to SharedPref
                    SharedPreferences sharedpref = getActivity().getSharedPreferences("MyENTRY", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpref.edit();
                    editor.putString("postingDate", postingDate);

                    editor.commit();


                    taksasiFragment.setArguments(bundle);

                    // replace swaps TaksasiFragment into frame_layout under the tag
                    // kemajuanPekerjaan, and addToBackStack lets Back return to this form.
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, taksasiFragment, "kemajuanPekerjaan").addToBackStack(null).commit();
                }
            }
        });

        spinnerActivity = (Spinner) view.findViewById(R.id.spinnerActivity);

        etKodePetak = (EditText) view.findViewById(R.id.et_kode_petak);
        etNomorKontrak = (EditText) view.findViewById(R.id.et_nomor_kontrak);
        etNamaPetani = (EditText) view.findViewById(R.id.et_nama_petani);
        etLuasLahan = (EditText) view.findViewById(R.id.et_luasan_lahan);
        etProsentase = (EditText) view.findViewById(R.id.et_prosentase);
        etRealisasi = (EditText) view.findViewById(R.id.et_realisasi_pekerjaan);
        etActivity = (EditText) view.findViewById(R.id.et_activity);
        etTglPelaksaan = (EditText) view.findViewById(R.id.et_tgl_pelaksanaan);
        etLuasan = (EditText) view.findViewById(R.id.et_luasan);

        Calendar newCalendar = Calendar.getInstance();

        // Locale.US keeps the digits and pattern fixed whatever the device locale, so the posting
        // date text has the same form on every device.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The date field starts at today's date, so a posting date is present even if the picker
        // is never opened.
        etTglPelaksaan.setText(dateFormatter.format(newCalendar.getTime()));

        etTglPelaksaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on the date already shown in the
                // field.
                Calendar c = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // DatePicker reports a zero-based month, which is what Calendar.set
                        // expects, so it is passed through unchanged; newDate keeps the current
                        // time of day, which the date-only format drops.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        String date = dateFormatter.format(newDate.getTime());
                        etTglPelaksaan.setText(date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();

            }
        });

        checkProsentase = (Button) view.findViewById(R.id.check_prosentase);
        checkProsentase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validationProsentase also refreshes the luas and prosen fields used below;
                // nothing is computed or written when it returns false.
                if (validationProsentase()){
                    Double lahan = Double.parseDouble(etLuasLahan.getText().toString());
                    // A non-zero percentage wins over the area. With prosen 25 and luas lahan 2.0
                    // the result is 25 * 2.0 / 100 = 0.5, formatted as 0.500 and parsed back to
                    // 0.5, which fills both Luasan and Realisasi.
                    if (prosen != null && prosen != 0){
                        Double hasil = prosen * lahan / 100;
                        String f = String.format("%.3f",hasil);
                        Tool.log("Hasil: "+f);
                        // String.format uses the default locale, which may write a comma as
                        // decimal separator; turning it into a dot lets parseDouble read the
                        // rounded value back.
                        hasil = Double.parseDouble(f.replace(",","."));
                        etLuasan.setText(hasil.toString());
                        etRealisasi.setText(hasil.toString());
                    }else if (luas != null && luas != 0){
                        Double hasil = Double.valueOf(0);
                        // This overwrites the prosen field and the Prosentase text, so a second
                        // press takes the percentage branch instead: 33 * 3 / 100 gives 0.99 in
                        // Luasan and Realisasi.
                        prosen = luas/lahan * 100;
                        int hasil_prosen = prosen.intValue();

                        String f = String.format("%.3f",luas);
                        Tool.log("Hasil: "+f);
                        hasil = Double.parseDouble(f.replace(",","."));

                        etLuasan.setText(hasil.toString());
                        etProsentase.setText(String.valueOf(hasil_prosen));

                        etRealisasi.setText(hasil.toString());
                    }
                }

            }
        });


        //Auto fill
        fillProperty();
        // loadActivity filters by the itemProgresId and preselects by the activity name that
        // fillProperty has just set, so these two calls must stay in this order.
        loadActivity();

        // Shows the current connection type as a short toast every time the form is set up.
        String stat = connectivityStatus(getActivity());
        Toast.makeText(getActivity(), stat, Toast.LENGTH_SHORT).show();

        // Tells the host that the form is ready; mListener was resolved in onAttach.
        mListener.onComplete();

        // The GPS lookup runs after fillProperty, so a fix replaces the 0.0 coordinates set for a
        // matching bucket while onLocation stays true. When canGetLocation is false,
        // showSettingsAlert is called and the coordinates keep whatever value they already had.
        gps = new TrackGPS(getActivity());
        if (gps.canGetLocation()) {
            longitude = gps.getLongitude();
            latitude = gps.getLatitude();
            Log.d("Loc Latitude", String.valueOf(latitude));
            Log.d("Loc Longitude", String.valueOf(longitude));
        } else {
            gps.showSettingsAlert();
        }
    }

    private void fillProperty() {
        ArrayList<Bucket> bucket;

        // Whatever Tool.read returns for added_buckets is cast to a bucket list; a null result
        // leaves every field and model string unset.
        bucket = (ArrayList<Bucket>) Tool.read(getActivity(), "added_buckets");

        if (bucket != null) {
            // Only the first bucket matching the plan is used
            for (Bucket p : bucket) {
                if (p.getPlanId().equals(planId)) {
                    etNomorKontrak.setText(p.getNoKontrak());
                    etLuasLahan.setText(p.getLuasLahan());
                    etNamaPetani.setText(p.getPetaniAnggotaName());
                    etKodePetak.setText(p.getKodePetak());
                    etActivity.setText(p.getActivityName());

                    // A matched bucket sets both coordinates to 0.0 and onLocation to true; the
                    // GPS lookup that runs later in onActivityCreated may still replace the
                    // coordinates.
                    longitude = 0.0;
                    latitude = 0.0;
                    onLocation = true;

                    // The model strings mirror the bucket so the next button can pass them on
                    // without reading the form, except the four that initialize refreshes.
                    modelKodepetak = p.getKodePetak();
                    modelNomorkontrak = p.getNoKontrak();
                    modelMasatanam = p.getMasaTanam();
                    modelLuaslahan = p.getLuasLahan();
                    modelActivity = p.getActivityName();
                    modelPetaniId = p.getPetaniAnggotaId();
                    modelNamaPetani = p.getPetaniAnggotaName();
                    modelBulanTanamLama = p.getBulanTanam();
                    modelVaritasNameLama = p.getVaritasName();
                    modelPlanId = p.getPlanId();
                    modelActivityId = p.getActivityId();
                    modelJenisTebu = p.getJenisTebu();
                    modelVaritasIdLama = p.getVaritasId();
                    modelStSp = p.getStps();
                    modelSawahTegal = p.getSawahTegal();
                    modelUnit = p.getBranchId();

                    modelItemProgressName = p.getItemProgressName();

                    modelAfdeling = p.getAfdeling();
                    modelNamaKebun = p.getNamaKebun();
                    // itemProgresId is not put into the bundle; loadActivity uses it only to
                    // filter the spinner entries.
                    itemProgresId = p.getItemProgressId();

                    varitasIdBaru = p.getVaritasIdBaru();
                    varitasNameBaru = p.getVaritasNameBaru();
                    bulanTanamBaru = p.getBulanTanamBaru();
                    kodePetakAddendum = p.getKodePetakAddendum();
                    return;
                }
            }
        }
    }

    /**
     * Checks the inputs of the conversion button and, when at least one of Prosentase and Luasan
     * is filled, parses both into prosen and luas. Every check runs, so several field errors can
     * appear at once, and the result is false if any of them fails.
     */
    public boolean validationProsentase(){
        boolean valid = true;

        if (TextUtils.isEmpty(etProsentase.getText().toString().trim()) && TextUtils.isEmpty(etLuasan.getText().toString().trim())){
            Toast.makeText(getActivity(), "Harus mengisi field Luasan atau Prosentase", Toast.LENGTH_SHORT).show();
            valid = false;
        }else {
            // An empty field becomes 0, which the range checks below and the check button both
            // treat as not given.
            luas = Double.parseDouble(etLuasan.getText().toString().equals("") ? "0": etLuasan.getText().toString());
            prosen = Double.parseDouble(etProsentase.getText().toString().equals("") ? "0" : etProsentase.getText().toString());

            // Luasan only has to be non-negative. A non-zero prosentase must lie in 1..100 whether
            // or not luasan is filled, because the calculation then uses the percentage.
            if (luas != 0){
                if (luas < 0){
                    etLuasan.setError("Nilai diluar range yang telah ditentukan");
                    valid = false;
                }
            }
            if (prosen != 0){
                // Example: 0.5 and 150 are rejected, while 1 and 100 are accepted.
                if (prosen < 1 || prosen > 100){
                    etProsentase.setError("Nilai diluar range yang telah ditentukan");
                    valid = false;
                }
            }

        }

        // Luas lahan is checked even when the first check failed, because both conversions
        // multiply or divide by it.
        if(TextUtils.isEmpty(etLuasLahan.getText().toString().trim())){
            etLuasLahan.setError("Luasan tidak boleh kosong");
            valid = false;
        }

        return valid;
    }

    /**
     * Maps the NetworkUtil connection type to a message; any value other than the three listed
     * types gives null.
     */
    public String connectivityStatus(Context context) {
        int conn = NetworkUtil.getConnectivityStatus(context);
        String status = null;
        if (conn == NetworkUtil.TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == NetworkUtil.TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == NetworkUtil.TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }

    /**
     * Builds the activity spinner for the plot's progress group and preselects the activity the
     * bucket already has.
     */
    private void loadActivity(){
        activity = getLoadItemActivity();
        activitylist = new ArrayList<>();
        activityItem = new ArrayList<>();

        for (Activity a: activity){
            // itemProgresId is set only by fillProperty, so fillProperty has to run before this
            // method. The spinner lists only the activities whose progress id equals the plot's
            // item progress id. With no matching bucket itemProgresId stays null and no activity
            // is listed.
            if (a.getProgresId().equals(itemProgresId)){
                activitylist.add(a.getActivityName());
                // activitylist and activityItem grow together, so a spinner position indexes
                // activityItem directly.
                activityItem.add(a);
            }
        }

        spinnerActivity.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, activitylist));
        // The listener copies the chosen entry into modelActivityBaruId and modelActivityBaruName,
        // which the next button sends as the new activity.
        spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                modelActivityBaruId = activityItem.get(position).getActivityId();
                modelActivityBaruName = activityItem.get(position).getActivityName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The loop does not stop at a match, so if names repeat the last matching position is
        // selected; with no match the spinner keeps its first item.
        for (int i = 0; i < activityItem.size(); i++){
            if (activityItem.get(i).getActivityName().equals(modelActivity)){
                spinnerActivity.setSelection(i);
            }
        }
    }

    /**
     * Copies four form values, trimmed, into the model strings; for nomor kontrak and luas lahan
     * this replaces what fillProperty set from the bucket.
     */
    private void initialize() {
        modelProsentase = etProsentase.getText().toString().trim();
        modelRealisasi = etRealisasi.getText().toString().trim();
        modelNomorkontrak = etNomorKontrak.getText().toString().trim();
        modelLuaslahan = etLuasLahan.getText().toString().trim();
    }

    /**
     * Prosentase, realisasi and luas lahan are required. Each empty one gets its own field error.
     */
    private Boolean validation() {
        Boolean valid = true;

        if (modelProsentase.isEmpty()) {
            valid = false;
            etProsentase.setError("Prosentase belum di isi");
        }

        if (modelRealisasi.isEmpty()) {
            valid = false;
            etRealisasi.setError("Realisasi belum di isi");
        }

        if (modelLuaslahan.isEmpty()) {
            valid = false;
            etLuasLahan.setError("Luasan tidak boleh kosong");
        }

        return valid;
    }

    /**
     * Returns a catalogue of two-argument Activity entries, codes and names only; unlike
     * getLoadItemActivity it carries no group value for loadActivity to filter on.
     */
    private ArrayList<Activity> getLoadActivity() {
        ArrayList<Activity> daftarActivity = new ArrayList<>();

        daftarActivity.add(new Activity("01001", "ALAT /PERKAKAS KEBUN  .SET"));
        daftarActivity.add(new Activity("01002", "ARAK BRONDOL"));
        daftarActivity.add(new Activity("01003", "ARAK DONGKEL .Ha"));
        daftarActivity.add(new Activity("01004", "BABAT DAMEN"));
        daftarActivity.add(new Activity("01005", "BONGKAR GALENG"));
        daftarActivity.add(new Activity("01006", "ISOLASI KEBUN .Ha"));
        daftarActivity.add(new Activity("01007", "MENARA PANDANG"));
        daftarActivity.add(new Activity("01008", "MENGELUARKAN DONGKEL .Ha"));
        daftarActivity.add(new Activity("01009", "PAPAN NAMA KEBUN"));
        daftarActivity.add(new Activity("01010", "PASANG ANJIR SIKU"));
        daftarActivity.add(new Activity("01011", "PEMBENAMAN RABUK HIJAU"));
        daftarActivity.add(new Activity("01012", "PEMBUATAN RORAK"));
        daftarActivity.add(new Activity("01013", "PENJAGAAN KEBUN .HARI"));
        daftarActivity.add(new Activity("01014", "PERBAIKAN IN FIELD ROAD"));
        daftarActivity.add(new Activity("01015", "PERBAIKAN MAIN ROAD"));
        daftarActivity.add(new Activity("01016", "REPARASI ANDIL . Ha"));
        daftarActivity.add(new Activity("01017", "SELAMATAN BUKA KEBUN .Ha"));
        daftarActivity.add(new Activity("01018", "SELAMATAN TUTUP KEBUN .Ha"));
        daftarActivity.add(new Activity("01019", "SEWA LAHAN - IPL"));
        daftarActivity.add(new Activity("01020", "SEWA LAHAN - IPL / BIAYA LAIN-LAIN"));
        daftarActivity.add(new Activity("01021", "TATA DADUK . Ha"));
        daftarActivity.add(new Activity("01022", "TATA DAMEN"));
        daftarActivity.add(new Activity("02001", "AMPLANGAN"));
        daftarActivity.add(new Activity("02002", "BAJAK I. DISCPLOUGH. Ha"));
        daftarActivity.add(new Activity("02003", "BAJAK II. DISCPLOUGH. HA"));
        daftarActivity.add(new Activity("02004", "CEMPLONG I"));
        daftarActivity.add(new Activity("02005", "CEMPLONG II"));
        daftarActivity.add(new Activity("02006", "GOT KELILING .M"));
        daftarActivity.add(new Activity("02007", "GOT KEMPIT"));
        daftarActivity.add(new Activity("02008", "GOT MALANG .M"));
        daftarActivity.add(new Activity("02009", "GOT MEKANISASI .BACKHOE"));
        daftarActivity.add(new Activity("02010", "GOT MUJUR .M"));
        daftarActivity.add(new Activity("02011", "GOT PECAHAN"));
        daftarActivity.add(new Activity("02012", "GOT SENDAL"));
        daftarActivity.add(new Activity("02013", "HARROW. Ha"));
        daftarActivity.add(new Activity("02014", "KAIR"));
        daftarActivity.add(new Activity("02015", "KEBRUK MUKA TANAM .Ha"));
        daftarActivity.add(new Activity("02016", "PEMBUKAAN TANAH /BIAYA LAIN-LAIN"));
        daftarActivity.add(new Activity("02017", "PENJAGAAN KEBUN  .HARI"));
        daftarActivity.add(new Activity("02018", "SUBSOILER .Ha"));
        daftarActivity.add(new Activity("03001", "ANGKUT BIBIT . KU"));
        daftarActivity.add(new Activity("03002", "APLIKASI ZPT"));
        daftarActivity.add(new Activity("03003", "BONGKAR BIBIT . KU"));
        daftarActivity.add(new Activity("03004", "CANE PLANTER"));
        daftarActivity.add(new Activity("03005", "KEPRAS . HA"));
        daftarActivity.add(new Activity("03006", "KLENTEK BIBIT . HA"));
        daftarActivity.add(new Activity("03007", "MINGGIRI"));
        daftarActivity.add(new Activity("03008", "NURUT BIBIT"));
        daftarActivity.add(new Activity("03009", "PEDOT OYOT . HA"));
        daftarActivity.add(new Activity("03010", "PENANAMAN / BIAYA LAIN-LAIN"));
        daftarActivity.add(new Activity("03011", "PENJAGA BIBIT . DAY"));
        daftarActivity.add(new Activity("03012", "PENJAGAAN KEBUN . HARI"));
        daftarActivity.add(new Activity("03013", "PENYEDIAAN BIBIT / BIAYA LAIN-LAIN"));
        daftarActivity.add(new Activity("03014", "POTONG BIBIT . HA"));
        daftarActivity.add(new Activity("03015", "ROTARY SLASHER"));
        daftarActivity.add(new Activity("03016", "SULAM . HA"));
        daftarActivity.add(new Activity("03017", "TANAM . HA"));
        daftarActivity.add(new Activity("03018", "TANAM ULANG . HA"));
        daftarActivity.add(new Activity("04001", "ANGKUT KOMPOS . KU"));
        daftarActivity.add(new Activity("04002", "ANGKUT PUPUK TUNGGAL . KU"));
        daftarActivity.add(new Activity("04003", "APLIKASI KOMPOS . HA"));
        daftarActivity.add(new Activity("04004", "APLIKASI PUPUK ORGANIK CAIR"));
        daftarActivity.add(new Activity("04005", "FERTILIZER APPLICATOR I"));
        daftarActivity.add(new Activity("04006", "PEMUPUKAN I"));
        daftarActivity.add(new Activity("05001", "APLIKASI HERBISIDA"));
        daftarActivity.add(new Activity("05002", "JURIGEN . TIMBA.KNAPSACK . SET"));
        daftarActivity.add(new Activity("05003", "PEMAKAIN ALAT PERKAKAS / BIAYA LAIN-LAIN"));
        daftarActivity.add(new Activity("05004", "PRE EMERGENCE"));
        daftarActivity.add(new Activity("06001", "PEMBERIAN AIR I . HA"));
        daftarActivity.add(new Activity("06002", "PEMBERIAN AIR II . HA"));
        daftarActivity.add(new Activity("06003", "PEMBERIAN AIR III . HA"));
        daftarActivity.add(new Activity("06004", "PEMBERIAN AIR IV . HA"));
        daftarActivity.add(new Activity("06005", "PENJAGA AIR"));
        daftarActivity.add(new Activity("06006", "SEWA DIESEL UNTUK PENGAIRAN . JAM"));
        daftarActivity.add(new Activity("06007", "USAHA AIR"));
        daftarActivity.add(new Activity("07001", "APLIKASI INSECTISIDA"));
        daftarActivity.add(new Activity("07002", "APLIKASI RODENTISIDA"));
        daftarActivity.add(new Activity("07003", "CARI URET"));
        daftarActivity.add(new Activity("07004", "GLADAK TIKUS PAKAI ANJING"));
        daftarActivity.add(new Activity("07005", "JURIGEN . TIMBA.KNAPSACK"));
        daftarActivity.add(new Activity("07006", "LIGHT TRAP IMAGO LEPIDIOTA STIGMA"));
        daftarActivity.add(new Activity("07007", "PASANG PIAS . HA"));
        daftarActivity.add(new Activity("07008", "TENAGA OPLOS PESTISIDA"));
        daftarActivity.add(new Activity("08001", "BUBUT I"));
        daftarActivity.add(new Activity("08002", "BUBUT II"));
        daftarActivity.add(new Activity("08003", "BUBUT III"));
        daftarActivity.add(new Activity("08004", "POST EMERGENCE"));
        daftarActivity.add(new Activity("09001", "ANGKUT PUPUK MAJEMUK . KU"));
        daftarActivity.add(new Activity("09002", "FERTILIZER APPLICATOR II"));
        daftarActivity.add(new Activity("09003", "PEMUPUKAN II"));
        daftarActivity.add(new Activity("09004", "UMPAN PUPUK FA . KU"));
        daftarActivity.add(new Activity("10001", "BUMBUN I"));
        daftarActivity.add(new Activity("10002", "TERRATYNE I . HA"));
        daftarActivity.add(new Activity("11001", "BUMBUN II"));
        daftarActivity.add(new Activity("11002", "TERRATYNE II . HA"));
        daftarActivity.add(new Activity("12001", "SUBSOILER . HA"));
        daftarActivity.add(new Activity("12002", "BUMBUN III . IPUK . HA"));
        daftarActivity.add(new Activity("13001", "APLIKASI PUPUK COLOK . HA"));
        daftarActivity.add(new Activity("13002", "PUPUK TAMBAHAN . HA"));
        daftarActivity.add(new Activity("14001", "GULUD . HA"));
        daftarActivity.add(new Activity("15001", "KLENTEK I . HA"));
        daftarActivity.add(new Activity("15002", "KLENTEK II . HA"));
        daftarActivity.add(new Activity("15004", "KLENTEK III . HA"));
        daftarActivity.add(new Activity("16001", "IKAT TEBU ROBOH . HA"));
        daftarActivity.add(new Activity("16002", "KEPALA KERJA . HARI"));
        daftarActivity.add(new Activity("16003", "KLENTEK / IKAT TEBU / BIAYA LAIN-LAIN"));
        daftarActivity.add(new Activity("16004", "PENJAGAAN KEBUN . HARI"));
        daftarActivity.add(new Activity("16005", "TA ANGKUT . KU"));
        daftarActivity.add(new Activity("16006", "TA MUAT . KU"));
        daftarActivity.add(new Activity("16007", "TA TEBANG . KU"));
        daftarActivity.add(new Activity("16008", "TEBANG DAN ANGKUT / BIAYA LAIN-LAIN"));

        return daftarActivity;
    }

    /**
     * Builds a fresh list on every call; loadActivity keeps only the entries whose getProgresId
     * equals the plot's item progress id.
     */
    private ArrayList<Activity> getLoadItemActivity() {
        ArrayList<Activity> daftarActivity = new ArrayList<>();

        daftarActivity.add(new Activity("01001", "ALAT /PERKAKAS KEBUN  .SET", "01"));
        daftarActivity.add(new Activity("01002", "ARAK BRONDOL", "01"));
        daftarActivity.add(new Activity("01003", "ARAK DONGKEL .Ha", "01"));
        daftarActivity.add(new Activity("01004", "BABAT DAMEN", "01"));
        daftarActivity.add(new Activity("01005", "BONGKAR GALENG", "01"));
        daftarActivity.add(new Activity("01006", "ISOLASI KEBUN .Ha", "01"));
        daftarActivity.add(new Activity("01007", "MENARA PANDANG", "01"));
        daftarActivity.add(new Activity("01008", "MENGELUARKAN DONGKEL .Ha", "01"));
        daftarActivity.add(new Activity("01009", "PAPAN NAMA KEBUN", "01"));
        daftarActivity.add(new Activity("01010", "PASANG ANJIR SIKU", "01"));
        daftarActivity.add(new Activity("01011", "PEMBENAMAN RABUK HIJAU", "01"));
        daftarActivity.add(new Activity("01012", "PEMBUATAN RORAK", "01"));
        daftarActivity.add(new Activity("01013", "PENJAGAAN KEBUN .HARI", "01"));
        daftarActivity.add(new Activity("01014", "PERBAIKAN IN FIELD ROAD", "01"));
        daftarActivity.add(new Activity("01015", "PERBAIKAN MAIN ROAD", "01"));
        daftarActivity.add(new Activity("01016", "REPARASI ANDIL . Ha", "01"));
        daftarActivity.add(new Activity("01017", "SELAMATAN BUKA KEBUN .Ha", "01"));
        daftarActivity.add(new Activity("01018", "SELAMATAN TUTUP KEBUN .Ha", "01"));
        daftarActivity.add(new Activity("01019", "SEWA LAHAN - IPL", "01"));
        daftarActivity.add(new Activity("01020", "SEWA LAHAN - IPL / BIAYA LAIN-LAIN", "01"));
        daftarActivity.add(new Activity("01021", "TATA DADUK . Ha", "01"));
        daftarActivity.add(new Activity("01022", "TATA DAMEN", "01"));
        daftarActivity.add(new Activity("02001", "AMPLANGAN", "01"));
        daftarActivity.add(new Activity("02002", "BAJAK I. DISCPLOUGH. Ha", "01"));
        daftarActivity.add(new Activity("02003", "BAJAK II. DISCPLOUGH. HA", "01"));
        daftarActivity.add(new Activity("02004", "CEMPLONG I", "01"));
        daftarActivity.add(new Activity("02005", "CEMPLONG II", "01"));
        daftarActivity.add(new Activity("02006", "GOT KELILING .M", "01"));
        daftarActivity.add(new Activity("02007", "GOT KEMPIT", "01"));
        daftarActivity.add(new Activity("02008", "GOT MALANG .M", "01"));
        daftarActivity.add(new Activity("02009", "GOT MEKANISASI .BACKHOE", "01"));
        daftarActivity.add(new Activity("02010", "GOT MUJUR .M", "01"));
        daftarActivity.add(new Activity("02011", "GOT PECAHAN", "01"));
        daftarActivity.add(new Activity("02012", "GOT SENDAL", "01"));
        daftarActivity.add(new Activity("02013", "HARROW. Ha", "01"));
        daftarActivity.add(new Activity("02014", "KAIR", "01"));
        daftarActivity.add(new Activity("02015", "KEBRUK MUKA TANAM .Ha", "01"));
        daftarActivity.add(new Activity("02016", "PEMBUKAAN TANAH /BIAYA LAIN-LAIN", "01"));
        daftarActivity.add(new Activity("02017", "PENJAGAAN KEBUN  .HARI", "01"));
        daftarActivity.add(new Activity("02018", "SUBSOILER .Ha", "01"));
        daftarActivity.add(new Activity("03001", "ANGKUT BIBIT . KU", "02"));
        daftarActivity.add(new Activity("03002", "APLIKASI ZPT", "02"));
        daftarActivity.add(new Activity("03003", "BONGKAR BIBIT . KU", "02"));
        daftarActivity.add(new Activity("03004", "CANE PLANTER", "02"));
        daftarActivity.add(new Activity("03005", "KEPRAS . HA", "02"));
        daftarActivity.add(new Activity("03006", "KLENTEK BIBIT . HA", "02"));
        daftarActivity.add(new Activity("03007", "MINGGIRI", "02"));
        daftarActivity.add(new Activity("03008", "NURUT BIBIT", "02"));
        daftarActivity.add(new Activity("03009", "PEDOT OYOT . HA", "02"));
        daftarActivity.add(new Activity("03010", "PENANAMAN / BIAYA LAIN-LAIN", "02"));
        daftarActivity.add(new Activity("03011", "PENJAGA BIBIT . DAY", "02"));
        daftarActivity.add(new Activity("03012", "PENJAGAAN KEBUN . HARI", "02"));
        daftarActivity.add(new Activity("03013", "PENYEDIAAN BIBIT / BIAYA LAIN-LAIN", "02"));
        daftarActivity.add(new Activity("03014", "POTONG BIBIT . HA", "02"));
        daftarActivity.add(new Activity("03015", "ROTARY SLASHER", "02"));
        daftarActivity.add(new Activity("03016", "SULAM . HA", "02"));
        daftarActivity.add(new Activity("03017", "TANAM . HA", "02"));
        daftarActivity.add(new Activity("03018", "TANAM ULANG . HA", "02"));
        daftarActivity.add(new Activity("04001", "ANGKUT KOMPOS . KU", "03"));
        daftarActivity.add(new Activity("04002", "ANGKUT PUPUK TUNGGAL . KU", "03"));
        daftarActivity.add(new Activity("04003", "APLIKASI KOMPOS . HA", "03"));
        daftarActivity.add(new Activity("04004", "APLIKASI PUPUK ORGANIK CAIR", "03"));
        daftarActivity.add(new Activity("04005", "FERTILIZER APPLICATOR I", "03"));
        daftarActivity.add(new Activity("04006", "PEMUPUKAN I", "03"));
        // Group values do not follow the code prefix: prefixes 05, 07 and 08 all carry 12, and
        // prefixes 01 and 02 share 01, so one spinner can list several prefix blocks.
        daftarActivity.add(new Activity("05001", "APLIKASI HERBISIDA", "12"));
        daftarActivity.add(new Activity("05002", "JURIGEN . TIMBA.KNAPSACK . SET", "12"));
        daftarActivity.add(new Activity("05003", "PEMAKAIN ALAT PERKAKAS / BIAYA LAIN-LAIN", "12"));
        daftarActivity.add(new Activity("05004", "PRE EMERGENCE", "12"));
        daftarActivity.add(new Activity("06001", "PEMBERIAN AIR I . HA", "11"));
        daftarActivity.add(new Activity("06002", "PEMBERIAN AIR II . HA", "11"));
        daftarActivity.add(new Activity("06003", "PEMBERIAN AIR III . HA", "11"));
        daftarActivity.add(new Activity("06004", "PEMBERIAN AIR IV . HA", "11"));
        daftarActivity.add(new Activity("06005", "PENJAGA AIR", "11"));
        daftarActivity.add(new Activity("06006", "SEWA DIESEL UNTUK PENGAIRAN . JAM", "11"));
        daftarActivity.add(new Activity("06007", "USAHA AIR", "11"));
        daftarActivity.add(new Activity("07001", "APLIKASI INSECTISIDA", "12"));
        daftarActivity.add(new Activity("07002", "APLIKASI RODENTISIDA", "12"));
        daftarActivity.add(new Activity("07003", "CARI URET", "12"));
        daftarActivity.add(new Activity("07004", "GLADAK TIKUS PAKAI ANJING", "12"));
        daftarActivity.add(new Activity("07005", "JURIGEN . TIMBA.KNAPSACK", "12"));
        daftarActivity.add(new Activity("07006", "LIGHT TRAP IMAGO LEPIDIOTA STIGMA", "12"));
        daftarActivity.add(new Activity("07007", "PASANG PIAS . HA", "12"));
        daftarActivity.add(new Activity("07008", "TENAGA OPLOS PESTISIDA", "12"));
        daftarActivity.add(new Activity("08001", "BUBUT I", "12"));
        daftarActivity.add(new Activity("08002", "BUBUT II", "12"));
        daftarActivity.add(new Activity("08003", "BUBUT III", "12"));
        daftarActivity.add(new Activity("08004", "POST EMERGENCE", "12"));
        daftarActivity.add(new Activity("09001", "ANGKUT PUPUK MAJEMUK . KU", "05"));
        daftarActivity.add(new Activity("09002", "FERTILIZER APPLICATOR II", "05"));
        daftarActivity.add(new Activity("09003", "PEMUPUKAN II", "05"));
        daftarActivity.add(new Activity("09004", "UMPAN PUPUK FA . KU", "05"));
        daftarActivity.add(new Activity("10001", "BUMBUN I", "04"));
        daftarActivity.add(new Activity("10002", "TERRATYNE I . HA", "04"));
        daftarActivity.add(new Activity("11001", "BUMBUN II", "06"));
        daftarActivity.add(new Activity("11002", "TERRATYNE II . HA", "06"));
        daftarActivity.add(new Activity("12001", "SUBSOILER . HA", "07"));
        daftarActivity.add(new Activity("12002", "BUMBUN III . IPUK . HA", "07"));
        daftarActivity.add(new Activity("13001", "APLIKASI PUPUK COLOK . HA", "05"));
        daftarActivity.add(new Activity("13002", "PUPUK TAMBAHAN . HA", "05"));
        daftarActivity.add(new Activity("14001", "GULUD . HA", "07"));
        // These three share a prefix but each has its own group value, and no other entry carries
        // those values, so each is the only choice in its group's spinner.
        daftarActivity.add(new Activity("15001", "KLENTEK I . HA", "08"));
        daftarActivity.add(new Activity("15002", "KLENTEK II . HA", "09"));
        daftarActivity.add(new Activity("15004", "KLENTEK III . HA", "10"));
        daftarActivity.add(new Activity("16001", "IKAT TEBU ROBOH . HA", "13"));
        daftarActivity.add(new Activity("16002", "KEPALA KERJA . HARI", "13"));
        daftarActivity.add(new Activity("16003", "KLENTEK / IKAT TEBU / BIAYA LAIN-LAIN", "13"));
        daftarActivity.add(new Activity("16004", "PENJAGAAN KEBUN . HARI", "13"));
        daftarActivity.add(new Activity("16005", "TA ANGKUT . KU", "13"));
        daftarActivity.add(new Activity("16006", "TA MUAT . KU", "13"));
        daftarActivity.add(new Activity("16007", "TA TEBANG . KU", "13"));
        daftarActivity.add(new Activity("16008", "TEBANG DAN ANGKUT / BIAYA LAIN-LAIN", "13"));

        return daftarActivity;
    }

    /**
     * Resolves the listener as soon as the fragment is attached, so a host that does not implement
     * OnCompleteListener fails here with a ClassCastException naming the host rather than later in
     * onActivityCreated.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;

            try {
                mListener = (OnCompleteListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
            }
        }
    }

    /**
     * Callback the host implements; onActivityCreated calls onComplete once per form setup, after
     * the fields and spinner are filled and before the GPS lookup.
     */
    public interface OnCompleteListener {
        public abstract void onComplete();
    }
}
