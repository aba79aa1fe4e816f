/*
 * Checks that LaunchHelper.launch starts nothing at once but posts its work to the main looper.
 * Once the looper runs, the app's launch intent must have started PermissionRequestActivity with
 * the launcher category. The listener must also have heard true exactly once.
 */
package com.valnoro.guitartuner2019;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valnoro.guitartuner2019.screen.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** LaunchHelper posts a LaunchTask that starts the app's launch intent and tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class LaunchHelperTest {

    @Test
    public void launchPostsTaskThatStartsTheLauncherAndTellsTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> heard = new ArrayList<>();
        LaunchHelper.launch(app, new LaunchListener() {
            @Override
            public void onLaunch(boolean started) {
                heard.add(started);
            }
        });
        assertTrue(heard.isEmpty()); // posted, not run in place
        assertNull(shadowOf(app).getNextStartedActivity());

        // Idling for zero time runs only what is already due, which is enough for a task posted
        // without delay.
        AppDriver.idle(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0));
    }
}
