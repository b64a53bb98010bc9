/*
 * Connectivity broadcasts become a bus event with the current network state, read fresh from the
 * system connectivity service on each broadcast.
 */
package com.sj4399.mcpetool.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.event.CounterHolder;

/**
 * On each connectivity change posts a CounterHolder: count 0 when no network is connected, 1 when
 * one is.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as not connected, so the
        // event is still posted, with count 0.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        EventBus.getInstance().post(new CounterHolder(connected ? 1 : 0));
    }
}
