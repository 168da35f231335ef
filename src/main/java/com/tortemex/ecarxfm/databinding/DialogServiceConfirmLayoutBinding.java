/*
 * Wraps the dialog_service_confirm_layout view tree in an object that holds direct, non-null
 * references to its RelativeLayout root and eight child views. Either inflate overload builds the
 * tree and passes it to bind. A caller that already has an inflated tree can call bind directly.
 * bind resolves each child by ID once, so later code reads fields instead of repeating
 * findViewById. Every field is final and is set only by the constructor, so a new tree needs a new
 * binding.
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
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;

public final class DialogServiceConfirmLayoutBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind; getRoot exposes it typed as RelativeLayout, so
   * callers need no cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView activityServicePhoneAgree;

  @NonNull
  public final Button dialogAlertConfirmLeftButton;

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
  public final TextView tvContent;

  /**
   * Does no checks of its own; bind is the path that makes sure each argument was found before
   * calling this.
   */
  public DialogServiceConfirmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityServicePhoneAgree, @NonNull Button dialogAlertConfirmLeftButton,
      @NonNull View dialogAlertConfirmLine, @NonNull View dialogAlertConfirmLineHorizontal,
      @NonNull Button dialogAlertConfirmRightButton, @NonNull TextView dialogAlertConfirmTitle,
      @NonNull LinearLayout llButton, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.activityServicePhoneAgree = activityServicePhoneAgree;
    this.dialogAlertConfirmLeftButton = dialogAlertConfirmLeftButton;
    this.dialogAlertConfirmLine = dialogAlertConfirmLine;
    this.dialogAlertConfirmLineHorizontal = dialogAlertConfirmLineHorizontal;
    this.dialogAlertConfirmRightButton = dialogAlertConfirmRightButton;
    this.dialogAlertConfirmTitle = dialogAlertConfirmTitle;
    this.llButton = llButton;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params during inflation and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true: the parent is
    // passed only so the root's layout params are built for it, and attaching happens separately
    // just below.
    View root = inflater.inflate(R.layout.dialog_service_confirm_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a search returns null and breaks
    // out of this labeled block, id still names the view that was not found, and every lookup
    // after it is skipped.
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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new DialogServiceConfirmLayoutBinding((RelativeLayout) rootView,
          activityServicePhoneAgree, dialogAlertConfirmLeftButton, dialogAlertConfirmLine,
          dialogAlertConfirmLineHorizontal, dialogAlertConfirmRightButton, dialogAlertConfirmTitle,
          llButton, tvContent);
    }
    // Turns the numeric ID into its package:type/name resource name for the message. For example,
    // if activity_service_phone_agree is found but dialog_alert_confirm_left_button is not, id
    // still holds the second ID and its name appears in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
