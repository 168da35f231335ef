package b.e.a.util;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Keeps objects in memory and, on API 19+, also in private files.
 */
public class ObjectCache {

    /**
     * Null until first use; every access goes through ensureCache. The map itself is
     * unsynchronized, so concurrent puts are not guarded.
     */
    public static volatile HashMap<String, Object> cache;

    /**
     * Writes to memory first, then to a private file named by the key, so a later get survives a
     * process restart.
     */
    public static <T extends Object & Serializable> void put(Context context, String key, T object) {
        ensureCache();
        cache.put(key, object);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FileStore.writeObject(context, key, object);
        }
    }

    public static void putMemory(String key, Object object) {
        ensureCache();
        cache.put(key, object);
    }

    public static void remove(Context context, String key) {
        ensureCache();
        if (cache.containsKey(key)) {
            cache.remove(key);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                context.deleteFile(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Memory wins over file. A consuming read (remove true) drops the value from memory and file,
     * and a value read from file is kept in memory only when remove is false, so it leaves no copy
     * behind.
     */
    public static Object get(Context context, String key, boolean remove) {
        ensureCache();
        if (cache.containsKey(key)) {
            Object value = cache.get(key);
            if (remove) {
                remove(context, key);
            }
            return value;
        }
        Object obj = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                obj = FileStore.readObject(context, key, remove);
            }
            if (obj != null && !remove) {
                cache.put(key, obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static void ensureCache() {
        if (cache == null) {
            synchronized (ObjectCache.class){
                if (cache == null){
                    cache = new HashMap<>();
                }
            }
        }
    }

    /**
     * Drops only the memory layer; files stay and are reloaded by the next get.
     */
    public static void clear() {
        cache = null;
        ensureCache();
    }

}
