package com.fm.common.commonwidget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog whose layout and view setup come from an OnCreateView.
 */
public class CommonFragmentDialog extends DialogFragment {

    public interface OnCreateView {
        /**
         * Called with the inflated layout, before the dialog shows it.
         */
        void onViewCreated(View view);

        int getLayoutId();
    }

    /**
     * This callback is not saved in arguments or state, so it is null in an instance the fragment
     * manager recreates.
     */
    private OnCreateView onCreateView;

    public static CommonFragmentDialog newInstance() {
        return new CommonFragmentDialog();
    }

    public void setOnCreateView(OnCreateView onCreateView) {
        this.onCreateView = onCreateView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the fragment manager, which has no OnCreateView to give it: it goes away.
        if (onCreateView == null) {
            // Turned off before dismissing, so the restored instance makes no empty dialog window.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (onCreateView == null) {
            // No layout is available without the callback. The view stays empty while the instance
            // goes away.
            return null;
        }
        View view = inflater.inflate(onCreateView.getLayoutId(), container, false);
        onCreateView.onViewCreated(view);
        return view;
    }

    /**
     * Shows the dialog in the given activity, which must be a FragmentActivity.
     */
    public void show(Context context, String tag) {
        // A context that is not a FragmentActivity throws ClassCastException here.
        show(((FragmentActivity) context).getSupportFragmentManager(), tag);
    }
}
