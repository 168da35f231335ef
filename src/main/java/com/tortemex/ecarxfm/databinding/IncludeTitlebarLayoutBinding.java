/*
 * Wraps the include_titlebar_layout layout, giving typed access to its ConstraintLayout root, two
 * ImageViews and a title TextView. Inflation always ends in bind, which looks up the three
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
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

public final class IncludeTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView debugIcon;

  @NonNull
  public final TextView titleText;

  public IncludeTitlebarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView debugIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.debugIcon = debugIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new view instead of parent; attaching is done
    // by hand below so bind still receives the layout root.
    View root = inflater.inflate(R.layout.include_titlebar_layout, parent, false);
    // Requires a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitlebarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups one exit: a break leaves id at the ID that failed,
    // and that ID becomes the resource name in the exception.
    missingId: {
      id = R.id.iv_title_bar_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_debug_icon;
      ImageView debugIcon = rootView.findViewById(id);
      if (debugIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here, only after all three lookups have passed.
      return new IncludeTitlebarLayoutBinding((ConstraintLayout) rootView, backButton, debugIcon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
