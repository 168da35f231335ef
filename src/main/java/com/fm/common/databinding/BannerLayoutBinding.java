/*
 * Binds banner_layout, a RelativeLayout-rooted view with a start Button and a LinearLayout held as
 * indicatorLayout. Inflation runs detached and attaches only on request. bind then resolves
 * btn_start and indicatorLayout by id and, if either is absent, throws with the missing id's name.
 */
package com.fm.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.build.R;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * Holds the same RelativeLayout as root, because bind casts the root view into this field
   * instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public BannerLayoutBinding(@NonNull RelativeLayout root, @NonNull Button btnStart,
      @NonNull LinearLayout indicatorLayout, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.btnStart = btnStart;
    this.indicatorLayout = indicatorLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // A missing btn_start is reported before this lookup runs, so the exception names only the
      // first absent id of the two.
      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // This cast cannot trigger the missing-id path, which is why it sits after the lookups and
      // leaves id unchanged.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new BannerLayoutBinding((RelativeLayout) rootView, btnStart, indicatorLayout,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
