/*
 * Binds the album-details header layout, holding a wrapping ConstraintLayout, a rounded cover
 * image and four text views found by id under the ConstraintLayout root. The inflate overloads
 * inflate R.layout.album_details_header_layout and pass the result to bind. bind resolves every id
 * and constructs the binding only when all six were found. On the first miss it throws a
 * NullPointerException with that id's resource name. The fields are final and set once, so each
 * instance describes exactly one inflated header.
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

public final class AlbumDetailsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlbumProHeader;

  @NonNull
  public final TextView headerAlbumStart;

  @NonNull
  public final TextView headerAlbumSub;

  @NonNull
  public final RoundedImageView ivAlbumHeader;

  @NonNull
  public final TextView tvAlbumHeaderContent;

  @NonNull
  public final TextView tvAlbumProgram;

  /**
   * The constructor stores what it is given without checks. Only bind ensures that the references
   * are non-null and belong to the same tree.
   */
  public AlbumDetailsHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlbumProHeader, @NonNull TextView headerAlbumStart,
      @NonNull TextView headerAlbumSub, @NonNull RoundedImageView ivAlbumHeader,
      @NonNull TextView tvAlbumHeaderContent, @NonNull TextView tvAlbumProgram) {
    this.rootView = rootView;
    this.clAlbumProHeader = clAlbumProHeader;
    this.headerAlbumStart = headerAlbumStart;
    this.headerAlbumSub = headerAlbumSub;
    this.ivAlbumHeader = ivAlbumHeader;
    this.tvAlbumHeaderContent = tvAlbumHeaderContent;
    this.tvAlbumProgram = tvAlbumProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDetailsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root keeps only the layout params declared in its own layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumDetailsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching; when attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.album_details_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDetailsHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, from cl_album_pro_header to tv_album_program.
      // That order decides which id is reported when several are missing.
      id = R.id.cl_album_pro_header;
      ConstraintLayout clAlbumProHeader = rootView.findViewById(id);
      if (clAlbumProHeader == null) {
        break missingId;
      }

      id = R.id.header_album_start;
      TextView headerAlbumStart = rootView.findViewById(id);
      if (headerAlbumStart == null) {
        break missingId;
      }

      id = R.id.header_album_sub;
      TextView headerAlbumSub = rootView.findViewById(id);
      if (headerAlbumSub == null) {
        break missingId;
      }

      id = R.id.iv_album_header;
      // RoundedImageView comes from an external library; a plain ImageView with this id would fail
      // this assignment with ClassCastException rather than reach the missing-id path.
      RoundedImageView ivAlbumHeader = rootView.findViewById(id);
      if (ivAlbumHeader == null) {
        break missingId;
      }

      id = R.id.tv_album_header_content;
      TextView tvAlbumHeaderContent = rootView.findViewById(id);
      if (tvAlbumHeaderContent == null) {
        break missingId;
      }

      id = R.id.tv_album_program;
      TextView tvAlbumProgram = rootView.findViewById(id);
      if (tvAlbumProgram == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout, even though every child was already
      // found.
      return new AlbumDetailsHeaderLayoutBinding((ConstraintLayout) rootView, clAlbumProHeader,
          headerAlbumStart, headerAlbumSub, ivAlbumHeader, tvAlbumHeaderContent, tvAlbumProgram);
    }
    // For example, a header layout lacking tv_album_program reports a name ending in
    // "id/tv_album_program".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
