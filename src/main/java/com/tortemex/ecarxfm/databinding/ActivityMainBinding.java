/*
 * Maps the four required views of R.layout.activity_main to typed final fields: a FrameLayout
 * container, a MiniPlayerView, an ImageView and a ZzFragmentTabHost. inflate creates the tree and
 * passes its root to bind, which looks the views up by ID, throws naming the first missing one,
 * and otherwise wraps them with the ConstraintLayout root.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.common.zzfragmenttabhost.ZzFragmentTabHost;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentViewPager;

  @NonNull
  public final MiniPlayerView flMiniPlayer;

  @NonNull
  public final ImageView ivMainDebugIcon;

  @NonNull
  public final ZzFragmentTabHost tabLayout;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentViewPager, @NonNull MiniPlayerView flMiniPlayer,
      @NonNull ImageView ivMainDebugIcon, @NonNull ZzFragmentTabHost tabLayout) {
    this.rootView = rootView;
    this.contentViewPager = contentViewPager;
    this.flMiniPlayer = flMiniPlayer;
    this.ivMainDebugIcon = ivMainDebugIcon;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the view is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind requires; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several IDs are missing the exception names only
      // the first, content_view_pager before the others.
      id = R.id.content_view_pager;
      FrameLayout contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.fl_mini_player;
      MiniPlayerView flMiniPlayer = rootView.findViewById(id);
      if (flMiniPlayer == null) {
        break missingId;
      }

      id = R.id.iv_main_debug_icon;
      ImageView ivMainDebugIcon = rootView.findViewById(id);
      if (ivMainDebugIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ZzFragmentTabHost tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, contentViewPager, flMiniPlayer,
          ivMainDebugIcon, tabLayout);
    }
    // The int id left by the failed lookup is turned into its resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
