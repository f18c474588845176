package com.nornedex.efarming.mobile.API;

import android.content.Context;

import com.mgi.e_farming.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp client that trusts only the server certificate bundled as R.raw.ptpn10. Host names are
 * checked by OkHttp's own verifier against that certificate.
 */
public class SSLAuthenticationRetrofit {
    private final Context context;

    public SSLAuthenticationRetrofit(Context context) {
        this.context = context;
    }

    /**
     * A new client pinned to the bundled certificate. A certificate that cannot be read is a
     * packaging error, so it is thrown as a RuntimeException.
     */
    public OkHttpClient client() {
        try {
            X509TrustManager trustManager = trustManager(context);
            // Each call builds a new client and reads the certificate again; nothing is cached
            // here.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory(trustManager), trustManager)
                    .build();
        } catch (Exception e) {
            // The certificate, key store and TLS errors are checked exceptions, so they are
            // wrapped here and callers need no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * Trust manager whose key store holds only the certificate in R.raw.ptpn10.
     */
    static X509TrustManager trustManager(Context context) throws Exception {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca;
        InputStream caInput = context.getResources().openRawResource(R.raw.ptpn10);
        // The raw resource stream is closed even when the certificate fails to parse.
        try {
            ca = cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) starts an empty key store. Without it setCertificateEntry throws,
        // because the store is not initialized.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        // The factory may return several managers; the first X509 one is used.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Only reached when the default algorithm gives no X509 trust manager.
        throw new IllegalStateException("No X509TrustManager for the bundled certificate");
    }

    /**
     * TLS socket factory that uses the given trust manager.
     */
    static SSLSocketFactory socketFactory(X509TrustManager trustManager) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers means no client certificate is offered. Null randomness means the
        // default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return sslContext.getSocketFactory();
    }
}
