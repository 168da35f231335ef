/*
 * Binds the AboutMeActivity view fields to views in its layout and clears them again. The
 * constructor looks up each view by id and assigns it to the matching public field. unbind sets
 * all of them back to null and can run only once per binding.
 */
package com.tortemex.ecarxfm.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;

public class AboutMeActivity_ViewBinding implements Unbinder {
  public AboutMeActivity target;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated class;
    // the quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.about_title_bar, "field 'titleBar'", TitleBar.class);
    target.tvPrivacyAgreementTab = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement_tab, "field 'tvPrivacyAgreementTab'", TextView.class);
    target.tvNetworkAgreementTab = Utils.findRequiredViewAsType(source, R.id.tv_network_agreement_tab, "field 'tvNetworkAgreementTab'", TextView.class);
    target.tvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'tvAboutContent'", TextView.class);
    target.flDriveModeTip = Utils.findRequiredViewAsType(source, R.id.fl_drive_mode_tip, "field 'flDriveModeTip'", LinearLayout.class);
    target.tvAppInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'tvAppInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.titleBar = null;
    target.tvPrivacyAgreementTab = null;
    target.tvNetworkAgreementTab = null;
    target.tvAboutContent = null;
    target.flDriveModeTip = null;
    target.tvAppInfo = null;
  }
}
