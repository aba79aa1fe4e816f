/*
 * Walks the manifest's launch path in Robolectric and prints each screen's visible texts, marking
 * clickable ones as buttons. It builds the launch activity from the package manager's launch
 * intent, taps its ok button and answers the permission request with a grant. It then builds the
 * activity that was started next, lets two seconds of main-looper time pass, prints it and tears
 * it down.
 */
package com.valnoro.guitartuner2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the manifest declares it and prints what the screen shows: the README's start
 * command. Not a test (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is read from the intent rather than named, so the run follows whatever the
        // manifest declares as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName());
        print(first.getWindow().getDecorView());

        first.findViewById(R.id.ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // Granting in the shadow first makes later permission checks agree with the result passed
        // to onRequestPermissionsResult.
        shadowOf(first).grantPermissions(request.requestedPermissions);
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(first).getNextStartedActivity();
        Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, next).setup();
        // Two seconds of looper time lets delayed posts from startup run, so the printout shows a
        // settled screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("== " + main.getSimpleName());
        print(controller.get().getWindow().getDecorView());
        controller.pause().stop().destroy();
    }

    private static void print(View view) {
        // A hidden view is skipped with all its children, so nothing under a GONE or INVISIBLE
        // group is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() ? "[button] " : "";
            System.out.println(kind + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
