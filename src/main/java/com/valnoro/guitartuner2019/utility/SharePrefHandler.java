/*
 * Hands out the app's default SharedPreferences, and editors for it, either for a given context or
 * through the app's own context.
 */
package com.valnoro.guitartuner2019.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valnoro.guitartuner2019.App;

/**
 * One preferences file for the whole app; the no-argument forms use the app's context.
 */
public class SharePrefHandler {

    public static SharedPreferences getSharedPrefences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getSharedPrefences() {
        return getSharedPrefences(App.getContext());
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPrefences(context).edit();
    }

    /**
     * Each call returns a fresh editor, so changes must be applied or committed on the same editor
     * that made them.
     */
    public static SharedPreferences.Editor getEditor() {
        return getSharedPrefences().edit();
    }
}
