/*
 * Binds LoginActivity's view fields. The two-argument constructor looks up each view by id under
 * source and assigns it to the matching public field; findRequiredViewAsType fails if a view is
 * missing or has another type. The one-argument form uses the activity's decor view as source.
 * unbind nulls the same fields and forgets the target, so the activity holds no view references
 * afterwards.
 */
package com.tortemex.ecarxfm.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.login_title_bar, "field 'titleBar'", TitleBar.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'tvLoginHint'", TextView.class);
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_round_erwm, "field 'roundedImageView'", RoundedImageView.class);
    target.roundedImageExpiredIcon = Utils.findRequiredViewAsType(source, R.id.login_expired_icon, "field 'roundedImageExpiredIcon'", RoundedImageView.class);
    target.roundedImageExpiredMusk = Utils.findRequiredViewAsType(source, R.id.login_expired_musk, "field 'roundedImageExpiredMusk'", RoundedImageView.class);
    target.flDriveModeTip = Utils.findRequiredViewAsType(source, R.id.fl_drive_mode_tip, "field 'flDriveModeTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvLoginHint = null;
    target.tvLoginAgreement = null;
    target.roundedImageView = null;
    target.roundedImageExpiredIcon = null;
    target.roundedImageExpiredMusk = null;
    target.flDriveModeTip = null;
  }
}
