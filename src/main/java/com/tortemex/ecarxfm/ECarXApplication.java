/*
 * Handles app-wide setup and login-status polling. onCreate registers the API credentials, sets
 * the singleton and creates the media browser for FmMusicService. It also starts analytics, but
 * only fully once the user has agreed to the service terms. requestLoginStatus polls the server
 * through FMApiService until it answers code "0" or the shared retryCount runs out. It then either
 * saves the user and closes LoginActivity, or posts "login_expired" on eventBus.
 * cancelLoginRequest stops a running poll and restores the retry budget.
 */
package com.tortemex.ecarxfm;

import android.content.ComponentName;
import android.text.TextUtils;
import android.util.Log;

import app.media.browser.MediaBrowserManager;
import app.ui.ActivityLifecycleLogger;
import b.e.a.util.PlayRecorder;
import b.e.a.util.UserSession;
import app.common.build.device.DeviceUtils;
import app.common.build.event.EventBusUtils;
import app.common.build.rx.ApiObserver;
import app.common.build.rx.RxManager;
import app.common.build.rx.RxSchedulerTransformer;
import app.util.LogUtils;
import app.util.PrefUtils;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.fm.common.api.Api;
import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.BaseRespose;
import com.fm.common.basebean.Message;
import com.fm.common.baserx.RetryException;
import com.tortemex.ecarxfm.bean.UserBean;
import com.tortemex.ecarxfm.login.LoginActivity;
import com.tortemex.ecarxfm.service.FmMusicService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ECarXApplication extends BaseApplication {


    /**
     * Set in onCreate; getInstance and getApplication return null until that has run.
     */
    public static ECarXApplication instance;
    public static final int MAX_RETRIES = 10;
    /**
     * Retry budget shared by every requestLoginStatus poll. Each not-logged-in reply lowers it by
     * one, and success, failure and cancelLoginRequest all reset it to MAX_RETRIES.
     */
    public int retryCount = MAX_RETRIES;
    /**
     * Subscription of the most recent requestLoginStatus call; cancelLoginRequest and onFailure
     * dispose it.
     */
    public Disposable loginDisposable;
    public RxManager eventBus = new RxManager();
    public boolean initialized = false;

    public static ECarXApplication getInstance() {
        return instance;
    }

    public static ECarXApplication getApplication() {
        return instance;
    }

    public RxManager getEventBus() {
        return eventBus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Api.setBasicParam(new Api.ApiBasicParam() {
            @Override
            public String getAppId() {
                return "YOUR_API_APP_ID";
            }

            @Override
            public String getAppSecret() {
                return "YOUR_API_APP_SECRET";
            }
        });
        instance=this;
        MediaBrowserManager.Companion.getOrCreate(this,new ComponentName(this, FmMusicService.class));
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "chebizhuang");
        // Until the "is_service_agree" flag is stored, analytics is only pre-initialised; full
        // init and flushing the play records both wait for that consent flag.
        if (PrefUtils.getBoolean("is_service_agree")) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "chebizhuang", UMConfigure.DEVICE_TYPE_PHONE, "");
            PlayRecorder.Companion.getInstance().flushRecord();

        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
    }

    public void requestLoginStatus() {
        //轮询检测用户登录状态
        loginDisposable = Api.create(FMApiService.class).getLoginStatus("android_car", DeviceUtils.getDeviceId(BaseApplication.getAppContext()))
                //对 Observable<BaseRespose> 的结果进行过滤操作，如果返回成功则将请求结果转换为String类型返回，否则返回error告诉下面的方法需要继续重试
                .flatMap((Function<BaseRespose<String>, ObservableSource<String>>) stringBaseResponse -> {
                    // Any code other than "0" means the user is not logged in yet and becomes a
                    // RetryException, which is the only error retryWhen below treats as retryable.
                    if (stringBaseResponse.getCode().equals("0")) {
                        return Observable.create(emitter -> {
                            emitter.onNext(stringBaseResponse.getData());
                            emitter.onComplete();
                        });
                    }
                    return Observable.<String>create(emitter -> emitter.onError(new RetryException("还未登录，重试")));
                })
                //对结果进行判断是否需要重试
                .retryWhen(
                        errors ->
                                //errors 是一个 Observable
                                //通过 flatMap 操作符判断如果是 RetryException 的话就表示需要继续重试
                                errors.flatMap((Function<Throwable, ObservableSource<Long>>) throwable -> {
                                    if (throwable instanceof RetryException) {
                                        //如果小于最大次数那么就进行重试
                                        if (--retryCount == 0) {
                                            return Observable.error(throwable);
                                        } else {
                                            //返回一个 timer Observable 来延迟重试
                                            return Observable.timer(3, TimeUnit.SECONDS);
                                        }
                                    }
                                    // Errors other than RetryException end the poll at once
                                    // without touching the retry budget.
                                    return Observable.error(throwable);
                                })
                ).compose(RxSchedulerTransformer.create())
                .subscribeWith(new ApiObserver<String>(BaseApplication.getAppContext(), false) {
                    @Override
                    public void onFailure(String message) {
                        // Read before the reset. Zero here means the budget was used up, as
                        // opposed to an error that was not a RetryException.
                        boolean needPostMsg=(retryCount==0);
                        retryCount=MAX_RETRIES;
                        ToastUtils.showShortString("登录失败");
                        if (!loginDisposable.isDisposed())
                            loginDisposable.dispose();
                        // If the poll ran out of attempts while the login screen is open, that
                        // screen is told through "login_expired"; any other failure just closes
                        // the login screen if it is showing.
                        if(needPostMsg&&EventBusUtils.getInstance().isActivityExist(LoginActivity.class)){
                            Log.d("4poll","postMsg");
                            eventBus.post("login_expired", new Message());
                        }else{
                            if (EventBusUtils.getInstance().isActivityExist(LoginActivity.class)) {
                                EventBusUtils.getInstance().finishActivity(LoginActivity.class);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String data) {
                        // The next requestLoginStatus starts with the full budget, as after a failure.
                        retryCount = MAX_RETRIES;
                        LogUtils.logError("tag", data);
                        // A code "0" reply with empty data ends the poll without saving a user or
                        // closing the login screen.
                        if (!TextUtils.isEmpty(data)) {
                            ToastUtils.showShortString("登录成功");
                            UserBean userBean = JSON.parseObject(data, UserBean.class);
                            UserSession.saveUser(userBean);
                            MobclickAgent.onEvent(ECarXApplication.getInstance(), "userLogin");
                            if (EventBusUtils.getInstance().isActivityExist(LoginActivity.class)) {
                                EventBusUtils.getInstance().finishActivity(LoginActivity.class);
                            }
                        }
                    }
                });
    }

    public void cancelLoginRequest() {
        if (loginDisposable != null && !loginDisposable.isDisposed())
            loginDisposable.dispose();
        // Restoring the budget here gives the next requestLoginStatus all ten attempts, even if
        // this poll was cut off midway.
        retryCount = MAX_RETRIES;
    }
}
