/*
 * Connects the activity's six annotated view fields to views found by id in its layout, and clears
 * them again on unbind. Each lookup uses Utils.findRequiredViewAsType and passes the quoted field
 * name as the description of that view.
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
import com.tortemex.ecarxfm.widgets.MiniPlayerView;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class AlbumDetailsActivity_ViewBinding implements Unbinder {
    public AlbumDetailsActivity target;

    @UiThread
    public AlbumDetailsActivity_ViewBinding(AlbumDetailsActivity target) {
        // Searches the activity's whole decor view, so it has to run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumDetailsActivity_ViewBinding(AlbumDetailsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingTip'", LoadingTip.class);
        target.miniPlayerView = Utils.findRequiredViewAsType(source, R.id.mini_player, "field 'miniPlayerView'", MiniPlayerView.class);
        target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.album_details_cover, "field 'roundedImageView'", RoundedImageView.class);
        target.cl_album_bg = Utils.findRequiredViewAsType(source, R.id.cl_album_bg, "field 'cl_album_bg'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        // Afterwards every bound view field on the activity is null.
        AlbumDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.loadingTip = null;
        target.miniPlayerView = null;
        target.roundedImageView = null;
        target.cl_album_bg = null;
    }
}
