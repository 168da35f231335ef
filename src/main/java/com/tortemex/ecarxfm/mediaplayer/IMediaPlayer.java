package com.tortemex.ecarxfm.mediaplayer;

import com.tortemex.ecarxfm.bean.PlayListBean;

/**
 * The player the music service drives. States: -1 idle, otherwise PlaybackStateCompat's codes:
 * STATE_NONE reset, STATE_STOPPED, STATE_PAUSED, STATE_PLAYING, STATE_BUFFERING prepared,
 * STATE_ERROR, STATE_CONNECTING preparing.
 */
public interface IMediaPlayer {
    void createPlayer();

    void setPlayList(PlayListBean playList);

    PlayListBean getPlayList();

    void notifySourceChanged(IMediaSource mediaSource);

    void prepare();

    void start();

    void play();

    void pause();

    void stop();

    void reset();

    void releasePlayer();

    void next();

    void previous();

    boolean hasNext();

    boolean hasPrevious();

    void seekTo(int progress);

    /**
     * Returns one of the codes listed above. -1 is not a PlaybackStateCompat code, so it has to be
     * mapped before the state goes to a media session.
     */
    int getState();

    void setState(int targetState);

    int getDuration();

    int getCurrentPosition();

    boolean isIdle();

    boolean isPlaying();

    boolean isLive();

    void setVolume(float left, float right);

    void clearPendingResume();

    void releaseAudioFocus();
}
