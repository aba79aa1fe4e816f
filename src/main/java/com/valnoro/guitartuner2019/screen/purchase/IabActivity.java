/*
 * Runs the donate screen. onCreate binds the views and starts an asynchronous bind to the Play
 * Store billing service, and the connection callback stores the service in mService. Tapping
 * donate asks that service about SKU and either marks ads as purchased or shows an unavailable
 * message. onDestroy unbinds the service and the views in turn.
 */
package com.valnoro.guitartuner2019.screen.purchase;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a.a.a.a_2;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.manager.AdsManager;

/**
 * The donate screen for the one product, "donate_to_remove_ads", asked of the billing service.
 */
public class IabActivity extends AppCompatActivity {
    static final String SKU = "donate_to_remove_ads";
    @BindView(R.id.message)
    TextView vMessage;
    private Unbinder unbinder;
    /**
     * Null until onServiceConnected runs and again after a disconnect; onDonate tests it, so a tap
     * before the connection is ready shows the unavailable message.
     */
    a_2 mService;
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = a_2.a_3.a(service);
        }
    };

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, IabActivity.class));
    }

    private void bindIab() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // An explicit package is needed because Android rejects implicit service intents in
        // bindService from Android 5 on.
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE creates the service if it is not running. The bind is asynchronous, so
        // mService is still null when onCreate returns.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iab);
        unbinder = ButterKnife.bind(this);
        // Started after the views are bound, so the donate handler can always write to vMessage.
        bindIab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bindService call made in onCreate; unbinder then clears the ButterKnife
        // fields.
        unbindService(mServiceConn);
        unbinder.unbind();
    }

    /**
     * A completed purchase (RESPONSE_CODE 0) removes the ads and closes; any other answer says the
     * purchase is unavailable.
     */
    @OnClick(R.id.donate)
    void onDonate() {
        if (mService != null) {
            try {
                Bundle result = mService.a(3, getPackageName(), SKU, "inapp", "");
                // The default of -1 makes a missing RESPONSE_CODE count as failure, as does a null
                // result.
                if (result != null && result.getInt("RESPONSE_CODE", -1) == 0) {
                    AdsManager.setAsPurchased(true);
                    finish();
                    return;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no service, the call threw RemoteException, or the answer was not
        // 0; the message goes both on screen and in a toast.
        vMessage.setText(R.string.purchase_unavailable);
        Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.close)
    void onClose() {
        finish();
    }
}
