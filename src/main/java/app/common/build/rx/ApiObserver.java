package app.common.build.rx;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.fm.common.databinding.DialogLoadingBinding;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one request's result: onSuccess with the value, onApiError for a reply with a code
 * other than "0", onFailure for any other error.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    private Dialog loadingDialog;

    /**
     * @param showLoading whether the loading dialog shows from the request's start until its
     *                    result or error
     */
    public ApiObserver(Context context, boolean showLoading) {
        if (showLoading) {
            // The context must be able to show a dialog, such as an activity.
            loadingDialog = new Dialog(context);
            loadingDialog.setContentView(DialogLoadingBinding.inflate(LayoutInflater.from(context)).getRoot());
        }
    }

    @Override
    protected void onStart() {
        // DisposableObserver calls onStart once on subscription, so the dialog appears as the
        // request begins.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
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
        // Dismissed before the callback, so the dialog is gone whatever onSuccess does.
        dismissLoading();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (e instanceof ApiException) {
            onApiError(e.getMessage(), ((ApiException) e).getCode());
        } else {
            onFailure(e.getMessage());
        }
    }

    /**
     * Does nothing. The dialog is dismissed only in onNext and onError.
     */
    @Override
    public void onComplete() {
    }
}
