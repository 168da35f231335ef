/*
 * Saves one object per key to an app-private file using Java serialization and reads it back,
 * optionally deleting the file after the read. Failures are swallowed, so callers see only a
 * missing write or a null result.
 */
package b.e.a.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileStore {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static void writeObject(Context context, String key, Object object) {
        // A null object writes nothing, so an existing file for this key keeps its old content.
        if (object == null) return;
        // MODE_PRIVATE replaces any earlier file under the same key rather than appending to it.
        try (FileOutputStream outputStream = context.openFileOutput(key, Context.MODE_PRIVATE);) {
            try (ObjectOutputStream stream = new ObjectOutputStream(outputStream);) {
                stream.writeObject(object);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static Object readObject(Context context, String key, boolean remove) {
        // Stays null when the file is absent, unreadable or holds a class that cannot be loaded.
        Object object = null;
        try (FileInputStream stream = context.openFileInput(key);) {
            try (ObjectInputStream inputStream = new ObjectInputStream(stream);) {
                object = inputStream.readObject();
            } catch (ClassNotFoundException e) {
            }
        } catch (IOException e) {
        }
        // Deleted even when the content could not be read back, so a stale file does not stay.
        if (remove) {
            context.deleteFile(key);
        }
        return object;
    }

}
