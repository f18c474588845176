/*
 * Shows a single-column list of plan groups handed over in the starting intent, with the logged-in
 * user's details in the header. Session values come from the "MyPrefs" store, and the group list
 * and notification details come from intent extras. All of them are passed to ItemGroupAdapter
 * through its constructor, and this screen adds no behaviour beyond that setup.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Adapter.ItemGroupAdapter;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.ItemGroup;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.List;

public class ItemGroupActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private ItemGroupAdapter adapter;
    private ProgressDialog dialog;
    //SharedPreference
    SharedPreferences sharedpreferences;
    /**
     * Extra keys a caller uses to send the group list, notification id, message and progress id
     * read in onCreate.
     */
    public static final String EX_PLANGROUP = "PLANGROUP_EX";
    public static final String EX_NOTIFID = "NOTIFID_EX";
    public static final String EX_MESSAGE = "MESSAGE_EX";
    public static final String EX_PROGRESID = "PROGRESID_EX";
    public static final String EX_PROSENTASE = "PROSENTASE_EX";
    public static final String EX_KODEPETAK = "KODEPETAK_EX";
    String userId;
    String userName;
    String branchName;
    String branchId;
    String areaName;
    String areaId;
    String positionName;
    String roleId;
    String roleName;
    String tokenId;
    private List<ItemGroup> dataArrayList;
    private List<GroupPlan> listOfGroupPlan;

    String notifId;
    String message;
    String progresId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_group);

        // Each value defaults to an empty string when its key is missing, so the adapter gets
        // empty strings rather than null for the session fields.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        branchId = sharedpreferences.getString("branchId", "");
        areaId = sharedpreferences.getString("areaId", "");


        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);

        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        final ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo is chosen from the stored area id; the same value is kept in areaId for the
        // adapter.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        // An absent string extra comes back as null, and these values are handed to the adapter
        // unchanged.
        listOfGroupPlan = getIntent().getParcelableArrayListExtra(EX_PLANGROUP);
        notifId = getIntent().getStringExtra(EX_NOTIFID);
        message = getIntent().getStringExtra(EX_MESSAGE);
        progresId = getIntent().getStringExtra(EX_PROGRESID);


        recyclerView = (RecyclerView) findViewById(R.id.recycle_item_group);
        // Tells the RecyclerView that its size does not depend on the adapter's contents, so it
        // can skip relayout when items change.
        recyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the items out as a vertical single-column list.
        recyclerViewLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // The arguments are positional and must follow the adapter's constructor: group list,
        // token, branch, area, notification id, user, message, progress id.
        adapter = new ItemGroupAdapter(this, listOfGroupPlan, tokenId, branchId, areaId, notifId, userId, message, progresId);
        recyclerView.setAdapter(adapter);
    }

}
