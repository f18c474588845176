/*
 * Displays buckets still waiting to be sent, each row labelled "Status: IN QUEUE" in red. The
 * adapter shows and edits the same list it persists: deleting a row after a confirmation dialog
 * removes the entry from that list and saves it whole under "buckets_in_queue". Two private
 * helpers work on the data outside binding: one builds a multipart upload part for a photo path,
 * the other removes the first stored queue entry with a given plan id and saves the result.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BucketUnsentAdapter extends RecyclerView.Adapter<BucketUnsentAdapter.ViewHolder> {

    SharedPreferences sharedpreferences;
    Context context;
    String modelSawahTegal;
    String modelStSp;
    String tokenId;
    String userName;
    String roleId;
    String roleName;
    String positionName;
    String branchId;
    String areaId;
    String branchName;
    String areaName;
    String userId;
    String modelPlanId;
    String modelJenisTebu;
    String modelUnit;
    String modelItemProgressName;
    String modelActivityId;
    String modelActivityBaruId;
    String modelActivityBaruName;
    String modelVaritasIdLama;
    private List<Double> bodylatitude;

    private List<Double> bodylongitude;
    private List<String> bodytanggalofimage;
    private String latitude;
    private String longitude;
    Map<Integer,Double> mapsLatitude=new HashMap<>();
    Map<Integer,Double> mapsLongitude=new HashMap<>();
    Map<Integer,String> tanggalImage =new HashMap<>();
    private ArrayList<String> bodyImagePaths;
    private String postingDate;
    private String modelNomorkontrak;
    private String modelKodepetak;
    private String modelMasatanam;
    private String modelNamaPetani;
    private String modelPetaniId;
    private String modelActivity;
    private String modelKesesuaianTanaman;
    private Double modelLuasLahan;
    private String modelKondisiKebun;
    private String modelMonitorOpt;
    private String modelBulanTanamLama;
    private String modelBulanBaru;
    private String modelVarietasBaru;
    private String modelIdVarietasBaru;
    private String modelVaritasNameLama;
    private String modelRealisasi;
    private String modelProsentase;
    private Double modelTaksasi;
    private Double modelBeratBatang;
    private Double modelJumlahBatang;
    private Double modelPanjangLeng;
    private Double modelEstimasiTinggi;
    private Double modelProduktifitas;

    public BucketUnsentAdapter(Context context, ArrayList<Bucket> buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    /**
     * Declared below the constructor, which still assigns it; having no initialiser, it cannot
     * overwrite that assignment. Held by reference, so deletions change the caller's list.
     */
    ArrayList<Bucket> buckets;

    @Override
    public BucketUnsentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bucket_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Bucket bucket = buckets.get(position);

        holder.tvNoKontrak.setText(bucket.getModelNomorkontrak() + " - " + bucket.getModelKodepetak() + " - " + bucket.getModelMasatanam());

        // Shows getModelActivity, while sent rows show getModelActivityBaruName.
        holder.tvActivity.setText(bucket.getModelActivity());

        holder.tvProgressId.setText(bucket.getModelItemProgressName());

        holder.tvNamaPetani.setText(bucket.getModelNamaPetani());

        holder.status.setText("Status: IN QUEUE");

        holder.status.setTextColor(Color.RED);

        // Reads getModelProsentase; a value of 40 appears as "Prosentase : 40%", and a null as
        // "Prosentase : null%".
        holder.tvProsentase.setText("Prosentase : "+bucket.getModelProsentase()+"%");

        holder.tvStsp.setText(bucket.getModelStSp());

        holder.tvNamaKebun.setText(bucket.getNamaKebun());


        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion waits for the "Ya" button; "Batal" has no listener, so it only closes
                // the dialog.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage("Activity Plan survey ini akan dihapus?")
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the entry captured at bind time by equality, not the
                                // current position, so the right entry goes even if rows have
                                // shifted.
                                buckets.remove(bucket);
                                // Persists the displayed list itself, so the stored queue matches
                                // exactly what remains on screen.
                                Tool.save(context, "buckets_in_queue", buckets);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("Batal", null)
                        .create();

                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    /**
     * Builds one multipart part from a file path for the "fileUploadPhotos" field, using the
     * file's own name as the part's filename.
     */
    private MultipartBody.Part prepareFilePart(String fileUri) {
        // create RequestBody instance from file

        File file = new File(fileUri);

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("fileUploadPhotos", file.getName(), requestFile);
    }

    /**
     * Looks up each row's child views once per inflated layout, so rebinding only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container01;
        public TextView tvNoKontrak;
        public TextView tvActivity;
        public TextView tvProgressId;
        public TextView tvNamaPetani;
        public TextView status;
        public TextView tvProsentase;
        public ImageView ivDeleteItem;
        public TextView tvStsp;
        public TextView tvNamaKebun;

        public ViewHolder(View v) {
            super(v);

            container01 = (LinearLayout) v.findViewById(R.id.linearLayout01);
            tvNoKontrak = (TextView) v.findViewById(R.id.tv_no_kontrak);
            tvActivity = (TextView) v.findViewById(R.id.tv_activity);
            tvProgressId = (TextView) v.findViewById(R.id.tv_progress_id);
            tvNamaPetani = (TextView) v.findViewById(R.id.tv_nama_petani);
            tvProsentase = (TextView) v.findViewById(R.id.tv_prosentase);
            status = (TextView) v.findViewById(R.id.tv_status);
            ivDeleteItem = (ImageView) v.findViewById(R.id.iv_delete_icon);
            tvStsp = (TextView) v.findViewById(R.id.tv_stsp);
            tvNamaKebun = (TextView) v.findViewById(R.id.tv_nama_kebun);
        }
    }

    private void findAndRemoveBucket(String searchedPlanId) {

        // Reads the stored queue afresh into a local list that shadows the field, so the adapter's
        // own rows are not changed by this removal.
        ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(context, "buckets_in_queue");

        // A missing stored value becomes an empty list, so the loop does nothing and nothing is
        // saved.
        if(buckets == null) {
            buckets = new ArrayList<>();
        }

        for(Bucket bucket : buckets) {
            // Compares with getModelPlanId on the stored entry; a null there throws, while a null
            // searchedPlanId just never matches.
            if(bucket.getModelPlanId().equals(searchedPlanId)) {
                buckets.remove(bucket);
                Tool.save(context, "buckets_in_queue", buckets);
                // Leaving right after removing keeps the for-each from calling next on a changed
                // list, which would throw ConcurrentModificationException; only the first match is
                // removed.
                break;
            }
        }
    }
}
