/*
 * First of three registration screens: it collects the NIK, name and address. When next is tapped
 * and all three are non-blank, it opens step two with them in the arguments bundle. Step two
 * replaces this fragment in frame_layout with a back-stack entry, so back returns here. The host
 * activity must implement OnCompleteListener; onAttach stores it and every onCreateView notifies
 * it.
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

public class RegistrationStepOneFragment extends Fragment {

    /**
     * Set in onAttach, which Android runs before onCreateView, so it is ready when the view is
     * built.
     */
    private OnCompleteListener mListener;

    EditText mNik, mAlamat, mNama;
    String modelNik, modelAlamat, modelNama;

    public static RegistrationStepOneFragment newInstance() {
        RegistrationStepOneFragment fragment = new RegistrationStepOneFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registrasi_satu, container, false);

        mNik = (EditText) view.findViewById(R.id.nik_petani);
        mNama = (EditText) view.findViewById(R.id.name_petani);
        mAlamat = (EditText) view.findViewById(R.id.alamat_ktp);

        Button button_next = (Button) view.findViewById(R.id.button_next);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initialize must run before validation, which reads the fields initialize fills.
                initialize();
                if(validation()){

                    android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
                    RegistrationStepTwoFragment stepTwoFragment = RegistrationStepTwoFragment.newInstance();
                    Bundle bundle = new Bundle();
                    // These bundle keys are the contract with step two, which reads them back by
                    // these exact names.
                    bundle.putString("modelNama", modelNama);
                    bundle.putString("modelNik", modelNik);
                    bundle.putString("modelAlamat", modelAlamat);
                    stepTwoFragment.setArguments(bundle);

                    // replace removes this fragment's view; with addToBackStack, pressing back
                    // pops step two and rebuilds this view, which calls onCreateView and the
                    // listener again.
                    fragmentManager.beginTransaction()
                            .replace(R.id.frame_layout, stepTwoFragment, "stepTwoFragment")
                            .addToBackStack(null)
                            .commit();

                }
            }
        });

        // Fires on every view creation, including the rebuild after returning from step two, so
        // the host may be notified more than once.
        mListener.onCompleteStepOne();

        return view;
    }

    /**
     * Trimming means input made only of spaces counts as empty in validation.
     */
    private void initialize() {
        modelNik = mNik.getText().toString().trim();
        modelNama = mNama.getText().toString().trim();
        modelAlamat = mAlamat.getText().toString().trim();
    }

    /**
     * Returns false if any of the three trimmed values is empty; for example a NIK of "  " becomes
     * "" and fails. No message is shown, so the tap simply does nothing.
     */
    private Boolean validation() {
        Boolean valid = true;

        if (modelNik.isEmpty())
        {
            valid = false;

        }

        if (modelNama.isEmpty()) {
            valid = false;
        }

        if (modelAlamat.isEmpty()) {
            valid = false;
        }
        return valid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context that is not an Activity leaves mListener unset; an Activity lacking the
        // interface raises a ClassCastException naming that activity.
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

        public abstract void onCompleteStepOne();
    }
}
