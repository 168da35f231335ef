/*
 * Reads a text asset, or any input stream, into one string by joining its lines. Line terminators
 * are dropped, so "a\nb" becomes "ab", and open or read errors give an empty or partial string
 * instead of an exception.
 */
package app.time;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAsset(Context context, String path) {
        try {
            return readStream(context.getAssets().open(path));
        } catch (Exception ex) {

        }

        return "";
    }

    public static String readStream(InputStream stream) {
        StringBuilder builder = new StringBuilder();
        String currentLine;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            while ((currentLine = reader.readLine()) != null) {
                builder.append(currentLine);
            }

            // The stream is closed only when reading finishes without an IOException.
            stream.close();
        } catch (IOException ex) {

        }

        return builder.toString();
    }
}
