/*
 * Holds typed references to the views of the play-list screen, built either by inflating
 * R.layout.activity_play_list or by binding a view tree that already exists. Both inflate
 * overloads end in bind, which looks up each required id under the root and wraps the
 * play_list_content view in its own nested IncludeRecyclerviewBinding. bind then hands all four
 * children and the root to the constructor. A missing id stops bind with a NullPointerException
 * naming that resource, so an instance exists only when every lookup succeeded.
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
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayListBg;

  @NonNull
  public final IncludeRecyclerviewBinding playListContent;

  @NonNull
  public final RoundedImageView playListCover;

  @NonNull
  public final TitleBar playListTitleBar;

  public ActivityPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayListBg, @NonNull IncludeRecyclerviewBinding playListContent,
      @NonNull RoundedImageView playListCover, @NonNull TitleBar playListTitleBar) {
    this.rootView = rootView;
    this.clPlayListBg = clPlayListBg;
    this.playListContent = playListContent;
    this.playListCover = playListCover;
    this.playListTitleBar = playListTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a container; use the
    // three-argument form when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params that suit it, and attaching is
    // left to the explicit addView below. So parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it holding the
    // first id that was not found.
    missingId: {
      id = R.id.cl_play_list_bg;
      ConstraintLayout clPlayListBg = rootView.findViewById(id);
      if (clPlayListBg == null) {
        break missingId;
      }

      id = R.id.play_list_content;
      View playListContent = rootView.findViewById(id);
      if (playListContent == null) {
        break missingId;
      }
      // The nested bind runs before play_list_cover and play_list_title_bar are checked, so a
      // failure inside it surfaces before those ids are looked at.
      IncludeRecyclerviewBinding binding_playListContent = IncludeRecyclerviewBinding.bind(playListContent);

      id = R.id.play_list_cover;
      RoundedImageView playListCover = rootView.findViewById(id);
      if (playListCover == null) {
        break missingId;
      }

      id = R.id.play_list_title_bar;
      TitleBar playListTitleBar = rootView.findViewById(id);
      if (playListTitleBar == null) {
        break missingId;
      }

      return new ActivityPlayListBinding((ConstraintLayout) rootView, clPlayListBg,
          binding_playListContent, playListCover, playListTitleBar);
    }
    // For example, with no view of id play_list_cover, getResourceName returns the full
    // package:type/entry name, so the message ends in "id/play_list_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
