/*
 * Wraps the usual ways of starting an activity by its class. Some starts copy a Bundle into the
 * Intent extras, some start from any Context by adding FLAG_ACTIVITY_NEW_TASK, and some ask for a
 * result. The web variants store the URL under "path" and the title under "webtitle", so the
 * target activity must read those keys, and they ask for a result with REQUEST_CODE.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * activity相关的工具类
 */

public class ActivityUtils {

    /**
     * Request code used by both web starters; the caller's onActivityResult compares against this
     * value to recognise their result.
     */
    public final static int REQUEST_CODE = 200;

    public static void startActivity(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    public static void startActivityWithBundle(Activity activity, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because a non-Activity Context, such as a service or the
     * application, has no task of its own to launch into.
     */
    public static void startNewTask(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startNewTaskWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 在当前任务栈中打开，结果以 REQUEST_CODE 返回
     */
    public static void startWebActivity(Activity activity, Class<?> clazz, String url, String title) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("path", url);
        intent.putExtra("webtitle", title);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startWebActivityWithBundle(Activity activity, Class<?> clazz, String url, String title, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("path", url);
        intent.putExtra("webtitle", title);
        // putExtras runs after the two putExtra calls, so a bundle entry named "path" or
        // "webtitle" replaces the URL or title passed as arguments.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
