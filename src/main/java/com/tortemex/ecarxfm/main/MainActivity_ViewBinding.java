/*
 * Binds MainActivity's tab host, mini player and debug icon from its layout, and clears the three
 * fields in unbind. The one-argument constructor searches the window's decor view, so it needs the
 * content view to be set already. The two-argument form accepts any root view.
 */
package com.tortemex.ecarxfm.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fm.common.zzfragmenttabhost.ZzFragmentTabHost;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ZzFragmentTabHost.class);
        target.miniPlayerView = Utils.findRequiredViewAsType(source, R.id.fl_mini_player, "field 'miniPlayerView'", MiniPlayerView.class);
        target.ivMainDebugIcon = Utils.findRequiredViewAsType(source, R.id.iv_main_debug_icon, "field 'ivMainDebugIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.miniPlayerView = null;
        target.ivMainDebugIcon = null;
    }
}
