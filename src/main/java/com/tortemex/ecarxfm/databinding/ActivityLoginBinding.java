/*
 * Maps the nine required views of R.layout.activity_login to typed final fields. inflate creates
 * the view tree and hands its root to bind, which looks each view up by ID in a fixed order, stops
 * at the first one that is missing and throws with that ID's resource name, or else builds the
 * binding with the outer ConstraintLayout as its root.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final LinearLayout driveModeTip;

  @NonNull
  public final RoundedImageView ivRoundErwm;

  @NonNull
  public final RoundedImageView loginExpiredIcon;

  @NonNull
  public final RoundedImageView loginExpiredMusk;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final TitleBar loginTitleBar;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final TextView tvWx;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clWx,
      @NonNull LinearLayout driveModeTip, @NonNull RoundedImageView ivRoundErwm,
      @NonNull RoundedImageView loginExpiredIcon, @NonNull RoundedImageView loginExpiredMusk,
      @NonNull TextView loginHint, @NonNull TitleBar loginTitleBar,
      @NonNull TextView tvLoginAgreement, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.clWx = clWx;
    this.driveModeTip = driveModeTip;
    this.ivRoundErwm = ivRoundErwm;
    this.loginExpiredIcon = loginExpiredIcon;
    this.loginExpiredMusk = loginExpiredMusk;
    this.loginHint = loginHint;
    this.loginTitleBar = loginTitleBar;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root, not the parent; the parent is
    // joined afterwards only when attachToParent is true, and then must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A break carries no value, so id is set before each lookup; after the block it holds exactly
    // the ID whose view was null.
    missingId: {
      id = R.id.cl_wx;
      ConstraintLayout clWx = rootView.findViewById(id);
      if (clWx == null) {
        break missingId;
      }

      // driveModeTip comes from R.id.fl_drive_mode_tip, the same ID name ActivityAboutMeBinding
      // uses, so the field and ID names differ.
      id = R.id.fl_drive_mode_tip;
      LinearLayout driveModeTip = rootView.findViewById(id);
      if (driveModeTip == null) {
        break missingId;
      }

      id = R.id.iv_round_erwm;
      RoundedImageView ivRoundErwm = rootView.findViewById(id);
      if (ivRoundErwm == null) {
        break missingId;
      }

      id = R.id.login_expired_icon;
      RoundedImageView loginExpiredIcon = rootView.findViewById(id);
      if (loginExpiredIcon == null) {
        break missingId;
      }

      id = R.id.login_expired_musk;
      RoundedImageView loginExpiredMusk = rootView.findViewById(id);
      if (loginExpiredMusk == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = rootView.findViewById(id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_title_bar;
      TitleBar loginTitleBar = rootView.findViewById(id);
      if (loginTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = rootView.findViewById(id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout, else ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, clWx, driveModeTip, ivRoundErwm,
          loginExpiredIcon, loginExpiredMusk, loginHint, loginTitleBar, tvLoginAgreement, tvWx);
    }
    // getResourceName turns the int ID into its package:type/entry form; an ID unknown to these
    // resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
