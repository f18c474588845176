/*
 * Final registration screen: it gathers the garden name, a garden address and id picked from
 * autocomplete suggestions, and a member type from a spinner. It sends these, together with the
 * six values forwarded from steps one and two, as ten plain-text request bodies. The autocomplete
 * watcher is the only place the garden id and address are set, the spinner listener sets the
 * member type, and initialize reads only the garden name. On next, validation gates uploadTask.
 * The upload callback finishes the host activity on a reply with a body; otherwise it shows a
 * toast and keeps the form.
 */
package com.nornedex.efarming.mobile.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.SuggestionAdapterAlamat;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegistrationStepThreeFragment extends Fragment {

    private OnCompleteListener mListener;

    AutoCompleteTextView acTextView;
    EditText mNamaKebun, mAlamatKebun, mIdKebun;
    /**
     * modelIdKebun and modelAlamatKebun start null and are filled only when a suggestion is picked
     * in the autocomplete field.
     */
    String modelNamaKebun, modelAlamatKebun, modelIdKebun, modelJenisAnggota, modelEmail, modelNomorKK, modelNomorHP, modelAlamat, modelNik, modelNama;
    Spinner mJenisAnggota;

    ProgressDialog dialog;

    private static final String[] typePetani = { "Anggota", "Ketua Petani"};

    public static RegistrationStepThreeFragment newInstance() {
        RegistrationStepThreeFragment fragment = new RegistrationStepThreeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_registrasi_tiga, container, false);

        // Expects the bundle built by step two; any key missing from it leaves its field null.
        Bundle bundle = this.getArguments();
        modelNama = bundle.getString("modelNama");
        modelNik = bundle.getString("modelNik");
        modelAlamat = bundle.getString("modelAlamat");
        modelNomorKK = bundle.getString("modelNomorKK");
        modelNomorHP = bundle.getString("modelNomorHP");
        modelEmail = bundle.getString("modelEmail");

        mNamaKebun = (EditText) view.findViewById(R.id.nama_kebun);
        mIdKebun = (EditText) view.findViewById(R.id.alamat_kebun2);
        mAlamatKebun = (EditText) view.findViewById(R.id.alamat_kebun);

        // Uses the same id as mIdKebun, so both names refer to one view; the suggestion adapter is
        // seeded with the field's text at this moment.
        acTextView = (AutoCompleteTextView) view.findViewById(R.id.alamat_kebun2);
        acTextView.setAdapter(new SuggestionAdapterAlamat(getActivity(), acTextView.getText().toString()));
        acTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly six characters the soft keyboard is toggled with SHOW_FORCED, which
                // shows it if hidden and hides it if shown.
                if(s.length() == 6)
                {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }

                // Example: picking "North field 7 - 98765" (21 characters) splits into "North
                // field 7" and "98765"; the id replaces the autocomplete text and the address goes
                // to mAlamatKebun. Text of 20 characters or fewer is only logged, so a typed id is
                // never stored.
                if (s.length() > 20) {
                    // A picked suggestion reads "address - id"
                    String splitted[] = String.valueOf(s).split(" - ", 7);
                    // Text without the separator gives one piece and leaves the stored id and
                    // address unchanged; with the limit of 7, any pieces after the second are
                    // ignored.
                    if (splitted.length > 1) {
                        // This setText re-enters afterTextChanged with the id alone. An id of up
                        // to 20 characters is then only logged, and an id of exactly six
                        // characters also toggles the keyboard again.
                        acTextView.setText(splitted[1]);
                        mAlamatKebun.setText(splitted[0]);
                        modelIdKebun = splitted[1];
                        modelAlamatKebun = splitted[0];
                    }
                }
                else {
                    Log.d("Autocomplete",String.valueOf(s));
                }
            }
        });
        mJenisAnggota = (Spinner) view.findViewById(R.id.jenis_anggota);

        final ArrayAdapter<String> tanamAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, typePetani);
        tanamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mJenisAnggota.setAdapter(tanamAdapter);
        // Android reports the spinner's initial selection after layout, which sets
        // modelJenisAnggota without the user touching the spinner.
        mJenisAnggota.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final String jenis = tanamAdapter.getItem(i);
                // Position 0 yields the first label and any other position yields the second.
                if (jenis.equals(typePetani[0]))
                {
                    modelJenisAnggota = "Anggota";
                }
                else
                {
                    modelJenisAnggota = "Ketua Petani";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button button_next = (Button) view.findViewById(R.id.button_next);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initialize refreshes only the garden name; the id, address and member type come
                // from the listeners above.
                initialize();
                if(validation()){

                    uploadTask();

                }
            }
        });

        // Notifies the host on every view creation, including rebuilds after back navigation.
        mListener.onCompleteStepThree();

        return view;
    }

    private void initialize() {
        modelNamaKebun = mNamaKebun.getText().toString().trim();
    }

    /**
     * Returns false if the garden name is empty, if no suggestion has been picked (id or address
     * null or empty), or if the member type is empty. For example, typing an id by hand without
     * picking a suggestion fails here.
     */
    private Boolean validation() {
        Boolean valid = true;

        if (modelNamaKebun.isEmpty()) {
            valid = false;
        }

        if (modelIdKebun == null || modelIdKebun.isEmpty()) {
            valid = false;
        }

        if (modelAlamatKebun == null || modelAlamatKebun.isEmpty()) {
            valid = false;
        }

        if (modelJenisAnggota.isEmpty()) {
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
                // An Activity host must implement OnCompleteListener, or attachment fails with a
                // ClassCastException.
                mListener = (OnCompleteListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
            }
        }
    }

    /**
     * Shows a blocking dialog, wraps each value as a text/plain body and posts them
     * asynchronously; every callback path closes the dialog.
     */
    public void uploadTask(){
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // String.valueOf turns a null field into the text "null", so a value missing from the
        // bundle is sent as that word rather than omitted.
        RequestBody bodynama = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelNama));
        RequestBody bodynik = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelNik));
        RequestBody bodyalamat = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelAlamat));
        RequestBody bodynomorkk = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelNomorKK));
        RequestBody bodynomorhp = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelNomorHP));
        RequestBody bodyemail = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelEmail));
        RequestBody bodynamakebun = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelNamaKebun));
        RequestBody bodyjenisanggota = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelJenisAnggota));
        RequestBody bodyalamatkebun = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelAlamatKebun));
        RequestBody bodyidkebun = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelIdKebun));

        // Timeouts for this upload: 15 s to connect, 20 s between reads and 30 s for writes.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // Arguments are positional, with nik before nama and the garden address before the member
        // type, so this order must follow the parameter order declared in RequestInterface.
        Call<ResponseBody> result = requestInterface.registrasiPetani(bodynik, bodynama, bodyalamat, bodynomorkk, bodynomorhp, bodyemail, bodynamakebun, bodyalamatkebun, bodyjenisanggota, bodyidkebun);
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() reads the body once and may throw IOException, which the catch
                        // below turns into a log entry and a closed dialog.
                        Log.i("Response upload", response.body().string());
                        dialog.dismiss();
                        // finish() closes the whole host activity, so a successful registration
                        // leaves all three steps at once.
                        getActivity().finish();
                    } else {
                        // An error status saved nothing; the form stays for another try.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Registrasi gagal: " + response.code(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Shown once the registration is saved. After finish(), getActivity() may
                    // already be detached.
                    Toast.makeText(getActivity(), "Record has been saved successfully.", Toast.LENGTH_LONG).show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.d("STEP3",e.toString());
                    dialog.dismiss();
                }

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only prints the stack trace; no message reaches the user, and
                // the form stays filled for a retry.
                t.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    public interface OnCompleteListener {

        public abstract void onCompleteStepThree();
    }
}
