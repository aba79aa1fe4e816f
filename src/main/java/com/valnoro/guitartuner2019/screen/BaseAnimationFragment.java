/*
 * Support fragment base whose subclasses must implement a no-argument preTransition method.
 */
package com.valnoro.guitartuner2019.screen;

import android.support.v4.app.Fragment;

public abstract class BaseAnimationFragment extends Fragment {
    public abstract void preTransition();
}
