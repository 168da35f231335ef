package com.fm.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.common.build.R;

import com.fm.common.databinding.DialogLoadingTipBinding;

/**
 * Covers a list while it loads, is empty or failed; the error state offers a reload button.
 */
public class LoadingTip extends FrameLayout {

    public enum LoadStatus {
        loading, empty, error, finish
    }

    public interface OnReloadListener {
        void reload();
    }

    private final DialogLoadingTipBinding binding;
    private OnReloadListener onReloadListener;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        binding = DialogLoadingTipBinding.inflate(LayoutInflater.from(context), this, true);
        // Set once. The click reads the current listener, so setOnReloadListener may come before
        // or after and may change it.
        binding.btOperate.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.reload();
            }
        });
    }

    /**
     * loading shows the progress wheel; empty and error show the tip (error with the reload
     * button); finish hides the whole view.
     */
    public void setLoadingTip(LoadStatus status) {
        // finish hides the whole view. The child visibilities below are still set, ready for the
        // next state.
        setVisibility(status == LoadStatus.finish ? GONE : VISIBLE);
        binding.progress.setVisibility(status == LoadStatus.loading ? VISIBLE : GONE);
        binding.emptyView.setVisibility(status == LoadStatus.empty || status == LoadStatus.error ? VISIBLE : GONE);
        binding.btOperate.setVisibility(status == LoadStatus.error ? VISIBLE : GONE);
        // For loading and finish, the tip text is left as it was.
        if (status == LoadStatus.empty) {
            binding.tvTips.setText(R.string.common_loading_tip_empty);
        } else if (status == LoadStatus.error) {
            binding.tvTips.setText(R.string.common_loading_tip_error);
        }
    }

    /**
     * Replaces the tip text; call it after setLoadingTip.
     */
    public void setTips(String tips) {
        binding.tvTips.setText(tips);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }
}
