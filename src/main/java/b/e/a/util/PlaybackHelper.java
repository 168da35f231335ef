/*
 * Helpers around the playback service. They check whether an audio id, program id or play list is
 * what the service is playing, and they start or resume a play list and open the playing screen.
 * They also map a search rank to its icon and copy an audio bean into a media entity.
 */
package b.e.a.util;

import android.content.Context;

import app.util.ActivityUtils;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.details.PlayingActivity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.service.FmMusicService;

public class PlaybackHelper {
    /**
     * A null service or no current source counts as not current. audioId must be non-null, since
     * equals is called on it.
     */
    public static boolean isSourceCurrent(FmMusicService service, String audioId) {
        if (service == null || service.getCurrentMediaSource() == null) {
            return false;
        }
        return audioId.equals(service.getCurrentMediaSource().getMediaSourceId());
    }

    public static boolean isProgramCurrent(FmMusicService service, String programId) {
        if (service == null || service.getCurrentMediaSource() == null) {
            return false;
        }
        return programId.equals(service.getCurrentMediaSource().getProgramId());
    }

    /**
     * Relies on PlayListBean.equals to compare the service's list with the given one.
     */
    public static boolean isPlayListCurrent(FmMusicService service, PlayListBean playListBean) {
        if (service == null || service.getPlayer() == null || service.getPlayer().getPlayList() == null) {
            return false;
        }
        return service.getPlayer().getPlayList().equals(playListBean);
    }

    public static void togglePlayList(Context context, FmMusicService service, PlayListBean playListBean) {
        if (service == null) {
            return;
        }
        IMediaSource source = service.getCurrentMediaSource();
        // Loads the list and starts playback only when the service plays another source or
        // nothing. Otherwise it resumes instead of restarting.
        if (source == null || !source.equals(playListBean.getCurrentIMediaSource())) {
            service.setPlayList(playListBean);
            service.startPlayback();
        } else {
            service.resume();
        }
        // The playing screen opens in a new task after either branch, but not when service is
        // null.
        ActivityUtils.startNewTask(context, PlayingActivity.class);
    }

    /**
     * Ranks 0 to 2 get the first three icons. Any other rank returns 0, which is not a drawable
     * resource id.
     */
    public static int getSearchIcon(int rank) {
        switch (rank) {
            case 0:
                return R.drawable.pic_search_recommend_first_icon;
            case 1:
                return R.drawable.pic_search_recommend_second_icon;
            case 2:
                return R.drawable.pic_search_recommend_three_icon;
            default:
                return 0;
        }
    }

    public static AudioMediaEntity toMediaEntity(AudioBean audioBean) {
        AudioMediaEntity recordEntity = new AudioMediaEntity();
        recordEntity.setAudio_id(audioBean.getId());

        // Only the first entry's file path is used. With a null or empty list, the URL is left
        // unset.
        if(audioBean.getAudiolist() != null && !audioBean.getAudiolist().isEmpty()) {
            recordEntity.setAudio_url(audioBean.getAudiolist().get(0).getFilePath());
        }

        // A new entity starts with nothing played.
        recordEntity.setAreadPlayDuration(0L);
        recordEntity.setMax_length(audioBean.getDuration());
        recordEntity.setProgramId(audioBean.getProgramId());
        recordEntity.setProgramName(audioBean.getProgramName());
        recordEntity.setTitle(audioBean.getTitle());
        recordEntity.setSmallImage(audioBean.getImg194_194());
        recordEntity.setLargeImage(audioBean.getImg640_640());
        recordEntity.setIs_free(audioBean.getIsFree());
        return recordEntity;
    }
}
