/*
 * Wraps item_my_sub_layout, exposing a RoundedImageView cover, a playing ImageView and four
 * TextViews under a ConstraintLayout root. The two inflate overloads share one path ending in
 * bind, and bind can also be called on its own for a view inflated elsewhere from the same layout.
 * A binding exists only if every lookup succeeds, so each field is non-null for the object's whole
 * lifetime.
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
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMySubLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from iv_item_sub_album_cover; the view under that ID must be a RoundedImageView or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final ImageView playingIcon;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView albumUpdateTime;

  @NonNull
  public final TextView phaseTime;

  @NonNull
  public final TextView phaseTitle;

  public ItemMySubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull ImageView playingIcon,
      @NonNull TextView albumTitle, @NonNull TextView albumUpdateTime,
      @NonNull TextView phaseTime, @NonNull TextView phaseTitle) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.playingIcon = playingIcon;
    this.albumTitle = albumTitle;
    this.albumUpdateTime = albumUpdateTime;
    this.phaseTime = phaseTime;
    this.phaseTitle = phaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the new root; attaching happens
    // below so that bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.item_my_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySubLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order: cover, playing icon, title, update time, phase time, phase title;
    // the first null breaks out with id naming that view.
    missingId: {
      id = R.id.iv_item_sub_album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.iv_sub_playing;
      ImageView playingIcon = rootView.findViewById(id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_album_update_time;
      TextView albumUpdateTime = rootView.findViewById(id);
      if (albumUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_phase_time;
      TextView phaseTime = rootView.findViewById(id);
      if (phaseTime == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_phase_title;
      TextView phaseTitle = rootView.findViewById(id);
      if (phaseTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException instead of the missing-view message.
      return new ItemMySubLayoutBinding((ConstraintLayout) rootView, albumCover, playingIcon,
          albumTitle, albumUpdateTime, phaseTime, phaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though nothing null is dereferenced, so callers
    // that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
