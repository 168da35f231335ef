/*
 * Maps the views of R.layout.activity_album_details to typed final fields, including contentView,
 * which is itself a binding for an included layout. inflate builds the view tree and passes its
 * root to bind, which finds each required child, wraps the included one with
 * IncludeRecyclerviewBinding.bind, and hands all of them to the constructor. Lookup stops at the
 * first missing ID and throws.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAlbumDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView albumDetailsCover;

  @NonNull
  public final ConstraintLayout clAlbumBg;

  @NonNull
  public final IncludeRecyclerviewBinding contentView;

  @NonNull
  public final ImageView ivAlbumBg;

  @NonNull
  public final MiniPlayerView miniPlayer;

  @NonNull
  public final TitleBar titleBar;

  public ActivityAlbumDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView albumDetailsCover, @NonNull ConstraintLayout clAlbumBg,
      @NonNull IncludeRecyclerviewBinding contentView, @NonNull ImageView ivAlbumBg,
      @NonNull MiniPlayerView miniPlayer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.albumDetailsCover = albumDetailsCover;
    this.clAlbumBg = clAlbumBg;
    this.contentView = contentView;
    this.ivAlbumBg = ivAlbumBg;
    this.miniPlayer = miniPlayer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent, if
    // wanted, is attached on the next lines, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.album_details_cover;
      RoundedImageView albumDetailsCover = rootView.findViewById(id);
      if (albumDetailsCover == null) {
        break missingId;
      }

      id = R.id.cl_album_bg;
      ConstraintLayout clAlbumBg = rootView.findViewById(id);
      if (clAlbumBg == null) {
        break missingId;
      }

      id = R.id.content_view;
      // Found as a plain View because the include's root is handed on to
      // IncludeRecyclerviewBinding.bind rather than stored directly.
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // A missing view inside the included layout is reported by that nested bind, not by this
      // method, and its exception leaves here before the remaining lookups run.
      IncludeRecyclerviewBinding binding_contentView = IncludeRecyclerviewBinding.bind(contentView);

      id = R.id.iv_album_bg;
      ImageView ivAlbumBg = rootView.findViewById(id);
      if (ivAlbumBg == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityAlbumDetailsBinding((ConstraintLayout) rootView, albumDetailsCover,
          clAlbumBg, binding_contentView, ivAlbumBg, miniPlayer, titleBar);
    }
    // getResourceName gives the package:type/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
