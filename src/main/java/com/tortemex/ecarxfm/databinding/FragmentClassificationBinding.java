/*
 * Holds typed references into the fragment_classification layout: a ConstraintLayout root, a
 * RecyclerView, a LoadingTip and a nested binding for an included layout. inflate builds the tree
 * and delegates to bind. bind resolves the three children in a fixed order and fails with the
 * first ID it cannot find. The included view is wrapped by IncludeRecyclerviewBinding.bind right
 * after it is found, before the other lookups run.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.R;

public final class FragmentClassificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a raw view but a binding object for the included layout, so that layout's children are
   * reached through it.
   */
  @NonNull
  public final IncludeRecyclerviewBinding classificationContent;

  @NonNull
  public final RecyclerView rvClassificationTab;

  @NonNull
  public final LoadingTip tabLoading;

  public FragmentClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRecyclerviewBinding classificationContent,
      @NonNull RecyclerView rvClassificationTab, @NonNull LoadingTip tabLoading) {
    this.rootView = rootView;
    this.classificationContent = classificationContent;
    this.rvClassificationTab = rvClassificationTab;
    this.tabLoading = tabLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false, so the parent only supplies layout params; addView below
    // does the attaching when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.classification_content;
      View classificationContent = rootView.findViewById(id);
      if (classificationContent == null) {
        break missingId;
      }
      // The nested binding is built before the other two lookups; if either of them then fails,
      // this object is dropped and the exception propagates.
      IncludeRecyclerviewBinding binding_classificationContent = IncludeRecyclerviewBinding.bind(classificationContent);

      id = R.id.rv_classification_tab;
      RecyclerView rvClassificationTab = rootView.findViewById(id);
      if (rvClassificationTab == null) {
        break missingId;
      }

      id = R.id.tab_loading;
      LoadingTip tabLoading = rootView.findViewById(id);
      if (tabLoading == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-ID error.
      return new FragmentClassificationBinding((ConstraintLayout) rootView,
          binding_classificationContent, rvClassificationTab, tabLoading);
    }
    // id holds the last ID tried, which is the one whose lookup returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
