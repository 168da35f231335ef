/*
 * Looks up the playing screen's views inside a root view and stores them in the activity's fields.
 * Clicks on the album title, list, previous, start, next and title-bar back views all go to the
 * activity's single onClickView handler, which must tell them apart by view id. The binding keeps
 * its own references to those six clickable views so that unbind can detach their listeners after
 * clearing the activity's fields. Create one per activity on the UI thread, and call unbind at
 * most once.
 */
package com.tortemex.ecarxfm.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public PlayingActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the other five view fields
   * below serve the same purpose for their views.
   */
  public View playingAlbumView;
  public View playingListView;
  public View playingPreView;
  public View playingStartView;
  public View playingNextView;
  public View titleBarBackView;

  @UiThread
  public PlayingActivity_ViewBinding(PlayingActivity target) {
    // Searches from the window's decor view, so every id below may sit anywhere in the activity's
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayingActivity_ViewBinding(final PlayingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field from the description string in the message; every lookup here is required, so a
    // layout missing one of these ids fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.player_title_bar, "field 'titleBar'", TitleBar.class);
    target.tvPlayingTitle = Utils.findRequiredViewAsType(source, R.id.tv_playing_title, "field 'tvPlayingTitle'", TextView.class);
    View view;
    // The view is first found untyped because it serves both as a field and as a click source;
    // castView then checks its type separately.
    view = Utils.findRequiredView(source, R.id.tv_playing_album, "field 'tvPlayingAlbum' and method 'onClickView'");
    target.tvPlayingAlbum = Utils.castView(view, R.id.tv_playing_album, "field 'tvPlayingAlbum'", TextView.class);
    playingAlbumView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so onClickView gets one call per
    // quick burst instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_playing_progress, "field 'seekBar'", AppCompatSeekBar.class);
    target.tvPlayingAlreadyProgress = Utils.findRequiredViewAsType(source, R.id.tv_playing_already_progress, "field 'tvPlayingAlreadyProgress'", TextView.class);
    target.tvPlayingMaxProgress = Utils.findRequiredViewAsType(source, R.id.tv_playing_max_progress, "field 'tvPlayingMaxProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_playing_list, "field 'ivPlayingList' and method 'onClickView'");
    target.ivPlayingList = Utils.castView(view, R.id.iv_playing_list, "field 'ivPlayingList'", ImageView.class);
    playingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_pre, "field 'ivPlayingPre' and method 'onClickView'");
    target.ivPlayingPre = Utils.castView(view, R.id.iv_playing_pre, "field 'ivPlayingPre'", ImageView.class);
    playingPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_start, "field 'ivPlayingStart' and method 'onClickView'");
    target.ivPlayingStart = Utils.castView(view, R.id.iv_playing_start, "field 'ivPlayingStart'", ImageView.class);
    playingStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_next, "field 'ivPlayingNext' and method 'onClickView'");
    target.ivPlayingNext = Utils.castView(view, R.id.iv_playing_next, "field 'ivPlayingNext'", ImageView.class);
    playingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivPlayingCover = Utils.findRequiredViewAsType(source, R.id.iv_playing_cover, "field 'ivPlayingCover'", ImageView.class);
    target.cl_playing_bg = Utils.findRequiredViewAsType(source, R.id.cl_playing_bg, "field 'cl_playing_bg'", ConstraintLayout.class);
    target.iv_playing_pro_cover = Utils.findRequiredViewAsType(source, R.id.iv_playing_pro_cover, "field 'iv_playing_pro_cover'", RoundedImageView.class);
    // The back button has no matching field on the activity; only titleBarBackView holds it, so
    // that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClickView'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayingActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPlayingTitle = null;
    target.tvPlayingAlbum = null;
    target.seekBar = null;
    target.tvPlayingAlreadyProgress = null;
    target.tvPlayingMaxProgress = null;
    target.ivPlayingList = null;
    target.ivPlayingPre = null;
    target.ivPlayingStart = null;
    target.ivPlayingNext = null;
    target.ivPlayingCover = null;
    target.cl_playing_bg = null;
    target.iv_playing_pro_cover = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reach it once unbound.
    playingAlbumView.setOnClickListener(null);
    playingAlbumView = null;
    playingListView.setOnClickListener(null);
    playingListView = null;
    playingPreView.setOnClickListener(null);
    playingPreView = null;
    playingStartView.setOnClickListener(null);
    playingStartView = null;
    playingNextView.setOnClickListener(null);
    playingNextView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
