/*
 * Gates logging behind the static debugEnabled flag: every helper does nothing unless it is true.
 * Most helpers forward to the Logger library, while logError goes straight to android.util.Log.
 * setDebugEnabled both sets the flag and reconfigures Logger, so assigning the public field
 * directly leaves Logger's settings unchanged.
 */
package app.util;

import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtils {

    /**
     * False by default, so nothing is logged until debugging is switched on.
     */
    public static boolean debugEnabled = false;

    public static void logError(String tag, String logMsg) {
        if (debugEnabled) {
            Log.e(tag, logMsg);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        LogUtils.debugEnabled = enabled;
        if (enabled) {
            // When enabled: tag "logger", full level, two stack frames of method info and no
            // offset. When disabled, LogLevel.NONE also silences Logger output at its own level.
            Logger.init("logger").methodCount(2).logLevel(LogLevel.FULL).methodOffset(0);
        } else {
            Logger.init().methodCount(3).hideThreadInfo().logLevel(LogLevel.NONE).methodOffset(2);
        }
    }

    public static void d(String logMsg) {
        if (debugEnabled) {
            Logger.d(logMsg);
        }
    }

    public static void d(String tag, String logMsg) {
        if (debugEnabled) {
            Logger.d(tag, logMsg);
        }
    }

    public static void logWithTag(String tag, String logMsg) {
        if (debugEnabled) {
            Logger.t(tag).i(logMsg);
        }
    }

    /**
     * Writes at error level through Logger.e, formatting args into logMsg.
     */
    public static void logArgs(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.e(logMsg, args);
        }
    }

    public static void e(Throwable throwable, String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.e(throwable, logMsg, args);
        }
    }

    public static void i(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.i(logMsg, args);
        }
    }

    public static void json(String logMsg) {
        if (debugEnabled) {
            Logger.json(logMsg);
        }
    }

    public static void v(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.v(logMsg, args);
        }
    }

    public static void w(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.v(logMsg, args);
        }
    }

    public static void wtf(String logMsg, Object... args) {
        if (debugEnabled) {
            Logger.wtf(logMsg, args);
        }
    }


    public static void xml(String logMsg) {
        if (debugEnabled) {
            Logger.xml(logMsg);
        }
    }

}
