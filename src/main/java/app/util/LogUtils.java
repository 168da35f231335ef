package app.util;

import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtils {

    /**
     * This flag is static and shared across the process, and it stays off until
     * setDebugEnabled(true) is called.
     */
    public static boolean debugEnabled = false;

    public static void e(String tag, String logMag) {
        if (debugEnabled) {
            // This method uses android.util.Log directly instead of Logger, and the flag gates it
            // in the same way.
            Log.e(tag, logMag);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        LogUtils.debugEnabled = enabled;
        if (enabled) {
            // The Logger is configured from this same call, so it must run before logging if
            // output is to follow the flag.
            Logger.g("logger").i(2).h(LogLevel.FULL).j(0);
        } else {
            Logger.f().i(3).e().h(LogLevel.NONE).j(2);
        }
    }

    public static void d(String logMag) {
        if (debugEnabled) {
            Logger.b(logMag);
        }
    }

    public static void d(String tag, String logMag) {
        if (debugEnabled) {
            Logger.b(tag, logMag);
        }
    }

    public static void logWithTag(String tag, String logMsg) {
        if (debugEnabled) {
            Logger.j(tag).i(logMsg);
        }
    }

    public static void logArgs(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.c(logMsg, args);
        }
    }

    public static void e(Throwable throwable, String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.d(throwable, logMsg, args);
        }
    }

    public static void i(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.e(logMsg, args);
        }
    }

    public static void printMessage(String logMsg) {
        if (debugEnabled) {
            Logger.h(logMsg);
        }
    }

    public static void v(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.l(logMsg, args);
        }
    }

    /**
     * w() calls the same Logger method as v(), so both produce the same output.
     */
    public static void w(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.l(logMsg, args);
        }
    }

    public static void warning(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.n(logMsg, args);
        }
    }


    public static void log(String logMsg) {
        if (debugEnabled) {
            Logger.o(logMsg);
        }
    }

}
