/*
 * Lists plan notifications and, when one is tapped, asks the server for the plan group it refers
 * to. onChangeRead pulls the contract number, planting period and plot code out of the message
 * text into instance fields. It sends them with the item progress id, user and token to
 * findPlanGroupActivity. It then either opens ItemGroupActivity with the returned groups or, if
 * the first group's action is not "true", calls updateNotification. Both network paths show a
 * progress dialog that cannot be cancelled and is closed by the callbacks, and the parsed fields
 * are shared by all taps and overwritten on each one.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.ItemGroupActivity;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.NotifikasiPlan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotifikasiPlanAdapter extends RecyclerView.Adapter<NotifikasiPlanAdapter.ViewHolder>{
    private Context context;
    private ArrayList<NotifikasiPlan> mData;
    /**
     * nomorKontrak, masatanam, kodepetak and groupid are set by onChangeRead on each tap; asmud,
     * tokenId, branchId and areaId come from the constructor.
     */
    private String asmud,tokenId,branchId,areaId,nomorKontrak,masatanam,kodepetak,groupid;
    private String dataGroup;

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run after super(view) has set itemView, so the lookups find the
         * inflated row's views.
         */
        private TextView tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        private TextView tvTanggal = (TextView) itemView.findViewById(R.id.tv_tanggal);

        public ViewHolder(View view){
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current adapter position picks which notification in mData was
                    // tapped.
                    int position = getAdapterPosition();
                    onChangeRead(position);
                }
            });
        }
    }

    public NotifikasiPlanAdapter(Context context, ArrayList<NotifikasiPlan> data, String asmud, String tokenId,
                                 String branchId, String areaId) {
        this.context = context;
        this.mData = data;
        this.asmud = asmud;
        this.tokenId = tokenId;
        this.branchId = branchId;
        this.areaId = areaId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row_notifikasi_plan, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        NotifikasiPlan notifikasiPlan = mData.get(i);
        // Starting from the current time means a send date that fails to parse is shown as now
        // instead of breaking the bind.
        Date tanggal = new Date();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            tanggal = sp.parse(notifikasiPlan.getSendDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The day name follows the device's default locale, since neither SimpleDateFormat is
        // given one.
        viewHolder.tvTanggal.setText(new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm").format(tanggal));
        viewHolder.tvMessage.setText(notifikasiPlan.getMessage());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void onChangeRead(final int position){
        // Back and outside touches cannot close the dialog, so it stays until one of the callback
        // branches dismisses it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final RequestBody personId = RequestBody.create(MediaType.parse("text/plain"), asmud);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://mobile-api.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The item is read once here, and its id, message and progress id are captured as finals
        // for use inside the callback.
        final NotifikasiPlan notifikasiPlan = mData.get(position);
        final String id = notifikasiPlan.getNotifId();
        final String message = notifikasiPlan.getMessage();
        final String progresId = notifikasiPlan.getItemProgresId();

        // Words 4, 7 and 10 of the message hold the contract number, planting period and plot code
        String[] splitData = message.split(" ");
        // i is incremented before each test, so the first word counts as 1. For example, a tenth
        // word "X42" gives kodepetak "42" because substring(1) drops the first character. If the
        // message has fewer words, the matching field keeps the value from an earlier tap.
        int i = 0;
        for (String data : splitData) {
            if (++i == 4) nomorKontrak   = data;
            if (i == 7) masatanam   = data;
            if (i == 10) kodepetak = data.substring(1);
        }

        groupid = notifikasiPlan.getItemProgresId();
        // Only errors thrown while creating the service or queuing the call reach the catch below;
        // network failures go to onFailure instead.
        try {
            RequestInterface taskService = retrofit.create(RequestInterface.class);
            Call<ArrayList<GroupPlan>> call =
                    taskService.findPlanGroupActivity(nomorKontrak, masatanam, kodepetak, groupid, asmud, tokenId);
            // enqueue returns at once, and on Android Retrofit delivers the callback on the main
            // thread, which is why the dialog and Toast can be touched there.
            call.enqueue(new Callback<ArrayList<GroupPlan>>() {
                @Override
                public void onResponse(Call<ArrayList<GroupPlan>> call, Response<ArrayList<GroupPlan>> response) {
                    if (response.isSuccessful()){
                        ArrayList<GroupPlan> groupPlans = response.body();
                        dialog.dismiss();
                        // Only the first group's action decides the path: "true" opens the group
                        // screen with every returned group, and any other value marks the
                        // notification through updateNotification.
                        if(!groupPlans.isEmpty()){
                            if(groupPlans.get(0).getAction().equals("true")) {
                                Intent intent = new Intent(context, ItemGroupActivity.class);
                                intent.putParcelableArrayListExtra(ItemGroupActivity.EX_PLANGROUP, groupPlans);
                                intent.putExtra(ItemGroupActivity.EX_KODEPETAK, kodepetak);
                                intent.putExtra(ItemGroupActivity.EX_NOTIFID, id);
                                intent.putExtra(ItemGroupActivity.EX_MESSAGE, message);
                                intent.putExtra(ItemGroupActivity.EX_PROGRESID, progresId);
                                context.startActivity(intent);
                            }else {
                                updateNotification(id, message, progresId);
                            }
                        }else {
                            Toast.makeText(context, "Load data is failed", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        // A non-2xx reply only closes the dialog and shows the user no message.
                        dialog.dismiss();
                    }
                }
                @Override
                public void onFailure(Call<ArrayList<GroupPlan>> call, Throwable t) {
                    dialog.dismiss();
                    Log.d("ERROR", "Call failed "+call+" & "+t );
                    Toast.makeText(context, "Koneksi error ", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Posts the notification id, user, message and item progress id, together with the token, to
     * updateNotifPlan behind its own progress dialog. The three text values are sent as text/plain
     * request bodies.
     */
    private void updateNotification(String notifId, String message, String progresId){
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        RequestBody personId = RequestBody.create(MediaType.parse("text/plain"), asmud);
        RequestBody messageNotif = RequestBody.create(MediaType.parse("text/plain"), message);
        RequestBody itemProgresId = RequestBody.create(MediaType.parse("text/plain"), progresId);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://mobile-api.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call<ResponseBody> result = requestInterface.updateNotifPlan(notifId,personId,messageNotif,itemProgresId,tokenId);
        result.enqueue(new Callback<ResponseBody>() {
            // Retrofit calls onResponse for any HTTP reply, error codes included, so the
            // replaced-task Toast appears whenever the server answers at all.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                Toast.makeText(context, "Tugas anda sudah digantikan asmud lain..", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    /**
     * newList's elements go into a fresh list, so later changes to the caller's list do not reach
     * the adapter, and then every row is rebound.
     */
    public void setFilter(ArrayList<NotifikasiPlan> newList){
        mData = new ArrayList<>();
        mData.addAll(newList);
        notifyDataSetChanged();
    }

}
