/*
 * Shows a checkable list of plan activities that the caller passes in, and hands the ids of the
 * chosen ones back as an activity result. onCreate fills the user header from the MyPrefs
 * preferences and gives the parcelled list to ActivityPlanAdapter. onClick later reads the same
 * list back through adapter.getData(), so the tick state lives on the ActivityPlan objects that
 * the adapter holds between the two calls.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Adapter.ActivityPlanAdapter;
import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the planned activities of one group (extras PLANACTIVITYS_EX, GROUP_ITEM_EX) with a checkbox each;
 * Submit returns the ids of the ticked ones as EXTRA_ACTIVITY. Leaving with back returns RESULT_CANCELED,
 * which GroupPlanActivity ignores.
 */
public class ActivitysPlanActivity extends AppCompatActivity implements View.OnClickListener {

    SharedPreferences sharedpreferences;
    /**
     * Kept as a field because onClick reads the checked items from it after onCreate has returned.
     */
    private ActivityPlanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitys_plan);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // LogoBranch turns the stored areaId into a drawable resource id. An absent areaId is
        // passed as an empty string.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        TextView tvGroup = (TextView) findViewById(R.id.tv_group);
        tvGroup.setText(getIntent().getStringExtra("GROUP_ITEM_EX"));

        // getParcelableArrayListExtra returns null when the caller sent no PLANACTIVITYS_EX extra.
        // The value goes to the adapter as it is.
        List<ActivityPlan> activities = getIntent().getParcelableArrayListExtra("PLANACTIVITYS_EX");
        adapter = new ActivityPlanAdapter(this);
        adapter.setData(activities);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are collected in list order. If nothing is ticked, an empty list is still returned
        // with RESULT_OK.
        ArrayList<String> ids = new ArrayList<>();
        for (ActivityPlan plan : adapter.getData()) {
            if (plan.isSelected()) {
                ids.add(plan.getActivityId());
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("EXTRA_ACTIVITY", ids);
        // finish() follows setResult directly, so the caller gets EXTRA_ACTIVITY in its
        // onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }
}
