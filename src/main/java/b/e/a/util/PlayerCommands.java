/*
 * Sends playback commands to the music service as explicit start-service intents on the
 * application context. The command name goes in an extra, with optional parameters alongside.
 */
package b.e.a.util;

import android.content.Intent;

import com.fm.common.baseapp.BaseApplication;
import com.tortemex.ecarxfm.service.FmMusicService;

public class PlayerCommands {
    public static void sendCommand(String action) {
        Intent intent = new Intent(BaseApplication.getAppContext(), FmMusicService.class);
        intent.setAction("com.tortemex.ecarxfm.ACTION_CMD");
        intent.putExtra("IFENG_CMD_NAME", action);
        BaseApplication.getAppContext().startService(intent);
    }

    /**
     * Sends the same command intent plus a boolean telling the service whether to release focus.
     */
    public static void sendCommandWithFocus(String action, boolean focus) {
        Intent intent = new Intent(BaseApplication.getAppContext(), FmMusicService.class);
        intent.setAction("com.tortemex.ecarxfm.ACTION_CMD");
        intent.putExtra("IFENG_CMD_NAME", action);
        intent.putExtra("release_focus", focus);
        BaseApplication.getAppContext().startService(intent);
    }

    /**
     * Uses the seek command name and carries the target value as an int extra.
     */
    public static void seekTo(int seek) {
        Intent intent = new Intent(BaseApplication.getAppContext(), FmMusicService.class);
        intent.setAction("com.tortemex.ecarxfm.ACTION_CMD");
        intent.putExtra("IFENG_CMD_NAME", "com.tortemex.ecarxfm.CMD_SEEK_TO");
        intent.putExtra("seek_to_key", seek);
        BaseApplication.getAppContext().startService(intent);
    }

}
