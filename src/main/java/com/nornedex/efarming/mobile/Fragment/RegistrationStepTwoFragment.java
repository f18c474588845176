/*
 * Second registration screen: it takes the NIK, name and address from step one's arguments and
 * collects modelNomorKK, modelNomorHP and an email. When all three are non-blank, it opens step
 * three with all six values. It follows step one's pattern: initialize then validation on the next
 * button, a back-stack replace in frame_layout, and a host listener taken in onAttach and called
 * from onCreateView.
 */
package com.nornedex.efarming.mobile.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mgi.e_farming.R;

public class RegistrationStepTwoFragment extends Fragment {

    private OnCompleteListener mListener;

    EditText mNomorKK, mNomorHP, mEmail;
    /**
     * The three values from step one are only passed through; this screen neither shows nor checks
     * them.
     */
    String modelNomorKK, modelNomorHP, modelEmail, modelNik, modelNama, modelAlamat;

    /**
     * onCreateView dereferences getArguments(), so a fragment created here must be given a bundle
     * before it is shown, as step one does.
     */
    public static RegistrationStepTwoFragment newInstance() {
        RegistrationStepTwoFragment fragment = new RegistrationStepTwoFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registrasi_dua, container, false);

        Bundle bundle = this.getArguments();
        // These keys must match the ones step one writes; a missing key yields null, which is
        // carried on to step three.
        modelNama = bundle.getString("modelNama");
        modelNik = bundle.getString("modelNik");
        modelAlamat = bundle.getString("modelAlamat");

        mNomorKK = (EditText) view.findViewById(R.id.nomor_kk);
        mNomorHP = (EditText) view.findViewById(R.id.nomor_hp);
        mEmail = (EditText) view.findViewById(R.id.email);

        Button button_next = (Button) view.findViewById(R.id.button_next);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initialize();
                if(validation()){

                    android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                    RegistrationStepThreeFragment stepThreeFragment = RegistrationStepThreeFragment.newInstance();
                    // Step three reads all six keys back by these names, covering both this
                    // screen's values and the forwarded step-one values.
                    Bundle bundle = new Bundle();
                    bundle.putString("modelNomorKK", modelNomorKK);
                    bundle.putString("modelNomorHP", modelNomorHP);
                    bundle.putString("modelEmail", modelEmail);
                    bundle.putString("modelNama", modelNama);
                    bundle.putString("modelNik", modelNik);
                    bundle.putString("modelAlamat", modelAlamat);
                    stepThreeFragment.setArguments(bundle);
                    // Back from step three pops this entry and rebuilds this view, so onCreateView
                    // rereads the same arguments.
                    fragmentManager.beginTransaction()
                            .replace(R.id.frame_layout, stepThreeFragment, "stepThreeFragment")
                            .addToBackStack(null)
                            .commit();

                }
            }
        });

        // Called on every view creation, including rebuilds after back navigation.
        mListener.onCompleteStepTwo();

        return view;
    }

    /**
     * Trimming makes entries of only whitespace count as empty.
     */
    private void initialize() {
        modelNomorKK = mNomorKK.getText().toString().trim();
        modelNomorHP = mNomorHP.getText().toString().trim();
        modelEmail = mEmail.getText().toString().trim();
    }

    /**
     * All three must be non-empty. Email format and number length are not checked, so for example
     * "x" passes as an email.
     */
    private Boolean validation() {
        Boolean valid = true;


        if (modelNomorKK.isEmpty()) {
            valid = false;
        }

        if (modelNomorHP.isEmpty()) {
            valid = false;
        }

        if (modelEmail.isEmpty()) {
            valid = false;
        }

        return valid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {

            Activity activity = (Activity) context;
            try {
                mListener = (OnCompleteListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
            }
        }
    }

    public interface OnCompleteListener {

        public abstract void onCompleteStepTwo();
    }
}
