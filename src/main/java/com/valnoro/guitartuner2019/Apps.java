/*
 * Passes application startup on to Initializer; App.onCreate calls it first.
 */
package com.valnoro.guitartuner2019;

import android.app.Application;

public class Apps {

    public static void initial(Application application) {
        Initializer.initialize(application);
    }
}
