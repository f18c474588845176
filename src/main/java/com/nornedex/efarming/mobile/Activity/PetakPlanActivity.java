/*
 * Lists contract plans passed in by the previous screen and, when one is tapped, fetches its plan
 * groups from the mobile API and opens GroupPlanActivity with them. onCreate fills the header from
 * the "MyPrefs" preferences and binds the intent's PlaningKontrak list to a PetakPlanAdapter.
 * onItemClick looks up the tapped entry by position and hands its contract number, planting season
 * and lahan id to onFetchData. The session token read in onCreate is sent with every fetch.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.API.SSLAuthenticationRetrofit;
import com.nornedex.efarming.mobile.Adapter.PetakPlanAdapter;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.PlaningKontrak;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PetakPlanActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

  /**
   * Intent key for the PlaningKontrak list; callers must put a parcelable ArrayList under it
   * before starting this activity.
   */
  public static final String EX_BIODATA = "BIODATA_EX";
  private PetakPlanAdapter adapter;
  private ListView listView;
  List<PlaningKontrak> listOfPlaningKontrak;
  String branchName, areaName, positionName,roleId,roleName,tokenId,userId,userName, branchId;
  SharedPreferences sharedpreferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_petak_plan);

    sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    userName = sharedpreferences.getString("userName", "");
    userId = sharedpreferences.getString("userId", "");
    branchName = sharedpreferences.getString("branchName", "");
    branchId = sharedpreferences.getString("branchId", "");
    areaName = sharedpreferences.getString("areaName", "");
    positionName = sharedpreferences.getString("positionName", "");
    roleId = sharedpreferences.getString("roleId", "");
    roleName = sharedpreferences.getString("roleName", "");
    tokenId = sharedpreferences.getString("tokenId", "");

    TextView user1 = (TextView)findViewById(R.id.user1);
    user1.setText(userName);

    TextView user2 = (TextView)findViewById(R.id.user2);
    user2.setText(userId);

    TextView user3 = (TextView)findViewById(R.id.user3);
    user3.setText(branchName+" - "+areaName);

    TextView user4 = (TextView)findViewById(R.id.user4);
    user4.setText(positionName);

    ImageView ivLogo = (ImageView)findViewById(R.id.iv_logo);
    int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId",""));
    ivLogo.setBackgroundResource(branch);

    // The adapter and the click handler share this same list, so a row position maps straight to
    // its entry.
    listOfPlaningKontrak = getIntent().getParcelableArrayListExtra(EX_BIODATA);

    adapter = new PetakPlanAdapter(this);
    adapter.setData(listOfPlaningKontrak);

    listView = (ListView) findViewById(R.id.list_view);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The lahan id is sent as the plot code and later passed to GroupPlanActivity under
    // EX_KODEPETAK.
    onFetchData(listOfPlaningKontrak.get(position).getNoKontrak() , listOfPlaningKontrak.get(position).getMasaTanam(), listOfPlaningKontrak.get(position).getLahanId());
  }

  private void onFetchData(final String nomorkontrak, final String masatanam, final String kodepetak ) {
    try {
      // A new Retrofit instance is built on each tap, using Gson conversion and the OkHttp client
      // from SSLAuthenticationRetrofit.
      Retrofit retrofit = new Retrofit.Builder()
              .baseUrl("https://portal.example/efarming/mobileapi/")
              .addConverterFactory(GsonConverterFactory.create())
              .client(new SSLAuthenticationRetrofit(this).client())
              .build();
      RequestInterface taskService = retrofit.create(RequestInterface.class);
      Call<ArrayList<GroupPlan>> call = taskService.findPlanGroup(nomorkontrak,masatanam,kodepetak,"02", this.tokenId);
      // On Android, Retrofit delivers enqueue callbacks on the main thread, so startActivity can
      // be called directly inside them.
      call.enqueue(new retrofit2.Callback<ArrayList<GroupPlan>>(){
        @Override
        public void onResponse(Call<ArrayList<GroupPlan>> call, Response<ArrayList<GroupPlan>> response) {
          // The next screen opens only for a successful response with a non-empty list; an HTTP
          // error or an empty list keeps the user here without any message.
          if (response.isSuccessful()) {
            ArrayList<GroupPlan> groupPlans = response.body();
            if (!groupPlans.isEmpty()){
              Intent intent = new Intent(PetakPlanActivity.this, GroupPlanActivity.class);
              intent.putParcelableArrayListExtra(GroupPlanActivity.EX_PLANGROUP, groupPlans);
              intent.putExtra(GroupPlanActivity.EX_KODEPETAK, kodepetak);
              startActivity(intent);
            }
          }
        }
        @Override
        public void onFailure(Call<ArrayList<GroupPlan>> call, Throwable throwable) {
          // Only network or conversion failures reach onFailure and show the connection error
          // toast.
          Toast.makeText(PetakPlanActivity.this, "Koneksi error", Toast.LENGTH_SHORT).show();
        }
      });
    } catch (Exception e) {
      // Exceptions while building the client or the call are only printed.
      e.printStackTrace();
    }
  }
}
