/*
 * Binds the now-playing screen, exposing sixteen child views of R.layout.activity_playing as typed
 * fields under a ConstraintLayout root. Callers either inflate through one of the two inflate
 * overloads, which both delegate to bind, or call bind on a tree that is already inflated. bind
 * resolves every id in a fixed order and builds the instance only if all were found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id. Once built,
 * the fields are final, so a binding always refers to the views of the one tree it was bound to.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPlayingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPlayingBg;

  @NonNull
  public final ConstraintLayout clTitleContent;

  @NonNull
  public final RoundedImageView ivPlayingCover;

  @NonNull
  public final ImageView ivPlayingList;

  @NonNull
  public final ImageView ivPlayingNext;

  @NonNull
  public final ImageView ivPlayingPre;

  @NonNull
  public final RoundedImageView ivPlayingProCover;

  @NonNull
  public final ImageView ivPlayingStart;

  @NonNull
  public final ConstraintLayout playController;

  @NonNull
  public final TitleBar playerTitleBar;

  @NonNull
  public final AppCompatSeekBar sbPlayingProgress;

  @NonNull
  public final TextView tvPlayingAlbum;

  @NonNull
  public final TextView tvPlayingAlreadyProgress;

  @NonNull
  public final TextView tvPlayingMaxProgress;

  @NonNull
  public final TextView tvPlayingTitle;

  public ActivityPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPlayingBg,
      @NonNull ConstraintLayout clTitleContent, @NonNull RoundedImageView ivPlayingCover,
      @NonNull ImageView ivPlayingList, @NonNull ImageView ivPlayingNext,
      @NonNull ImageView ivPlayingPre, @NonNull RoundedImageView ivPlayingProCover,
      @NonNull ImageView ivPlayingStart, @NonNull ConstraintLayout playController,
      @NonNull TitleBar playerTitleBar, @NonNull AppCompatSeekBar sbPlayingProgress,
      @NonNull TextView tvPlayingAlbum, @NonNull TextView tvPlayingAlreadyProgress,
      @NonNull TextView tvPlayingMaxProgress, @NonNull TextView tvPlayingTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPlayingBg = clPlayingBg;
    this.clTitleContent = clTitleContent;
    this.ivPlayingCover = ivPlayingCover;
    this.ivPlayingList = ivPlayingList;
    this.ivPlayingNext = ivPlayingNext;
    this.ivPlayingPre = ivPlayingPre;
    this.ivPlayingProCover = ivPlayingProCover;
    this.ivPlayingStart = ivPlayingStart;
    this.playController = playController;
    this.playerTitleBar = playerTitleBar;
    this.sbPlayingProgress = sbPlayingProgress;
    this.tvPlayingAlbum = tvPlayingAlbum;
    this.tvPlayingAlreadyProgress = tvPlayingAlreadyProgress;
    this.tvPlayingMaxProgress = tvPlayingMaxProgress;
    this.tvPlayingTitle = tvPlayingTitle;
  }

  /**
   * Returns the ConstraintLayout that was passed to the constructor, which is the top of the bound
   * tree; every view held in the fields lies inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from what the layout itself
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens below through addView. A true
    // attachToParent with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.activity_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the block is left at the first miss. If both cl_content
    // and tv_playing_title were absent, only cl_content would be named in the exception.
    missingId: {
      id = R.id.cl_content;
      // Each typed lookup assumes the layout declares that exact view type; a different type
      // throws ClassCastException, not the missing-id error.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_playing_bg;
      ConstraintLayout clPlayingBg = rootView.findViewById(id);
      if (clPlayingBg == null) {
        break missingId;
      }

      id = R.id.cl_title_content;
      ConstraintLayout clTitleContent = rootView.findViewById(id);
      if (clTitleContent == null) {
        break missingId;
      }

      id = R.id.iv_playing_cover;
      RoundedImageView ivPlayingCover = rootView.findViewById(id);
      if (ivPlayingCover == null) {
        break missingId;
      }

      id = R.id.iv_playing_list;
      ImageView ivPlayingList = rootView.findViewById(id);
      if (ivPlayingList == null) {
        break missingId;
      }

      id = R.id.iv_playing_next;
      ImageView ivPlayingNext = rootView.findViewById(id);
      if (ivPlayingNext == null) {
        break missingId;
      }

      id = R.id.iv_playing_pre;
      ImageView ivPlayingPre = rootView.findViewById(id);
      if (ivPlayingPre == null) {
        break missingId;
      }

      id = R.id.iv_playing_pro_cover;
      RoundedImageView ivPlayingProCover = rootView.findViewById(id);
      if (ivPlayingProCover == null) {
        break missingId;
      }

      id = R.id.iv_playing_start;
      ImageView ivPlayingStart = rootView.findViewById(id);
      if (ivPlayingStart == null) {
        break missingId;
      }

      id = R.id.play_controller;
      ConstraintLayout playController = rootView.findViewById(id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.player_title_bar;
      TitleBar playerTitleBar = rootView.findViewById(id);
      if (playerTitleBar == null) {
        break missingId;
      }

      // The seek bar is required like any other view; its absence reports sb_playing_progress
      // through the same missing-id path.
      id = R.id.sb_playing_progress;
      AppCompatSeekBar sbPlayingProgress = rootView.findViewById(id);
      if (sbPlayingProgress == null) {
        break missingId;
      }

      id = R.id.tv_playing_album;
      TextView tvPlayingAlbum = rootView.findViewById(id);
      if (tvPlayingAlbum == null) {
        break missingId;
      }

      id = R.id.tv_playing_already_progress;
      TextView tvPlayingAlreadyProgress = rootView.findViewById(id);
      if (tvPlayingAlreadyProgress == null) {
        break missingId;
      }

      id = R.id.tv_playing_max_progress;
      TextView tvPlayingMaxProgress = rootView.findViewById(id);
      if (tvPlayingMaxProgress == null) {
        break missingId;
      }

      id = R.id.tv_playing_title;
      TextView tvPlayingTitle = rootView.findViewById(id);
      if (tvPlayingTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. A root of another type passes every child
      // lookup and then fails at this cast with ClassCastException.
      return new ActivityPlayingBinding((ConstraintLayout) rootView, clContent, clPlayingBg,
          clTitleContent, ivPlayingCover, ivPlayingList, ivPlayingNext, ivPlayingPre,
          ivPlayingProCover, ivPlayingStart, playController, playerTitleBar, sbPlayingProgress,
          tvPlayingAlbum, tvPlayingAlreadyProgress, tvPlayingMaxProgress, tvPlayingTitle);
    }
    // At this point id holds the id that failed, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
