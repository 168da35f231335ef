package app.common.build.rx;

import android.util.Log;

import app.common.build.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Holds one owner's subscriptions, including its listeners on the process-wide EventBus, until
 * clear().
 */
public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Listens for events posted under eventName, from any RxManager or EventBus; they arrive on
     * the main thread.
     */
    public <T> void on(String eventName, Consumer<T> action) {
        // An error is logged and ends only this listener. clear() disposes every listener with the
        // other subscriptions.
        disposables.add(EventBus.getInstance().<T>register(eventName)
                .subscribe(action, throwable -> Log.e("RxManager", eventName, throwable)));
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void post(Object tag, Object content) {
        EventBus.getInstance().post(tag, content);
    }

    public void clear() {
        // clear, not dispose, so this manager still accepts subscriptions afterwards.
        disposables.clear();
    }
}
