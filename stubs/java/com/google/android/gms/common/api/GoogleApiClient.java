package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' API client (not served here): connects to nothing, only keeps
 * its state (the APIs it was built with, whether it is connected, the current app-index action).
 */
public class GoogleApiClient {

    final List<Api> apis;
    private boolean connected;
    private Object currentAction;

    GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public void setCurrentAction(Object action) {
        currentAction = action;
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
