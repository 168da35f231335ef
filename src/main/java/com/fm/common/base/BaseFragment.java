/*
 * Ties setup and teardown to the fragment's view rather than to the fragment. A fragment whose
 * view is destroyed and later recreated runs its init hooks again and drops the old view's
 * subscriptions.
 */
package com.fm.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.build.rx.RxManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base tab page: inflates getLayoutId(), binds it with ButterKnife, then calls initPresenter,
 * initViews and initData. Subscriptions in rxManager and disposables end with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity.
     */
    public Activity context;
    public Activity activity;
    public RxManager rxManager = new RxManager();
    public CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed from getActivity() on each view creation, so it follows the host the fragment
        // is attached to at that point.
        context = getActivity();
        activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initPresenter();
        initViews();
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, leaves both containers usable, so the init hooks can add new
        // subscriptions when the view is created again.
        rxManager.clear();
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }
}
