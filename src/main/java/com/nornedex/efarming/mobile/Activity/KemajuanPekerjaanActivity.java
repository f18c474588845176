/*
 * Displays the progress report for one work-progress id. Each time the screen comes to the
 * foreground, it fetches the report from the mobile API with the stored token and fills a set of
 * read-only text fields with formatted values. A non-cancelable progress dialog covers the screen
 * until the request completes or fails. The last loaded report is kept in kemajuanPekerjaan, and
 * the images button reads its progress id to open ImagesActivityActivity, so what that button
 * sends depends on the load having filled the field.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.KemajuanPekerjaan;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KemajuanPekerjaanActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra keys. The progress id sent under EXTRA_PROGRESID is the one value this screen
     * sends to the server, and the same key carries it on to the images screen.
     */
    public static final String EXTRA_KODEPETAK = "EX_KODEPETAK";
    public static final String EXTRA_MASATANAM = "EX_MASATANAM";
    public static final String EXTRA_ACTIVITYID = "EX_ACTIVITY";
    public static final String EXTRA_PROGRESID = "EX_PROGRESID";


    private String masa_tanam;
    private String kodePetak;
    private String activityId;
    private String progressId;

    private TextView tvActivity;
    private TextView tvNomorKontrak;
    private TextView tvMasatanam;
    private TextView tvKodePetak;
    private TextView tvLuasLahan;
    private TextView tvProsentase;
    private TextView tvRealisasi;
    private TextView tvNamaPetani;
    private TextView tvPanjangLeng;
    private TextView tvJumlahBatang;
    private TextView tvTinggiBatang;
    private TextView tvBeratBatang;
    private TextView tvProduktifitas;
    private TextView tvKesesuaianKebun;
    private TextView tvKesesuaianTanaman;
    private TextView tvKondisiKebun;
    private TextView tvVarietasLama;
    private TextView tvVarietasBaru;
    private TextView tvBulanLama;
    private TextView tvBulanBaru;
    private TextView tvLocation;
    private TextView tvTaksasi;
    private TextView tvTglMonitoring;
    private TextView tvJumMonitoring;

    private Button btnViewImages;

    /**
     * Holds the latest report; it is replaced by an empty instance at the start of every load and
     * by the server's body on success.
     */
    KemajuanPekerjaan kemajuanPekerjaan;
    //SharedPreference
    SharedPreferences sharedpreferences;
    String userId;
    String userName;
    String branchName;
    String areaName;
    String positionName;
    String roleId;
    String roleName;
    String tokenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kemajuan_pekerjaan);
        // Missing keys yield empty strings; tokenId is sent with each request, so a call is still
        // made when no token is stored.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);

        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        final ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        // Read once here and reused by every load started from onResume.
        masa_tanam = getIntent().getStringExtra(EXTRA_MASATANAM);
        kodePetak = getIntent().getStringExtra(EXTRA_KODEPETAK);
        activityId = getIntent().getStringExtra(EXTRA_ACTIVITYID);
        progressId = getIntent().getStringExtra(EXTRA_PROGRESID);

        tvActivity = (TextView) findViewById(R.id.tv_activity);
        tvNomorKontrak = (TextView) findViewById(R.id.tv_no_kontrak);
        tvMasatanam = (TextView) findViewById(R.id.tv_masatanam);
        tvKodePetak = (TextView) findViewById(R.id.tv_kode_petak);
        tvLuasLahan = (TextView) findViewById(R.id.tv_luas_lahan);
        tvProsentase = (TextView) findViewById(R.id.tv_prosentase);
        tvRealisasi = (TextView) findViewById(R.id.tv_realisasi);
        tvNamaPetani = (TextView) findViewById(R.id.tv_nama_petani);
        tvPanjangLeng = (TextView) findViewById(R.id.tv_panjang_leng);
        tvJumlahBatang = (TextView) findViewById(R.id.tv_jumlah_batang);
        tvTinggiBatang = (TextView) findViewById(R.id.tv_tinggi_batang);
        tvBeratBatang = (TextView) findViewById(R.id.tv_berat_batang);
        tvProduktifitas = (TextView) findViewById(R.id.tv_produktifitas);
        tvKesesuaianKebun = (TextView) findViewById(R.id.tv_kesesuaian_kebun);
        tvKesesuaianTanaman = (TextView) findViewById(R.id.tv_kesesuaian_tanaman);
        tvKondisiKebun = (TextView) findViewById(R.id.tv_kondisi_kebun);
        tvVarietasLama = (TextView) findViewById(R.id.tv_varietas_lama);
        tvVarietasBaru = (TextView) findViewById(R.id.tv_varietas_baru);
        tvBulanLama = (TextView) findViewById(R.id.tv_bulan_tanam_lama);
        tvBulanBaru = (TextView) findViewById(R.id.tv_bulan_tanam_baru);
        tvLocation = (TextView) findViewById(R.id.tv_locaticon);
        tvTaksasi = (TextView) findViewById(R.id.tv_taksasi);
        tvTglMonitoring  = (TextView) findViewById(R.id.tv_tglMonitor);
        tvJumMonitoring = (TextView) findViewById(R.id.tv_jumMonitor);
        btnViewImages = (Button) findViewById(R.id.btn_view_images);

        btnViewImages.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the report whenever the user comes
        // back to this screen, for example from the images screen.
        onLoadActivity();
    }

    public void onLoadActivity() {
        // The dialog cannot be cancelled by back or outside touch. It closes only from onResponse
        // or onFailure of its own request, so an earlier load's dialog is not left open.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Reset before the request, so until a response arrives onClick reads the progress id of
        // this empty object.
        kemajuanPekerjaan = new KemajuanPekerjaan();
        // A new Retrofit client is built for every load, and Gson converts the JSON body into
        // KemajuanPekerjaan.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mobile.example/efarming/mobileapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // The report is requested by progressId with tokenId as the second argument; enqueue runs
        // the call asynchronously, so onResume returns at once.
        Call<KemajuanPekerjaan> call = request.getKemajuanPekerjaan(progressId,tokenId);
        call.enqueue(new Callback<KemajuanPekerjaan>() {
            @Override
            public void onResponse(Call<KemajuanPekerjaan> call, Response<KemajuanPekerjaan> response) {
                // On Android, Retrofit delivers this callback on the main thread, so the views can
                // be updated directly here. An error status has no body: that is handled as a failure.
                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                // Each field read below with toString, toUpperCase, equals or substring must be
                // present in the body.
                kemajuanPekerjaan=response.body();

                tvActivity.setText(kemajuanPekerjaan.getActivityName().toUpperCase());
                tvNomorKontrak.setText(kemajuanPekerjaan.getNomorKontrak());
                tvMasatanam.setText(kemajuanPekerjaan.getMasaTanam());
                tvKodePetak.setText(kemajuanPekerjaan.getKodePetak());
                // Units are appended to the raw values: a land area of 2.5 shows as "2.5 Ha", and
                // the rows below follow the same pattern with their own units.
                tvLuasLahan.setText(kemajuanPekerjaan.getLuasLahan().toString()+" Ha");
                tvProsentase.setText(kemajuanPekerjaan.getProsentase()+" %");
                tvRealisasi.setText(kemajuanPekerjaan.getRealisasi().toString()+" Ha");
                tvNamaPetani.setText(kemajuanPekerjaan.getNamaPetani());
                tvPanjangLeng.setText(kemajuanPekerjaan.getPanjangLeng().toString()+" m/Ha");
                tvJumlahBatang.setText(kemajuanPekerjaan.getJumlahBatang()+" btg/m");
                tvTinggiBatang.setText(kemajuanPekerjaan.getEstimasiTinggi().toString()+" m");
                tvBeratBatang.setText(kemajuanPekerjaan.getBeratBatang().toString()+" Kg/m");
                tvProduktifitas.setText(kemajuanPekerjaan.getProduktifitas().toString()+" Ton/Ha");

                tvTaksasi.setText(kemajuanPekerjaan.getTaksasi().toString()+" Ton");

                // Only the exact value "Y" shows Sesuai; any other value, including "y", shows
                // Tidak Sesuai.
                tvKesesuaianKebun.setText(kemajuanPekerjaan.getKesesuaianKebun().equals("Y")? "Sesuai" : "Tidak Sesuai");
                tvKesesuaianTanaman.setText(kemajuanPekerjaan.getKesesuaianTanaman());
                tvKondisiKebun.setText(kemajuanPekerjaan.getKondisiKebun());
                tvVarietasLama.setText(kemajuanPekerjaan.getVarietasLama());
                tvVarietasBaru.setText(kemajuanPekerjaan.getVarietasBaru());
                tvBulanLama.setText(kemajuanPekerjaan.getBulanLama());
                tvBulanBaru.setText(kemajuanPekerjaan.getBulanBaru());
                // Latitude and longitude are shown separated by one space, e.g. "-7.25 112.75".
                tvLocation.setText(kemajuanPekerjaan.getLocLatitude()+" "+kemajuanPekerjaan.getLocLongitude());

                // Keeps the first 16 characters of the last monitoring timestamp, so that value
                // must be at least 16 characters long.
                tvTglMonitoring.setText(kemajuanPekerjaan.getLastUpdateMonitor().substring(0,16));
                tvJumMonitoring.setText(kemajuanPekerjaan.getJumlahMonitoring());

                // The dialog is dismissed only after every field has been filled.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<KemajuanPekerjaan> call, Throwable throwable) {
                // A network or conversion failure only closes the dialog; the fields keep what the
                // previous load showed, or their layout defaults.
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_view_images:
                Intent intent = new Intent(this,ImagesActivityActivity.class);
                // Sends the progress id from the loaded report, not the one received in the
                // intent, under the same extra key.
                intent.putExtra(EXTRA_PROGRESID,kemajuanPekerjaan.getProgresId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
