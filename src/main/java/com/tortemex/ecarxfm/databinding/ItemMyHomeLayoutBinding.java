/*
 * Wraps the item_my_home_layout layout, exposing its ConstraintLayout root, an inner
 * ConstraintLayout, two Guidelines, an ImageView and two TextViews as final fields. Either inflate
 * overload produces a view and hands it to bind, which checks six child IDs in order and then
 * either builds the binding or throws a NullPointerException carrying the missing ID's resource
 * name. Callers read the fields directly, and none of them change after construction.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;

public final class ItemMyHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loginContent;

  /**
   * Resolved from the cl_my_sub ID yet bound as a TextView, so the view under that ID must be a
   * TextView or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView mySubText;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView userName;

  public ItemMyHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginContent, @NonNull TextView mySubText,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine1, @NonNull ImageView loginIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.loginContent = loginContent;
    this.mySubText = mySubText;
    this.guideLine = guideLine;
    this.guideLine1 = guideLine1;
    this.loginIcon = loginIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_my_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; if guide_line1 is absent, id is left
    // at guide_line1 and the icon and user-name lookups never run.
    missingId: {
      id = R.id.cl_login_content;
      ConstraintLayout loginContent = rootView.findViewById(id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.cl_my_sub;
      TextView mySubText = rootView.findViewById(id);
      if (mySubText == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_my_login_icon;
      ImageView loginIcon = rootView.findViewById(id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ItemMyHomeLayoutBinding((ConstraintLayout) rootView, loginContent, mySubText,
          guideLine, guideLine1, loginIcon, userName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
