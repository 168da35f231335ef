/*
 * Opens three BaseActivity screens under Robolectric and checks how EventBusUtils handles them.
 * finishActivity(class) finishes every open instance of that exact class. postExit finishes the
 * activity it is given.
 */
package app.common.build.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fm.common.base.BaseActivity;
import com.fm.common.baseapp.BaseApplication;
import com.tortemex.ecarxfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The activity stack of BaseActivity screens, under the base application alone. */
@Config(application = BaseApplication.class)
@RunWith(RobolectricTestRunner.class)
public class EventBusUtilsTest {

    /**
     * The smallest concrete screen. Any layout works, because BaseActivity only needs getLayoutId.
     */
    public static class FirstActivity extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_exit_full;
        }
    }

    /**
     * A subclass, so one class name covers two instances while the first screen has another class.
     */
    public static class SecondActivity extends FirstActivity {
    }

    @Test
    public void finishActivityAndPostExitFinishTheOpenActivities() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        SecondActivity third = Robolectric.buildActivity(SecondActivity.class).setup().get();
        EventBusUtils utils = EventBusUtils.getInstance();
        // The test never registers the screens itself, so setup() alone must have added them.
        assertTrue(utils.isActivityExist(SecondActivity.class));

        utils.finishActivity(SecondActivity.class);
        assertTrue(second.isFinishing() && third.isFinishing());
        // Finishing by exact class does not reach the parent class FirstActivity.
        assertFalse(first.isFinishing());

        utils.postExit(first, true);
        assertTrue(first.isFinishing());
    }
}
