/*
 * Binds MyHomeFragment's views from its inflated layout and routes seven clickable views to its
 * onClick; unbind undoes both. A view that is both a field and a click target is found once, cast
 * into the field and kept in a View field here, so unbind can remove its listener. cl_my_sub,
 * cl_my_history and cl_login_content only take clicks and get no fragment field. Each listener is
 * a DebouncingOnClickListener that passes the clicked view to target.onClick, which switches on
 * its id.
 */
package com.tortemex.ecarxfm.main;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortemex.ecarxfm.R;

public class MyHomeFragment_ViewBinding implements Unbinder {
    public MyHomeFragment target;

    /**
     * These hold the views that were given click listeners, so unbind can detach them. Only the
     * constructor sets them.
     */
    public View tvUserNameView;
    public View clHistoryProView;
    public View clLoginView;
    public View tvUserNameProView;
    public View clMySubView;
    public View clMyHistoryView;
    public View clLoginContentView;

    @UiThread
    public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
        this.target = target;

        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
        target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_my_login_icon, "field 'ivUserPhoto'", ImageView.class);
        // Found as a plain View first, so the same instance can be cast into the field and also
        // given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        tvUserNameView = view;
        // The debouncing listener runs before the fragment's ClickUtils.isFastClick check, so a
        // tap must pass both filters to take effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cl_my_about_pro = Utils.findRequiredViewAsType(source, R.id.cl_my_about_pro, "field 'cl_my_about_pro'", ConstraintLayout.class);
        target.cl_about_my = Utils.findRequiredViewAsType(source, R.id.cl_about_my, "field 'cl_about_my'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_history_pro, "field 'cl_history_pro' and method 'onClick'");
        target.cl_history_pro = Utils.castView(view, R.id.cl_history_pro, "field 'cl_history_pro'", ConstraintLayout.class);
        clHistoryProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_login, "field 'cl_login' and method 'onClick'");
        target.cl_login = Utils.castView(view, R.id.cl_login, "field 'cl_login'", ConstraintLayout.class);
        clLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_my_login_icon_pro = Utils.findRequiredViewAsType(source, R.id.iv_my_login_icon_pro, "field 'iv_my_login_icon_pro'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_name_pro, "field 'tv_user_name_pro' and method 'onClick'");
        target.tv_user_name_pro = Utils.castView(view, R.id.tv_user_name_pro, "field 'tv_user_name_pro'", TextView.class);
        tvUserNameProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only: the fragment has no field for cl_my_sub, so only the view for the listener
        // is kept.
        view = Utils.findRequiredView(source, R.id.cl_my_sub, "method 'onClick'");
        clMySubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_my_history, "method 'onClick'");
        clMyHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_login_content, "method 'onClick'");
        clLoginContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fragment's fields, then detaches and drops each listener view; a second call
     * throws because target is already null. The listeners on cl_about_my and cl_my_about_pro are
     * set in the fragment's initViews, so they are not removed here.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollview = null;
        target.ivUserPhoto = null;
        target.tvUserName = null;
        target.cl_my_about_pro = null;
        target.cl_about_my = null;
        target.cl_history_pro = null;
        target.cl_login = null;
        target.iv_my_login_icon_pro = null;
        target.tv_user_name_pro = null;

        // Each anonymous listener captures target, so removing it drops the view's reference to
        // the fragment.
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        clHistoryProView.setOnClickListener(null);
        clHistoryProView = null;
        clLoginView.setOnClickListener(null);
        clLoginView = null;
        tvUserNameProView.setOnClickListener(null);
        tvUserNameProView = null;
        clMySubView.setOnClickListener(null);
        clMySubView = null;
        clMyHistoryView.setOnClickListener(null);
        clMyHistoryView = null;
        clLoginContentView.setOnClickListener(null);
        clLoginContentView = null;
    }
}
