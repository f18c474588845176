package com.nornedex.efarming.mobile.API;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

import javax.net.ssl.SSLSocketFactory;

/**
 * Volley stack that trusts only the server certificate bundled as R.raw.ptpn10. Pass hurlStack to
 * Volley.newRequestQueue(context, stack). Host names are checked by HttpsURLConnection's default
 * verifier.
 */
public class SSLAuthenticationVolley {
    public HurlStack hurlStack;

    public SSLAuthenticationVolley(Context context) {
        SSLSocketFactory factory;
        try {
            // The bundled certificate is read once for each instance. A failure makes the
            // constructor throw, so no stack is built.
            factory = SSLAuthenticationRetrofit.socketFactory(SSLAuthenticationRetrofit.trustManager(context));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // HurlStack sets this factory on every HTTPS connection it opens.
        hurlStack = new HurlStack(null, factory);
    }
}
