package com.valnoro.guitartuner2019;

import android.app.Application;

import com.orm.SugarContext;

public class Initializer {

    /**
     * Starts what needs the Application before any screen: the Sugar ORM database.
     */
    public static void initialize(Application application) {
        SugarContext.init(application);
    }
}
