/*
 * Shows a login QR code and runs the login status polling for it. initViews builds the agreement
 * text, encodes a QR bitmap from a page address that carries the device id and the current time,
 * and starts polling through relaunchLogin. A "login_expired" event from rxManager switches the
 * screen to its expired state, and a tap on the expired mask or icon starts polling again. The
 * expired flag gates restarts, so polling is restarted at most once per expiry. A MediaController,
 * held as a CarDriverMode, shows or hides the drive-mode tip; it is started in onResume and
 * stopped in onPause.
 */
package com.tortemex.ecarxfm.login;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityUtils;
import app.common.build.device.DeviceUtils;
import app.common.core.utils.QrCodeUtils;
import app.fm.core.MediaController;

import butterknife.BindView;

import com.fm.common.base.BaseActivity;
import com.fm.common.commonutils.Spanny;
import com.tortemex.ecarxfm.ECarXApplication;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.details.AboutMeActivity;
import com.tortemex.ecarxfm.sdkprovider.CarDriverMode;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.login_hint)
    public TextView tvLoginHint;
    @BindView(R.id.tv_login_agreement)
    public TextView tvLoginAgreement;
    @BindView(R.id.iv_round_erwm)
    public RoundedImageView roundedImageView;
    @BindView(R.id.login_expired_icon)
    public RoundedImageView roundedImageExpiredIcon;
    @BindView(R.id.login_expired_musk)
    public RoundedImageView roundedImageExpiredMusk;

    /**
     * Created in initViews. Its callback shows flDriveModeTip while isActive is true and hides it
     * otherwise.
     */
    public CarDriverMode carDriverMode;
    @BindView(R.id.fl_drive_mode_tip)
    public LinearLayout flDriveModeTip;

    // true while the login QR code is expired and polling has to be restarted
    public boolean expired = true;
    /**
     * Kept so onConfigurationChanged can put the same code back into roundedImageView without
     * encoding it again.
     */
    public Bitmap qrBitmap;
    // Runs the delayed status request; onDestroy removes what is still pending.
    public Handler pollHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        titleBar.setTitle(getString(R.string.login));
        carDriverMode = new MediaController(this);
        carDriverMode.setCallback(() -> {
            if (carDriverMode.isActive()) {
                flDriveModeTip.setVisibility(View.VISIBLE);
            } else {
                flDriveModeTip.setVisibility(View.GONE);
            }
        });
        carDriverMode.init();
        Spanny spanny = new Spanny("登录即代表您同意")
                .appendWithSpan("《服务协议》", new ForegroundColorSpan(Color.parseColor("#4A90E2")))
                .append("和").appendWithSpan("《隐私协议》", new ForegroundColorSpan(Color.parseColor("#4A90E2")));
        tvLoginAgreement.setText(spanny);
        // The time parameter makes each generated code differ from earlier ones. The bitmap is
        // built only here; relaunchLogin reuses it and only restarts polling.
        qrBitmap = QrCodeUtils.createQrCode("https://m.radio-service.example/fmmobile/fmwx/page/tvLogin.html?" +
                "deviceId=" + DeviceUtils.getDeviceId(getApplication()) + "&time=" + System.currentTimeMillis());
        roundedImageView.setImageBitmap(qrBitmap);
        Log.e("TAG", DeviceUtils.getDeviceId(getApplication()));
        // expired starts as true, so this first call passes the guard and begins polling.
        relaunchLogin();
        tvLoginAgreement.setOnClickListener(v -> ActivityUtils.startActivity(context, AboutMeActivity.class));
        // The event only marks the expired state; polling resumes when the user taps the mask or
        // the icon.
        rxManager.on("login_expired", message -> onLoginExpired());
        // 二维码过期后点击遮罩重新开始轮询
        roundedImageExpiredMusk.setOnClickListener(v -> relaunchLogin());
        roundedImageExpiredIcon.setOnClickListener(v -> relaunchLogin());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                roundedImageView.setImageBitmap(qrBitmap);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                roundedImageView.setImageBitmap(qrBitmap);
                break;
            default:
                break;
        }
    }

    private void relaunchLogin() {
        // Ignores calls while a poll is running, such as a second tap on the mask after a restart,
        // until onLoginExpired sets expired again.
        if (!expired) return;
        expired = false;
        Log.d("4poll", "relaunch");
        tvLoginHint.setText(getString(R.string.login_hint));
        roundedImageExpiredMusk.setVisibility(View.INVISIBLE);
        roundedImageExpiredIcon.setVisibility(View.INVISIBLE);
        restartPolling();
    }

    private void restartPolling() {
        // Any request still in flight is cancelled first, so a restart does not stack a new
        // request on an old one. The new request starts 2000 ms later on pollHandler.
        ECarXApplication.getApplication().cancelLoginRequest();
        pollHandler.postDelayed(() -> ECarXApplication.getApplication().requestLoginStatus(), 2000);
    }

    private void onLoginExpired() {
        // Setting the flag re-arms relaunchLogin. The mask and icon made visible here are the tap
        // targets that call it.
        expired = true;
        Log.d("4poll", "onExpired");
        tvLoginHint.setText(getString(R.string.login_expired_hint));
        roundedImageExpiredMusk.setVisibility(View.VISIBLE);
        roundedImageExpiredIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // The login request, and one still waiting to start, is cancelled before super.onDestroy so
        // no status poll outlives the screen.
        pollHandler.removeCallbacksAndMessages(null);
        ECarXApplication.getApplication().cancelLoginRequest();
        super.onDestroy();
        // Clearing the callback after teardown keeps the controller from toggling flDriveModeTip
        // on a destroyed screen.
        carDriverMode.setCallback(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        carDriverMode.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start and stop pair with onResume and onPause, so the drive-mode tip updates only while
        // the screen is in the foreground.
        carDriverMode.start();
    }
}
