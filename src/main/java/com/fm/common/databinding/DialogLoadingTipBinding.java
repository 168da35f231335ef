/*
 * Binds dialog_loading_tip, a NestedScrollView-rooted layout. Its typed fields cover an operate
 * TextView, the empty and emptyView containers, a preload frame and image, a logo image, a
 * progress container with a ProgressWheel, and three tip TextViews. bind resolves eleven children
 * by id in a fixed order and stops at the first missing one, reporting its resource name. The
 * scroll view itself is taken from the root without a lookup. Inflation is always detached, and
 * the view is attached to the parent only when requested.
 */
package com.fm.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.common.build.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class DialogLoadingTipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView btOperate;

  /**
   * empty (id empty, a LinearLayout) and emptyView (id empty_view, a RelativeLayout) come from
   * separate lookups and are distinct views.
   */
  @NonNull
  public final LinearLayout empty;

  /**
   * This is the same object as rootView, assigned from the root cast in bind rather than found by
   * id.
   */
  @NonNull
  public final NestedScrollView llScroll;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FrameLayout flPreload;

  @NonNull
  public final ImageView imgTipLogo;

  @NonNull
  public final ImageView ivPreload;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ProgressWheel progressBar;

  @NonNull
  public final TextView tvLoadtipOptionalAdd;

  @NonNull
  public final TextView tvLoadtipOptionalBatchAdd;

  @NonNull
  public final TextView tvTips;

  /**
   * The parameters follow the order in which bind passes them. Several share the types TextView,
   * ImageView and RelativeLayout, so swapping two still compiles but binds the wrong view.
   */
  public DialogLoadingTipBinding(@NonNull NestedScrollView rootView, @NonNull TextView btOperate,
      @NonNull LinearLayout empty, @NonNull NestedScrollView llScroll,
      @NonNull RelativeLayout emptyView, @NonNull FrameLayout flPreload,
      @NonNull ImageView imgTipLogo, @NonNull ImageView ivPreload, @NonNull RelativeLayout progress,
      @NonNull ProgressWheel progressBar, @NonNull TextView tvLoadtipOptionalAdd,
      @NonNull TextView tvLoadtipOptionalBatchAdd, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btOperate = btOperate;
    this.empty = empty;
    this.llScroll = llScroll;
    this.emptyView = emptyView;
    this.flPreload = flPreload;
    this.imgTipLogo = imgTipLogo;
    this.ivPreload = ivPreload;
    this.progress = progress;
    this.progressBar = progressBar;
    this.tvLoadtipOptionalAdd = tvLoadtipOptionalAdd;
    this.tvLoadtipOptionalBatchAdd = tvLoadtipOptionalBatchAdd;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the NestedScrollView root
    // that bind casts even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_loading_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_operate;
      TextView btOperate = rootView.findViewById(id);
      if (btOperate == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // Taken from the root with no id, so this step cannot break out. It runs between the empty
      // and empty_view lookups without changing id.
      NestedScrollView llScroll = (NestedScrollView) rootView;

      id = R.id.empty_view;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_preload;
      FrameLayout flPreload = rootView.findViewById(id);
      if (flPreload == null) {
        break missingId;
      }

      id = R.id.img_tip_logo;
      ImageView imgTipLogo = rootView.findViewById(id);
      if (imgTipLogo == null) {
        break missingId;
      }

      id = R.id.iv_preload;
      ImageView ivPreload = rootView.findViewById(id);
      if (ivPreload == null) {
        break missingId;
      }

      // The id progress is a RelativeLayout container, separate from progress_bar below, which is
      // the ProgressWheel.
      id = R.id.progress;
      RelativeLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressWheel progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loadtip_optional_add;
      TextView tvLoadtipOptionalAdd = rootView.findViewById(id);
      if (tvLoadtipOptionalAdd == null) {
        break missingId;
      }

      id = R.id.tv_loadtip_optional_batch_add;
      TextView tvLoadtipOptionalBatchAdd = rootView.findViewById(id);
      if (tvLoadtipOptionalBatchAdd == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogLoadingTipBinding((NestedScrollView) rootView, btOperate, empty, llScroll,
          emptyView, flPreload, imgTipLogo, ivPreload, progress, progressBar, tvLoadtipOptionalAdd,
          tvLoadtipOptionalBatchAdd, tvTips);
    }
    // Reached only through a break, when id names the first of the eleven lookups that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
