/*
 * Shows a three-step monitoring flow: the same profile header as the other forms, a step bar, and
 * a frame that starts with KemajuanPekerjaanFragment. The activity serves as the completion
 * listener for all three fragments, and each callback moves the step bar to a fixed step. The
 * fragments switch themselves; this class only tracks which step is shown.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.KemajuanPekerjaanFragment;
import com.nornedex.efarming.mobile.Fragment.PemantauanKebunFragment;
import com.nornedex.efarming.mobile.Fragment.TaksasiFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class FormMonitoringActivity extends AppCompatActivity implements TaksasiFragment.OnCompleteListener,KemajuanPekerjaanFragment.OnCompleteListener, PemantauanKebunFragment.OnCompleteListener
{

    SharedPreferences sharedpreferences;
    StateProgressBar stateProgressBar;
    String userId,userName;
    String branchName,areaName,positionName,roleId,roleName,tokenId,branchId;
    /**
     * Labels for steps ONE, TWO and THREE, in that order.
     */
    String[] descriptionData = {"Progress", "Taksasi", "Monitoring"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_monitoring);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        // branchId and the other profile values are read here, but only the name, id, branch, area
        // and position are shown.
        branchId = sharedpreferences.getString("branchId", "");


        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo comes from areaId, read directly from preferences.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        stateProgressBar = (StateProgressBar) findViewById(R.id.your_state_progress_bar_id);

        stateProgressBar.setStateDescriptionData(descriptionData);
        // The flow starts at step one to match the first fragment placed below.
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        KemajuanPekerjaanFragment kemajuanPekerjaanFragment = KemajuanPekerjaanFragment.newInstance(); // create instance
        // replace rather than add, so the frame holds only this fragment when the activity starts.
        transaction.replace(R.id.frame_layout, kemajuanPekerjaanFragment);
        transaction.commit();



    }

    @Override
    public void onComplete() {
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
    }

    @Override
    public void onCompleteTaksasi() {
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
    }

    @Override
    public void onCompletePemantauan() {
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
    }
}
