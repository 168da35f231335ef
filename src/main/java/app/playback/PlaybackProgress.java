/*
 * Reads and stores the playback position of audio items in the history table through the
 * database's history DAO.
 */
package app.playback;

import android.text.TextUtils;

import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.db.entities.SubscribeEntity;

public class PlaybackProgress {

    public static boolean hasHistory(String audioId) {
        return false;
    }

    public static SubscribeEntity getSubscription(String audioId) {
        return null;
    }


    /**
     * Returns {position, length} from the stored record; when there is no record, both values stay
     * 0.
     */
    public static long[] getPlayProgress(String audioId) {
        long[] progress = new long[2];
        AudioMediaEntity mediaEntity = AppDataBase.getInstance().getHistoricalRecordDao().findByAudioId(audioId);
        if (mediaEntity != null) {
            progress[1] = mediaEntity.getMax_length();
            // With a length of 0 or less, the stored position is returned as is. Otherwise a
            // position at or past the length resets to 0: with length 300, played 300 gives {0,
            // 300} and played 120 gives {120, 300}.
            progress[0] = mediaEntity.getMax_length() <= 0
                    ? mediaEntity.getAlready_play_length()
                    :
                    (mediaEntity.getAlready_play_length() < mediaEntity.getMax_length())
                            ? mediaEntity.getAlready_play_length()
                            : 0;
        }
        return progress;
    }

    /**
     * Updates the stored record for the audio id, keeping its row id so the update matches, or
     * inserts current when there is none. A null entity or an empty audio id saves nothing.
     */
    public static void saveProgress(AudioMediaEntity current, long position) {
        if (current != null && !TextUtils.isEmpty(current.getAudio_id())) {
            AudioMediaEntity audioMediaEntity = AppDataBase.getInstance().getHistoricalRecordDao().findByAudioId(current.getAudio_id());
            if (audioMediaEntity != null) {
                // A stored length of 0 or less is replaced by the caller's length before clamping.
                if (audioMediaEntity.getMax_length() <= 0) audioMediaEntity.setMax_length(current.getMax_length());
                // position is divided by 1000 and rounded half up, so 1499 gives 1 and 1500 gives
                // 2. It is then capped at the length, so with a length of 0 any positive value is
                // stored as 0.
                long pTime = Math.round(position / 1000f);
                audioMediaEntity.setAlready_play_length((pTime > audioMediaEntity.getMax_length()) ? audioMediaEntity.getMax_length() : pTime);
                // Seconds since the epoch; refreshing it moves the item to the front of the
                // create_time DESC history list.
                audioMediaEntity.setCreate_time(System.currentTimeMillis() / 1000);
                AppDataBase.getInstance().getHistoricalRecordDao().updateRecord(audioMediaEntity);
            } else {
                long pTime = Math.round(position / 1000f);
                current.setAlready_play_length((pTime > current.getMax_length()) ? current.getMax_length() : pTime);
                current.setCreate_time(System.currentTimeMillis() / 1000);
                AppDataBase.getInstance().getHistoricalRecordDao().insertRecord(current);
            }
        }

    }
}
