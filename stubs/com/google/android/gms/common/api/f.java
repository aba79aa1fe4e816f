// Stand-in for Google Play services' API client (obfuscated com.google.android.gms.common.api.f,
// GoogleApiClient) and its builder f.a_2: the client records the APIs it was built with and always connects.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class f {
    private final List<String> apis;

    private f(List<String> apis) {
        this.apis = apis;
    }

    @Override
    public String toString() {
        return "ApiClient" + apis;
    }

    /** Told when the client can't connect (never, for the stand-in). */
    public interface c {
        void onConnectionFailed(com.google.android.gms.common.a_2 result);
    }

    public static class a_2 {
        private final List<String> apis = new ArrayList<>();

        public a_2(Context context) {
        }

        /** Adds an API (the stand-in's APIs are named by a string such as appinvite.a_2.a). */
        public a_2 a(String api) {
            apis.add(api);
            return this;
        }

        /** Manages the connection with the activity's lifecycle; the listener is kept for failures. */
        public a_2 a(Activity activity, c listener) {
            return this;
        }

        public f b() {
            f client = new f(apis);
            Log.d("GoogleApiClient", "built " + client);
            return client;
        }
    }
}
