package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Util.LogoBranch;

/**
 * GPS operator's survey task (opened from the task lists with extras view, surveyId, ...).
 * Placeholder: shows the common user header only; the screen itself is still to be written.
 * The session token is kept in a static field because Util/JsonParse reads it through an
 * instance it creates with new.
 */
public class SurveyOpGPSActivity extends AppCompatActivity {

    private static String token;

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_op_gps);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        token = sharedpreferences.getString("tokenId", "");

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
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);
    }

    /** Session token of the last opened survey screen, for the farmer-name lookup. */
    public String getTokenId() {
        return token;
    }
}
