/*
 * Binds four views of a ClassificationFragment from its inflated layout: the constructor looks up
 * each id in the source view and stores the result in the fragment's field, and unbind sets those
 * fields back to null. The fragment can use the fields only after the constructor has run. They
 * are null again after unbind.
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

public class ClassificationFragment_ViewBinding implements Unbinder {
    public ClassificationFragment target;

    @UiThread
    public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
        this.target = target;

        target.rvClassificationTab = Utils.findRequiredViewAsType(source, R.id.rv_classification_tab, "field 'rvClassificationTab'", RecyclerView.class);
        target.rvClassificationContent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvClassificationContent'", RecyclerView.class);
        target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingTip'", LoadingTip.class);
        target.tabLoadingView = Utils.findRequiredViewAsType(source, R.id.tab_loading, "field 'tabLoadingView'", LoadingTip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationFragment target = this.target;
        // The first unbind nulls target, so a second call takes this branch and throws; each
        // binding can be cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvClassificationTab = null;
        target.rvClassificationContent = null;
        target.loadingTip = null;
        target.tabLoadingView = null;
    }
}
