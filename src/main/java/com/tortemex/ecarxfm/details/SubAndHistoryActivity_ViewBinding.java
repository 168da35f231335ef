/*
 * Fills the subscription and history screen's title bar, list, loading tip and mini player fields
 * from a root view, failing on any missing id or wrong type, and nulls them again on unbind. No
 * click listeners are attached here, so unbind only clears fields.
 */
package com.tortemex.ecarxfm.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;
import com.tortemex.ecarxfm.widgets.TitleBar;

public class SubAndHistoryActivity_ViewBinding implements Unbinder {
  public SubAndHistoryActivity target;

  @UiThread
  public SubAndHistoryActivity_ViewBinding(SubAndHistoryActivity target) {
    // With the decor view as root, the four ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAndHistoryActivity_ViewBinding(SubAndHistoryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingTip'", LoadingTip.class);
    target.miniPlayerView = Utils.findRequiredViewAsType(source, R.id.mini_player, "field 'miniPlayerView'", MiniPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAndHistoryActivity target = this.target;
    // Calling unbind twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadingTip = null;
    target.miniPlayerView = null;
  }
}
