package app.common.build.rx;

import android.content.Context;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * The Flowable counterpart of ApiObserver: onSuccess for each value, onFailure for an error.
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * @param showLoading whether the caller wants a loading indicator; none is shown here
     */
    public ApiSubscriber(Context context, boolean showLoading) {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    @Override
    public void onNext(T t) {
        // Called for every value of the Flowable, not only the first.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        // Errors are not split by type: an ApiException also arrives here, as its message only.
        onFailure(t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
