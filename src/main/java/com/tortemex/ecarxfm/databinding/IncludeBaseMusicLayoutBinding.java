/*
 * Wraps the include_base_music_layout tree, exposing its ConstraintLayout root, an inner
 * ConstraintLayout and a MiniPlayerView. inflate builds the tree and hands it to bind. bind looks
 * up the two children by ID and throws a NullPointerException naming the first one it cannot find.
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

public final class IncludeBaseMusicLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseMusicContent;

  @NonNull
  public final MiniPlayerView miniPlayer;

  public IncludeBaseMusicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseMusicContent, @NonNull MiniPlayerView miniPlayer) {
    this.rootView = rootView;
    this.baseMusicContent = baseMusicContent;
    this.miniPlayer = miniPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBaseMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_base_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBaseMusicLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If base_music_content is absent, mini_player is never looked up and the message names
      // base_music_content.
      id = R.id.base_music_content;
      ConstraintLayout baseMusicContent = rootView.findViewById(id);
      if (baseMusicContent == null) {
        break missingId;
      }

      id = R.id.mini_player;
      MiniPlayerView miniPlayer = rootView.findViewById(id);
      if (miniPlayer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new IncludeBaseMusicLayoutBinding((ConstraintLayout) rootView, baseMusicContent,
          miniPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
