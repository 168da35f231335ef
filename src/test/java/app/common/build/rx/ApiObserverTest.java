/*
 * Sends real requests through Api to the local server. Each reply passes through
 * RxSchedulerTransformer, ResponseTransformer and an ApiObserver that records one line in calls
 * per callback. A reply with code 0 reaches onSuccess with the data text. Another code reaches
 * onApiError with its code and message. The base onApiError hands the message on to onFailure. run
 * waits by idling the main looper, because the request crosses threads and its callbacks need that
 * looper to run.
 */
package app.common.build.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fm.common.api.Api;
import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.BaseRespose;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.TestHost;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request through Api, the transformers and ApiObserver against the stand-in server. */
@Config(application = BaseApplication.class)
@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    /**
     * Shared log of callbacks, in the form "success data", "failure msg" or "apiError code msg".
     * It is cleared between runs.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Starts the server the requests go to, before each test.
        TestHost.start();
    }

    /**
     * When overrideApiError is false, the base onApiError runs. The second test uses this to show
     * its route to onFailure.
     */
    private void run(Observable<BaseRespose<String>> request, boolean overrideApiError) {
        request.compose(RxSchedulerTransformer.create()).compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(BaseApplication.getAppContext(), false) {
                    @Override
                    public void onSuccess(String data) {
                        calls.add("success " + data);
                    }

                    @Override
                    public void onFailure(String message) {
                        calls.add("failure " + message);
                    }

                    @Override
                    public void onApiError(String message, String code) {
                        if (overrideApiError) calls.add("apiError " + code + " " + message);
                        else super.onApiError(message, code);
                    }
                });
        // Waits at most five seconds. If no callback arrives, calls stays empty and the asserts
        // fail instead of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.yield();
            // Each pass runs whatever main-thread work has been posted. The yield gives the
            // request thread time to progress.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void codeZeroReachesOnSuccessWithTheDataText() {
        run(Api.create(FMApiService.class).getBanner(), true);
        assertEquals(1, calls.size());
        // The data is the JSON text of a list, hence the "[{" prefix. The assert message prints
        // the entry actually recorded.
        assertTrue(calls.get(0), calls.get(0).startsWith("success [{"));
    }

    @Test
    public void otherCodeReachesOnApiErrorWithCodeAndMsgElseOnFailure() {
        run(Api.create(FMApiService.class).getMyQuickSubscription("nobody", "1"), true);
        // The code comes before the message, as the overriding onApiError formats it.
        assertEquals("apiError 1223 暂无订阅", calls.get(0));
        calls.clear();
        // With the default onApiError, a non-zero code ends in onFailure, carrying only the
        // message.
        run(Api.create(2, FMApiService.class).getCarAgreement("none"), false);
        assertEquals("failure 无此协议", calls.get(0));
    }
}
