/*
 * Checks four things about RxManager: on subscribes a listener to one EventBus tag, a post from a
 * background thread is delivered on the main looper, a post through another RxManager reaches the
 * same listener, and clear stops delivery.
 */
package app.common.build.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.build.event.EventBus;

import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(application = BaseApplication.class)
@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {

    @Test
    public void backgroundPostReachesListenerOnMainThreadUntilClear() throws Exception {
        RxManager rxManager = new RxManager();
        List<Object> got = new ArrayList<>();
        rxManager.on("PLAYER_PROGRESS_CHANGE", (Message message) -> {
            // Checked inside the callback, so any delivery off the main thread fails right there.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(message.getObj());
        });
        // A listener on a different tag. Any "wrong tag" entry would break the final list
        // equality.
        rxManager.on("other", message -> got.add("wrong tag"));
        Thread timer = new Thread(() -> EventBus.getInstance().post("PLAYER_PROGRESS_CHANGE", new Message().setObj(42)));
        timer.start();
        // join makes sure the post has happened before the looper is idled, so 42 is delivered by
        // the next idle.
        timer.join();
        shadowOf(Looper.getMainLooper()).idle();
        // A separate RxManager still reaches the first one's listener, so the bus is shared.
        new RxManager().post("PLAYER_PROGRESS_CHANGE", new Message().setObj(43));
        shadowOf(Looper.getMainLooper()).idle();
        // After clear, the 44 posted next must not arrive.
        rxManager.clear();
        EventBus.getInstance().post("PLAYER_PROGRESS_CHANGE", new Message().setObj(44));
        shadowOf(Looper.getMainLooper()).idle();
        // The exact list also fixes the order: 42, then 43.
        assertEquals(List.of(42, 43), got);
    }
}
