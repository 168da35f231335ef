/*
 * Binds the screen laid out in R.layout.activity_sub_history_layout: a content area wrapped in a
 * nested IncludeRecyclerviewBinding, a MiniPlayerView and a TitleBar under a ConstraintLayout
 * root. Both inflate overloads call bind. bind looks up the three ids in order, binds the content
 * view's own children through the nested binding, and only then constructs this object. A missing
 * id ends bind with a NullPointerException that names it.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;
import com.tortemex.ecarxfm.widgets.TitleBar;

public final class ActivitySubHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the children inside the content_view
   * subtree.
   */
  @NonNull
  public final IncludeRecyclerviewBinding contentView;

  @NonNull
  public final MiniPlayerView miniPlayer;

  @NonNull
  public final TitleBar titleBar;

  public ActivitySubHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRecyclerviewBinding contentView, @NonNull MiniPlayerView miniPlayer,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.miniPlayer = miniPlayer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_view;
      // Fetched as a plain View because it is only handed to the nested binding, which resolves
      // its inner views itself.
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs before mini_player and title_bar are checked, so an error from inside
      // it is raised first.
      IncludeRecyclerviewBinding binding_contentView = IncludeRecyclerviewBinding.bind(contentView);

      id = R.id.mini_player;
      MiniPlayerView miniPlayer = rootView.findViewById(id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child has been found.
      return new ActivitySubHistoryLayoutBinding((ConstraintLayout) rootView, binding_contentView,
          miniPlayer, titleBar);
    }
    // id still holds the first id not found. For example, a layout without title_bar yields a
    // message ending in "id/title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
