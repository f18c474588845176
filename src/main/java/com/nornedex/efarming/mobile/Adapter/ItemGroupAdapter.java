/*
 * Shows each GroupPlan as a card row with its progress name, plan date, posting date and a colour
 * dot, and turns a tap on a row into one of two actions. "View" opens a dialog that lists that
 * group's activities through ItemGroupDetailAdapter. "Plan" asks for confirmation and then runs
 * onSubmit, which draws one open activity from all groups, appends it as a Bucket to the list
 * stored under "added_buckets", starts two asynchronous requests and opens BucketListActivity. The
 * ids and token passed to the constructor are kept for those requests, and a successful
 * notification update finishes the hosting activity.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.BucketListActivity;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.ItemGroupDetail;
import com.nornedex.efarming.mobile.Model.PenilaianTebu;
import com.nornedex.efarming.mobile.Util.Tool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ItemGroupAdapter extends RecyclerView.Adapter<ItemGroupAdapter.ViewHolder>{

    /**
     * Read by position in onBindViewHolder and in the click handler, and as a whole by
     * countingActivity.
     */
    private List<GroupPlan> mData;
    private Context context;
    /**
     * Sent with both the notification update and the range lookup.
     */
    private String tokenId;
    /**
     * Sent to getRangePenilaian to pick the ranges that findRangeNilai caches.
     */
    private String areaId;
    private ItemGroupDetailAdapter adapter;
    /**
     * Copied into each new Bucket built by onSubmit.
     */
    private String branchId;
    /**
     * notifId, userId, messageNotif and progresId make up the updateNotifPlan request, and userId
     * is also stored on each new Bucket as idUser.
     */
    private String notifId;
    private String userId;
    private String messageNotif;
    private String progresId;
    private Bucket bucket;
    /**
     * Each findRangeNilai call replaces this with a new empty list.
     */
    private List<ItemGroupDetail> dataArrayList ;

    /**
     * The caller's list is kept by reference, so later changes to it show up after a notify call.
     */
    public ItemGroupAdapter(Context context, List<GroupPlan> mData, String tokenId, String branchId, String areaId, String notifId, String userId, String messageNotif, String progresId) {
        this.context = context;
        this.mData = mData;
        this.tokenId = tokenId;
        this.branchId = branchId;
        this.areaId = areaId;
        this.notifId = notifId;
        this.userId = userId;
        this.messageNotif = messageNotif;
        this.progresId = progresId;
    }

    @NonNull
    @Override
    public ItemGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row_item_group, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemGroupAdapter.ViewHolder viewHolder, int i) {

        GroupPlan s = mData.get(i);

        viewHolder.tvGroupName.setText(s.getItemProgressName());
        viewHolder.tvPlanDate.setText("Plan Date : " + s.getPlanDate());
        viewHolder.tvPostingDate.setText("Posting Date : " + s.getPostingDate());

        // Maps the group's colour word to a fill: "merah" gives red, "hijau" gives green and
        // "kuning" gives colorLowSodium. getWarna must not be null, since equals is called on it.
        if (s.getWarna().equals("merah")){
            viewHolder.ivImages.setImageResource(R.color.red);
        }else if (s.getWarna().equals("hijau")){
            viewHolder.ivImages.setImageResource(R.color.green);
        }else if (s.getWarna().equals("kuning")){
            viewHolder.ivImages.setImageResource(R.color.colorLowSodium);
        }else{
            // Any other word clears the image, so a recycled holder does not keep the previous
            // row's colour.
            viewHolder.ivImages.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGroupName, tvPlanDate, tvPostingDate;
        private CircleImageView ivImages;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every bind.
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            tvPlanDate = itemView.findViewById(R.id.tv_plan_date);
            tvPostingDate = itemView.findViewById(R.id.tv_posting_date);
            ivImages = itemView.findViewById(R.id.iv_images);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than bind time, so it follows
                    // later moves of the row.
                    int position = getAdapterPosition();

                    GroupPlan groupPlan = mData.get(position);
                    String groupName = groupPlan.getItemProgressName();
                    // The activities are copied into a new list before the dialogs open, so the
                    // detail view gets the list as it stood at the tap.
                    ArrayList<ActivityPlan> activityPlans = new ArrayList<>(groupPlan.getActivitys());

                    // Index 0 runs the confirm-then-submit path and index 1 the detail dialog,
                    // matching the switch below.
                    CharSequence options[] = new CharSequence[] {"Plan", "View"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Pilihan anda");
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {

                                    // A second dialog sits between the choice and onSubmit. Cancel
                                    // has a null listener, so it only closes the dialog.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setMessage("Tandai pesan sudah dibaca?");
                                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            onSubmit();
                                        }
                                    });
                                    builder.setNegativeButton("Cancel",null);
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();

                                    break;
                                }

                                case 1: {
                                    popUpDetail(groupName, activityPlans);
                                    break;
                                }

                            }
                        }
                    });
                    builder.show();

                }
            });
        }
    }

    /**
     * Builds a custom dialog from pop_up_detail_notif. Its header shows the group name and its
     * ListView is fed by a new ItemGroupDetailAdapter.
     */
    private void popUpDetail(String groupName, List<ActivityPlan> activityPlans) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.pop_up_detail_notif, null);
        TextView tv_header = (TextView) dialogview.findViewById(R.id.header_text);
        TextView tv_close = (TextView) dialogview.findViewById(R.id.txtclose);

        tv_header.setText("Group Name - " + groupName);

        ListView listView = (ListView) dialogview.findViewById(R.id.list_view);
        // A new adapter is created on every call and stored in the field, replacing any earlier
        // one.
        adapter= new ItemGroupDetailAdapter(context);
        adapter.setData(activityPlans);
        listView.setAdapter(adapter);

        builder.setView(dialogview);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The listener is attached after show. The builder sets no buttons, so this text is the
        // only in-layout way to close the dialog.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    // Collects activities with status "P" or without a status
    private List<ActivityPlan> countingActivity(){
        // Walks every group in mData, not only the tapped one, in list order. The "P" test and the
        // blank test cannot both hold, so each activity is added at most once.
        List<ActivityPlan> activityPlans = new ArrayList<>();
        for (GroupPlan pl : mData){
            for (ActivityPlan p : pl.getActivitys()){
                if (p.getStps().equals("P")){
                    activityPlans.add( p );
                }
                if (p.getStps().equals("-") || p.getStps().equals("") || p.getStps().equals(" ")){
                    activityPlans.add( p );
                }
            }

        }
        return activityPlans;
    }

    /**
     * The Bucket is saved before the two requests start, and BucketListActivity starts right after
     * without waiting for either response.
     */
    private void onSubmit() {


        List<ActivityPlan> dataActivity = countingActivity();
        // With no eligible activity a toast is shown and nothing is saved or sent.
        if (dataActivity.isEmpty()) {
            Toast.makeText(context, "Belum ada plan activity yang bisa di pilih", Toast.LENGTH_SHORT).show();
            return;
        }

        // Picks one of the collected activities at random
        int randomIndex = (int) (Math.random()*dataActivity.size());
        // Math.random() is in [0, 1), so truncation gives an index from 0 to size minus 1. With 4
        // activities and 0.73 the product is 2.92, so index 2 is taken.
        ActivityPlan selectedActivity = dataActivity.get( randomIndex );
        String itemProgressId = selectedActivity.getItemProgressId();
        String itemProgressName = selectedActivity.getItemProgressName();
        String planDate = selectedActivity.getPlanDate();
        String warna = selectedActivity.getWarna();
        String activityId = selectedActivity.getActivityId();
        String activityName = selectedActivity.getActivityName();
        String planId = selectedActivity.getPlanId();
        String petaniAnggotaId = selectedActivity.getPetaniAnggotaId();
        String petaniAnggotaName = selectedActivity.getPetaniAnggotaName();
        String bulanTanam = selectedActivity.getBulanTanam();
        String jenisTebu = selectedActivity.getJenisTebu();
        String varitasId = selectedActivity.getVaritasId();
        String varitasName = selectedActivity.getVaritasName();
        // luasLahan is the only value converted here, through String.valueOf.
        String luasLahan = String.valueOf(selectedActivity.getLuasLahan());
        String masaTanam = selectedActivity.getMasaTanam();
        String stps = selectedActivity.getStps();
        String sawahTegal = selectedActivity.getSawahTegal();
        String noKontrak = selectedActivity.getNoKontrak();
        String kodePetak = selectedActivity.getKodePetak();
        String prosentase = selectedActivity.getProsentase();
        String afdeling = selectedActivity.getAfdeling();
        String namaKebun = selectedActivity.getNamaKebun();
        String varitasIdBaru = selectedActivity.getVaritasIdBaru();
        String varitasNameBaru = selectedActivity.getVaritasNameBaru();
        // The Bucket's user id comes from the adapter, not from the selected activity.
        String idUser = this.userId;
        String bulanTanamBaru = selectedActivity.getBulanTanamBaru();
        String kodePetakAddendum = selectedActivity.getKodePetakAddendum();

        // Summary of eleven fields joined by "*", starting with planId and ending with kodePetak.
        String text  = planId + "*" + noKontrak + "*" + itemProgressName + "*"+ activityName + "*" + petaniAnggotaId  + "*" + petaniAnggotaName  + "*" + bulanTanam + "*" + varitasName  + "*" + luasLahan  + "*" + masaTanam   + "*" + kodePetak;

        // Arguments are positional. The summary text comes first and branchId sits between
        // kodePetak and prosentase, so the order must match the Bucket constructor.
        Bucket newBucket = new Bucket(text,itemProgressId, itemProgressName, planDate, warna, activityId, activityName, planId, petaniAnggotaId, petaniAnggotaName, bulanTanam, jenisTebu, varitasId, varitasName, luasLahan, masaTanam, stps, sawahTegal, noKontrak, kodePetak, branchId, prosentase, afdeling, namaKebun, varitasIdBaru, varitasNameBaru, idUser, bulanTanamBaru, kodePetakAddendum);

        // Reads the stored list, or starts a new one when nothing is stored yet, then appends the
        // Bucket and writes the whole list back under the same key.
        ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(context, "added_buckets");
        if (buckets == null){
            buckets = new ArrayList<Bucket>();
        }
        buckets.add(newBucket);
        Tool.save(context, "added_buckets", buckets);
        // Both calls only enqueue requests and return at once.
        findRangeNilai();
        updateNotification();

        // Started from the adapter's context. The same context is later cast to Activity and
        // finished when the update succeeds.
        Intent i = new Intent(context, BucketListActivity.class);
        context.startActivity(i);

    }

    /**
     * Shows a progress dialog that the user cannot dismiss, then posts the notification update as
     * three text/plain parts plus notifId and tokenId. The dialog is dismissed in both callbacks.
     */
    private  void updateNotification(){

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Each part is a text/plain body built from a value passed to the constructor.
        RequestBody personid = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody message = RequestBody.create(MediaType.parse("text/plain"), messageNotif);
        RequestBody itemProgresid = RequestBody.create(MediaType.parse("text/plain"), progresId);

        // A new Retrofit instance is built on every call, using the OkHttp client from Api.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ResponseBody> result = requestInterface.updateNotifPlan(notifId, personid, message, itemProgresid, tokenId);
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                dialog.dismiss();
                // A non-2xx reply only shows a toast and leaves the activity open.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, "Update failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the context is cast to Activity and finished, so the adapter must be
                // created with an Activity context.
                Toast.makeText(context, "Record has been saved successfully.", Toast.LENGTH_LONG).show();
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or parsing failure the stack trace is printed and the dialog
                // closed, with no message to the user.
                t.printStackTrace();

                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the range list for areaId and caches the first three entries in the "MyRANGE"
     * preferences as strings. Keys rangeName1 to rangeName3, awal1 to awal3 and akhir1 to akhir3
     * hold the entries in list order.
     */
    private void findRangeNilai() {

        dataArrayList = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<List<PenilaianTebu>> call = requestInterface.getRangePenilaian(areaId, tokenId);
        call.enqueue(new Callback<List<PenilaianTebu>>() {
            @Override
            public void onResponse(final Call<List<PenilaianTebu>> call, final retrofit2.Response<List<PenilaianTebu>> response) {
                final List<PenilaianTebu> listData = response.body();
                // A missing body or fewer than three entries leaves the stored values as they
                // were. Entries after the third are ignored.
                if (listData == null || listData.size() < 3) {
                    return;
                }

                String rn1 = listData.get(0).getRangeName();
                BigDecimal aw1 = listData.get(0).getAwal();
                BigDecimal ak1 = listData.get(0).getAkhir();

                String rn2 = listData.get(1).getRangeName();
                BigDecimal aw2 = listData.get(1).getAwal();
                BigDecimal ak2 = listData.get(1).getAkhir();

                String rn3 = listData.get(2).getRangeName();
                BigDecimal aw3 = listData.get(2).getAwal();
                BigDecimal ak3 = listData.get(2).getAkhir();

                // The application context is used, so the preference file does not depend on the
                // hosting activity.
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences("MyRANGE", Context.MODE_PRIVATE);
                SharedPreferences.Editor pe = sp.edit();
                pe.putString("rangeName1",rn1);
                // String.valueOf gives the BigDecimal's toString form, or "null" when the value is
                // null.
                pe.putString("awal1", String.valueOf(aw1));
                pe.putString("akhir1", String.valueOf(ak1));

                pe.putString("rangeName2",rn2);
                pe.putString("awal2", String.valueOf(aw2));
                pe.putString("akhir2", String.valueOf(ak2));

                pe.putString("rangeName3",rn3);
                pe.putString("awal3", String.valueOf(aw3));
                pe.putString("akhir3", String.valueOf(ak3));

                // commit writes synchronously on the callback thread, and its result is not
                // checked.
                pe.commit();

            }

            // Failures are ignored, so earlier cached values stay in place.
            @Override
            public void onFailure(Call<List<PenilaianTebu>> call, Throwable t) {

            }
        });
    }

}
