/*
 * Lists the signed-in user's locally stored "added" buckets and opens AddFieldActivity from a
 * floating button. The user id comes from the "MyPrefs" preferences, and Tool.read supplies the
 * entries stored under "added_buckets". Only entries whose user id matches are copied field by
 * field into fresh Bucket objects. The filtered copies and the full stored list both go to a new
 * BucketAddedAdapter. The list is rebuilt in onActivityCreated, on every onStart, after
 * AddFieldActivity returns RESULT_OK, and whenever refreshList is called.
 */
package com.nornedex.efarming.mobile.BucketListFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.AddFieldActivity;
import com.nornedex.efarming.mobile.Activity.BucketListActivity;
import com.nornedex.efarming.mobile.Adapter.BucketAddedAdapter;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.util.ArrayList;

public class BucketListAddedFragment extends Fragment {

    View v;
    /**
     * This is cast from getActivity(), so the host must be a BucketListActivity or
     * onActivityCreated throws ClassCastException.
     */
    BucketListActivity activity;
    FloatingActionButton fab;
    /**
     * Request code sent with the AddFieldActivity launch and matched again in onActivityResult.
     */
    private final int ADD_FIELD = 1;
    private String userId;
    SharedPreferences sharedpreferences;
    ArrayList<Bucket> buckets;
    RecyclerView bucketList;
    public final static String EX_PLANACTIVITY = "PLANACTIVITY_EX";
    BucketAddedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_added_bucket_list, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BucketListActivity) getActivity();

        fab = (FloatingActionButton) v.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, AddFieldActivity.class);
                // The fragment's own startActivityForResult is used so that the result is
                // delivered to this fragment's onActivityResult.
                startActivityForResult(i, ADD_FIELD);
            }
        });

        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // With an empty-string default, userId is never null, so the equals calls in the filter
        // below cannot fail on it.
        userId = sharedpreferences.getString("userId","");

        // A null result is treated as an empty list, so with nothing stored the fragment shows no
        // rows.
        buckets = (ArrayList<Bucket>) Tool.read(activity, "added_buckets");
        if (buckets == null) {
            buckets = new ArrayList<>();
        }

        ArrayList<Bucket> listOfModel = new ArrayList<>();
        for (Bucket bucket : buckets) {
            Bucket _bucket = new Bucket();
            // For example, if entries A (user u1), B (u2) and C (u1) are stored and userId is u1,
            // the rows are copies of A and C, while all three still reach the adapter as the full
            // list.
            if(userId.equals(bucket.getUserId())) {

            _bucket.setItemProgressId(bucket.getItemProgressId());
            _bucket.setPlanDate(bucket.getPlanDate());
            _bucket.setWarna(bucket.getWarna());
            _bucket.setActivityId(bucket.getActivityId());
            _bucket.setPetaniAnggotaId(bucket.getPetaniAnggotaId());
            _bucket.setBulanTanam(bucket.getBulanTanam());
            _bucket.setJenisTebu(bucket.getJenisTebu());
            _bucket.setVaritasId(bucket.getVaritasId());
            _bucket.setVaritasName(bucket.getVaritasName());
            _bucket.setBranchId(bucket.getBranchId());
            _bucket.setAfdeling(bucket.getAfdeling());
            _bucket.setVaritasIdBaru(bucket.getVaritasIdBaru());
            _bucket.setVaritasNameBaru(bucket.getVaritasNameBaru());
            _bucket.setBulanTanamBaru(bucket.getBulanTanamBaru());

            _bucket.setLuasLahan(bucket.getLuasLahan());

            _bucket.setSawahTegal(bucket.getSawahTegal());
            _bucket.setNoKontrak(bucket.getNoKontrak());
            _bucket.setKodePetak(bucket.getKodePetak());
            _bucket.setMasaTanam(bucket.getMasaTanam());
            _bucket.setActivityName(bucket.getActivityName());
            _bucket.setItemProgressName(bucket.getItemProgressName());
            _bucket.setPlanId(bucket.getPlanId());
            _bucket.setPetaniAnggotaName(bucket.getPetaniAnggotaName());
            _bucket.setStps(bucket.getStps());
            _bucket.setProsentase(bucket.getProsentase());
            _bucket.setContent(bucket.getContent());
            _bucket.setNamaKebun(bucket.getNamaKebun());
            _bucket.setUserId(bucket.getUserId());
            _bucket.setKodePetakAddendum(bucket.getKodePetakAddendum());

            listOfModel.add(_bucket);

            }
        }

        bucketList = (RecyclerView) v.findViewById(R.id.bucket_list);
        bucketList.setLayoutManager(new LinearLayoutManager(activity));
        bucketList.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives both the filtered copies shown as rows and the full stored list,
        // together with the user id.
        adapter = new BucketAddedAdapter(activity, listOfModel, userId, buckets);
        bucketList.setAdapter(adapter);
    }

    /**
     * This uses bucketList, userId and activity, so it must not run before onActivityCreated has
     * set them.
     */
    public void refreshList() {
        retrieve();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other non-OK result leaves the current list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_FIELD :
                    // The list is reloaded from storage because AddFieldActivity may have written
                    // a new entry under "added_buckets"; retrieve keeps the user's own entries.
                    bucketList.setLayoutManager(new LinearLayoutManager(activity));
                    bucketList.setItemAnimator(new DefaultItemAnimator());

                    retrieve();

                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onActivityCreated and runs again each time the fragment becomes visible.
        // The list is therefore built twice on first display and reloaded from storage after every
        // return to this screen.
        retrieve();

    }

    /**
     * Applies the same user filter and field copy as onActivityCreated, reading storage again so
     * that entries written elsewhere are picked up.
     */
    private void retrieve() {
        buckets = (ArrayList<Bucket>) Tool.read(activity, "added_buckets");
        if (buckets == null) {
            buckets = new ArrayList<>();
        }

        ArrayList<Bucket> listOfModel = new ArrayList<>();
        for (Bucket bucket : buckets) {
            Bucket _bucket = new Bucket();
            // Entries belonging to other users are skipped, and the Bucket created for them above
            // is discarded.
            if(userId.equals(bucket.getUserId())) {

                _bucket.setItemProgressId(bucket.getItemProgressId());
                _bucket.setPlanDate(bucket.getPlanDate());
                _bucket.setWarna(bucket.getWarna());
                _bucket.setActivityId(bucket.getActivityId());
                _bucket.setPetaniAnggotaId(bucket.getPetaniAnggotaId());
                _bucket.setBulanTanam(bucket.getBulanTanam());
                _bucket.setJenisTebu(bucket.getJenisTebu());
                _bucket.setVaritasId(bucket.getVaritasId());
                _bucket.setVaritasName(bucket.getVaritasName());
                _bucket.setBranchId(bucket.getBranchId());
                _bucket.setAfdeling(bucket.getAfdeling());
                _bucket.setVaritasIdBaru(bucket.getVaritasIdBaru());
                _bucket.setVaritasNameBaru(bucket.getVaritasNameBaru());
                _bucket.setBulanTanamBaru(bucket.getBulanTanamBaru());

                _bucket.setLuasLahan(bucket.getLuasLahan());

                _bucket.setSawahTegal(bucket.getSawahTegal());
                _bucket.setNoKontrak(bucket.getNoKontrak());
                _bucket.setKodePetak(bucket.getKodePetak());
                _bucket.setMasaTanam(bucket.getMasaTanam());
                _bucket.setActivityName(bucket.getActivityName());
                _bucket.setItemProgressName(bucket.getItemProgressName());
                _bucket.setPlanId(bucket.getPlanId());
                _bucket.setPetaniAnggotaName(bucket.getPetaniAnggotaName());
                _bucket.setStps(bucket.getStps());
                _bucket.setProsentase(bucket.getProsentase());
                _bucket.setContent(bucket.getContent());
                _bucket.setNamaKebun(bucket.getNamaKebun());
                _bucket.setUserId(bucket.getUserId());
                _bucket.setKodePetakAddendum(bucket.getKodePetakAddendum());

                listOfModel.add(_bucket);

            }
        }

        // A new adapter replaces the old one on every call, so all rows are rebound instead of
        // being updated in place.
        adapter = new BucketAddedAdapter(activity, listOfModel, userId, buckets);
        bucketList.setAdapter(adapter);
    }
}
