/*
 * Builds the home menu from the session values saved at login. It reads them from the "MyPrefs"
 * preferences, shows the user's name, id, branch, area and position, and reveals only the menu
 * buttons and count badges that the stored role id and position id allow. Each time the screen
 * resumes, roles "5" and "9" fire asynchronous Retrofit calls whose list sizes fill the badges,
 * and the shared loading dialog opened in onCreate is closed from those callbacks, or at once for
 * other roles. Public handlers taking a View open further screens, again gated by role or
 * position. Logout posts through a Volley queue whose HTTPS connections trust a certificate
 * bundled as a raw resource.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Activity.Chart.ChartActivityAsman;
import com.nornedex.efarming.mobile.Activity.Chart.ChartActivityAsmud;
import com.nornedex.efarming.mobile.Activity.Chart.ChartActivityGeneralManager;
import com.nornedex.efarming.mobile.Activity.Chart.ChartActivityKandir;
import com.nornedex.efarming.mobile.Activity.Chart.ChartActivityMantan;
import com.nornedex.efarming.mobile.Activity.Chart.ChartActivityMantan1;
import com.nornedex.efarming.mobile.Activity.Dashboard.DashboardHoldingActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.DashboardKandirActivity;
import com.nornedex.efarming.mobile.Listener.InternetConnectivityListener;
import com.nornedex.efarming.mobile.Model.Notification;
import com.nornedex.efarming.mobile.Model.NotifikasiPlan;
import com.nornedex.efarming.mobile.Model.PenilaianTebu;
import com.nornedex.efarming.mobile.Model.RecentUpdates;
import com.nornedex.efarming.mobile.Model.TaskAsmud;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.PositionUser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeActivity extends AppCompatActivity {

    /**
     * Session values copied from preferences in onCreate and read by every handler and request
     * below. A missing key leaves an empty string, never null.
     */
    String userName,userId,branchName,areaName,positionName, positionId,tokenId;
    String roleId,roleName,branchId,areaId;
    SharedPreferences sharedpreferences;
    Button logoutButton;
    /**
     * Twelve menu buttons matched to layout ids homeButton1..homeButton12. onCreate hides all of
     * them, then reveals a subset per role.
     */
    ImageButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12;
    /**
     * Count badges filled from the list sizes returned by the count requests. They are hidden
     * unless the role branch in onCreate reveals them.
     */
    private TextView tvBagdeListask,tvBagdeNotif,tvBagdeRecentUpdates,tvBagdePlan;
    /**
     * Shown once in onCreate. Any count callback or the fallback branch of onResume may dismiss
     * it, so it is shared by several concurrent requests.
     */
    private ProgressDialog dialog;
    private List<PenilaianTebu> dataArrayList ;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the screen is visible.
     */
    InternetConnectivityListener listener = new InternetConnectivityListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before the layout is set and cannot be cancelled by back or touch.
        // Only a dismiss call further down removes it, which blocks the menu until the first
        // counts arrive.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setContentView(R.layout.activity_home);

        Log.d("Activity","Home");

        // Every value defaults to an empty string, so the equals checks on roleId and positionId
        // never run on null. An empty roleId falls into the final else branch below.
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        userName = sharedpreferences.getString("userName","");
        userId = sharedpreferences.getString("userId","");
        branchName = sharedpreferences.getString("branchName","");
        areaName = sharedpreferences.getString("areaName","");
        positionName = sharedpreferences.getString("positionName","");
        positionId = sharedpreferences.getString("positionId","");
        roleId = sharedpreferences.getString("roleId","");
        roleName = sharedpreferences.getString("roleName","");
        tokenId = sharedpreferences.getString("tokenId","");
        areaId = sharedpreferences.getString("areaId","");
        branchId = sharedpreferences.getString("branchId","");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView) findViewById(R.id.user3);
        // Branch and area are joined with a spaced hyphen, e.g. branch "A" and area "B" show as "A
        // - B".
        user3.setText(branchName+" - "+areaName);

        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView)findViewById(R.id.iv_logo);

        // The returned int is used directly as a drawable resource id for the logo background.
        int branch = LogoBranch.selectImages(areaId);
        ivLogo.setBackgroundResource(branch);

        TextView  homeText1 = (TextView) findViewById(R.id.homeText1);
        TextView  homeText2 = (TextView) findViewById(R.id.homeText2);
        TextView  homeText3 = (TextView) findViewById(R.id.homeText3);
        TextView  homeText4 = (TextView) findViewById(R.id.homeText4);
        TextView  homeText5 = (TextView) findViewById(R.id.homeText5);
        TextView  homeText6 = (TextView) findViewById(R.id.homeText6);
        TextView  homeText7 = (TextView) findViewById(R.id.homeText7);
        TextView  homeText8 = (TextView) findViewById(R.id.homeText8);
        TextView  homeText9 = (TextView) findViewById(R.id.homeText9);
        TextView  homeText12 = (TextView) findViewById(R.id.homeText12);
        TextView  homeText11 = (TextView) findViewById(R.id.homeText11);
        TextView  homeText10 = (TextView) findViewById(R.id.homeText10);

        tvBagdeListask = (TextView)findViewById(R.id.tv_bagde_listask);
        tvBagdeNotif = (TextView)findViewById(R.id.tv_bagde_notif);
        tvBagdeRecentUpdates = (TextView)findViewById(R.id.tv_bagde_recent);
        tvBagdePlan = (TextView)findViewById(R.id.tv_bagde_plan);

        btn1 = (ImageButton) findViewById(R.id.homeButton1);
        btn2 = (ImageButton) findViewById(R.id.homeButton2);
        btn3 = (ImageButton) findViewById(R.id.homeButton3);
        btn4 = (ImageButton) findViewById(R.id.homeButton4);
        btn5 = (ImageButton) findViewById(R.id.homeButton5);
        btn6 = (ImageButton) findViewById(R.id.homeButton6);
        btn7 = (ImageButton) findViewById(R.id.homeButton7);
        btn8 = (ImageButton) findViewById(R.id.homeButton8);
        btn9 = (ImageButton) findViewById(R.id.homeButton9);
        btn12 = (ImageButton) findViewById(R.id.homeButton12);
        btn11 = (ImageButton) findViewById(R.id.homeButton11);
        btn10 = (ImageButton) findViewById(R.id.homeButton10);


        // Everything starts hidden and the role and position checks below only ever switch items
        // to visible. INVISIBLE, unlike GONE, keeps each item's space, so the grid positions of
        // the visible buttons do not shift.
        btn1.setVisibility(View.INVISIBLE);
        homeText1.setVisibility(View.INVISIBLE);
        btn2.setVisibility(View.INVISIBLE);
        homeText2.setVisibility(View.INVISIBLE);
        btn3.setVisibility(View.INVISIBLE);
        homeText3.setVisibility(View.INVISIBLE);
        btn4.setVisibility(View.INVISIBLE);
        homeText4.setVisibility(View.INVISIBLE);
        btn5.setVisibility(View.INVISIBLE);
        homeText5.setVisibility(View.INVISIBLE);
        btn6.setVisibility(View.INVISIBLE);
        homeText6.setVisibility(View.INVISIBLE);
        btn7.setVisibility(View.INVISIBLE);
        homeText7.setVisibility(View.INVISIBLE);
        btn8.setVisibility(View.INVISIBLE);
        homeText8.setVisibility(View.INVISIBLE);
        btn9.setVisibility(View.INVISIBLE);
        homeText9.setVisibility(View.INVISIBLE);
        btn12.setVisibility(View.INVISIBLE);
        homeText12.setVisibility(View.INVISIBLE);
        btn11.setVisibility(View.INVISIBLE);
        homeText11.setVisibility(View.INVISIBLE);
        btn10.setVisibility(View.INVISIBLE);
        homeText10.setVisibility(View.INVISIBLE);

        tvBagdeNotif.setVisibility(View.INVISIBLE);
        tvBagdeListask.setVisibility(View.INVISIBLE);
        tvBagdeRecentUpdates.setVisibility(View.INVISIBLE);
        tvBagdePlan.setVisibility(View.INVISIBLE);

        logoutButton = (Button) findViewById(R.id.logoutButton);

        Log.d("Response Role Id",roleId);
        // Exactly one branch of this chain runs, chosen by roleId. For example, role "8" reveals
        // buttons 1, 5 and 6, and any role not listed reaches the else branch and shows only
        // button 1. Only roles "9" and "15" reveal all four badges, and role "5" reveals just the
        // task badge.
        if(roleId.equals("5")){
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
            homeText2.setVisibility(View.VISIBLE);
            tvBagdeListask.setVisibility(View.VISIBLE);
        }else if(roleId.equals("9")){
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            homeText2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            homeText3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
            homeText4.setVisibility(View.VISIBLE);
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
            btn9.setVisibility(View.VISIBLE);
            homeText9.setVisibility(View.VISIBLE);
            btn10.setVisibility(View.VISIBLE);
            homeText10.setVisibility(View.VISIBLE);
            btn11.setVisibility(View.VISIBLE);
            homeText11.setVisibility(View.VISIBLE);
            tvBagdeListask.setVisibility(View.VISIBLE);
            tvBagdeNotif.setVisibility(View.VISIBLE);
            tvBagdeRecentUpdates.setVisibility(View.VISIBLE);
            tvBagdePlan.setVisibility(View.VISIBLE);
        }else if(roleId.equals("14")){
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }else if(roleId.equals("8")){
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
            btn6.setVisibility(View.VISIBLE);
            homeText6.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }else if(roleId.equals("4")){
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }else if(roleId.equals("18")){
            btn7.setVisibility(View.VISIBLE);
            homeText7.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }else if(roleId.equals("11")){
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }else if(roleId.equals("10")){
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }else if(roleId.equals("100")){
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
            btn12.setVisibility(View.VISIBLE);
            homeText12.setVisibility(View.VISIBLE);
        }else if(roleId.equals("15")){
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            homeText2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            homeText3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
            homeText4.setVisibility(View.VISIBLE);
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
            btn9.setVisibility(View.VISIBLE);
            homeText9.setVisibility(View.VISIBLE);
            btn10.setVisibility(View.VISIBLE);
            homeText10.setVisibility(View.VISIBLE);
            tvBagdeListask.setVisibility(View.VISIBLE);
            tvBagdeNotif.setVisibility(View.VISIBLE);
            tvBagdeRecentUpdates.setVisibility(View.VISIBLE);
            tvBagdePlan.setVisibility(View.VISIBLE);
        }else{
            btn1.setVisibility(View.VISIBLE);
            homeText1.setVisibility(View.VISIBLE);
        }
        // Button 8 is revealed for every role, after whichever branch ran.
        btn8.setVisibility(View.VISIBLE);
        homeText8.setVisibility(View.VISIBLE);

        // Position is checked separately from role and can add button 5 on top of the role branch.
        // For example, role "4" with one of these positions ends up with buttons 1, 5 and 8.
        if(positionId.equals(PositionUser.ASISTEN_MUDA) || positionId.equals(PositionUser.ASISTEN_MANAGER_TANAMAN) || positionId.equals(PositionUser.MANAGER_TANAMAN) || positionId.equals(PositionUser.GENERAL_MANAGER) || positionId.equals(PositionUser.ASISTEN_MANAGER_QC) || positionId.equals(PositionUser.MANAGER_QC) || positionId.equals(PositionUser.STAFF_KANTOR_DIREKSI) || positionId.equals(PositionUser.KEPALA_DIVISI)){
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
        }

        // Roles "11" and "10" also get button 5 regardless of position, matching the dashboard
        // they open in openDashboard.
        if(roleId.equals("11")){
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
        }else if(roleId.equals("10")){
            btn5.setVisibility(View.VISIBLE);
            homeText5.setVisibility(View.VISIBLE);
        }

        // Logout is attached in code, while the other handlers below are public methods taking a
        // View.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and again whenever the screen returns from a child
        // activity, so the badges are refetched each time. For role "9" the four calls run
        // concurrently and finish in any order.
        if(roleId.equals("5")){
            countListaskOpgps();
        }else if(roleId.equals("9")){
            // In this group, only the notification count dismisses the dialog on success; the
            // other three dismiss it only on failure or an empty body. The dialog therefore stays
            // up until that call returns, unless another one fails first.
            countListaskAsmud();
            countRecentUpdates();
            countListnotifAsmud();
            countNotifPlan();

        }else{
            // Roles without badges have nothing to wait for, so the dialog opened in onCreate is
            // closed here.
            dialog.dismiss();
        }
    }

    /**
     * Fetches the plan notifications for the user and writes their number into the plan badge. A
     * fresh Retrofit instance is built on each call, using the shared OkHttp client from Api.
     */
    private void countNotifPlan(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<List<NotifikasiPlan>> call = request.getNotifikasiPlan(userId,tokenId);

        call.enqueue(new Callback<List<NotifikasiPlan>>() {
            @Override
            public void onResponse(Call<List<NotifikasiPlan>> call, Response<List<NotifikasiPlan>> response) {

                // Retrofit's body() is null when the response is not successful, so the null check
                // below also covers HTTP error statuses.
                ArrayList<NotifikasiPlan> notifikasiPlans = (ArrayList<NotifikasiPlan>) response.body();
                if (notifikasiPlans == null) {
                    dialog.dismiss();
                    return;
                }

                // The size check leaves the value unchanged for an empty list: zero items show "0"
                // and three items show "3".
                Integer listCount = 0;
                if (notifikasiPlans.size() > 0){
                    listCount = notifikasiPlans.size();
                }

                // A successful response leaves the loading dialog open; closing it is left to
                // another count call for role "9".
                tvBagdePlan.setText(Integer.toString(listCount));
            }

            @Override
            public void onFailure(Call<List<NotifikasiPlan>> call, Throwable t) {
                Log.e("Error",String.valueOf(t.getMessage()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as countNotifPlan, but for recent updates, filling the recent-updates badge.
     */
    private void countRecentUpdates(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<List<RecentUpdates>> call = request.getRecentUpdates(userId,tokenId);

        call.enqueue(new Callback<List<RecentUpdates>>() {
            @Override
            public void onResponse(Call<List<RecentUpdates>> call, Response<List<RecentUpdates>> response) {

                ArrayList<RecentUpdates> recentUpdates = (ArrayList<RecentUpdates>) response.body();
                if (recentUpdates == null) {
                    dialog.dismiss();
                    return;
                }

                Integer listCount = 0;
                if (recentUpdates.size() > 0){
                    listCount = recentUpdates.size();
                }

                // As with the plan count, success does not dismiss the dialog.
                tvBagdeRecentUpdates.setText(Integer.toString(listCount));
            }

            @Override
            public void onFailure(Call<List<RecentUpdates>> call, Throwable t) {
                Log.e("Error",String.valueOf(t.getMessage()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts new tasks for role "5", passing the literal "listnew", the user id, the branch id
     * re-read from preferences, the number 1 and the token. It is the only request fired for that
     * role.
     */
    private void countListaskOpgps(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        String pabrikGula = sharedpreferences.getString("branchId","");
        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<List<TaskOpGPS>> call = request.getOpGPSNewTask("listnew",userId,pabrikGula,1,tokenId);

        call.enqueue(new Callback<List<TaskOpGPS>>() {
            @Override
            public void onResponse(Call<List<TaskOpGPS>> call, Response<List<TaskOpGPS>> response) {

                ArrayList<TaskOpGPS> taskOpGps = (ArrayList<TaskOpGPS>) response.body();
                if (taskOpGps == null) {
                    dialog.dismiss();
                    return;
                }

                Integer listCount = 0;
                if (taskOpGps.size() > 0){
                    listCount = taskOpGps.size();}
                // This call alone fills the task badge for role "5", so it also dismisses the
                // dialog that onCreate opened.
                tvBagdeListask.setText(Integer.toString(listCount));
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<TaskOpGPS>> call, Throwable t) {
                // A failure is not logged here, unlike the other counts; it only closes the
                // dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * Same request shape as countListaskOpgps, but through getAsmudNewTask for role "9". It writes
     * into the same task badge, because each role fires only one of the two.
     */
    private void countListaskAsmud(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        String pabrikGula = sharedpreferences.getString("branchId","");
        Call<List<TaskAsmud>> call = request.getAsmudNewTask("listnew",userId,pabrikGula,1,tokenId);

        call.enqueue(new Callback<List<TaskAsmud>>() {
            @Override
            public void onResponse(Call<List<TaskAsmud>> call, Response<List<TaskAsmud>> response) {

                ArrayList<TaskAsmud> taskAsmuds = (ArrayList<TaskAsmud>) response.body();
                if (taskAsmuds == null) {
                    dialog.dismiss();
                    return;
                }

                Integer listCount = 0;
                if (taskAsmuds.size() > 0){
                    listCount = taskAsmuds.size();}
                // Success leaves the dialog to be closed by countListnotifAsmud, which runs in the
                // same onResume.
                tvBagdeListask.setText(Integer.toString(listCount));
            }

            @Override
            public void onFailure(Call<List<TaskAsmud>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts new notifications for role "9" with the same arguments as the task count and fills
     * the notification badge.
     */
    private void countListnotifAsmud(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        String pabrikGula = sharedpreferences.getString("branchId","");
        Call<List<Notification>> call = request.getAsmudNotif("listnew",userId,pabrikGula,1,tokenId);

        call.enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {

                ArrayList<Notification> notifications = (ArrayList<Notification>) response.body();
                if (notifications == null) {
                    dialog.dismiss();
                    return;
                }

                Integer listCount = 0;
                if (notifications.size() > 0){
                    listCount = notifications.size();}
                tvBagdeNotif.setText(Integer.toString(listCount));
                // This is the only role "9" count that closes the dialog after a successful
                // response.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Notification>> call, Throwable t) {
                Log.e("Error",String.valueOf(t.getMessage()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Each screen opened with startActivityForResult below uses request code 1.
     */
    public void openMaps(View view){
        Intent intent = new Intent(this, NearMeActivity.class);
        intent.putExtra("","");
        startActivityForResult(intent, 1);
    }

    public void openAnalytics(View view){
        Intent intent = new Intent(this, PelaporanActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * The position chain and the role chain are independent, so one tap can start two screens. For
     * example, position MANAGER_TANAMAN with role "14" opens ChartActivityMantan and then
     * DashboardKandirActivity. If neither chain matches, the tap does nothing.
     */
    public void openDashboard(View view){

        if(positionId.equals(PositionUser.MANAGER_TANAMAN)){
            Intent intent = new Intent(this, ChartActivityMantan.class);
            startActivityForResult(intent, 1);
        }else if(positionId.equals(PositionUser.ASISTEN_MANAGER_TANAMAN)){
            Intent intent = new Intent(this, ChartActivityAsman.class);
            startActivityForResult(intent, 1);
        }else if(positionId.equals(PositionUser.ASISTEN_MUDA)){
            Intent intent = new Intent(this, ChartActivityAsmud.class);
                startActivityForResult(intent, 1);
        }else if(positionId.equals(PositionUser.GENERAL_MANAGER) || positionId.equals(PositionUser.ASISTEN_MANAGER_QC) || positionId.equals(PositionUser.MANAGER_QC)){
            Intent intent = new Intent(this, ChartActivityGeneralManager.class);
            startActivityForResult(intent, 1);
        }else if(positionId.equals(PositionUser.STAFF_KANTOR_DIREKSI) || positionId.equals(PositionUser.KEPALA_DIVISI)){
            Intent intent = new Intent(this, ChartActivityKandir.class);
            startActivityForResult(intent, 1);
        }

        // Roles "10" and "14" share the same dashboard screen.
        if(roleId.equals("11")){
            Intent intent = new Intent(this, DashboardHoldingActivity.class);
            startActivityForResult(intent, 1);
        }else if(roleId.equals("10")){
            Intent intent = new Intent(this, DashboardKandirActivity.class);
            startActivityForResult(intent, 1);
        }else if(roleId.equals("14")){
            Intent intent = new Intent(this, DashboardKandirActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    public void openPlantSurvey(View view){
        // Only roles "4" and "8" open the survey search; for other roles the tap does nothing.
        if(roleId.equals("4") || roleId.equals("8")){
            Intent intent = new Intent(this, SearchSurveyActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Roles "5" and "9" get different task list screens, matching the count calls made for them in
     * onResume. Other roles get nothing.
     */
    public void openListTask(View view){
        if(roleId.equals("5")){
            Intent intent = new Intent(this, ListTaskOpGPSActivity.class);
            startActivityForResult(intent, 1);
        }else if (roleId.equals("9")){
            Intent intent = new Intent(this, ListTaskAsmudActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    public void openDashboardField(View view){
        if(roleId.equals("8")){
            Intent intent = new Intent(this, ChartActivityMantan1.class);
            startActivityForResult(intent, 1);
        }
    }

    public void openNotification(View view){
        if(roleId.equals("9")){
            Intent intent = new Intent(this, ListNotificationAsmudActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    public void openLocationAsmud(View view){
        if(roleId.equals("100")){
            Intent intent = new Intent(this, PostionOperatorActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * For role "9" the bucket screen is not opened directly. It opens only after findRangeNilai
     * has saved the score ranges it reads.
     */
    public void openProgressReport(View view){
        if(roleId.equals("9")){
            findRangeNilai();
        }
    }
    /**
     * Loads the score ranges for the user's area, stores the first three in the "MyRANGE"
     * preferences and then opens BucketListActivity.
     */
    private void findRangeNilai(){
        dataArrayList = new ArrayList<>();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/app/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<List<PenilaianTebu>> call = requestInterface.getRangePenilaian(areaId, tokenId);
        call.enqueue(new Callback<List<PenilaianTebu>>() {
            @Override
            public void onResponse(Call<List<PenilaianTebu>> call, Response<List<PenilaianTebu>> response) {
                List<PenilaianTebu> listData = response.body();
                // three ranges are expected
                if (listData == null || listData.size() < 3) {
                    return;
                }
                // Entries are read by position, 0 to 2, and any beyond the third are ignored. The
                // ordering the server returns therefore decides which range becomes range 1, 2 or
                // 3.
                String rangeName1 = listData.get(0).getRangeName();
                BigDecimal awal1 = listData.get(0).getAwal();
                final BigDecimal akhir1 = listData.get(0).getAkhir();
                String rangeName2 = listData.get(1).getRangeName();
                BigDecimal awal2 = listData.get(1).getAwal();
                final BigDecimal akhir2 = listData.get(1).getAkhir();
                String rangeName3 = listData.get(2).getRangeName();
                BigDecimal awal3 = listData.get(2).getAwal();
                BigDecimal akhir3 = listData.get(2).getAkhir();

                // Bounds are stored as strings through String.valueOf, e.g. a BigDecimal of 12.50
                // is saved as "12.50". A null bound is saved as the text "null".
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyRANGE", MODE_PRIVATE);
                SharedPreferences.Editor preference = preferences.edit();
                preference.putString("rangeName1", rangeName1);
                preference.putString("awal1", String.valueOf(awal1));
                preference.putString("akhir1", String.valueOf(akhir1));
                preference.putString("rangeName2", rangeName2);
                preference.putString("awal2", String.valueOf(awal2));
                preference.putString("akhir2", String.valueOf(akhir2));
                preference.putString("rangeName3", rangeName3);
                preference.putString("awal3", String.valueOf(awal3));
                preference.putString("akhir3", String.valueOf(akhir3));
                // commit writes synchronously, so the values are on disk before the next screen
                // starts and reads them. An asynchronous apply would not give that order.
                preference.commit();
                Intent i = new Intent(HomeActivity.this, BucketListActivity.class);
                startActivity(i);
            }

            @Override
            public void onFailure(Call<List<PenilaianTebu>> call, Throwable t) {

            }
        });
    }

    /**
     * Only role "9" opens plan monitoring; the same gate applies to recent updates and plan
     * notifications below.
     */
    public void openPlaningMonitoring(View view){
        if(roleId.equals("9")){
            startActivity(new Intent(HomeActivity.this, SearchingPlanActivity.class));
        }
    }

    public void openRecentUpdates(View view){
        if(roleId.equals("9")){
            Intent i = new Intent(HomeActivity.this, RecentUpdatesActivity.class);
            startActivity(i);
        }
    }

    public void openNotifPlan(View view){
        if(roleId.equals("9")){
            Intent i = new Intent(HomeActivity.this, NotifikasiPlanActivity.class);
            startActivity(i);
        }
    }

    /**
     * Posts a logout request for the current user, sending the token as a header. Whatever the
     * outcome, it moves to another screen: the login screen when the server answers, or
     * DashboardActivity when the request fails.
     */
    public void logout(){
        // A separate dialog from the shared field, so logout does not interfere with the badge
        // requests' dialog.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        // Every connection this stack opens is cast to HttpsURLConnection, so the queue only works
        // with https URLs. Each one gets the socket factory built from the bundled certificate.
        HurlStack hurlStack = new HurlStack(){
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    // If the socket factory cannot be built, the exception is printed and the
                    // connection is returned with the platform's default TLS settings.
                    httpsURLConnection.setSSLSocketFactory(getSSLSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return httpsURLConnection;
            }
        };

        // A new request queue is created on each logout tap, using the customised stack above.
        RequestQueue requestQueue = Volley.newRequestQueue(this,hurlStack);
        // The user id is placed in the URL path, so an empty id from preferences produces a path
        // with an empty segment.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/app/mobileapi/loginmobile/"+userId+"/logout",
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if(mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                        // If "actionMessage" is missing, getString throws before the login intent
                        // starts, and control falls to the else branch below. There, for example,
                        // {"actionError":"x"} shows the toast "x" and then opens the login screen.
                        JSONObject json = null;
                        String actionMessage = null;
                        try {
                            json = new JSONObject(response);
                            // For example, {"actionMessage":"ok"} starts the login screen here,
                            // and the check below then shows "ok" in a toast.
                            actionMessage = json.getString("actionMessage");
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json.has("actionMessage"))
                        {
                            Log.d("Response login","sukses");
                            Toast.makeText(HomeActivity.this,actionMessage, Toast.LENGTH_LONG).show();

                        }else{
                            Log.d("Response login","error");
                            try {
                                Toast.makeText(HomeActivity.this,json.getString("actionError"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                startActivityForResult(intent, 1);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(mProgressDialog.isShowing())
                        {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Error.Response", error.toString());
                        // A failed request leads to DashboardActivity rather than the login
                        // screen.
                        Intent intent = new Intent(HomeActivity.this, DashboardActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
        )
                {

                    // Volley calls this when building the request. The session token travels in a
                    // "TokenId" header, while the user id is in the path.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers= new HashMap<String, String>();
                        headers.put("TokenId", tokenId);
                        return headers;
                    }

                };


                requestQueue.add(postRequest);
    }

    /**
     * Without calling super, this activity is not finished. Instead, back sends the user to the
     * device home screen and leaves the app in the background.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns a verifier that looks up the platform default on every call and delegates to it, so
     * host names are checked the standard way.
     */
    private HostnameVerifier getHostnameVerifier() {
        final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }

    // Wraps the trust manager built from the bundled CA certificate
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // The first entry from the factory is taken as an X509TrustManager; with the default
        // algorithm the factory builds one from the keystore.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }
                    // Server chains are delegated to the factory's manager, whose keystore holds
                    // only the bundled certificate. So only chains anchored to that certificate
                    // pass, and others throw CertificateException.
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    /**
     * Builds a TLS socket factory whose trust comes only from the certificate stored as a raw
     * resource. logout's HurlStack calls this for every connection it opens.
     */
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // The stream is closed right after the certificate is parsed; if parsing throws, the
        // exception propagates to the HurlStack catch.
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate  ca = cf.generateCertificate(caInput);
        caInput.close();
        // "BKS" is a keystore type available on Android. load(null, null) creates an empty
        // in-memory store and must run before setCertificateEntry, which throws on an
        // uninitialised keystore.
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(null,null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // The trust manager factory is initialised from that single-entry keystore rather than
        // from the system certificate store.
        tmf.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source
        // selects the default.
        sslContext.init(null, wrappedTrustManagers, null);

        return sslContext.getSocketFactory();
    }

    // check internet connection
    @Override
    protected void onStart() {
        super.onStart();
        // Register the broadcast receiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each onStart registration is paired with the unregister in onStop. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the two calls
        // must stay in matching lifecycle methods.
        registerReceiver(listener, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregister the broadcast receiver
        unregisterReceiver(listener);
    }
}
