/*
 * Connects MiniPlayerView to its layout. The constructor looks up seven child views by id and
 * assigns each to a field of the view. unbind later sets those fields back to null. The
 * one-argument constructor searches inside the target view itself. Each lookup throws at once if
 * the id is missing or the view has a different type, so layout and field types must match.
 */
package com.tortemex.ecarxfm.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tortemex.ecarxfm.R;

public class MiniPlayerView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public MiniPlayerView target;

    @UiThread
    public MiniPlayerView_ViewBinding(MiniPlayerView target) {
        // The target is also the search root, because the child views live inside the
        // MiniPlayerView itself.
        this(target, target);
    }

    @UiThread
    public MiniPlayerView_ViewBinding(MiniPlayerView target, View source) {
        this.target = target;

        // The description string appears only in the exception message if this lookup fails. The
        // layout must hold a RoundedImageView under this id.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_mini_player_logo, "field 'ivLogo'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mini_player_title, "field 'tvTitle'", TextView.class);
        target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_mini_player_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
        target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_mini_player_pre, "field 'ivPre'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_mini_player_next, "field 'ivNext'", ImageView.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_mini_player_list, "field 'ivList'", ImageView.class);
        target.iv_mini_player_company_logo = Utils.findRequiredViewAsType(source, R.id.iv_mini_player_company_logo, "field 'iv_mini_player_company_logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniPlayerView target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the child views be released while the MiniPlayerView object is
        // still referenced.
        target.ivLogo = null;
        target.tvTitle = null;
        target.ivPlayOrPause = null;
        target.ivPre = null;
        target.ivNext = null;
        target.ivList = null;
        target.iv_mini_player_company_logo = null;
    }
}
