/*
 * Shows a long toast whenever a connectivity broadcast arrives and NetworkUtil reports no
 * connection; any other status is ignored.
 */
package com.nornedex.efarming.mobile.Listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nornedex.efarming.mobile.Util.NetworkUtil;

/**
 * Receiver for android.net.conn.CONNECTIVITY_CHANGE that tells the user when the connection is
 * lost.
 */
public class InternetConnectivityListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Asks for the current status rather than reading intent extras.
        if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(context, "Not connected to Internet", Toast.LENGTH_LONG).show();
        }
    }
}
