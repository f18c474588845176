/*
 * Shows a spinner of fixed work groups and, each time one is picked, asks a remote API for that
 * group's plans using a token saved at login, blocking the screen with a progress dialog until the
 * call ends. onCreate loads the token, builds the group list and a parallel list of names, and
 * registers the activity as the spinner's listener. onItemSelected maps the picked position back
 * into the group list, so both lists must keep the same order.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.ItemGroup;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    String modelGroupId;
    String modelGroupName;
    String tokenId;
    SharedPreferences sharedpreferences;

    Spinner spinnerGroup, spinnerActivity;
    ArrayList<ItemGroup> itemGroups;
    ArrayList<String> groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try);

        sharedpreferences = getApplicationContext().getSharedPreferences("MyPrefs",MODE_PRIVATE);
        // If no token was saved, this yields an empty string, and later requests send it
        // unchanged.
        tokenId = sharedpreferences.getString("tokenId","");

        spinnerGroup = (Spinner) findViewById(R.id.spinner_group);
        spinnerActivity = (Spinner) findViewById(R.id.spinner_activity);


        // Names are copied in list order, so spinner position i always matches itemGroups.get(i).
        itemGroups = getLoadGroupActivity();
        groupList = new ArrayList<>();

        for (ItemGroup group : itemGroups) {
            groupList.add(group.getItemProgresName());
        }

        spinnerGroup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, groupList));
        spinnerGroup.setOnItemSelectedListener(this);



    }

    private ArrayList<ItemGroup> getLoadGroupActivity() {
        ArrayList<ItemGroup> daftarGroup = new ArrayList<>();
        // The placeholder sits at position 0. Picking it still sends a request, with id "00".
        daftarGroup.add(new ItemGroup("00", "Choose..."));
        daftarGroup.add(new ItemGroup("01", "PEMBUKAAN LAHAN"));
        daftarGroup.add(new ItemGroup("02", "TANAM/KEPRAS"));
        daftarGroup.add(new ItemGroup("03", "PEMUPUKAN I/FERTILIZER APPLICATOR"));
        daftarGroup.add(new ItemGroup("04", "BUMBUN I/TERRATYNE I"));
        daftarGroup.add(new ItemGroup("05", "PUPUK II"));
        daftarGroup.add(new ItemGroup("06", "BUMBUN II/TERRATYNE II"));
        daftarGroup.add(new ItemGroup("07", "BUMBUN III/SUBSOILER"));
        daftarGroup.add(new ItemGroup("08", "KLENTEK I"));
        daftarGroup.add(new ItemGroup("09", "KLENTEK II"));
        daftarGroup.add(new ItemGroup("10", "KLENTEK III"));
        daftarGroup.add(new ItemGroup("11", "PENGAIRAN"));
        daftarGroup.add(new ItemGroup("12", "PENGENDALIAN GULMA/HAMA/PENYAKIT"));
        daftarGroup.add(new ItemGroup("13", "TEBANG"));

        return daftarGroup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes itemGroups directly. For example, position 2 gives id "02" and its
        // label.
        modelGroupId = itemGroups.get(position).getItemProgresId();
        modelGroupName = itemGroups.get(position).getItemProgresName();

        //Create ProgressBar with retrieve data using retrofit
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        // The dialog cannot be cancelled by the user, so only the callbacks below can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // A new Retrofit client is built on every selection. Gson turns the JSON reply into an
        // ArrayList of GroupPlan.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ArrayList<GroupPlan>> call = requestInterface.findGroup (modelGroupId, tokenId  );

        // enqueue runs the call in the background and returns at once. On Android, Retrofit
        // delivers these callbacks on the main thread, so the dialog can be touched here.
        call.enqueue(new retrofit2.Callback<ArrayList<GroupPlan>>() {
            @Override
            public void onResponse(Call<ArrayList<GroupPlan>> call, Response<ArrayList<GroupPlan>> response) {
                // isSuccessful is true only for HTTP 2xx codes. The dialog is dismissed on this
                // path, on non-2xx replies, and on failure.
                if (response.isSuccessful()) {
                    ArrayList<GroupPlan> groupPlans = response.body();
                    dialog.dismiss();
                    if (!groupPlans.isEmpty()){

                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GroupPlan>> call, Throwable t) {
                // This path runs on network or conversion errors, where no response body exists.
                dialog.dismiss();
            }
        });
    }

    /**
     * Clearing the selection leaves modelGroupId and modelGroupName holding the last picked
     * values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
