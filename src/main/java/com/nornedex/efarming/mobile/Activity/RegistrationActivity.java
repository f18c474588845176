/*
 * Runs a three-step registration flow: onCreate labels a StateProgressBar with three step names,
 * marks step one and places RegistrationStepOneFragment in frame_layout. The activity implements
 * the OnCompleteListener of all three step fragments. Each callback moves the bar to the state
 * with the same number as its step.
 */
package com.nornedex.efarming.mobile.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.RegistrationStepOneFragment;
import com.nornedex.efarming.mobile.Fragment.RegistrationStepThreeFragment;
import com.nornedex.efarming.mobile.Fragment.RegistrationStepTwoFragment;

public class RegistrationActivity extends AppCompatActivity implements RegistrationStepOneFragment.OnCompleteListener,
        RegistrationStepTwoFragment.OnCompleteListener,RegistrationStepThreeFragment.OnCompleteListener{

    StateProgressBar stateProgressBar;
    /**
     * Labels for the bar's states, in order; the first label goes with state ONE.
     */
    String[] descriptionData = {"Step 1", "Step 2", "Step 3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        stateProgressBar = (StateProgressBar) findViewById(R.id.progress_bar_id);
        stateProgressBar.setStateDescriptionData(descriptionData);
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);

        // commit schedules the replace rather than running it at once, so the fragment appears
        // after onCreate returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, RegistrationStepOneFragment.newInstance());
        transaction.commit();

    }

    @Override
    public void onCompleteStepOne() {
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);

    }

    @Override
    public void onCompleteStepThree() {
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);

    }

    @Override
    public void onCompleteStepTwo() {
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);

    }
}
