/*
 * Wipes an app's local state: the cache and files directories, external cache, WebView data,
 * cookies, web storage and any extra directories passed in. clearAll chains the narrower methods,
 * and each of them ends in deleteContents, which empties a directory but keeps the directory
 * itself and any entry whose name contains "Cookies". Paths under the app data directory are built
 * from the parent of getFilesDir.
 */
package app.time;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import java.io.File;

public class CacheCleaner {

    public static void clearAll(Context context, String... paths) {
        clearCacheAndFiles(context);
        clearExternalCache(context);
        clearWebViewCache(context);

        // The sync manager has to exist before CookieManager is used on older platform versions,
        // and the older branch below calls its sync.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        // From API 21 cookies are removed asynchronously with no callback and then flushed to
        // storage; earlier versions use the deprecated synchronous calls followed by sync.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        WebStorage.getInstance().deleteAllData();
        // The extra paths are emptied last; when none are passed the loop is skipped.
        for (String path : paths) {
            clearPath(path);
        }
    }

    public static void clearDirectory(File dir) {
        deleteContents(dir);
    }

    public static void clearPath(String path) {
        File directory = new File(path);
        deleteContents(directory);
    }

    public static void clearDatabase(Context context, String databaseName) {
        context.deleteDatabase(databaseName);
    }

    public static void clearDatabases(Context context) {
        // The databases folder sits beside files under the app data directory; unlike
        // clearDatabase, this empties all of it rather than one named database.
        File databasePath = new File(context.getFilesDir().getParentFile().getPath() + "/databases");
        deleteContents(databasePath);
    }


    public static void clearExternalCache(Context context) {
        // getExternalCacheDir can still return null, and deleteContents ignores a null directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }


    public static void clearFilesDir(Context context) {
        deleteContents(context.getFilesDir());
    }


    public static void clearCacheAndFiles(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getFilesDir());
    }

    public static void clearSharedPrefs(Context context) {
        File prefs = new File(context.getFilesDir().getParentFile().getPath() + "/shared_prefs");
        deleteContents(prefs);
    }

    public static void clearWebViewCache(Context context) {
        File dir = new File(context.getFilesDir().getPath() + "/webviewCache");
        deleteContents(dir);
        dir = new File(context.getFilesDir().getParentFile().getPath() + "/app_webview");
        deleteContents(dir);
    }


    // Recursively deletes everything under the directory except files whose name contains "Cookies"
    public static void deleteContents(File dir) {
        try {
            if (dir != null && dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                // Children are emptied before they are deleted because File.delete fails on a
                // non-empty directory, so a subdirectory that holds a kept Cookies file stays.
                for (File child : files) {
                    if (child.isDirectory()) {
                        deleteContents(child);
                    }
                    if (!child.getName().contains("Cookies"))
                        child.delete();
                }
            }
        } catch (Exception ex) {
            // If listFiles returns null for an unreadable directory, the loop throws and is caught
            // here, and that directory's remaining entries are left untouched.
            ex.printStackTrace();
        }
    }
}
