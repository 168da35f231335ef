/*
 * Drives SplashActivity, LoginActivity, MyHomeFragment and AboutMeActivity under Robolectric
 * against a fresh FmStubServer in each test. setUp points Api at that server, clears stored
 * preferences and the user session, and makes the io and computation hooks return one
 * TestScheduler. Time passes only through run: it idles the main looper, advances the scheduler,
 * then idles again. That order lets a delay, its request and the posted result each happen inside
 * a single call. tearDown destroys every launched screen, resets the Rx hooks and stops the
 * server.
 */
package com.tortemex.ecarxfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.common.build.device.DeviceUtils;
import app.time.AssetReader;
import app.util.PrefUtils;
import b.e.a.util.UserSession;

import com.alibaba.fastjson.JSON;
import com.fm.common.api.Api;
import com.fm.common.baseapp.BaseApplication;
import com.tortemex.ecarxfm.bean.UserBean;
import com.tortemex.ecarxfm.details.AboutMeActivity;
import com.tortemex.ecarxfm.login.LoginActivity;
import com.tortemex.ecarxfm.main.MainActivity;
import com.tortemex.ecarxfm.main.MyHomeFragment;
import com.umeng.commonsdk.UMConfigure;

import fmserver.FmStubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 1, 13 and 14: the launcher with the service agreement, the QR login polling and expiry, logout
 * on My, and the About agreements, against the stand-in server. Requests (io) and the 3 s retry
 * timer (computation) run on one TestScheduler, so the test moves time itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoginAboutTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and login state.
     */
    private final FmStubServer server = new FmStubServer();
    private final TestScheduler scheduler = new TestScheduler();
    /**
     * Holds each launched controller so tearDown can take it through pause, stop and destroy. A
     * test that destroys a screen early removes its controller from this list.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port. The returned URL is used for both addresses of
        // Api.
        String url = server.start(0);
        Api.setBaseUrl(url, url);
        // Drops the cached preferences handle, so a flag saved in an earlier test, such as
        // is_service_agree, is not read through it.
        PrefUtils.preferences = null;
        UserSession.clearUser();
        // the head unit's browser link to the music service is not part of these screens
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.media.browse.MediaBrowserService");
        // Requests and timers on these schedulers wait until run advances the TestScheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
    }

    @After
    public void tearDown() {
        // Ends each remaining screen before the hooks reset, so its pending work does not carry
        // into the next test.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * setup() takes the screen through create, start and resume, so its views and first requests
     * exist on return.
     */
    private <T extends android.app.Activity> T launch(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        controllers.add(c);
        return c.get();
    }

    /** Runs due requests and timers, then what they post to the main thread. */
    private void run(long seconds) {
        // Main-looper delays that fall due within the window run first. Whatever they schedule on
        // the TestScheduler is then due when time advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Runs actions due at the current time. run(0) relies on this to execute requests queued
        // with no delay.
        scheduler.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String deviceId() {
        // The id the server keys login confirmation on.
        return DeviceUtils.getDeviceId(BaseApplication.getAppContext());
    }

    private static Class<?> started(android.app.Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so each call returns the next started
        // screen, or null once none remain.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsAgreementAgreeSavesFlagAndOpensMainSecondLaunchOpensMainAtOnce() throws Exception {
        // With cleared preferences the flag is unset, so the agreement panel shows and binding is
        // set.
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.binding.rlServiceContent.getVisibility());
        assertFalse(splash.isFinishing());
        splash.binding.activityServicePhoneAgree.performClick();
        // Started but not finishing, so the splash stays for the next tap.
        assertEquals(AboutMeActivity.class, started(splash));

        splash.binding.dialogAlertConfirmRightButton.performClick();
        assertTrue(PrefUtils.getBoolean("is_service_agree"));
        // True only after the agree click has run UMConfigure.init.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(MainActivity.class, started(splash));
        assertTrue(splash.isFinishing());

        SplashActivity second = launch(SplashActivity.class);
        // A null binding shows initViews returned before binding.
        assertNull(second.binding);
        assertEquals(MainActivity.class, started(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void disagreeClosesWithoutSavingTheFlag() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        splash.binding.dialogAlertConfirmLeftButton.performClick();
        assertTrue(splash.isFinishing());
        // Null means declining started no other screen.
        assertNull(started(splash));
        assertFalse(PrefUtils.getBoolean("is_service_agree"));
    }

    @Test
    public void loginPollsUntilTheDeviceIsConfirmedThenSavesUserAndCloses() {
        LoginActivity login = launch(LoginActivity.class);
        // The QR bitmap is built during setup, before any poll.
        assertNotNull(login.qrBitmap);
        run(2); // first poll 2 s after opening: not confirmed yet
        // At 5 s the second poll also finds no confirmation.
        run(3);
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());

        server.confirmLogin(deviceId()); // the phone scans the code
        // The poll at 8 s sees the confirmation, saves the user and closes the screen.
        run(3);
        assertTrue(UserSession.isLoggedIn());
        // The test requires confirmLogin to return the same uid each time for one device.
        assertEquals(server.confirmLogin(deviceId()).getString("uid"), UserSession.getUser().getUid());
        assertTrue(login.isFinishing());
    }

    @Test
    public void leavingLoginBeforeTheFirstPollStartsNone() {
        // Confirmed before opening, so any poll at all would log in at once.
        server.confirmLogin(deviceId());
        launch(LoginActivity.class);
        // Destroyed before the 2 s first poll. remove(0) keeps tearDown from destroying it twice.
        controllers.remove(0).pause().stop().destroy();
        // Five seconds covers the first poll time. Staying logged out shows that destroying the
        // screen dropped the pending poll.
        run(5);
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void expiredOverlayAfterTheLastPollAndTapRestartsPolling() {
        LoginActivity login = launch(LoginActivity.class);
        run(2);
        // run(2) makes poll one, and these eight runs make polls two to nine, at 5 s up to 26 s.
        // The overlay is still hidden after all nine.
        for (int i = 1; i < 9; i++) run(3);
        assertEquals(View.INVISIBLE, login.roundedImageExpiredMusk.getVisibility());
        run(3); // the tenth "not logged in" reply
        assertEquals(View.VISIBLE, login.roundedImageExpiredMusk.getVisibility());
        assertEquals(View.VISIBLE, login.roundedImageExpiredIcon.getVisibility());
        assertEquals(login.getString(R.string.login_expired_hint), login.tvLoginHint.getText().toString());
        server.confirmLogin(deviceId());
        run(30); // no poll after the tenth
        assertFalse(UserSession.isLoggedIn());

        // The tap hides the overlay and restores the normal hint.
        login.roundedImageExpiredMusk.performClick();
        assertEquals(View.INVISIBLE, login.roundedImageExpiredMusk.getVisibility());
        assertEquals(login.getString(R.string.login_hint), login.tvLoginHint.getText().toString());
        // The restarted polling again waits 2 s for its first poll, which now finds the
        // confirmation.
        run(2);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(login.isFinishing());
    }

    @Test
    public void tappingTheNameOnMyLogsOutAndClearsTheSession() {
        // Saves a logged-in session from the server's user record without going through the QR
        // flow.
        UserSession.saveUser(JSON.parseObject(server.confirmLogin(deviceId()).toJSONString(), UserBean.class));
        // A plain AppCompatActivity hosts the fragment on its own.
        AppCompatActivity host = launch(AppCompatActivity.class);
        MyHomeFragment my = new MyHomeFragment();
        // commitNow runs the transaction immediately, so the fragment's views exist before the
        // asserts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        // While logged in, the name line shows the exit_account text.
        assertEquals(host.getString(R.string.exit_account), my.tvUserName.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        my.tvUserName.performClick();
        // run(0) lets the logout request complete and its result reach the main thread.
        run(0);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(host.getString(R.string.use_scan_code_to_login), my.tvUserName.getText().toString());
        // Afterwards the server answers this device's status query with code "1". This shows the
        // logout reached the server, not only the local session.
        assertEquals("1", Api.create(FMApiService.class).getLoginStatus("android_car", deviceId()).blockingFirst().getCode());
    }

    @Test
    public void aboutShowsTheAssetTextThenTheServerText() {
        AboutMeActivity about = launch(AboutMeActivity.class);
        assertEquals(View.GONE, about.flDriveModeTip.getVisibility()); // the car is not in driving mode
        // A long click on the privacy tab reveals the app info line.
        about.tvPrivacyAgreementTab.performLongClick();
        assertEquals(View.VISIBLE, about.tvAppInfo.getVisibility());
        assertTrue(about.tvAppInfo.getText().toString().startsWith("版本号:"));
        // The asset text is shown immediately, before any request has run.
        String asset = AssetReader.readAsset(about, "fm_agreement");
        assertEquals(Html.fromHtml(asset).toString(), about.tvAboutContent.getText().toString());

        run(0);
        String text = Api.create(FMApiService.class).getCarAgreement("fm_agreement").blockingFirst().getData();
        // The server text differs from the asset, so the next assert proves the content was
        // replaced.
        assertFalse(text.equals(asset));
        assertEquals(Html.fromHtml(text).toString(), about.tvAboutContent.getText().toString());

        // Switching tabs shows that tab's asset text at once. run then swaps in the server
        // version.
        about.tvNetworkAgreementTab.performClick();
        assertEquals(Html.fromHtml(AssetReader.readAsset(about, "fm_nsp")).toString(), about.tvAboutContent.getText().toString());
        run(0);
        text = Api.create(FMApiService.class).getCarAgreement("fm_nsp").blockingFirst().getData();
        assertEquals(Html.fromHtml(text).toString(), about.tvAboutContent.getText().toString());
    }
}
