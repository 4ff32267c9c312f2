/*
 * Passes each result sent by RequestIntentService to the ResultCallback currently set, on the
 * Handler given to the constructor. Results that arrive while no listener is set are dropped, not
 * queued.
 */
package com.fenvalin.letsplaydiy.service;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

import unnamed.ResultCallback;

public class RequestResultReceiver extends ResultReceiver {
    private ResultCallback listener;

    public RequestResultReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onResult(resultCode, resultData);
        }
    }
}
