/*
 * Shows a one-time service agreement before the main screen. initViews first checks the saved
 * "is_service_agree" flag. If it is set, initViews opens MainActivity and closes at once.
 * Otherwise it binds the layout, shows the agreement panel and wires its buttons. Only the agree
 * button saves the flag, and it does so before leaving.
 */
package com.tortemex.ecarxfm;

import android.view.View;
import android.view.ViewGroup;

import app.util.ActivityUtils;
import app.util.PrefUtils;
import b.e.a.util.PlayRecorder;

import com.fm.common.base.BaseActivity;
import com.tortemex.ecarxfm.databinding.ActivitySplashBinding;
import com.tortemex.ecarxfm.details.AboutMeActivity;
import com.tortemex.ecarxfm.main.MainActivity;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页：首次启动显示服务协议，同意后才进入主页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Stays null on the fast path, because initViews returns before binding. Tests read this field
     * directly to tell the two paths apart.
     */
    public ActivitySplashBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // 已同意过服务协议，直接进入主页
        if (PrefUtils.getBoolean("is_service_agree")) {
            openMain();
            return;
        }
        // Binds to the first child of the content frame, so the layout root must be that child.
        binding = ActivitySplashBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.rlServiceContent.setVisibility(View.VISIBLE);
        // Opens the agreement text on top of this screen. It saves nothing and does not finish, so
        // the user returns to the same choice.
        binding.activityServicePhoneAgree.setOnClickListener(v -> ActivityUtils.startActivity(activity, AboutMeActivity.class));
        // 不同意：关闭应用
        binding.dialogAlertConfirmLeftButton.setOnClickListener(v -> finish());
        // 同意：保存标记，补做 Application 中推迟的统计初始化和播放记录上报
        binding.dialogAlertConfirmRightButton.setOnClickListener(v -> {
            // The flag is written first, so any later launch takes the fast path in initViews.
            PrefUtils.putBoolean("is_service_agree", true);
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "chebizhuang", UMConfigure.DEVICE_TYPE_PHONE, "");
            PlayRecorder.Companion.getInstance().flushRecord();
            openMain();
        });
    }

    /**
     * Finishing after the start takes this screen off the back stack, so Back from the main screen
     * does not return to the agreement.
     */
    private void openMain() {
        ActivityUtils.startActivity(activity, MainActivity.class);
        finish();
    }
}
