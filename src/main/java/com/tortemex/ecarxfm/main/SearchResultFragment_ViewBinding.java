/*
 * Connects the fragment's two view fields to the inflated layout. The constructor looks up the
 * recycler view and the loading tip by id in source, each required and cast to its type, and
 * assigns them to the target. unbind clears both fields and releases the target.
 */
package com.tortemex.ecarxfm.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  public SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.rvResultView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvResultView'", RecyclerView.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // Because target is set to null below, a second unbind call throws, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResultView = null;
    target.loadingTip = null;
  }
}
