/*
 * Stores one integer mode in the private "config_mode" preferences file and reads back MODE_ONE
 * when nothing has been saved.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

public class ModePreferences {

    /**
     * Not final, so reassigning it makes both methods use a different key.
     */
    public static String modeKey = "mode";

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static int getMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config_mode", Context.MODE_PRIVATE);
        return sp.getInt(modeKey, MODE_ONE);
    }

    public static void setMode(Context context, int mode) {
        SharedPreferences sp = context.getSharedPreferences("config_mode", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is saved before setMode returns.
        sp.edit().putInt(modeKey, mode).commit();
    }
}
