/*
 * Loads one GPS-survey task from the server and, depending on the view extra, lets the operator
 * accept it, upload the surveyed field, mark it pending, or only read it. onCreate wires the
 * fields, maps view to the action used in the task URL, starts the typology and former-crop list
 * loads for views other than 1, and calls getData. The task answer and the lists can arrive in
 * either order; each one calls showChosen, which sets the spinners once detail is present. Photos
 * picked through onActivityResult collect in photos and in the parallel plot lists. showPopup
 * confirms an action, and send posts it through Retrofit as multipart data, closing the screen
 * when the server answers with actionMessage.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Model.KondisiSaatIni;
import com.nornedex.efarming.mobile.Model.SuggestGetSet;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.FileUtil;
import com.nornedex.efarming.mobile.Util.JsonParse;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * GPS operator's survey task, opened from the task lists with extras view ("1" new, "2" awaiting
 * upload, "3" confirmed) and surveyId. View 1 accepts the task; view 2 uploads the surveyed field
 * (photos with their EXIF position and date, member farmer, typology, former crop, cane type,
 * present condition, estate name) or marks it pending; view 3 only shows it.
 * The session token is kept in a static field because Util/JsonParse reads it through an
 * instance it creates with new.
 */
public class SurveyOpGPSActivity extends AppCompatActivity {

    private static String token;
    /**
     * Base address for both the Volley task request in getData and the Retrofit service in send.
     */
    private static final String URL = "https://app-server.example/efarming/mobileapi/";
    /**
     * Serves as both the spinner items and the values compared and sent, so the chosen text itself
     * is the jenisTebu value.
     */
    private static final List<String> JENIS_TEBU = Arrays.asList("Tebu Giling", "Tebu Bibit");
    /**
     * Ids 1 to 3 with their names. The names fill spinnerKondisi and the ids go into kondisiIds in
     * the same order.
     */
    private static final List<KondisiSaatIni> KONDISI = Arrays.asList(new KondisiSaatIni("1", "Lahan Kosong"),
            new KondisiSaatIni("2", "Masih Ada Tanaman"), new KondisiSaatIni("3", "Sudah Diolah"));

    /**
     * view comes from the intent and selects the screen state. action is derived from it in
     * onCreate and becomes the last path segment of the task URL.
     */
    String view, surveyId, action, tokenId, userId, userName, branchId, areaId;
    EditText permohonanIdEdittext, ketuaPetaniIdEdittext, ketuaPetaniNameEdittext, lahanIdEdittext,
            lokasiLahanDetailEdittext, perkiraanLuasEdittext, noHpEdittext, noKkEdittext, namaKebunEdittext,
            keteranganPendingEdittext;
    AutoCompleteTextView acPetani;
    Spinner spinnerTipologi, spinnerEksTanaman, spinnerJenisTebu, spinnerKondisi;
    TextView fotoText;
    /**
     * Each list holds server ids at the same positions as its spinner's items, so a selected
     * position maps to an id.
     */
    ArrayList<String> tipologiIds = new ArrayList<>(), eksTanamanIds = new ArrayList<>(), kondisiIds = new ArrayList<>();
    /**
     * Holds the task JSON. It is null until getData receives an answer with surveyId, and
     * showChosen does nothing before then.
     */
    JSONObject detail;
    /**
     * Set only by a suggestion click. Upload requires it, and requires its name to equal the field
     * text.
     */
    SuggestGetSet petani;
    /** The kebun, bibit and GPS photos (request codes 1 to 3). */
    File[] photos = new File[3];
    /** The plot photos (request code 4) with their EXIF positions and dates, which outline the plot. */
    ArrayList<File> fotoLahan = new ArrayList<>();
    /**
     * Kept at the same length and order as fotoLahan: index k holds the position and date of plot
     * photo k.
     */
    ArrayList<Double> latitudes = new ArrayList<>(), longitudes = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    /**
     * Created in getData. send and errorListener reuse it, so getData has to run first, which
     * onCreate ensures.
     */
    ProgressDialog dialog;
    RequestQueue requestQueue;

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_op_gps);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        view = getIntent().getStringExtra("view");
        surveyId = getIntent().getStringExtra("surveyId");

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        token = sharedpreferences.getString("tokenId", "");
        tokenId = token;
        userId = sharedpreferences.getString("userId", "");
        userName = sharedpreferences.getString("userName", "");
        branchId = sharedpreferences.getString("branchId", "");
        areaId = sharedpreferences.getString("areaId", "");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(areaId);
        ivLogo.setBackgroundResource(branch);

        permohonanIdEdittext = (EditText) findViewById(R.id.permohonanIdOpGPS);
        ketuaPetaniIdEdittext = (EditText) findViewById(R.id.ketuaPetaniIdOpGPS);
        ketuaPetaniNameEdittext = (EditText) findViewById(R.id.ketuaPetaniNameOpGPS);
        lahanIdEdittext = (EditText) findViewById(R.id.lahanIdOpGPS);
        lokasiLahanDetailEdittext = (EditText) findViewById(R.id.lokasiLahanDetailOpGPS);
        perkiraanLuasEdittext = (EditText) findViewById(R.id.perkiraanLuasOpGPS);
        noHpEdittext = (EditText) findViewById(R.id.noHpOpGPS);
        noKkEdittext = (EditText) findViewById(R.id.noKkOpGPS);
        namaKebunEdittext = (EditText) findViewById(R.id.namaKebunOpGPS);
        keteranganPendingEdittext = (EditText) findViewById(R.id.ketPendingOpGPS);
        acPetani = (AutoCompleteTextView) findViewById(R.id.ac_petani);
        spinnerTipologi = (Spinner) findViewById(R.id.spinnerTipologi);
        spinnerEksTanaman = (Spinner) findViewById(R.id.spinnerEksTanaman);
        spinnerJenisTebu = (Spinner) findViewById(R.id.spinnerJenisTebu);
        spinnerKondisi = (Spinner) findViewById(R.id.spinnerKondisi);
        fotoText = (TextView) findViewById(R.id.fotoOpGPS);
        Button buttonTerima = (Button) findViewById(R.id.buttonTerima);
        Button buttonUpload = (Button) findViewById(R.id.buttonUpload);
        Button buttonPending = (Button) findViewById(R.id.buttonPending);

        // These fields only show server values, which getData fills in.
        for (EditText e : new EditText[]{permohonanIdEdittext, ketuaPetaniIdEdittext, ketuaPetaniNameEdittext,
                lahanIdEdittext, lokasiLahanDetailEdittext, perkiraanLuasEdittext, keteranganPendingEdittext}) {
            e.setEnabled(false);
        }
        final SuggestionAdapterPetani petaniAdapter = new SuggestionAdapterPetani(this);
        acPetani.setAdapter(petaniAdapter);
        acPetani.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // found is the list from the adapter's latest published results, so the clicked
                // position indexes it directly.
                petani = petaniAdapter.found.get(position);
                noHpEdittext.setText(petani.getNohp());
            }
        });
        ArrayList<String> kondisiNames = new ArrayList<>();
        for (KondisiSaatIni k : KONDISI) {
            kondisiIds.add(k.getKondisiId());
            kondisiNames.add(k.getKondisiName());
        }
        spinnerJenisTebu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, JENIS_TEBU));
        spinnerKondisi.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, kondisiNames));

        int[] fotoButtons = {R.id.buttonFotoKebun, R.id.buttonFotoBibit, R.id.buttonFotoGps, R.id.buttonFotoLahan};
        for (int k = 0; k < fotoButtons.length; k++) {
            // Request codes follow button order: kebun 1, bibit 2, GPS 3, plot 4. onActivityResult
            // uses them to decide where the file goes.
            final int requestCode = k + 1;
            findViewById(fotoButtons[k]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // ACTION_GET_CONTENT lets the user choose any image. The plot position comes
                    // from the file's EXIF data, not from the device.
                    intent.setType("image/*");
                    startActivityForResult(intent, requestCode);
                }
            });
        }
        buttonTerima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup("confirm");
            }
        });
        buttonUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload needs one kebun, one bibit and one GPS photo, plus at least one plot
                // photo.
                if (photos[0] == null || photos[1] == null || photos[2] == null || fotoLahan.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Foto belum lengkap", Toast.LENGTH_LONG).show();
                } else if (petani == null || !petani.getName().equals(acPetani.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Pilih petani anggota", Toast.LENGTH_LONG).show();
                } else {
                    showPopup("upload");
                }
            }
        });
        buttonPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup("pending");
            }
        });

        // Created before getList and getData, since both add requests to it.
        requestQueue = Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack);
        /* List New, List Upload, List Confirm */
        if (view.equals("1")) {
            // View 1 maps to listnew, 2 to listupload, and any other value to listconfirm. With
            // view 1 the upload section is hidden and only Terima remains.
            action = "listnew";
            findViewById(R.id.uploadOpGPS).setVisibility(View.GONE);
            buttonUpload.setVisibility(View.GONE);
            buttonPending.setVisibility(View.GONE);
        } else {
            action = view.equals("2") ? "listupload" : "listconfirm";
            buttonTerima.setVisibility(View.GONE);
            // The typology and former-crop lists load for views 2 and 3; with view 1, tipologiIds
            // and eksTanamanIds stay empty.
            getList(Constant.GET_TIPOLOGI, "tipologiId", "tipologiName", tipologiIds, spinnerTipologi);
            getList(Constant.GET_EKSTANAMAN, "eksTanamanId", "eksTanamanName", eksTanamanIds, spinnerEksTanaman);
        }
        if (view.equals("2")) {
            // The pending-reason field is hidden in view 2; a reason is typed into the popup
            // instead.
            keteranganPendingEdittext.setVisibility(View.GONE);
        }
        if (view.equals("3")) {
            buttonUpload.setVisibility(View.GONE);
            buttonPending.setVisibility(View.GONE);
            // View 3 is read-only: the photo buttons are hidden and the listed inputs are
            // disabled.
            for (int id : fotoButtons) findViewById(id).setVisibility(View.GONE);
            for (View v : new View[]{acPetani, noHpEdittext, noKkEdittext, namaKebunEdittext,
                    spinnerTipologi, spinnerEksTanaman, spinnerJenisTebu, spinnerKondisi}) {
                v.setEnabled(false);
            }
        }
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and codes outside 1 to 4 leave everything unchanged.
        if (resultCode != RESULT_OK || data == null || requestCode < 1 || requestCode > 4) {
            return;
        }
        try {
            File file = FileUtil.from(this, data.getData());
            // Codes 1 to 3 replace the photo at index code-1, so picking again overwrites it. Code
            // 4 appends another plot photo.
            if (requestCode < 4) {
                photos[requestCode - 1] = file;
            } else {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                float[] latLong = new float[2];
                boolean geotag = exif.getLatLong(latLong);
                String date = exif.getAttribute(ExifInterface.TAG_DATETIME);
                fotoLahan.add(file);
                // Without a geotag the position is still recorded as 0.0, 0.0, so the plot lists
                // keep the same length as fotoLahan. Only a toast warns the user.
                latitudes.add(geotag ? (double) latLong[0] : 0.0);
                longitudes.add(geotag ? (double) latLong[1] : 0.0);
                // TAG_DATETIME may be absent; "-" is stored then, so every plot photo has a date
                // entry.
                dates.add(date == null ? "-" : date);
                if (!geotag) {
                    Toast.makeText(this, "Tidak ditemukan geotagging", Toast.LENGTH_LONG).show();
                }
            }
            // The summary is rebuilt from scratch after each pick, e.g. "Kebun ok, Bibit -, GPS
            // ok", followed by one line such as "Lahan 1: 0.0, 0.0 (-)" per plot photo.
            String text = "Kebun " + (photos[0] == null ? "-" : "ok") + ", Bibit " + (photos[1] == null ? "-" : "ok")
                    + ", GPS " + (photos[2] == null ? "-" : "ok");
            for (int k = 0; k < fotoLahan.size(); k++) {
                text += "\nLahan " + (k + 1) + ": " + latitudes.get(k) + ", " + longitudes.get(k) + " (" + dates.get(k) + ")";
            }
            fotoText.setText(text);
        } catch (IOException e) {
            Toast.makeText(this, "Failed to read picture data!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /** The task as the server holds it, by the list the screen was opened from. */
    public void getData() {
        // The dialog blocks the screen until this request ends and is dismissed in the listener or
        // in errorListener.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // POSTs to URL + taskopsgps/<surveyId>/<action>, e.g. …/taskopsgps/15/listupload for view
        // 2, with the action repeated in the form fields.
        requestQueue.add(new StringRequest(Request.Method.POST, URL + "taskopsgps/" + surveyId + "/" + action,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // An answer without surveyId is treated as an error: its actionError
                            // text is shown and detail stays null.
                            if (!json.has("surveyId")) {
                                Toast.makeText(getApplicationContext(), json.optString("actionError"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // detail is set before showChosen, so spinner lists that arrived
                            // earlier get their selection now.
                            detail = json;
                            permohonanIdEdittext.setText(json.optString("permohonanId"));
                            ketuaPetaniIdEdittext.setText(json.optString("ketuaPetaniId"));
                            ketuaPetaniNameEdittext.setText(json.optString("ketuaPetaniName"));
                            lahanIdEdittext.setText(json.optString("lahanId"));
                            lokasiLahanDetailEdittext.setText(json.optString("lokasiLahanDetail"));
                            perkiraanLuasEdittext.setText(json.optString("perkiraanLuas"));
                            namaKebunEdittext.setText(json.optString("namaKebun"));
                            // The member-farmer and pending fields are filled from the server only
                            // in view 3. The false argument keeps the suggestion filter from
                            // running on this text.
                            if (view.equals("3")) {
                                acPetani.setText(json.optString("petaniAnggotaName"), false);
                                noHpEdittext.setText(json.optString("petaniAnggotaNoHp"));
                                noKkEdittext.setText(json.optString("petaniAnggotaNoKk"));
                                keteranganPendingEdittext.setText(json.optString("keteranganPending"));
                                JSONArray photoUrls = json.optJSONArray("photos");
                                // Only the number of photo URLs is shown.
                                fotoText.setText((photoUrls == null ? 0 : photoUrls.length()) + " foto");
                            }
                            showChosen();
                        } catch (JSONException e) {
                            // A malformed answer is only logged; the dialog has already been
                            // dismissed.
                            e.printStackTrace();
                        }
                    }
                }, errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", action);
                // The logged-in user and their branch are sent as opsGpsId and pabrikGula.
                params.put("model.opsGpsId", userId);
                params.put("model.pabrikGula", branchId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return tokenHeader();
            }
        });
    }

    /** Fills a spinner from a list the server keeps (ids kept beside the shown names). */
    private void getList(String url, final String idKey, final String nameKey, final ArrayList<String> ids, final Spinner spinner) {
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<String> names = new ArrayList<>();
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // Id and name are appended together, so ids keeps positions matching the
                        // spinner items. A parse error midway keeps the pairs read so far.
                        ids.add(jsonarray.getJSONObject(i).optString(idKey));
                        names.add(jsonarray.getJSONObject(i).optString(nameKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even when parsing failed, which gives an empty spinner whose
                // chosen() value is an empty string.
                spinner.setAdapter(new ArrayAdapter<String>(SurveyOpGPSActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
                // Covers the case where the task answer arrived before this list.
                showChosen();
            }
        }, errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return tokenHeader();
            }
        });
    }

    /** Shows the task's own choices in the spinners once both the task and the lists are there. */
    private void showChosen() {
        // Called from getData and from each getList answer. It returns until the task is known,
        // and select skips lists that have not loaded yet.
        if (detail == null) return;
        select(spinnerTipologi, tipologiIds, detail.optString("tipologiId"));
        select(spinnerEksTanaman, eksTanamanIds, detail.optString("eksTanamanId"));
        select(spinnerJenisTebu, JENIS_TEBU, detail.optString("jenisTebu"));
        select(spinnerKondisi, kondisiIds, detail.optString("kondisiIni"));
    }

    private static void select(Spinner spinner, List<String> ids, String id) {
        // Selects only when the id is in the list and the spinner has that many items. For
        // example, kondisiIni "2" sits at index 1 of kondisiIds and selects the second item; an
        // unknown id leaves the selection alone.
        if (ids.indexOf(id) >= 0 && spinner.getCount() > ids.indexOf(id)) spinner.setSelection(ids.indexOf(id));
    }

    private static String chosen(Spinner spinner, List<String> ids) {
        // Maps the selected position back to its id. No selection (-1) or a position past the end
        // of the list gives an empty string.
        int i = spinner.getSelectedItemPosition();
        return i < 0 || i >= ids.size() ? "" : ids.get(i);
    }

    private Map<String, String> tokenHeader() {
        Map<String, String> params = new HashMap<String, String>();
        // The session token copied in onCreate, sent as TokenId on every Volley request in this
        // screen.
        params.put("TokenId", tokenId);
        return params;
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses only if showing, because getList requests also use this listener,
                // possibly after getData has closed the dialog.
                if (dialog.isShowing())
                    dialog.dismiss();
                // Errors are only logged; the user sees no message.
                Log.d("Error.Response", error.toString());
            }
        };
    }

    /** Asks before accepting, uploading or marking pending; pending needs a reason. */
    private void showPopup(final String what) {
        // Reuses the popup_kode_petak layout: editText1 is hidden and editText2 serves as the
        // pending-reason field, shown only for pending.
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.popup_kode_petak, null);
        final EditText input2 = (EditText) textEntryView.findViewById(R.id.editText2);
        textEntryView.findViewById(R.id.editText1).setVisibility(View.GONE);
        input2.setVisibility(what.equals("pending") ? View.VISIBLE : View.GONE);
        input2.setHint("Alasan pending");
        ((TextView) textEntryView.findViewById(R.id.txtView1)).setText(what.equals("confirm") ? "Do you want to accept this task ?"
                : what.equals("upload") ? "Do you want to upload this survey ?" : "Do you want to mark this survey pending ?");
        // OK gets a null listener here and its real one after show(), because the button only
        // exists once the dialog is shown.
        final AlertDialog popup = new AlertDialog.Builder(this)
                .setTitle(what.equals("confirm") ? "Confirm" : what.equals("upload") ? "Upload" : "Pending")
                .setView(textEntryView)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", null)
                .create();
        popup.show();
        // overriding the positive button keeps the dialog open while the reason is empty
        popup.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For pending, a blank reason keeps the popup open. Confirm and upload skip this
                // check; their reason field is hidden.
                if (what.equals("pending") && input2.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Input reason..", Toast.LENGTH_SHORT).show();
                    return;
                }
                popup.dismiss();
                // The reason is trimmed. For confirm and upload it is empty, and those calls do
                // not use it.
                send(what, input2.getText().toString().trim());
            }
        });
    }

    private void send(String what, String reason) {
        // Reuses the progress dialog made in getData.
        dialog.show();
        // A Retrofit service is built on every send, on Api's OkHttp client with URL as its base.
        RequestInterface requestInterface = new Retrofit.Builder()
                .baseUrl(URL)
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RequestInterface.class);
        String lahanId = lahanIdEdittext.getText().toString();
        Call<ResponseBody> result;
        if (what.equals("confirm")) {
            // Accept sends the survey and user ids, branch, lahan and permohonan ids, the confirm
            // action and the literal 2. surveyId and the token also go as separate arguments.
            result = requestInterface.confirmOpGPSTask(text(surveyId), text(userId), text(branchId), text(userName),
                    text("confirm"), text(lahanId), text(permohonanIdEdittext.getText().toString()), text("2"), surveyId, tokenId);
        } else if (what.equals("pending")) {
            // Pending sends the Y flag and the trimmed reason, with the user, branch, lahan and
            // survey ids.
            result = requestInterface.uploadOpGPSPendingTask(text(userId), text(branchId), text(userName), text(lahanId),
                    text(surveyId), text("pending"), text("Y"), text(reason), surveyId, tokenId);
        } else {
            // For upload, every plot photo becomes a part named fileUploadPhotos, in the order
            // matching latitudes, longitudes and dates.
            List<MultipartBody.Part> lahan = new ArrayList<>();
            for (File f : fotoLahan) lahan.add(photo("fileUploadPhotos", f));
            // Relies on the Upload button checks that the three photos exist and petani is
            // non-null. Each spinner contributes its id through chosen().
            result = requestInterface.uploadOpGPSTask(text(userId), text(branchId), photo("imageKebunPas", photos[0]),
                    photo("imageBibitPas", photos[1]), photo("imageOpsGps1", photos[2]), text(userName), text(petani.getId()),
                    text(petani.getName()), text(noHpEdittext.getText().toString()), text(noKkEdittext.getText().toString()),
                    text(lahanId), text(surveyId), text(chosen(spinnerEksTanaman, eksTanamanIds)),
                    text(chosen(spinnerTipologi, tipologiIds)), text(chosen(spinnerJenisTebu, JENIS_TEBU)),
                    text(chosen(spinnerKondisi, kondisiIds)), text("upload"), surveyId, lahan, latitudes, longitudes, dates,
                    text(areaId), text(namaKebunEdittext.getText().toString()), tokenId);
        }
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    // errorBody is read when the server answered with an error status, so its JSON
                    // still reaches the check below.
                    ResponseBody body = response.body() != null ? response.body() : response.errorBody();
                    JSONObject json = new JSONObject(body.string());
                    // actionMessage means success and closes the screen. Otherwise actionError is
                    // shown and the screen stays open for another try.
                    if (json.has("actionMessage")) {
                        Toast.makeText(SurveyOpGPSActivity.this, json.getString("actionMessage"), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(SurveyOpGPSActivity.this, json.optString("actionError"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // On a network failure the toast shows the exception message.
                Toast.makeText(SurveyOpGPSActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private static RequestBody text(String value) {
        // Each plain field becomes a text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private static MultipartBody.Part photo(String name, File file) {
        // Builds a file part under the given form name, keeping the file's own name.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    /** Session token of the last opened survey screen, for the farmer-name lookup. */
    public String getTokenId() {
        return token;
    }

    /** Member-farmer suggestions from Util/JsonParse (POST petani); a pick fills the farmer's id and phone. */
    static class SuggestionAdapterPetani extends ArrayAdapter<String> {
        /**
         * Replaced by publishResults. The click listener in onCreate reads it by position, so it
         * has to match what the dropdown shows.
         */
        List<SuggestGetSet> found = new ArrayList<>();

        SuggestionAdapterPetani(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
        }

        @Override
        public int getCount() {
            return found.size();
        }

        @Override
        public String getItem(int index) {
            return found.get(index).getName();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint gives count 0 and no values.
                    if (constraint != null) {
                        List<SuggestGetSet> list = new JsonParse().getParseJsonWCF(constraint.toString());
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // With no results, found keeps its previous list and the dropdown is
                    // invalidated.
                    if (results != null && results.count > 0) {
                        found = (List<SuggestGetSet>) results.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }
}
