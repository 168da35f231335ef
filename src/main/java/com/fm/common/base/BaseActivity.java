package com.fm.common.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.build.event.EventBusUtils;
import app.common.build.rx.RxManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base screen: sets getLayoutId() as content, binds the views with ButterKnife, then calls
 * restoreState, initPresenter, initViews and initData in that order. Subscriptions in rxManager
 * and disposables end with the screen.
 *
 * @param <T> not used by this base; the screens extend it raw
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

    /**
     * This activity, for calls that need a Context or an Activity.
     */
    public Activity context;
    public Activity activity;
    public RxManager rxManager = new RxManager();
    public CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Pushed onto the activity stack before the content is set, so the screen counts as open
        // from here on.
        EventBusUtils.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // ButterKnife binds after setContentView, because the views must exist first.
        unbinder = ButterKnife.bind(this);
        // Runs before the init hooks, so restored values are in place when the views are set up.
        restoreState(savedInstanceState);
        initPresenter();
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    /**
     * Called with onCreate's bundle (null on a first start) before the views are set up.
     */
    public void restoreState(Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Hook for screens that react when the player is reset.
     */
    public void onPlayerReset() {
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end before unbind, so no callback touches the bound views once their
        // fields are nulled.
        rxManager.clear();
        disposables.clear();
        unbinder.unbind();
        // Removed from the stack before super.onDestroy finishes the teardown.
        EventBusUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
