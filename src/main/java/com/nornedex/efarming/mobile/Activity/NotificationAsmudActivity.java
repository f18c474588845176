/*
 * Shows one notification's details and lets the user approve or reject it. onCreate reads a view
 * code and notification id from the launching intent, maps the code to an action name, fills the
 * header from the MyPrefs store and calls getData. getData posts to the notification endpoint
 * through a Volley queue whose HTTPS connections trust only the certificate bundled as a raw
 * resource, and the reply fills six read-only fields and stores acceptId for the map button. The
 * approve and reject buttons set approvalId and popupText, then showPopup asks for confirmation
 * and approveNotif sends the choice through Retrofit, closing the screen once any HTTP reply
 * arrives.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.io.IOException;
import java.io.InputStream;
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
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationAsmudActivity extends AppCompatActivity {

    /**
     * Tag used when logging the intent extras and the raw server reply.
     */
    private static String TAG = "Response";
    /**
     * These six fields are disabled in onCreate, so they only display the notification returned by
     * getData.
     */
    EditText notifEdittext1, notifEdittext2,
            notifEdittext3, notifEdittext4, notifEdittext5,
            notifEdittext6;

    ProgressDialog dialog;
    /**
     * Starts as the intent extra and is overwritten by the notifId in the server reply;
     * approveNotif sends whichever value is current.
     */
    String notifId;
    String userId, userName, branchName;
    String tokenId, branchId;
    SharedPreferences sharedpreferences;
    String originPersonName;
    /**
     * Set only from the server reply, so it stays null until getData succeeds and the map button
     * then passes a null surveyId.
     */
    String acceptId;

    Button buttonNotif1, buttonNotif2, buttonNotif3;
    String view;
    String action;
    /**
     * 1 means approve and any other value means reject; the buttons set it together with popupText
     * just before showPopup reads both.
     */
    int approvalId;
    String popupText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_asmud);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The extras must hold a non-null view, because the equals checks below call a method on
        // it.
        Bundle bundle = getIntent().getExtras();
        view = bundle.getString("view");
        notifId = bundle.getString("notifId");

        Log.d(TAG, view);
        Log.d(TAG, notifId);

        // Maps the view code to the path segment and action parameter used by getData: "1" gives
        // listnew, "2" listapprove, "3" listnotapprove, and any other value leaves action null.
        if (view.equals("1")) {
            action = "listnew";
        }
        if (view.equals("2")) {
            action = "listapprove";
        }
        if (view.equals("3")) {
            action = "listnotapprove";
        }

        // Session values kept in MyPrefs; each missing key reads as an empty string, so header
        // text and request values become empty rather than null.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        branchName = sharedpreferences.getString("branchName", "");
        String areaName = sharedpreferences.getString("areaName", "");
        String positionName = sharedpreferences.getString("positionName","");
        tokenId = sharedpreferences.getString("tokenId", "");
        userId = sharedpreferences.getString("userId", "");
        branchId = sharedpreferences.getString("branchId","");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);

        String areaId = sharedpreferences.getString("areaId", "");
        // LogoBranch turns the area id into a drawable resource id, which is set as the logo
        // background.
        int branch = LogoBranch.selectImages(areaId);
        ivLogo.setBackgroundResource(branch);

        notifEdittext1 = (EditText) findViewById(R.id.notifEdittext1);
        notifEdittext2 = (EditText) findViewById(R.id.notifEdittext2);
        notifEdittext3 = (EditText) findViewById(R.id.notifEdittext3);
        notifEdittext4 = (EditText) findViewById(R.id.notifEdittext4);
        notifEdittext5 = (EditText) findViewById(R.id.notifEdittext5);
        notifEdittext6 = (EditText) findViewById(R.id.notifEdittext6);

        notifEdittext1.setEnabled(false);
        notifEdittext2.setEnabled(false);
        notifEdittext3.setEnabled(false);
        notifEdittext4.setEnabled(false);
        notifEdittext5.setEnabled(false);
        notifEdittext6.setEnabled(false);

        buttonNotif1 = (Button) findViewById(R.id.buttonNotif1);
        buttonNotif2 = (Button) findViewById(R.id.buttonNotif2);
        buttonNotif3 = (Button) findViewById(R.id.buttonNotif3);

        // The load is asynchronous, so the fields fill in later when Volley delivers the reply on
        // the main thread.
        getData();

        buttonNotif1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the polygon viewer in mode "5" for the survey linked to this notification,
                // using request code 1.
                Intent intent = new Intent(NotificationAsmudActivity.this, ViewPolygonActivity.class);
                intent.putExtra("view", "5");
                intent.putExtra("surveyId", acceptId);
                startActivityForResult(intent, 1);
            }
        });

        buttonNotif2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalId = 0;
                popupText = "Not Approve";
                showPopup();
            }
        });

        buttonNotif3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalId = 1;
                popupText = "Approve";
                showPopup();
            }
        });

    }

    /**
     * Shows a non-cancellable progress dialog held in the dialog field, then posts to
     * notif/<notifId>/<action> with the action, user id and branch id as form parameters and the
     * token in a TokenId header. Both the success and the error listener dismiss the dialog, so
     * the screen is blocked only until Volley calls back.
     */
    public void getData() {

        this.dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Use the bundled certificate and hostname check for HTTPS connections
        HurlStack hurlStack = new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast needs an https URL. The socket factory and hostname verifier are
                // rebuilt for every connection, and if building them throws, the exception is only
                // printed and the connection keeps the platform defaults.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);

                try {
                    httpsURLConnection.setSSLSocketFactory(getSSLSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return httpsURLConnection;
            }
        };


        // A new request queue is created on each call to getData.
        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://portal.example/efarming/mobileapi/notif/" + notifId + "/" + action,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        // Result handling
                        JSONObject json = null;

                        // The dialog is closed before parsing, so a malformed reply still unblocks
                        // the screen.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        try {
                            // json is assigned before any key is read. If the text parses but a
                            // key is missing, getString throws and json stays non-null. For
                            // example, the reply {"actionError":"x"} parses, fails at notifId, and
                            // the check below then shows x in a toast.
                            json = new JSONObject(response);

                            notifId = json.getString("notifId");
                            originPersonName = json.getString("originPersonName");
                            String originUnitName = json.getString("originUnitName");
                            String notifMessage = json.getString("notifMessage");
                            String notifDate = json.getString("notifDate");
                            acceptId = json.getString("acceptId");

                            notifEdittext1.setText(notifId);
                            notifEdittext2.setText(originPersonName);
                            // The third field is always shown empty; no value from the reply goes
                            // into it.
                            notifEdittext3.setText("");
                            notifEdittext4.setText(originUnitName);
                            notifEdittext5.setText(notifMessage);
                            notifEdittext6.setText(notifDate);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        // Only a reply that is not valid JSON leaves json null, and the method
                        // then ends without any message.
                        if (json == null) {
                            return;
                        }

                        if (json.has("notifId")) {
                            Log.d(TAG, "sukses");

                        } else {
                            Log.d(TAG, "error");
                            try {
                                // If actionError is also absent, getString throws here and only
                                // the stack trace is printed.
                                Toast.makeText(getApplicationContext(), json.getString("actionError"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these entries into the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", action);
                params.put("model.destPersonId", userId);
                params.put("model.destUnitId", branchId);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The session token travels as a TokenId header rather than as a form field.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TokenId", tokenId);
                return headers;
            }
        };

        requestQueue.add(postRequest);

    }

    /**
     * Sends the decision as four text/plain parts (user id, approval word, notification id, user
     * name), plus the notification id as a separate argument and the token. It uses a new Retrofit
     * instance built on the client from Api.getOkHttpClient. approval is "approval" or
     * "notapproval", as chosen in showPopup.
     */
    public void approveNotif(String approval) {

        RequestBody bodyUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody bodyAction = RequestBody.create(MediaType.parse("text/plain"), approval);
        RequestBody bodyNotifId = RequestBody.create(MediaType.parse("text/plain"), notifId);
        RequestBody bodyUserName = RequestBody.create(MediaType.parse("text/plain"), userName);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ResponseBody> result = requestInterface.approveAsmudNotif(notifId, bodyUserId, bodyAction, bodyNotifId, bodyUserName, tokenId);

        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // Any HTTP reply closes the screen. The success toast appears only when a body
                    // is present, and Retrofit gives no body for an error status, so an error
                    // closes the screen without a message.
                    if (response.body() != null) {
                        Toast.makeText(NotificationAsmudActivity.this, "Record has been saved successfully.", Toast.LENGTH_LONG).show();
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the screen stays open and its buttons remain usable.
                t.printStackTrace();
                Toast.makeText(NotificationAsmudActivity.this, "Koneksi error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reuses the popup_kode_petak layout as a yes/no confirmation, hiding its input and titling it
     * with popupText. OK maps approvalId 1 to "approval" and any other value to "notapproval";
     * Cancel only closes the dialog.
     */
    private void showPopup() {
        LayoutInflater li = LayoutInflater.from(this);
        View textEntryView = li.inflate(R.layout.popup_kode_petak, null);
        final EditText input1 = (EditText) textEntryView.findViewById(R.id.editText1);
        final TextView txt1 = (TextView) textEntryView.findViewById(R.id.txtView1);
        input1.setVisibility(View.GONE);
        txt1.setText("Do you want to save this record ?");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(popupText)
                .setView(textEntryView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        if (approvalId == 1){
                            approveNotif("approval");
                        }
                        else {
                            approveNotif("notapproval");
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
                }).show();

    }


    /**
     * Builds a TLS context whose trust comes only from the single X.509 certificate in the raw
     * resource. The certificate goes into an empty in-memory BKS key store under the alias "ca",
     * and that store initialises a TrustManagerFactory of the default algorithm. Server chains
     * that do not lead to this certificate are rejected in checkServerTrusted, and the caller in
     * createConnection catches that exception.
     */
    private SSLSocketFactory getSSLSocketFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException
    {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10); // this cert file stored in \app\src\main\res\raw folder path
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null creates an empty store, so the bundled certificate is its only entry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered, and the null random
        // source selects the default one.
        sslContext.init(null, wrappedTrustManagers, null);
        SSLSocketFactory sf = sslContext.getSocketFactory();
        return sf;
    }

    /**
     * Returns a verifier that fetches the platform default verifier on each call and delegates to
     * it, so host names are checked as for a plain HttpsURLConnection.
     */
    private HostnameVerifier getHostnameVerifier()
    {
        HostnameVerifier hv = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
            HostnameVerifier hv =
                    HttpsURLConnection.getDefaultHostnameVerifier();

            return hv.verify(hostname, session);
            }
        };

        return hv;
    }

    /**
     * Keeps only the first manager from the factory, cast to X509TrustManager. Each method
     * forwards to it unchanged, so the wrapper adds no checks of its own.
     */
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[] {
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }
}
