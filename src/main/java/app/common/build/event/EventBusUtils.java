package app.common.build.event;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (each BaseActivity adds itself on create and leaves on destroy).
 */
public class EventBusUtils {

    private static final EventBusUtils INSTANCE = new EventBusUtils();

    /**
     * This list is not synchronized. The lifecycle calls that change it arrive on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static EventBusUtils getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activities) {
            // The class must match exactly: an instance of a subclass of cls does not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy, so a removeActivity during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Exits the app: finishes every activity of the stack.
     *
     * @param exit true from the exit dialog
     */
    public void postExit(Context context, boolean exit) {
        // Iterates a copy for the same reason as finishActivity.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
