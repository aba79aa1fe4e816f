/*
 * Decides on create whether the microphone permission is already held. If it is, the activity
 * forwards at once and never shows a layout. Otherwise it shows the explanation screen, whose OK
 * action asks the system for the permission; the answer comes back asynchronously in
 * onRequestPermissionsResult under REQUEST_RECORD_AUDIO.
 */
package com.valnoro.guitartuner2019.screen;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.R;

/**
 * The launcher: explains why the tuner needs the microphone and asks for it; goes straight on to
 * MainActivity once RECORD_AUDIO is granted.
 */
public class PermissionRequestActivity extends AppCompatActivity {
    /**
     * The system echoes this code back with the answer, and onRequestPermissionsResult matches it
     * to tell this request from any other.
     */
    static final int REQUEST_RECORD_AUDIO = 1;

    private boolean isGranted() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * finish() removes this screen from the back stack, so Back from MainActivity does not return
     * to the permission prompt.
     */
    private void goOn() {
        MainActivity.launch(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return skips inflating and binding the layout when there is nothing to ask.
        if (isGranted()) {
            goOn();
            return;
        }
        setContentView(R.layout.activity_permission_request);
        ButterKnife.bind(this);
    }

    /**
     * The system dialog is asynchronous; nothing is decided here, only in
     * onRequestPermissionsResult.
     */
    void onOk() {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
    }

    void onExit() {
        finish();
    }

    /**
     * A grant goes on to MainActivity; a refusal stays on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request was interrupted, so its length is checked
        // first. Only index 0 is read because exactly one permission was asked for.
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goOn();
        }
    }
}
