/*
 * Screen that shows a privacy agreement and a network agreement in two tabs, plus a tip banner
 * while the CarDriverMode watcher reports active. Each tab switch calls loadAgreement, which first
 * shows stored or bundled text and then asks the server for a newer copy, keeping the reply for
 * next time. The watcher is created and wired in initViews, started in onResume, stopped in
 * onPause, and has its callback dropped in onDestroy.
 */
package com.tortemex.ecarxfm.details;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import app.common.build.rx.ApiObserver;
import app.util.PrefUtils;
import app.util.ScreenUtils;
import app.time.AssetReader;
import app.fm.core.MediaController;

import butterknife.BindView;

import com.fm.common.api.Api;
import com.fm.common.base.BaseActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.sdkprovider.CarDriverMode;
import com.tortemex.ecarxfm.widgets.TitleBar;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.about_title_bar) public TitleBar titleBar;
    @BindView(R.id.tv_privacy_agreement_tab) public TextView tvPrivacyAgreementTab;
    @BindView(R.id.tv_network_agreement_tab) public TextView tvNetworkAgreementTab;
    @BindView(R.id.tv_about_content) public TextView tvAboutContent;
    @BindView(R.id.fl_drive_mode_tip) public LinearLayout flDriveModeTip;
    @BindView(R.id.app_info) public TextView tvAppInfo;
    public StringBuilder versionInfo;
    public CarDriverMode driveMode;

    @Override
    public void initViews() {
        titleBar.setTitle(getString(R.string.about_me));
        driveMode = new MediaController(this);
        // Re-reads isActive on each callback, so the tip always follows the current state rather
        // than toggling.
        driveMode.setCallback(()->{
            if(driveMode.isActive()){
                flDriveModeTip.setVisibility(View.VISIBLE);
            }else{
                flDriveModeTip.setVisibility(View.GONE);
            }
        });
        driveMode.init();
        // Lets the long agreement text scroll inside the TextView.
        tvAboutContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvPrivacyAgreementTab.setOnClickListener(v -> {
            tvPrivacyAgreementTab.setSelected(true);
            tvNetworkAgreementTab.setSelected(false);
            loadAgreement("fm_agreement");
        });
        // The build details are assembled once here but shown only by the long press below.
        versionInfo = new StringBuilder()
            .append("版本号:").append("1.0.2")
            .append("; git提交号:").append("f98890f")
            .append(";编译时间:").append("2022-05-11 15:43:45")
            .append("\n").append(ScreenUtils.getScreenInfo(this));
        // A long press on the privacy tab reveals the build information
        tvPrivacyAgreementTab.setOnLongClickListener(v -> {
            tvAppInfo.setText(versionInfo);
            tvAppInfo.setVisibility(View.VISIBLE);
            // Returning false leaves the long press unhandled, so the tab's normal click can still
            // fire and reload the privacy agreement.
            return false; });
        tvNetworkAgreementTab.setOnClickListener(v -> {
            tvPrivacyAgreementTab.setSelected(false);
            tvNetworkAgreementTab.setSelected(true);
            loadAgreement("fm_nsp");
        });
        // The screen opens on the privacy tab; these selected flags also decide in loadAgreement
        // whether a late reply may replace the text.
        tvPrivacyAgreementTab.setSelected(true);
        tvNetworkAgreementTab.setSelected(false);
        loadAgreement("fm_agreement");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback so the watcher no longer refers to this screen's views once it is
        // destroyed.
        driveMode.setCallback(null);
    }

    // Shows the cached (or bundled) agreement text first, then refreshes it from the server
    private void loadAgreement(String agreementType){
        // The agreement type is used as the preference key, the asset argument and the server
        // query, so "fm_nsp" reads and writes the fm_nsp preference.
        String cache = PrefUtils.getString(agreementType);
        if(TextUtils.isEmpty(cache)) {
             cache = AssetReader.readAsset(context, agreementType);
             // Writes the bundled text into preferences, so later opens skip the asset read while
             // the cache is non-empty.
             PrefUtils.putString(agreementType, cache);
        }
        tvAboutContent.setText(Html.fromHtml(cache));
        // Resets the scroll, so a newly loaded agreement starts at the top rather than where the
        // last one was left.
        tvAboutContent.scrollTo(0, 0);
        disposables.add(Api.create(FMApiService.class).getCarAgreement(agreementType)
                .compose(ResponseTransformer.create())
                .compose(RxSchedulerTransformer.create())
                .subscribeWith(new ApiObserver<String>(context,false) {
                    @Override
                    public void onSuccess(String data) {
                        // The text is replaced only when the reply is non-empty and its type still
                        // matches the selected tab; if the user switched tabs before the reply
                        // arrived, the other agreement stays on screen.
                        if(!TextUtils.isEmpty(data) && (agreementType.equals("fm_nsp") && tvNetworkAgreementTab.isSelected()
                                || agreementType.equals("fm_agreement") && tvPrivacyAgreementTab.isSelected())){
                            tvAboutContent.setText(Html.fromHtml(data));
                        }
                        // The reply is stored even when it was not shown, and an empty reply is
                        // stored too, so the next load finds no cache and reads the asset again.
                        PrefUtils.putString(agreementType, data);
                    }

                    @Override
                    public void onFailure(String cause) {

                    }
                }));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Watching runs only while the screen is in the foreground; onPause stops it again.
        driveMode.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        driveMode.stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
