package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fm.common.baseapp.BaseApplication;

/**
 * Short toasts from any thread: player timers and network callbacks call these too, so the toast
 * is always shown on the main thread.
 */
public class ToastUtils {
    public static void showShortRes(int resId) {
        // The string is resolved on the calling thread, before any hop to the main thread.
        showShortString(BaseApplication.getAppContext().getString(resId));
    }

    public static void showShortString(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Reposts to the main looper. There, the call takes the first branch.
            new Handler(Looper.getMainLooper()).post(() -> showShortString(text));
        }
    }
}
