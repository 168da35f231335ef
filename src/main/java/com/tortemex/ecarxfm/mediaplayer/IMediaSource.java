package com.tortemex.ecarxfm.mediaplayer;

/**
 * One playable entry of a play list. Durations and played time are in seconds.
 */
public interface IMediaSource {
    String getContent();

    String getMediaSourceId();

    String getMediaSourceUrl();

    /**
     * Seconds already played out of getDuration; 90 of 1800 means a twentieth has been heard.
     */
    long getAreadPlayDuration();

    long getDuration();

    String getProgramId();

    String getProgramName();

    String getSmallImageUrl();

    String getLargeImageUrl();

    void setMediaSourceId(String id);

    void setMediaSourceUrl(String url);

    void setAreadPlayDuration(long duration);

    void setDuration(long duration);
}
