/*
 * Looks up the five views PlayListActivity needs by id and stores them in its fields, using the
 * window's decor view as the root unless another root is passed. unbind clears those fields and
 * the held activity.
 */
package com.tortemex.ecarxfm.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayListActivity_ViewBinding implements Unbinder {
  public PlayListActivity target;

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target) {
    // With no explicit root, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the error raised when a required view is missing or
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.play_list_title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingTip'", LoadingTip.class);
    target.playListCover = Utils.findRequiredViewAsType(source, R.id.play_list_cover, "field 'playListCover'", RoundedImageView.class);
    target.cl_play_list_bg = Utils.findRequiredViewAsType(source, R.id.cl_play_list_bg, "field 'cl_play_list_bg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadingTip = null;
    target.playListCover = null;
    target.cl_play_list_bg = null;
  }
}
