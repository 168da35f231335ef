/*
 * Binds bar_normal, a bar whose RelativeLayout root carries a back TextView, a title TextView, a
 * right TextView and a right ImageView. inflate builds the tree detached, attaches it to the
 * parent only when asked, and passes it to bind. bind either fills every field or throws, naming
 * the first id it could not find.
 */
package com.fm.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.build.R;

public final class BarNormalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the root to this field instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout barRoot;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public BarNormalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout barRoot,
      @NonNull ImageView imageRight, @NonNull TextView tvBack, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barRoot = barRoot;
    this.imageRight = imageRight;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs first, before any id is assigned. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, ahead of all the lookups.
      RelativeLayout barRoot = (RelativeLayout) rootView;

      // The lookup order is image_right, tv_back, tv_right, tv_title, and the message names
      // whichever of these fails first.
      id = R.id.image_right;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BarNormalBinding((RelativeLayout) rootView, barRoot, imageRight, tvBack, tvRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
