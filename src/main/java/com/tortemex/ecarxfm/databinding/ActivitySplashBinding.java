/*
 * Binds the splash-screen layout, exposing ten typed references: nine children found by id under
 * the root, plus the root itself a second time as rootConstraint. The inflate overloads inflate
 * R.layout.activity_splash and then delegate to bind. bind looks up each id in turn and builds the
 * instance only when all are present. The first id that is not found ends bind with a
 * NullPointerException naming that resource. The two divider views are kept as plain View, so
 * their type in the layout is never constrained.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activityServicePhoneAgree;

  @NonNull
  public final Button dialogAlertConfirmLeftButton;

  /**
   * Typed as View, so the lookup cannot fail on type; any view with this id satisfies it.
   */
  @NonNull
  public final View dialogAlertConfirmLine;

  @NonNull
  public final View dialogAlertConfirmLineHorizontal;

  @NonNull
  public final Button dialogAlertConfirmRightButton;

  @NonNull
  public final TextView dialogAlertConfirmTitle;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout rlServiceContent;

  /**
   * Refers to the same object as rootView. It is set from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView tvContent;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityServicePhoneAgree, @NonNull Button dialogAlertConfirmLeftButton,
      @NonNull View dialogAlertConfirmLine, @NonNull View dialogAlertConfirmLineHorizontal,
      @NonNull Button dialogAlertConfirmRightButton, @NonNull TextView dialogAlertConfirmTitle,
      @NonNull LinearLayout llButton, @NonNull RelativeLayout rlServiceContent,
      @NonNull ConstraintLayout rootConstraint, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.activityServicePhoneAgree = activityServicePhoneAgree;
    this.dialogAlertConfirmLeftButton = dialogAlertConfirmLeftButton;
    this.dialogAlertConfirmLine = dialogAlertConfirmLine;
    this.dialogAlertConfirmLineHorizontal = dialogAlertConfirmLineHorizontal;
    this.dialogAlertConfirmRightButton = dialogAlertConfirmRightButton;
    this.dialogAlertConfirmTitle = dialogAlertConfirmTitle;
    this.llButton = llButton;
    this.rlServiceContent = rlServiceContent;
    this.rootConstraint = rootConstraint;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it through
   * addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are derived from it, while attaching stays
    // under control of the flag below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.activity_service_phone_agree;
      TextView activityServicePhoneAgree = rootView.findViewById(id);
      if (activityServicePhoneAgree == null) {
        break missingId;
      }

      id = R.id.dialog_alert_confirm_left_button;
      Button dialogAlertConfirmLeftButton = rootView.findViewById(id);
      if (dialogAlertConfirmLeftButton == null) {
        break missingId;
      }

      id = R.id.dialog_alert_confirm_line;
      View dialogAlertConfirmLine = rootView.findViewById(id);
      if (dialogAlertConfirmLine == null) {
        break missingId;
      }

      id = R.id.dialog_alert_confirm_line_horizontal;
      View dialogAlertConfirmLineHorizontal = rootView.findViewById(id);
      if (dialogAlertConfirmLineHorizontal == null) {
        break missingId;
      }

      id = R.id.dialog_alert_confirm_right_button;
      Button dialogAlertConfirmRightButton = rootView.findViewById(id);
      if (dialogAlertConfirmRightButton == null) {
        break missingId;
      }

      id = R.id.dialog_alert_confirm_title;
      TextView dialogAlertConfirmTitle = rootView.findViewById(id);
      if (dialogAlertConfirmTitle == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rl_service_content;
      RelativeLayout rlServiceContent = rootView.findViewById(id);
      if (rlServiceContent == null) {
        break missingId;
      }

      // There is no lookup here and id is not updated. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException instead of reaching the missing-view message.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and rootConstraint are both the same cast root, so the two fields of the result
      // always point to one object.
      return new ActivitySplashBinding((ConstraintLayout) rootView, activityServicePhoneAgree,
          dialogAlertConfirmLeftButton, dialogAlertConfirmLine, dialogAlertConfirmLineHorizontal,
          dialogAlertConfirmRightButton, dialogAlertConfirmTitle, llButton, rlServiceContent,
          rootConstraint, tvContent);
    }
    // Reached only through a break. For example, a layout lacking tv_content yields a message
    // ending in "id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
