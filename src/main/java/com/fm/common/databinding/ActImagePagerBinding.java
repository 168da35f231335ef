/*
 * Wraps the act_image_pager layout so callers reach its RelativeLayout root and the guideGroup
 * LinearLayout through typed fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves the child and creates the binding. bind can
 * also be called directly on a tree inflated elsewhere.
 */
package com.fm.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.build.R;

public final class ActImagePagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout guideGroup;

  public ActImagePagerBinding(@NonNull RelativeLayout root, @NonNull LinearLayout guideGroup) {
    this.root = root;
    this.guideGroup = guideGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root, which bind casts. With true the inflater would return the parent instead, so attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.act_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideGroup;
      LinearLayout guideGroup = rootView.findViewById(id);
      if (guideGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new ActImagePagerBinding((RelativeLayout) rootView, guideGroup);
    }
    // The block is left with id still set to the first lookup that failed, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
