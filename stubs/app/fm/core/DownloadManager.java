package app.fm.core;

import android.content.Context;

import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.sdkprovider.SdkProvider;

/**
 * Stands in for the car platform's SDK provider (volume and play-source hooks of the head unit).
 * There is no head unit here: every hook does nothing.
 */
public class DownloadManager implements SdkProvider {

    public DownloadManager(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void playSource(IMediaSource source) {
    }
}
