/*
 * Hosts the app's main screen: a drawer swaps lobby, tuner, frequency, metronome and about
 * fragments into one container, alongside banner and interstitial ads, a tappable ad balloon, an
 * upgrade button and an invite entry. The `page` field records the shown screen; it drives
 * back-button and banner behaviour and survives recreation as its number through
 * onSaveInstanceState and onRestoreInstanceState. switchFragment updates the drawer check and
 * banner at once but replaces the fragment and sets `page` only after a 300 ms wait. onCreate
 * binds views before initViews uses them, then starts ads and binds a service whose connection
 * callback checks for the ad-removal purchase.
 */
package com.valnoro.guitartuner2019.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.a.a_2;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.manager.AdsManager;
import com.valnoro.guitartuner2019.screen.about.AboutFragment;
import com.valnoro.guitartuner2019.screen.frequency.FrequencyFragment;
import com.valnoro.guitartuner2019.screen.instrument.InstrumentTunerFragment;
import com.valnoro.guitartuner2019.screen.lobby.LobbyFragment;
import com.valnoro.guitartuner2019.screen.metronome.NewMetronomeFragment;
import com.valnoro.guitartuner2019.screen.purchase.IabActivity;
import com.valnoro.guitartuner2019.utility.GoogleAnaylticsHelper;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code passed to startActivityForResult when the invite screen is launched.
     */
    final int REQUEST_INVITE = 101;
    final String TAG = getClass().getSimpleName();
    Animation balloonAnimation;
    /**
     * Starts as lobby; written by initViews, onRestoreInstanceState and the delayed step of
     * switchFragment, and compared before every page switch so choosing the current page does
     * nothing.
     */
    PAGE page = PAGE.lobby;
    /**
     * One-shot garbage-collection timer created in each onResume and cancelled in onPause.
     */
    Timer mGcTimer;
    /**
     * View fields filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding; they
     * stay null until then.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.banner_container)
    LinearLayout vBannerContainer;
    @BindView(R.id.balloon)
    ImageView vBalloon;
    @BindView(R.id.btn_upgrade)
    Button vUpgrade;
    /**
     * Set from the binder when bindIab's connection completes and reset to null on disconnect.
     */
    a_2 mService;
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The purchase check runs as soon as the connection arrives, so ad state is corrected
            // on every bind.
            mService = a_2.a_3.a(service);
            queryPurchased();
        }
    };

    private void bindIab() {
        // Setting the package makes the bind intent target only the Play Store app; Android 5.0
        // and later reject implicit intents passed to bindService.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed; onDestroy releases this binding with
        // unbindService.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs only when ads are enabled. When the interstitial reports it is ready, the balloon is
     * animated as a tap target that shows it (see onBalloon); otherwise the balloon is hidden.
     */
    private void initAds() {
        if (AdsManager.isShowAds()) {
            AdsManager.getInstance().loadBanner(vBannerContainer);
            AdsManager.getInstance().loadInterstitial(new AdsManager.InterstitialAdListener() {
                @Override
                public void onInterstitialAdReady() {
                    if (AdsManager.getInstance().isReady()) {
                        startBalloonAnimation();
                    } else {
                        vBalloon.clearAnimation();
                        vBalloon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initViews(Bundle bundle) {
        // First-run drawer hint: the flag defaults to true, so the drawer opens on the first
        // launch only and the flag is then stored as false.
        if (SharePrefHandler.getSharedPrefences(this).getBoolean("TEACH_DRAWER", true)) {
            try {
                drawer.openDrawer(GravityCompat.START);
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }

                    // The tuner tutorial waits until the user closes this first-run drawer, and
                    // only if the visible fragment is the tuner and its own tutorial flag is still
                    // true.
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        Fragment fragment = MainActivity.this.getSupportFragmentManager().findFragmentById(R.id.container);
                        if (fragment instanceof InstrumentTunerFragment) {
                            if (SharePrefHandler.getSharedPrefences(MainActivity.this).getBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", true)) {
                                ((InstrumentTunerFragment) fragment).showTutorialTabs();
                            }
                        }
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                });
                SharePrefHandler.getEditor(this).putBoolean("TEACH_DRAWER", false).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // watch for the configuration change to displays proper fragment
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            // After a configuration change the fragment manager already holds the restored
            // fragment, so it is re-committed instead of a new one being built.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else if (findViewById(R.id.container) != null) {
            // first start app or app has been closed
            if (bundle != null) {
                // Maps the saved number back to a page, e.g. 2 gives frequency; unknown numbers
                // fall back to lobby. The return also skips the upgrade-button check below.
                int pointer = bundle.getInt("page");
                if (pointer == PAGE.instrument.num) {
                    page = PAGE.instrument;
                } else if (pointer == PAGE.frequency.num) {
                    page = PAGE.frequency;
                } else if (pointer == PAGE.metronome.num) {
                    page = PAGE.metronome;
                } else if (pointer == PAGE.about.num) {
                    page = PAGE.about;
                } else {
                    page = PAGE.lobby;
                }
                return;
            }
            // Create a new Fragment to be placed in the activity layout
            Fragment firstFragment = new InstrumentTunerFragment();
            // In case this activity was started with special instructions from an
            // Intent, pass the Intent's extras to the fragment as arguments
            firstFragment.setArguments(getIntent().getExtras());
            // Add the fragment to the container
            page = PAGE.instrument;
            // Cold start always opens the tuner, with the banner hidden.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, firstFragment).commit();
            showBanner(false);
        }
        // INVISIBLE hides the upgrade button for buyers but keeps its space in the layout.
        if (AdsManager.isPurchase()) {
            vUpgrade.setVisibility(View.INVISIBLE);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing task, so this activity becomes its only
        // screen and pressing back on the lobby leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    private void onInviteClicked() {
        String title = getString(R.string.invitation_title);
        String message = getString(R.string.invitation_message);
        String cta = getString(R.string.invitation_cta);
        // Over-long strings are swapped for fixed text: a message of 100 or more characters, or a
        // call-to-action of 20 or more (e.g. a 25-character one becomes "Download").
        if (message.length() >= 100) {
            message = "You have to try this App! ";
        }
        if (cta.length() >= 20) {
            cta = "Download";
        }
        Intent intent = new AppInviteInvitation.IntentBuilder(title)
                .setMessage(message).setCallToActionText(cta).build();
        // If no activity can handle the invite intent the exception is only logged.
        try {
            startActivityForResult(intent, REQUEST_INVITE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the bound service for owned "inapp" items (first argument 3). On response code 0 it
     * walks the SKU, data and signature lists in parallel by index; the first
     * "donate_to_remove_ads" hides the balloon, marks the purchase in AdsManager and returns true.
     * Any other outcome, including a RemoteException, returns false.
     */
    private boolean queryPurchased() {
        Bundle ownedItems;
        try {
            ownedItems = mService.a(3, getPackageName(), "inapp", null);

            if (ownedItems.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    String sku = ownedSkus.get(i);
                    if (sku.equals("donate_to_remove_ads")) {
                        setAsPurchased();
                        AdsManager.setAsPurchased(true);
                        return true;
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only hides the balloon; turning ads off is done by AdsManager.setAsPurchased right after
     * this call.
     */
    private void setAsPurchased() {
        vBalloon.setVisibility(View.GONE);
    }

    /**
     * Keeps the drawer's checked item in step with the page about to be shown, one branch per PAGE
     * constant.
     */
    private void setNavigationCheck(PAGE newPage) {
        if (newPage == PAGE.lobby) {
            navigationView.setCheckedItem(R.id.nav_home);
        } else if (newPage == PAGE.instrument) {
            navigationView.setCheckedItem(R.id.nav_instrument);
        } else if (newPage == PAGE.frequency) {
            navigationView.setCheckedItem(R.id.nav_frequency);
        } else if (newPage == PAGE.metronome) {
            navigationView.setCheckedItem(R.id.nav_metronome);
        } else if (newPage == PAGE.about) {
            navigationView.setCheckedItem(R.id.nav_about);
        }
    }

    private void setupInvitation() {
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();
        boolean autoLaunchDeepLink = true;

        // With autoLaunchDeepLink true, a deep link carried by a received invite is launched
        // automatically; the result here is only logged.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
                .setResultCallback(new ResultCallback<AppInviteInvitationResult>() {
                    @Override
                    public void onResult(AppInviteInvitationResult result) {
                        Log.d(TAG, "getInvitation:onResult:" + result.getStatus());
                    }
                });
    }

    /**
     * Shows the news dialog once per installed version: stored 0 and versionCode 12 shows it and
     * stores 12, and the next call finds 12 < 12 false. If the package lookup fails, versionCode
     * stays 0 and nothing is shown.
     */
    private void showNewsDialog() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = 0;
        if (pInfo != null) {
            versionCode = pInfo.versionCode;
        }
        int newsVersion = SharePrefHandler.getSharedPrefences(this).getInt("news_version", 0);
        if (newsVersion < versionCode) {
            // The version is stored before the dialog appears, so dismissing it any way still
            // counts as seen.
            SharePrefHandler.getEditor(this).putInt("news_version", versionCode).apply();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_news, null);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setTitle("New feature")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }
    }

    private void startBalloonAnimation() {
        vBalloon.setVisibility(View.VISIBLE);
        // The animation is loaded again on each call and started only after the balloon is made
        // visible.
        balloonAnimation = AnimationUtils.loadAnimation(this, R.anim.balloon);
        vBalloon.requestLayout();
        vBalloon.startAnimation(balloonAnimation);
    }

    /**
     * Back first closes an open drawer; otherwise any page except lobby returns to lobby after an
     * interstitial attempt, and only the lobby finishes the activity.
     */
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (page != PAGE.lobby) {
                AdsManager.getInstance().showInterstitial();
                // Menu item 0 is checked directly; switchFragment then also checks nav_home
                // through setNavigationCheck.
                navigationView.getMenu().getItem(0).setChecked(true);
                switchFragment(new LobbyFragment(), PAGE.lobby);
                showBanner(false);
            } else {
                finish();
            }
        }
    }

    @OnClick(R.id.balloon)
    void onBalloon() {
        // The balloon is removed before the interstitial is shown, so it can be tapped once per
        // appearance.
        vBalloon.clearAnimation();
        vBalloon.setVisibility(View.GONE);
        AdsManager.getInstance().showInterstitial();
    }

    /**
     * Required by enableAutoManage in setupInvitation; connection failures are ignored.
     */
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys control the music stream while this screen is in front, and the screen is
        // kept on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_home);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must precede initViews, which uses drawer, vUpgrade and the container.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupInvitation();
        if (AdsManager.isShowAds()) {
            initAds();
        } else {
            vBalloon.setVisibility(View.GONE);
        }
        // The purchase check happens asynchronously once the service connects.
        bindIab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in bindIab.
        unbindService(mServiceConn);
        AdsManager.getInstance().onDestory();
    }

    @OnClick(R.id.btn_upgrade)
    protected void onDonateClick() {
        IabActivity.launch(this);
    }

    /**
     * Each page item switches only when that page is not already shown. Tuner, frequency and about
     * first call preTransition on the current fragment; metronome and home set page at once
     * instead of after the switch delay. Share opens the invite without changing page. The drawer
     * is closed in every case and true marks the item as handled.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        final BaseAnimationFragment fragment = (BaseAnimationFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        if (id == R.id.nav_instrument) {
            if (page != PAGE.instrument) {
                fragment.preTransition();
                switchFragment(new InstrumentTunerFragment(), PAGE.instrument);
            }
        } else if (id == R.id.nav_frequency) {
            if (page != PAGE.frequency) {
                fragment.preTransition();
                switchFragment(new FrequencyFragment(), PAGE.frequency);
            }
        } else if (id == R.id.nav_metronome) {
            if (page != PAGE.metronome) {
                page = PAGE.metronome;
                switchFragment(new NewMetronomeFragment(), PAGE.metronome);
            }
        } else if (id == R.id.nav_share) {
            onInviteClicked();
        } else if (id == R.id.nav_about) {
            if (page != PAGE.about) {
                fragment.preTransition();
                switchFragment(new AboutFragment(), PAGE.about);
            }
        } else if (id == R.id.nav_home) {
            if (page != PAGE.lobby) {
                page = PAGE.lobby;
                switchFragment(new LobbyFragment(), PAGE.lobby);
            }
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The try covers a timer that is already null as well as a normal cancel.
            mGcTimer.cancel();
            mGcTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.pick)
    public void onPick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each PAGE constant's number is compared with the saved one; if none matches, page keeps
        // its current value.
        for (PAGE page : PAGE.values()) {
            if (page.num == savedInstanceState.getInt("page"))
                this.page = page;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        // When ads are enabled the banner is hidden on the lobby and shown elsewhere, and the
        // balloon appears only if the interstitial is ready.
        navigationView.setNavigationItemSelectedListener(this);
        if (!AdsManager.isShowAds()) {
            vBalloon.clearAnimation();
            showBanner(false);
        } else {
            if (page == PAGE.lobby) {
                showBanner(false);
            } else {
                showBanner(true);
            }
            if (AdsManager.getInstance().isReady()) {
                startBalloonAnimation();
            } else {
                vBalloon.clearAnimation();
                vBalloon.setVisibility(View.GONE);
            }
        }
        // Requests garbage collection on the timer's own thread 10 000 ms after resume, unless
        // onPause cancels it first.
        mGcTimer = new Timer();
        mGcTimer.schedule(new TimerTask() {
            public void run() {
                System.gc();
            }
        }, 10000);

        GoogleAnaylticsHelper.logActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved as the number, which onRestoreInstanceState and initViews map back to a PAGE.
        outState.putInt("page", page.num);
        super.onSaveInstanceState(outState);
    }

    /**
     * Visible only when both requested and ads are enabled, so showBanner(true) with ads off still
     * hides the banner.
     */
    public void showBanner(boolean shouldShow) {
        if (shouldShow && AdsManager.isShowAds()) {
            vBannerContainer.setVisibility(View.VISIBLE);
        } else {
            vBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer check and banner change at once; the replace waits one 300 ms countdown (onTick
     * does nothing). This leaves a gap after preTransition before the swap.
     * commitAllowingStateLoss lets the replace go through even if state was saved during the wait,
     * and page changes only after the commit succeeds.
     */
    public void switchFragment(final BaseAnimationFragment fragment, final PAGE afterPage) {
        setNavigationCheck(afterPage);
        if (afterPage == PAGE.lobby) {
            showBanner(false);
        } else {
            showBanner(true);
        }

        new CountDownTimer(300, 300) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                            .replace(R.id.container, fragment).commitAllowingStateLoss();
                    page = afterPage;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * num is what gets stored in the saved-state bundle, so each constant needs a distinct value
     * for restore lookups to work.
     */
    public enum PAGE {
        lobby(0),
        instrument(1),
        frequency(2),
        metronome(3),
        about(4),;

        int num;

        PAGE(int num) {
            this.num = num;
        }
    }
}
