/*
 * Binds activity_photo_detail, a RelativeLayout root that holds a hint TextView and a
 * ViewPagerFixed pager. inflate creates the tree detached and adds it to the parent only on
 * request. bind then looks up each required child in order and throws if any is absent, so a
 * returned binding always has every field set.
 */
package com.fm.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.build.R;

import com.fm.common.commonwidget.ViewPagerFixed;

public final class ActivityPhotoDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ViewPagerFixed viewPager;

  public ActivityPhotoDetailBinding(@NonNull RelativeLayout root, @NonNull TextView hintText,
      @NonNull ViewPagerFixed viewPager) {
    this.root = root;
    this.hintText = hintText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is called hintText but the layout id is hint; renaming either side means
      // updating this lookup.
      id = R.id.hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhotoDetailBinding((RelativeLayout) rootView, hintText, viewPager);
    }
    // Reached only through a break, when id still holds whichever of hint or viewPager was not
    // found. getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
