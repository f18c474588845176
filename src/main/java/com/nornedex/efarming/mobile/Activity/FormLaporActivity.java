/*
 * Builds and sends a field report: the user picks a photo, the code reads its GPS position and
 * capture time from EXIF, shrinks it to a WEBP file, and posts it with the report fields as a
 * multipart request. onCreate loads the user's profile from shared preferences and the report keys
 * from the launching intent. Picking an image goes through onActivityResult into
 * checkImagesGeotaging, which fills latitude, longitude and tanggalImage. On submit,
 * customCompressImage must store the compressed path in pathURL before uploadTask runs, because
 * uploadTask reads that path and the GPS fields.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Util.CompressImage;
import com.nornedex.efarming.mobile.Util.FileUtil;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen for one report; each submit tap builds a fresh Retrofit client and request.
 */
public class FormLaporActivity extends AppCompatActivity {

    Button buttonGambar;
    TextView uploadGambar;
    EditText mKeterangan;
    /**
     * Request code matched in onActivityResult so only the gallery pick is handled.
     */
    private static final int PICK_FILE_REQUEST = 1;
    /**
     * actualImage is the picked file and is read for EXIF; compressedImage is the smaller copy
     * that is uploaded.
     */
    private File actualImage, compressedImage;
    String userId,userName;
    String branchName,areaName,positionName,roleId,roleName,tokenId,areaId;
    SharedPreferences sharedpreferences;
    ProgressDialog dialog;
    /**
     * Static, so getToken can return the token without an activity instance; each onCreate
     * overwrites it.
     */
    private static String token;
    String toIdModel,toNameModel, sizeImage,kodepetakModel,tanggalImage,keteranganModel,masatanamModel;;
    Double latitude,longitude;
    Button mSubmit;

    private final String TAG = "LAPOR";
    /**
     * Key 1 holds the compressed image path; the submit handler uploads only when this key is
     * present.
     */
    Map<Integer, String> pathURL = new HashMap<>();



    /**
     * Returns the token saved by the latest onCreate, or null if none has run; uploadTask passes
     * it as the last argument of postPelaporan.
     */
    public static String getToken() {
        return token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_lapor);

        // Every profile value defaults to an empty string, so a missing key shows blank text
        // instead of failing.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        areaId = sharedpreferences.getString("areaId", "");

        // Copied into the static field so getToken can return it when the request is built.
        token = tokenId;

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo is chosen from areaId, which is also sent with each report.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);



        // These extras identify the report target and are checked by validation and sent as form
        // parts.
        toIdModel = getIntent().getStringExtra("toId");
        toNameModel = getIntent().getStringExtra("toName");
        kodepetakModel = getIntent().getStringExtra("kodepetak");
        masatanamModel = getIntent().getStringExtra("masaTanam");

        EditText mNo_kontrak = (EditText) findViewById(R.id.nomor_kontrak);
        mNo_kontrak.setText(getIntent().getStringExtra("no_kontrak"));
        EditText mNo_permohonan = (EditText) findViewById(R.id.nomor_permohonan);
        mNo_permohonan.setText(getIntent().getStringExtra("no_permohonan"));
        EditText mNama_asmud = (EditText) findViewById(R.id.nama_asmud);
        mNama_asmud.setText(getIntent().getStringExtra("namaAsmud"));

        mSubmit = (Button)findViewById(R.id.button_submit);

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the note first, because uploadTask uses keteranganModel and does not read
                // the field itself.
                initialization();
                if (validation()) {
                    // Compression runs before the key check, so the first valid tap both
                    // compresses and uploads.
                    customCompressImage();
                    // only upload once a compressed image is available
                    if (pathURL.containsKey(1)) {
                        uploadTask();
                    }
                }
            }
        });


        buttonGambar = (Button)findViewById(R.id.button_upload);
        uploadGambar = (TextView)findViewById(R.id.upload_photo);
        buttonGambar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Log.d(TAG,"onClick: ");
                // Only opens the picker; EXIF reading happens later, when the result comes back.
                chooseImage();
            }

        });


        mKeterangan = (EditText)findViewById(R.id.keterangan);

    }


    public void chooseImage(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent,PICK_FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code is ignored, and the earlier image, if any,
        // stays selected.
        if(requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK){

            if(data==null){
                Toast.makeText(this, "Failed to open picture!", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // FileUtil.from turns the returned Uri into a File, so ExifInterface can open it
                // by path.
                actualImage = FileUtil.from(this, data.getData());
                // Sets the coordinates and date used later by uploadTask; the boolean it returns
                // is not read here.
                checkImagesGeotaging(actualImage.getAbsolutePath());

            } catch (IOException e) {
                Toast.makeText(this, "Failed to read picture data!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }
    }

    public void customCompressImage() {
        // No image chosen: only a toast is shown, pathURL is left alone, and the submit handler
        // skips the upload.
        if (actualImage == null) {
            Toast.makeText(this, "Please choose an image!", Toast.LENGTH_LONG).show();
        } else {
            // Compress image in main thread using custom Compressor
            try {
                // Scales to at most 640x480 at quality 75 as WEBP and writes to the public
                // Pictures directory, all on the calling thread.
                compressedImage = new CompressImage(this)
                        .setMaxWidth(640)
                        .setMaxHeight(480)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(actualImage);
                // Runs only after compressToFile succeeds, so pathURL never gets the path of a
                // failed compression.
                setCompressedImage();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setCompressedImage() {
        // Storing the path under key 1 is what allows the upload check in the submit handler to
        // pass.
        pathURL.put(1, compressedImage.getPath());
        // The readable size text is kept in sizeImage.
        sizeImage = String.format("Size : %s", FileUtil.getReadableFileSize(compressedImage.length()));
        Toast.makeText(this,"Compressed image save in " + compressedImage.getPath(), Toast.LENGTH_LONG).show();
    }

    /**
     * Reads GPS and DateTime from EXIF and stores them in latitude, longitude and tanggalImage.
     * Returns true only when all four GPS tags are present; otherwise the fields become 0.0, 0.0
     * and "-".
     */
    private boolean checkImagesGeotaging(String filepath){

        boolean geotaging;
        try{
            ExifInterface exif = new ExifInterface(filepath);
            String LATITUDE_REF;
            String LATITUDE ;
            String LONGITUDE_REF ;
            String LONGITUDE ;
            String DATE_TIME;

            LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            LATITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            LONGITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            DATE_TIME = exif.getAttribute(ExifInterface.TAG_DATETIME);

            // Matches the EXIF DateTime layout, e.g. "2020:01:31 14:05:00".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

            Date tanggal = null;
            if(DATE_TIME != null){
                tanggal = sdf.parse(DATE_TIME);
            }

            Float Latitude = 0f, Longitude = 0f;

            // All four tags are needed: the values alone carry no sign, and the refs alone carry
            // no number.
            if ((LATITUDE != null) && (LATITUDE_REF != null) && (LONGITUDE != null)
                    && (LONGITUDE_REF != null)) {

                // N keeps the latitude positive; any other ref makes it negative, and E/other does
                // the same for longitude.
                if (LATITUDE_REF.equals("N")) {
                    Latitude = convertToDegree(LATITUDE);
                } else {
                    Latitude = 0 - convertToDegree(LATITUDE);
                }

                if (LONGITUDE_REF.equals("E")) {
                    Longitude = convertToDegree(LONGITUDE);
                } else {
                    Longitude = 0 - convertToDegree(LONGITUDE);
                }
                Toast.makeText(FormLaporActivity.this, Latitude + " is Latitude, " + Longitude + " is Longitude and " + tanggal,Toast.LENGTH_LONG).show();
                // Date.toString gives the default Java format; with no DateTime tag, "-" is sent
                // instead.
                tanggalImage = tanggal != null ? tanggal.toString() : "-";
                // Going through Float.toString keeps the short float text, so 6.91f becomes 6.91
                // and not 6.909999847.
                latitude = Double.parseDouble(Latitude.toString());
                longitude = Double.parseDouble(Longitude.toString());
                uploadGambar.setText(filepath);
                geotaging=true;
            }else{
                // Zero coordinates and "-" mean the request still gets non-null text for these
                // parts.
                tanggalImage = "-";
                latitude = 0.0;
                longitude = 0.0;
                uploadGambar.setText(filepath);
                geotaging=false;
                Toast.makeText(FormLaporActivity.this, "Tidak ditemukan geotagging", Toast.LENGTH_LONG).show();
                uploadGambar.setText("Tidak ditemukan geotagging");

            }
        } catch (IOException e){
            tanggalImage = "-";
            latitude = 0.0;
            longitude = 0.0;
            uploadGambar.setText(filepath);
            geotaging=false;
            Toast.makeText(FormLaporActivity.this, "Tidak ditemukan geotagging", Toast.LENGTH_LONG).show();
            uploadGambar.setText("Tidak ditemukan geotagging");

        }catch (Exception e) {
            e.printStackTrace();
                geotaging=false;
        }
        return geotaging;
    }


    /**
     * Turns an EXIF rational triple "D/d,M/m,S/s" into decimal degrees. Example:
     * "6/1,54/1,3600/100" gives 6 + 54/60 + 36/3600 = 6.91.
     */
    private Float convertToDegree(String stringDMS) {
        Float result = null;
        // The limit of 3 keeps any text after the second comma in the seconds part.
        String[] DMS = stringDMS.split(",", 3);

        String[] stringD = DMS[0].split("/", 2);
        Double D0 = new Double(stringD[0]);
        Double D1 = new Double(stringD[1]);
        Double FloatD = D0 / D1;

        String[] stringM = DMS[1].split("/", 2);
        Double M0 = new Double(stringM[0]);
        Double M1 = new Double(stringM[1]);
        Double FloatM = M0 / M1;

        String[] stringS = DMS[2].split("/", 2);
        Double S0 = new Double(stringS[0]);
        Double S1 = new Double(stringS[1]);
        Double FloatS = S0 / S1;

        // Minutes are divided by 60 and seconds by 3600; the double sum is narrowed to float.
        result = new Float(FloatD + (FloatM / 60) + (FloatS / 3600));

        return result;
    }

    private void initialization() {
        keteranganModel = mKeterangan.getText().toString().trim();
    }

    /**
     * Valid only when kodepetak, toName and toId are all non-empty; the note may be empty.
     */
    private boolean validation() {
        boolean valid = true;

        if( kodepetakModel.isEmpty() ) {
            valid = false;
        }

        if (toNameModel.isEmpty()) {
            valid = false;
        }

        if ( toIdModel.isEmpty()){
            valid = false;
        }

        return valid;
    }

    /**
     * Sends the report as multipart text parts plus one image part. A progress dialog that the
     * user cannot dismiss blocks the screen until a callback closes it.
     */
    public void uploadTask(){


         dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Each text field goes as its own text/plain part, so the server receives them as separate
        // form fields.
        RequestBody bodyketerangan = RequestBody.create(MediaType.parse("text/plain"), keteranganModel);
        RequestBody bodykodePetak = RequestBody.create(MediaType.parse("text/plain"), kodepetakModel);
        RequestBody bodytoid = RequestBody.create(MediaType.parse("text/plain"), toIdModel);
        RequestBody bodytoname = RequestBody.create(MediaType.parse("text/plain"), toNameModel);
        RequestBody bodyfromid = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody bodyfromname = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody bodymasatanam = RequestBody.create(MediaType.parse("text/plain"), masatanamModel);
        RequestBody bodydate = RequestBody.create(MediaType.parse("text/plain"), tanggalImage);
        RequestBody bodylatitude = RequestBody.create(MediaType.parse("text/plain"),latitude.toString());
        RequestBody bodylongitude = RequestBody.create(MediaType.parse("text/plain"), longitude.toString());
        RequestBody bodysize = RequestBody.create(MediaType.parse("text/plain"), sizeImage);
        RequestBody bodyareas = RequestBody.create(MediaType.parse("text/plain"), areaId);

        // Reads the path stored by setCompressedImage.
        File file = new File(pathURL.get(1));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The server reads the image from the fileUploadPhotos field, under the compressed file's
        // name.
        MultipartBody.Part bodyimages = MultipartBody.Part.createFormData("fileUploadPhotos", file.getName(), requestFile);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://farm-service.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // The order of the arguments must match the order of the parameters in postPelaporan:
        // note, plot, target, sender, season, coordinates, date, area, image, token.
        Call<ResponseBody> result = requestInterface.postPelaporan(bodyketerangan,bodykodePetak,bodytoid,bodytoname,bodyfromid,bodyfromname,bodymasatanam,bodylatitude,bodylongitude,bodydate,bodyareas,bodyimages,getToken());

        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can update the UI.
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for non-2xx responses, so this branch is the
                    // success path.
                    if (response.body() != null) {
                        Log.i("Response upload", response.body().string());
                        dialog.dismiss();
                        // Closes the form after a success; on an error code the form stays open so
                        // the user can submit again.
                        finish();
                        Toast.makeText(FormLaporActivity.this, "Record has been saved successfully.", Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(FormLaporActivity.this, "Report was not sent (error " + response.code() + ")", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FormLaporActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, e.toString());

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
                Toast.makeText(FormLaporActivity.this, "Koneksi error, report was not sent", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }




}
