/*
 * Assigns the three @BindView fields of RecommendFragment from a root view when constructed and
 * sets them back to null on unbind. Each lookup uses the required-view helper, and unbind can
 * succeed only once per instance.
 */
package com.tortemex.ecarxfm.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment fragment;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment fragment, View source) {
    this.fragment = fragment;

    // The required-view helper throws if the id is missing or the view is not of the requested
    // type; the quoted string names the field in that message.
    fragment.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'frameLayout'", FrameLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.loadingTip = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = fragment;
    // fragment is cleared on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Nulls the same three fields the constructor assigned, and no others.
    target.frameLayout = null;
    target.recyclerView = null;
    target.loadingTip = null;
  }
}
