package app.common.build.event;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The one process-wide event bus: events are posted from any thread under a tag and delivered
 * to the tag's listeners on the main thread.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Serialized, so posts from several threads reach the subject one at a time. A PublishSubject
     * gives listeners only the events posted after they subscribe.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object tag, Object content) {
        bus.onNext(new Object[]{tag, content});
    }

    /**
     * The contents posted under tag from now on, on the main thread.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        // Tags match by equals, so equal strings share listeners. A null tag throws when the first
        // event is filtered.
        return bus.filter(event -> tag.equals(event[0]))
                .map(event -> (T) event[1])
                .observeOn(AndroidSchedulers.mainThread());
    }
}
