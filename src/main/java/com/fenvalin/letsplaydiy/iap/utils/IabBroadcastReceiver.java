/*
 * Forwards every broadcast it receives to the listener given at construction, without looking at
 * the intent's contents.
 */
package com.fenvalin.letsplaydiy.iap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.IabBroadcastListener;

/**
 * Broadcast receiver that forwards received broadcasts to its listener.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    private IabBroadcastListener broadcastListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        broadcastListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null listener is allowed, and broadcasts are then dropped without any effect.
        if (null != broadcastListener) {
            broadcastListener.receivedBroadcast();
        }
    }
}
