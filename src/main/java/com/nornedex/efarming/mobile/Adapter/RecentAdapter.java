/*
 * Shows RecentUpdates messages, each with its formatted send date, and turns a tap on a row into a
 * read-status update on the server. The ViewHolder's click listener passes the adapter position to
 * onChangeRead. That method blocks the screen with a progress dialog and sends the message's
 * notifId with the asmud id and token. On success it removes the item from mData and opens
 * KemajuanPekerjaanActivity. mData is the one list read by counting and binding and changed by
 * removal; it is held by reference.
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
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.API.SSLAuthenticationRetrofit;
import com.nornedex.efarming.mobile.Activity.KemajuanPekerjaanActivity;
import com.nornedex.efarming.mobile.Model.RecentUpdates;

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

/**
 * Unread status messages of the asmud; tapping one marks it read (PUT messagestatus/{id}), takes
 * it off the list and opens the progress record it is about.
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {
    private Context context;
    private ArrayList<RecentUpdates> mData;
    /**
     * Sent with every read update: asmud as the text/plain body part and tokenId as the token
     * argument.
     */
    private String asmud, tokenId;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessage, tvTanggal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
            tvTanggal = (TextView) itemView.findViewById(R.id.tv_tanggal);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION when the row is being removed or the
                    // layout has not yet caught up with a change, for example a tap during the
                    // removal animation; such taps are ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onChangeRead(position);
                    }
                }
            });
        }
    }

    /**
     * A null list (no body in the reply) shows as an empty list.
     */
    public RecentAdapter(Context context, ArrayList<RecentUpdates> data, String asmud, String tokenId) {
        this.context = context;
        this.mData = data != null ? data : new ArrayList<RecentUpdates>();
        this.asmud = asmud;
        this.tokenId = tokenId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row_notifikasi_read_plan, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        RecentUpdates recentUpdates = mData.get(i);
        // Starts as the current time, so when sendDate does not match the pattern the row shows
        // the moment of binding instead of failing.
        Date tanggal = new Date();
        // The input pattern includes milliseconds. Both formats use the device's default locale
        // and time zone, so the weekday name follows the device language.
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            tanggal = sp.parse(recentUpdates.getSendDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.tvTanggal.setText(new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm").format(tanggal));
        viewHolder.tvMessage.setText(recentUpdates.getMessage());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Sends PUT messagestatus/{notifId} with part idAsmud; on a 2xx reply the row is removed and
     * KemajuanPekerjaanActivity shows the message's progress record.
     */
    public void onChangeRead(int position) {
        // The dialog cannot be cancelled, which keeps other rows from being tapped while the
        // update is in flight. Both onResponse and onFailure dismiss it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The item itself is captured here, not only its position, because the list can change
        // before the reply arrives.
        final RecentUpdates recentUpdates = mData.get(position);
        // A RequestBody is sent as raw text rather than passed through the Gson converter.
        RequestBody personId = RequestBody.create(MediaType.parse("text/plain"), asmud);

        // Same host and client as RecentUpdatesActivity, which loads this list.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/efarming/mobileapi/")
                .client(new SSLAuthenticationRetrofit(context).client())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // A new Retrofit and client are built on every tap, using SSLAuthenticationRetrofit with
        // this adapter's context.
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call<ResponseBody> result = requestInterface.updatRecentUpdates(recentUpdates.getNotifId(), personId, tokenId);
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // Looked up again: the row may have moved while the call ran.
                    int index = mData.indexOf(recentUpdates);
                    // An index of -1 means the item is no longer in mData; nothing is removed, but
                    // the progress screen still opens.
                    if (index > -1) {
                        mData.remove(index);
                        notifyItemRemoved(index);
                    }
                    // The progress screen opens only after a successful update, so a failed update
                    // leaves the message listed and unread.
                    Intent intent = new Intent(context, KemajuanPekerjaanActivity.class);
                    intent.putExtra(KemajuanPekerjaanActivity.EXTRA_PROGRESID, recentUpdates.getProgresId());
                    context.startActivity(intent);
                } else {
                    // A non-2xx reply keeps the row, so the user can tap it again.
                    Toast.makeText(context, "Update failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or conversion failure also leaves the row unchanged in the list.
                dialog.dismiss();
                Log.d("ERROR", "Call failed " + call + " & " + t);
                Toast.makeText(context, "Koneksi error ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
