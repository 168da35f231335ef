/*
 * Wraps the include_recyclerview layout so callers get typed references to its FrameLayout root, a
 * LoadingTip and a RecyclerView without repeated lookups. Both inflate overloads funnel into bind,
 * which resolves each child by ID and fails fast with a NullPointerException naming the first
 * absent one.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.R;

public final class IncludeRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the very same object as rootView, because bind casts the root view once for each of the
   * two fields.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Resolved from the loading_view ID, not from an ID that matches this field's name.
   */
  @NonNull
  public final LoadingTip loadingTip;

  @NonNull
  public final RecyclerView recyclerView;

  public IncludeRecyclerviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LoadingTip loadingTip, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.loadingTip = loadingTip;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and keeps the
    // return value the inflated view rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.include_recyclerview, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecyclerviewBinding bind(@NonNull View rootView) {
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still set to the ID it tried, so the message below
    // names the first missing view; a layout lacking recycler_view reports that resource name.
    missingId: {
      id = R.id.loading_view;
      LoadingTip loadingTip = rootView.findViewById(id);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new IncludeRecyclerviewBinding((FrameLayout) rootView, container, loadingTip,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
