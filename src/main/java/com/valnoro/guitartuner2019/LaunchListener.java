package com.valnoro.guitartuner2019;

public interface LaunchListener {

    /**
     * Whether the launch intent was started.
     */
    void onLaunch(boolean started);
}
