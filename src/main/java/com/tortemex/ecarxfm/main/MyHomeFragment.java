/*
 * Shows the user's personal page: login state with photo and name, entries to history,
 * subscriptions and about, and a logout action. initViews chooses between two arrangements by
 * orientation: portrait shows the cl_*_pro blocks and landscape shows the horizontal scroll view.
 * onConfigurationChanged repeats that switch on rotation. Login state comes from UserSession, a
 * "login_success" event refreshes the photo and name, and logout clears the session once the
 * server confirms it.
 */
package com.tortemex.ecarxfm.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.build.rx.ApiObserver;
import app.common.build.rx.RxSchedulerTransformer;
import app.common.build.time.TimeUtils;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;
import b.e.a.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.common.api.Api;
import com.fm.common.base.BaseFragment;
import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.BaseRespose;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.details.AboutMeActivity;
import com.tortemex.ecarxfm.details.SubAndHistoryActivity;
import com.tortemex.ecarxfm.login.LoginActivity;

public class MyHomeFragment extends BaseFragment {

    @BindView(R.id.cl_about_my)
    public ConstraintLayout cl_about_my;
    @BindView(R.id.cl_my_about_pro)
    public ConstraintLayout cl_my_about_pro;
    @BindView(R.id.cl_history_pro)
    public ConstraintLayout cl_history_pro;
    @BindView(R.id.cl_login)
    public ConstraintLayout cl_login;
    @BindView(R.id.scrollview)
    public HorizontalScrollView scrollview;

    @BindView(R.id.iv_my_login_icon_pro)
    public ImageView iv_my_login_icon_pro;
    @BindView(R.id.tv_user_name_pro)
    public TextView tv_user_name_pro;
    @BindView(R.id.iv_my_login_icon)
    public ImageView ivUserPhoto;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_listener;
    }

    @Override
    public void initData() {

    }

    /**
     * 退出账号
     */
    private void logout() {
        // Sends the device id from TimeUtils to the logout endpoint. Only code "0" resets both
        // name labels to the scan-to-login text, restores the default photo and clears
        // UserSession. Any other code shows the server's message, and a failed request shows its
        // error text; in both cases the session is left unchanged.
        rxManager.add(Api.create(FMApiService.class).logout(TimeUtils.getDeviceId(BaseApplication.getAppContext())).compose(RxSchedulerTransformer.create()).subscribeWith(new ApiObserver<BaseRespose>(activity, false) {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShortString(msg);
            }

            @Override
            public void onSuccess(BaseRespose o) {
                // The code is compared as the string "0"; a null code or any other value takes the
                // else branch.
                if ("0".equals(o.getCode())) {
                    ToastUtils.showShortString("退出成功");
                    tvUserName.setText(getString(R.string.use_scan_code_to_login));
                    tv_user_name_pro.setText(getString(R.string.use_scan_code_to_login));
                    tvUserName.setBackground(null);
                    tv_user_name_pro.setBackground(null);
                    ivUserPhoto.setImageResource(R.drawable.big_photo);
                    iv_my_login_icon_pro.setImageResource(R.drawable.big_photo);
                    UserSession.clearUser();
                } else {
                    ToastUtils.showShortString(o.msg);
                }
            }
        }));
    }

    /**
     * Orientations other than portrait and landscape change no visibility, so the layout's own
     * defaults stay.
     */
    @Override
    public void initViews() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cl_history_pro.setVisibility(View.VISIBLE);
            cl_my_about_pro.setVisibility(View.VISIBLE);
            cl_login.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cl_history_pro.setVisibility(View.GONE);
            cl_my_about_pro.setVisibility(View.GONE);
            cl_login.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
        }
        // In the logged-in state only tvUserName gets the red rounded background; tv_user_name_pro
        // keeps its layout background.
        if (UserSession.isLoggedIn()) {
            ImageLoader.loadCircleUrl(activity, ivUserPhoto, UserSession.getUser().getPhoto(), R.drawable.big_photo);
            ImageLoader.loadCircleUrl(activity, iv_my_login_icon_pro, UserSession.getUser().getPhoto(), R.drawable.big_photo);
            tvUserName.setText(getString(R.string.exit_account));
            tv_user_name_pro.setText(getString(R.string.exit_account));
            tvUserName.setBackgroundResource(R.drawable.bg_color_e14138_corners_34);
        }
        // Does the same update as the logged-in branch when a "login_success" message arrives, so
        // the page refreshes without being recreated. It reads the user from UserSession, not from
        // the message.
        rxManager.on("login_success", message -> {
            ImageLoader.loadCircleUrl(activity, ivUserPhoto, UserSession.getUser().getPhoto(), R.drawable.big_photo);
            ImageLoader.loadCircleUrl(activity, iv_my_login_icon_pro, UserSession.getUser().getPhoto(), R.drawable.big_photo);
            tvUserName.setText(getString(R.string.exit_account));
            tv_user_name_pro.setText(getString(R.string.exit_account));
            tvUserName.setBackgroundResource(R.drawable.bg_color_e14138_corners_34);
        });

        // Both about entries open AboutMeActivity. Taps for which ClickUtils.isFastClick returns
        // true are ignored.
        cl_about_my.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) return;
            ActivityUtils.startActivity(activity, AboutMeActivity.class);
        });
        cl_my_about_pro.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) return;
            ActivityUtils.startActivity(activity, AboutMeActivity.class);
        });
    }

    /**
     * This one handler is wired to each listed id by the binding class. History needs no login and
     * opens SubAndHistoryActivity with type "2". Subscriptions need a login and use type "1". The
     * login blocks open LoginActivity only for guests. The name labels log a signed-in user out,
     * or send a guest to login.
     */
    @OnClick({R.id.cl_history_pro, R.id.cl_my_history, R.id.cl_my_sub, R.id.tv_user_name, R.id.cl_login, R.id.cl_login_content, R.id.tv_user_name_pro})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_history_pro:
            case R.id.cl_my_history:
                // bundle is declared in this case and reassigned in the subscription case; both
                // cases share the switch block's scope.
                Bundle bundle = new Bundle();
                bundle.putString(SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "2");
                ActivityUtils.startActivityWithBundle(activity, SubAndHistoryActivity.class, bundle);
                break;
            case R.id.cl_login_content:
            case R.id.cl_login:
                if (!UserSession.isLoggedIn()) ActivityUtils.startActivity(activity, LoginActivity.class);
                break;
            case R.id.cl_my_sub:
                if (!UserSession.isLoggedIn()) {
                    ActivityUtils.startActivity(activity, LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString(SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "1");
                ActivityUtils.startActivityWithBundle(activity, SubAndHistoryActivity.class, bundle);
                break;
            case R.id.tv_user_name_pro:
            case R.id.tv_user_name:
                if (UserSession.isLoggedIn()) {
                    logout();
                } else {
                    ActivityUtils.startActivity(activity, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Repeats the orientation switch from initViews. Android calls this only when the activity
     * handles the configuration change itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                cl_history_pro.setVisibility(View.GONE);
                cl_my_about_pro.setVisibility(View.GONE);
                cl_login.setVisibility(View.GONE);
                scrollview.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                cl_history_pro.setVisibility(View.VISIBLE);
                cl_my_about_pro.setVisibility(View.VISIBLE);
                cl_login.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
