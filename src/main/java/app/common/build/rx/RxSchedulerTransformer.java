package app.common.build.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and delivers on the main thread.
 */
public class RxSchedulerTransformer {

    public static <T> ObservableTransformer<T, T> create() {
        // Only the first subscribeOn in a chain takes effect, so an earlier one upstream overrides
        // io.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
