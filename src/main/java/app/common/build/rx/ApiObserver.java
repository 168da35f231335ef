package app.common.build.rx;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one request's result: onSuccess with the value, onApiError for a reply with a code
 * other than "0", onFailure for any other error.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    /**
     * @param showLoading whether the caller wants a loading indicator; none is shown here
     */
    public ApiObserver(Context context, boolean showLoading) {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    /**
     * A reply with a code other than "0"; goes to onFailure with the reply's msg unless
     * overridden.
     */
    public void onApiError(String message, String code) {
        onFailure(message);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onApiError(e.getMessage(), ((ApiException) e).getCode());
        } else {
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
