/*
 * Broadcast receiver that shows the network-off toast whenever it finds no connected active
 * network.
 */
package com.taldetor.i_tmsbdmanage_android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.taldetor.i_tmsbdmanage_android.R;

/**
 * 网络状态接收器：网络断开时提示用户
 */
public class ZKNetworkChangeReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means there is no default network. Both null and not-connected show the toast,
        // while a connected network shows nothing, so recovery produces no message.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(context, R.string.tip_network_off, Toast.LENGTH_SHORT).show();
        }
    }
}
