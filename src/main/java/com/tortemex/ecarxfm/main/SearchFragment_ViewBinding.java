/*
 * Binds the nine SearchFragment view fields by id from an inflated layout root using Butter
 * Knife's Utils.findRequiredViewAsType, and nulls them again in unbind. The constructor must run
 * after the fragment's layout is inflated, and unbind may be called only once per binding.
 */
package com.tortemex.ecarxfm.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortemex.ecarxfm.R;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    /**
     * Looks up each view by id and casts it to the field's type; the description string names the
     * field in the error raised when a view is missing or has the wrong type.
     */
    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
        target.ivSearchVoice = Utils.findRequiredViewAsType(source, R.id.iv_search_voice, "field 'ivSearchVoice'", ImageView.class);
        target.clDefaultContent = Utils.findRequiredViewAsType(source, R.id.cl_default_content, "field 'clDefaultContent'", ConstraintLayout.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RecyclerView.class);
        target.rvSearchRecommend = Utils.findRequiredViewAsType(source, R.id.rv_search_recommend, "field 'rvSearchRecommend'", RecyclerView.class);
        target.clSearchContent = Utils.findRequiredViewAsType(source, R.id.cl_search_content, "field 'clSearchContent'", ConstraintLayout.class);
        target.tvTabAlbum = Utils.findRequiredViewAsType(source, R.id.tv_search_tab_album, "field 'tvTabAlbum'", TextView.class);
        target.tvSinglePhase = Utils.findRequiredViewAsType(source, R.id.tv_search_tab_single_phase, "field 'tvSinglePhase'", TextView.class);
        target.tvSearchPost = Utils.findRequiredViewAsType(source, R.id.tv_search_post, "field 'tvSearchPost'", TextView.class);
    }

    /**
     * Nulls target first, so a second call hits the check above and throws. It then nulls every
     * bound field so the fragment no longer holds views from its destroyed layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.ivSearchVoice = null;
        target.clDefaultContent = null;
        target.searchHistory = null;
        target.rvSearchRecommend = null;
        target.clSearchContent = null;
        target.tvTabAlbum = null;
        target.tvSinglePhase = null;
        target.tvSearchPost = null;
    }
}
