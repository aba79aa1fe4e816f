package com.valnoro.guitartuner2019;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.a.a.a.a_2;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.screen.PermissionRequestActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a person would: starts it from the launcher with the microphone granted,
 * picks drawer items, lets time pass, and feeds the microphone.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Clears what outlives one test in static fields: the ads manager, the billing switch, the mic, clicks. */
    public static void reset() throws Exception {
        Field instance = Class.forName("com.valnoro.guitartuner2019.manager.AdsManager").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        a_2.a_3.paid = false;
        ShadowAudioRecord.clearSource();
        // ButterKnife drops clicks until the main looper runs; a click left by another test would block the next
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The launcher with RECORD_AUDIO granted, followed to the MainActivity it starts. */
    public static ActivityController<MainActivity> startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionRequestActivity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(500);
        return main;
    }

    /** Picks a drawer item and lets the page switch run. */
    public static void pick(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle(400);
    }

    /** Runs the drawer's frames, which Robolectric's idle alone leaves half way. */
    public static void settleDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    /** The texts shown under a view, joined. */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    public static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Feeds the microphone a sine of the given frequency (0 for silence), paced as a real one. */
    public static void feedTone(final double hz) {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInShortArray(short[] buffer, int offset, int length, boolean blocking) {
                for (int i = 0; i < length; i++, sample++) {
                    buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * sample / 44100.0));
                }
                try {
                    Thread.sleep(length * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return length;
            }
        });
    }

    /** Lets the engine threads and the main looper run until the condition holds, at most n rounds. */
    public static boolean poll(int n, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < n; i++) {
            idle(100);
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
