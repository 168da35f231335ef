/*
 * Wraps item_search_result_album_layout, a ConstraintLayout with a RoundedImageView cover and a
 * title TextView. Both inflate overloads hand the inflated root to bind, which checks the two
 * children in order and either returns the binding or throws a NullPointerException that names the
 * missing ID.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchResultAlbumLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from iv_item_search_album_cover; the view under that ID must be a RoundedImageView or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumTitle;

  public ItemSearchResultAlbumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull TextView albumTitle) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumTitle = albumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_search_result_album_layout, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultAlbumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The cover is checked first; if both children are missing, only iv_item_search_album_cover
    // appears in the message because the block exits at the first null.
    missingId: {
      id = R.id.iv_item_search_album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.tv_item_search_album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      return new ItemSearchResultAlbumLayoutBinding((ConstraintLayout) rootView, albumCover,
          albumTitle);
    }
    // Converts the failed numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
