package com.valnoro.guitartuner2019.utility;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;

/**
 * Remote config with the app's in-app defaults (res/xml/remote_config_defaults) set on first use.
 */
public class FirebaseRemoteConfigHelper {

    private static boolean sDefaultsSet = false;

    private static synchronized FirebaseRemoteConfig getConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        if (!sDefaultsSet) {
            config.setDefaults(App.getContext(), R.xml.remote_config_defaults);
            sDefaultsSet = true;
        }
        return config;
    }

    /**
     * The listener hears on the main thread whether the fetch succeeded.
     */
    public static void fetch(OnCompleteListener<Void> listener) {
        getConfig().fetch().addOnCompleteListener(listener);
    }

    public static boolean activateFetched() {
        return getConfig().activateFetched();
    }

    public static String getString(String key) {
        return getConfig().getString(key);
    }
}
