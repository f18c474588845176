/*
 * Shows the queue of monitoring records saved under the "buckets_in_queue" key and uploads them to
 * the server. The list is loaded from storage through Tool.read once the host activity exists, and
 * refreshList reloads it. A swipe calls sendInfoPemantauan, which posts each queued Bucket as its
 * own multipart request. On success that record is removed from the queue by plan id, a summary
 * Bucket is appended under "sent_buckets", and broadcasts go out so list screens can reload. A
 * failed or rejected request leaves its record queued, so the next swipe sends it again.
 */
package com.nornedex.efarming.mobile.BucketListFragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.BucketListActivity;
import com.nornedex.efarming.mobile.Adapter.BucketUnsentAdapter;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BucketListUnsentFragment extends Fragment {

    /**
     * Root view kept from onCreateView; onActivityCreated looks up its children, so it must not
     * run before inflation.
     */
    View v;
    BucketListActivity activity;
    RecyclerView bucketList;
    FloatingActionButton fab;
    /**
     * Current in-memory copy of the queue; it is replaced, not updated, on every reload, so
     * holders of an older reference see stale data.
     */
    public ArrayList<Bucket> buckets;
    private final int ADD_FIELD = 1;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent unchanged as the "action" text part of every upload request.
     */
    private String action = "n";
    /**
     * Rebuilt together with buckets in refreshList rather than notified of changes.
     */
    public BucketUnsentAdapter adapter;

    public BucketListUnsentFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_unsent_bucket_list, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be a BucketListActivity; any other host throws
        // ClassCastException here.
        activity = (BucketListActivity) getActivity();
        bucketList = (RecyclerView) v.findViewById(R.id.bucket_list);
        bucketList.setLayoutManager(new LinearLayoutManager(activity));
        bucketList.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        // Reads the same storage key that sendInfoPemantauan uploads from and
        // findAndRemoveKodePetak prunes, so the list shows exactly what is still waiting to be
        // sent.
        buckets = (ArrayList<Bucket>)Tool.read(activity, "buckets_in_queue");
        // Nothing saved yet gives null, which becomes an empty list so the adapter always receives
        // a non-null collection.
        if(buckets == null){
            buckets = new ArrayList<>();
        }
        adapter = new BucketUnsentAdapter(activity, buckets);
        bucketList.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only queues the uploads; every request finishes later on its own callback.
                sendInfoPemantauan(getActivity());
                // The swipe spinner is hidden at once, and the modal progress dialog from
                // sendInfoPemantauan shows the sending state instead.
                swipeRefreshLayout.setRefreshing(false);
                // Runs before any upload reply arrives, so it shows the queue as it stands when
                // the requests are queued; removals made by successful callbacks appear on a later
                // reload.
                refreshList();
            }
        });

    }

    /**
     * Reloads the queue from storage and attaches a fresh adapter; a missing entry gives an empty
     * list, as in onActivityCreated.
     */
    public void refreshList(){
        buckets = (ArrayList<Bucket>)Tool.read(activity, "buckets_in_queue");
        if(buckets == null){
            buckets = new ArrayList<>();
        }
        adapter = new BucketUnsentAdapter(activity, buckets);
        bucketList.setAdapter(adapter);
    }

    /**
     * Only forwards to the base class; no request code is handled here.
     */
    public void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sorts in place, newest first, using the order defined by EventDetailSortByDate.
     */
    private void sortListByDate(ArrayList<Bucket> buckets){
        Collections.sort(buckets, new EventDetailSortByDate());
    }

    /**
     * Tries a pattern with a time, then the same pattern without one; the separator picks the
     * family: a dash selects dd-MM-yyyy, anything else dd/MM/yyyy. If both attempts fail, the
     * stack trace is printed and the current time is returned. A slash value with no time fails
     * the first pattern and parses with the second, giving midnight of that day.
     */
    public static Date StringToDate(String theDateString){
        // Default result, kept when neither pattern parses.
        Date returnDate = new Date();
        if(theDateString.contains("-")){
            // Matches the stamp format written in onResponse, so send times recorded there parse
            // on the first try.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                returnDate = dateFormat.parse (theDateString);
            } catch (ParseException e) {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    returnDate = dateFormat2.parse (theDateString);
                } catch (ParseException f){
                    f.printStackTrace();
                }
            }
        }else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            try {
                returnDate = dateFormat.parse (theDateString);
            } catch (ParseException e) {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    returnDate = dateFormat2.parse (theDateString);
                } catch (ParseException f){
                    f.printStackTrace();
                }
            }
        } return returnDate;
    }


    /**
     * Orders buckets newest first by their current date string. Only month, day of month, hour and
     * minute are compared, with month checked first.
     */
    private class EventDetailSortByDate implements Comparator<Bucket> {
        @Override
        public int compare(Bucket s1, Bucket s2) {
            // Dates that cannot be parsed come back as the current time, so those buckets sort as
            // the newest.
            Date date1 = StringToDate(s1.getCurrentDate());
            Date date2 = StringToDate(s2.getCurrentDate());
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            // Calendar.MONTH counts from zero, which does not change the comparison because both
            // sides use the same scale.
            int month1 = calendar1.get(Calendar.MONTH);
            int month2 = calendar2.get(Calendar.MONTH);
            int date1date = calendar1.get(Calendar.DATE);
            int date2date = calendar2.get(Calendar.DATE);
            int date1hour = calendar1.get(Calendar.HOUR_OF_DAY);
            int date2hour = calendar2.get(Calendar.HOUR_OF_DAY);
            int date1minute = calendar1.get(Calendar.MINUTE);
            int date2minute = calendar2.get(Calendar.MINUTE);
            // A later month returns -1, so s1 comes first. For months 4 and 2 the result is -1,
            // and for 2 and 4 it is 1.
            if (month1>month2){
                //1 artinya yang lebih dulu ada di elemen berikutnya
                return -1;
            } else if (month1==month2){
                if (date1date==date2date){
                    if (date1hour == date2hour){
                        // Subtracting s1 from s2 puts the larger value first. For minutes 40 and
                        // 15 the result is 15 - 40 = -25, so the record at minute 40 comes first.
                        return calendar2.get(Calendar.MINUTE) - calendar1.get(Calendar.MINUTE);
                    } else {
                        // Same reversed subtraction on the hour. Hours 9 and 14 give 14 - 9 = 5,
                        // so the 14 o'clock record comes first.
                        return calendar2.get(Calendar.HOUR_OF_DAY) - calendar1.get(Calendar.HOUR_OF_DAY);
                    }
                } else {
                    // Same reversed subtraction on the day of month; days 3 and 20 give 17, so day
                    // 20 comes first.
                    return calendar2.get(Calendar.DATE) - calendar1.get(Calendar.DATE);
                }
            } else {
                //date1 lebih dulu ada di elemen berikutnya
                return 1;
            }
        }
    }

    /**
     * Uploads every queued record as its own request. One modal progress dialog is shared by all
     * of them and closes at the first reply, success or failure. Records are removed from the
     * queue only inside the success callback, and a reply without a success status leaves them
     * stored.
     */
    public void sendInfoPemantauan(final Context ctx){
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        // Non-cancelable, so the user cannot touch the list until a reply dismisses the dialog.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // First read, used only to decide whether there is anything to send; the loop below reads
        // the queue again into pk.
        List<Bucket> buckets = (ArrayList<Bucket>) Tool.read(ctx, "buckets_in_queue");

        // An empty or missing queue closes the dialog at once and shows a message, with no network
        // call.
        if(buckets == null || buckets.size() == 0){
            mProgressDialog.dismiss();
            buckets = new ArrayList<>();
            Tool.show(ctx,"Tidak ada data yang dikirim");
            return;
        }
        Tool.show(ctx, "Mengirim info pemantauan");
        SharedPreferences sharedpreferences = ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Missing preference values become empty strings, and those are sent as empty form fields.
        String userId = sharedpreferences.getString("userId", "");
        String userName = sharedpreferences.getString("userName","");
        String createdBy = userName;
        String branchId = sharedpreferences.getString("branchId", "");
        SharedPreferences sharedpreferencesEntry = ctx.getSharedPreferences("MyENTRY", Context.MODE_PRIVATE);
        // Comes from a separate preference file from the user values above.
        String postingDate = sharedpreferencesEntry.getString("postingDate", "");
        List<Bucket> pk = (ArrayList<Bucket>) Tool.read(ctx, "buckets_in_queue");
        // Guards the second read; an empty list simply skips the loop.
        if(pk == null){
            Tool.log("pk is null");
            pk = new ArrayList<>();
        }else{
            Tool.log("pk is not null");
        }
        Tool.log("Jumlah pemantauan: "+pk.size());
        // Each iteration copies the record's fields into final locals so the asynchronous callback
        // can still use them after the loop has moved on.
        for(final Bucket p : pk) {
            final String modelMasatanam = p.modelMasatanam;
            final String modelKodepetak = p.modelKodepetak;
            final String modelNomorkontrak = p.modelNomorkontrak;
            final double modelLuasLahan = p.modelLuasLahan;
            final String modelActivity = p.modelActivity;
            final String modelProsentase = p.modelProsentase;
            final String modelRealisasi = p.modelRealisasi;
            final String modelPetaniId = p.modelPetaniId;
            final String modelNamaPetani = p.modelNamaPetani;
            final double modelPanjangLeng = p.modelPanjangLeng;
            final double modelJumlahBatang = p.modelJumlahBatang;
            final double modelEstimasiTinggi = p.modelEstimasiTinggi;
            final double modelBeratBatang = p.modelBeratBatang;
            final double modelProduktifitas = p.modelProduktifitas;
            final double modelTaksasi = p.modelTaksasi;
            final String modelKesesuaianTanaman = p.modelKesesuaianTanaman;
            final String modelKondisiKebun = p.modelKondisiKebun;
            final String modelVaritasLama = p.modelVaritasLama;
            final String modelVarietasBaru = p.modelVarietasBaru;
            final String modelBulanTanamLama = p.modelBulanTanamLama;
            final String modelBulanBaru = p.modelBulanBaru;
            final String latitude = p.latitude;
            final String longitude = p.longitude;
            final List<Double> bodylatitude = p.bodylatitude;
            final List<Double> bodylongitude = p.bodylongitude;
            final List<String> bodytanggalofimage = p.bodytanggalofimage;

            ArrayList<String> bodyImagePaths = p.compressedImagesPath;
            List<MultipartBody.Part> bodyImages = new ArrayList<>();
            // Each compressed image path becomes one file part; the files are read when the
            // request body is written, not here.
            for (String bodyImagePath : bodyImagePaths){
                bodyImages.add(prepareFilePart(bodyImagePath));
            }

            final String modelPlanId = p.modelPlanId;
            final String modelActivityId = p.modelActivityId;
            final String modelJenisTebu = p.modelJenisTebu;
            final String modelVaritasIdLama = p.modelVaritasIdLama;
            final String modelStSp = p.modelStSp;
            final String modelSawahTegal = p.modelSawahTegal;
            final String modelUnit = p.modelUnit;
            final String modelActivityBaruId = p.modelActivityBaruId;
            final String modelActivityBaruName = p.modelActivityBaruName;
            final String modelItemProgressName = p.modelItemProgressName;

            // Captured so the sent summary built in onResponse can carry the garden name.
            final String namaKebun = p.getNamaKebun();


            // Each field is sent as its own text/plain part.
            RequestBody bodyMasatanam = RequestBody.create(MediaType.parse("text/plain"), modelMasatanam);
            RequestBody bodyKodepetak = RequestBody.create(MediaType.parse("text/plain"), modelKodepetak);
            RequestBody bodyNomorkontrak = RequestBody.create(MediaType.parse("text/plain"), modelNomorkontrak);
            // Doubles are sent as decimal text, so 1.5 becomes "1.5" and 2 becomes "2.0".
            RequestBody bodyLuasLahan = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelLuasLahan));
            RequestBody bodyActivity = RequestBody.create(MediaType.parse("text/plain"), modelActivity);
            RequestBody bodyProsentase = RequestBody.create(MediaType.parse("text/plain"), modelProsentase);
            RequestBody bodyRealisasi = RequestBody.create(MediaType.parse("text/plain"), modelRealisasi);
            RequestBody bodyPetaniId = RequestBody.create(MediaType.parse("text/plain"), modelPetaniId);
            RequestBody bodyNamaPetani = RequestBody.create(MediaType.parse("text/plain"), modelNamaPetani);
            RequestBody bodyPanjangLeng = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelPanjangLeng));
            RequestBody bodyJumlahBatang = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelJumlahBatang));
            RequestBody bodyEstimasiTinggi = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelEstimasiTinggi));
            RequestBody bodyBeratBatang = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelBeratBatang));
            RequestBody bodyProduktifitas = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelProduktifitas));
            RequestBody bodyTaksasi = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelTaksasi));
            // String.valueOf on a String reference sends the text "null" when the field is null;
            // these six fields go through that call.
            RequestBody bodyKesesuaianTanaman = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelKesesuaianTanaman));
            RequestBody bodyKondisiKebun = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelKondisiKebun));
            RequestBody bodyVaritasLama = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelVaritasLama));
            RequestBody bodyVarietasBaru = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelVarietasBaru));
            RequestBody bodyBulanTanamLama = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelBulanTanamLama));
            RequestBody bodyBulanBaru = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelBulanBaru));
            RequestBody bodyLocLatitude = RequestBody.create(MediaType.parse("text/plain"), latitude);
            RequestBody bodyLocLongitude = RequestBody.create(MediaType.parse("text/plain"), longitude);
            RequestBody bodyCreatedBy = RequestBody.create(MediaType.parse("text/plain"), createdBy);
            // Read from the same user preferences each time through the loop.
            String areaId = sharedpreferences.getString("areaId","");
            RequestBody bodyAreaId = RequestBody.create(MediaType.parse("text/plain"), areaId);
            RequestBody bodyPlanId = RequestBody.create(MediaType.parse("text/plain"), modelPlanId);
            RequestBody bodyActivityId = RequestBody.create(MediaType.parse("text/plain"), modelActivityId);
            RequestBody bodyJenisTebu = RequestBody.create(MediaType.parse("text/plain"), modelJenisTebu);
            RequestBody bodyVaritasIdLama = RequestBody.create(MediaType.parse("text/plain"), modelVaritasIdLama);
            RequestBody bodyStSp = RequestBody.create(MediaType.parse("text/plain"), modelStSp);
            RequestBody bodySawahTegal = RequestBody.create(MediaType.parse("text/plain"), modelSawahTegal);
            RequestBody bodyUnit = RequestBody.create(MediaType.parse("text/plain"), modelUnit);
            RequestBody bodyActivityBaruId = RequestBody.create(MediaType.parse("text/plain"), modelActivityBaruId);
            RequestBody bodyActivityBaruName = RequestBody.create(MediaType.parse("text/plain"), modelActivityBaruName);
            RequestBody bodyPostingDate = RequestBody.create(MediaType.parse("text/plain"), postingDate);
            RequestBody bodyBranchId = RequestBody.create(MediaType.parse("text/plain"), branchId);
            RequestBody bodyUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
            // Same action value for every record in the batch.
            RequestBody bodyAction = RequestBody.create(MediaType.parse("text/plain"), action);

            // A Retrofit instance is built for each record, all sharing the OkHttp client from
            // Api.getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://portal.example/mobileapi/")
                        .client(Api.getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

            RequestInterface service = retrofit.create(RequestInterface.class);
            // Arguments go in by position, so their order must match the parameters of
            // postPogressItem in RequestInterface. The coordinate lists and image date list are
            // passed as lists rather than wrapped in RequestBody.
            Call<ResponseBody> result = service.postPogressItem(
                        bodyLuasLahan,
                        bodyNomorkontrak,
                        bodyMasatanam,
                        bodyKodepetak,
                        bodyActivity,
                        bodyProsentase,
                        bodyRealisasi,
                        bodyPetaniId,
                        bodyNamaPetani,
                        bodyPanjangLeng,
                        bodyJumlahBatang,
                        bodyEstimasiTinggi,
                        bodyBeratBatang,
                        bodyProduktifitas,
                        bodyTaksasi,
                        bodyKesesuaianTanaman,
                        bodyKondisiKebun,
                        bodyVaritasLama,
                        bodyVarietasBaru,
                        bodyBulanTanamLama,
                        bodyBulanBaru,
                        bodyAreaId,
                        bodyImages,
                        bodylatitude,
                        bodylongitude,
                        bodytanggalofimage,
                        bodyLocLatitude,
                        bodyLocLongitude,
                        bodyCreatedBy,
                        bodyPlanId,
                        bodyActivityId,
                        bodyJenisTebu,
                        bodyVaritasIdLama,
                        bodyStSp,
                        bodySawahTegal,
                        bodyUnit,
                        bodyActivityBaruId,
                        bodyActivityBaruName,
                        bodyPostingDate,
                        bodyBranchId,
                        bodyUserId,
                        bodyAction
            );
            // Retrofit on Android runs these callbacks on the main thread, one at a time, so each
            // success removes from the latest saved queue.
            result.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The first reply closes the shared dialog even while other records are still
                    // in flight.
                    mProgressDialog.dismiss();
                    // An error status keeps the record in the queue, so it can be sent again.
                    if (!response.isSuccessful()) {
                        Toast.makeText(ctx, "Info pemantauan gagal dikirim: " + response.code(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The send time becomes the summary's date, and its format is the one
                    // StringToDate parses first.
                    Date date = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    String cDate = dateFormat.format(date); //date stamp saat proses kirim
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
                    builder.setSmallIcon(R.drawable.success_icon);
                    builder.setContentTitle("Info pemantauan terkirim");
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    // Hour and minute are joined without zero padding, so 9:05 is shown as 9:5.
                    builder.setContentText(c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE));
                    Notification notification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A fixed id of 1 means each success replaces the previous notification
                    // instead of adding another.
                    notificationManager.notify(1, notification);
                    // Removes the sent record from stored storage by its plan id before the
                    // summary is recorded.
                    findAndRemoveKodePetak(ctx, modelPlanId);
                    Bucket bucket = new Bucket(modelNomorkontrak,modelKodepetak,modelMasatanam,modelActivityBaruName,modelItemProgressName,modelPlanId,modelNamaPetani,modelStSp,cDate,modelProsentase,userId,namaKebun);
                    // Summary text joined with " # " in the same field order as the constructor
                    // arguments above.
                    String content = modelNomorkontrak+" # "+modelKodepetak+" # "+modelMasatanam+" # "+modelActivityBaruName+" # "+modelItemProgressName+" # "+modelPlanId+" # "+modelNamaPetani+" # "+modelStSp+" # "+cDate+" # "+modelProsentase+" # "+userId+" # "+namaKebun;
                    bucket.setContent(content);
                    Toast.makeText(ctx, "Record has been saved successfully.", Toast.LENGTH_LONG).show();
                    // Appends to the sent history; a missing history starts a new list.
                    ArrayList<Bucket> bucketsTemp = (ArrayList<Bucket>)Tool.read(ctx, "sent_buckets");
                    if(bucketsTemp == null){
                        bucketsTemp = new ArrayList<>();
                    }
                    bucketsTemp.add(bucket);
                    Tool.save(ctx, "sent_buckets", bucketsTemp);

                    //send broadcast to update list fragment
                    ctx.sendBroadcast(new Intent("com.nornedex.efarming.mobile.BucketListFragment.BucketListUnsentFragment"));
                    // Action strings named after the list fragments; any receiver registered for
                    // them can reload after a send.
                    ctx.sendBroadcast(new Intent("com.nornedex.efarming.mobile.BucketListFragment.BucketListSentFragment"));
                    ctx.sendBroadcast(new Intent("com.nornedex.efarming.mobile.BucketListFragment.BucketListAddedFragment"));

                    try {
                        // Reading string() consumes the body, so it is read only once, for the
                        // log.
                        if (null != response.body()) {
                            Log.e("Response upload",response.body().string());
                        }
                        Toast.makeText(ctx, "Record has been saved successfully.", Toast.LENGTH_LONG).show();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure also closes the shared dialog and leaves the record queued
                    // for a later attempt.
                    mProgressDialog.dismiss();
                    t.printStackTrace();
                    Toast.makeText(ctx, "Jaringan internet terganggu: "+t, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Removes the first queued record whose plan id equals planId and saves the queue; if none
     * match, storage is not written. With duplicate plan ids only the first is removed.
     */
    public void findAndRemoveKodePetak(Context ctx, String planId){
        ArrayList<Bucket> buckets = (ArrayList<Bucket>)Tool.read(ctx, "buckets_in_queue");
        if(buckets == null){
            buckets = new ArrayList<>();
        }
        for(Bucket b : buckets){
            // The stored plan id is the receiver of equals, so a null planId argument simply never
            // matches.
            if(b.getModelPlanId().equals(planId)){
                Tool.log("Removing kode petak");
                buckets.remove(b);
                Tool.save(ctx, "buckets_in_queue", buckets);
                // Leaving right after the removal is required, because continuing a for-each over
                // a list just modified would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Appends a Bucket that holds only the given content text to the sent history, creating the
     * history if it is missing.
     */
    public void addKodePetak(Context ctx, String pk){
        ArrayList<Bucket> buckets = (ArrayList<Bucket>)Tool.read(ctx, "sent_buckets");
        if(buckets == null){
            buckets = new ArrayList<>();
        }
        Bucket b = new Bucket();
        b.setContent(pk);
        buckets.add(b);
        Tool.save(ctx, "sent_buckets", buckets);
    }

    /**
     * Sets the status of the first queued record whose key matches kodePetak, then always writes
     * the queue back. The key is the content with spaces removed, cut at the first dash: "AB12 -
     * X" becomes "AB12-X" and then "AB12".
     */
    private void editStatus(Context ctx, String kodePetak, int status){
        ArrayList<Bucket> buckets = (ArrayList<Bucket>)Tool.read(ctx, "buckets_in_queue");
        for(Bucket bucket : buckets){
            String pk = bucket.getContent().replace(" ", "");
            String[] pkArr = pk.split("-");
            String existingKodePetak = pkArr[0];
            if(existingKodePetak.equals(kodePetak)){
                bucket.setStatus(status);
                break;
            }
        }
        // Saves even when nothing matched, which rewrites the same list.
        Tool.save(ctx, "buckets_in_queue", buckets);
    }

    /**
     * Wraps a file path as the form part "fileUploadPhotos", using the file name as the upload
     * name.
     */
    private MultipartBody.Part prepareFilePart(String fileUri) {
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("fileUploadPhotos", file.getName(), requestFile);
    }

}
