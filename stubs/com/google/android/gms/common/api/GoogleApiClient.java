// Stand-in for Google Play services' API client (com.google.android.gms.common.api.GoogleApiClient) and
// its Builder: the client records the APIs it was built with and always connects.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<String> apis;

    private GoogleApiClient(List<String> apis) {
        this.apis = apis;
    }

    @Override
    public String toString() {
        return "ApiClient" + apis;
    }

    /** Told when the client can't connect (never, for the stand-in). */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<String> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        /** Adds an API (the stand-in's APIs are named by a string such as AppInvite.API). */
        public Builder addApi(String api) {
            apis.add(api);
            return this;
        }

        /** Manages the connection with the activity's lifecycle; the listener is kept for failures. */
        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(apis);
            Log.d("GoogleApiClient", "built " + client);
            return client;
        }
    }
}
