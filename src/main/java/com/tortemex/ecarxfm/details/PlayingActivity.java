/*
 * Now-playing screen for the music service's current source, showing album and title text, cover
 * images, elapsed and total time on a seek bar, and play, previous and next buttons.
 * onMediaSourceChanged draws the source and is called from onServiceReady and onNewIntent. Elapsed
 * time arrives through PLAYER_PROGRESS_CHANGE messages into updateProgress. Play state changes
 * swap the play button icon and allow seeking only while playing or paused. Ending a drag on the
 * bar seeks the service, and tapping the album text opens album details for the shown source.
 */
package com.tortemex.ecarxfm.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.time.DateTimeUtils;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.common.basebean.Message;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 播放页面
 */
public class PlayingActivity extends BaseMusicActivity {

    @BindView(R.id.player_title_bar)
    public TitleBar titleBar;

    @BindView(R.id.iv_playing_list)
    public ImageView ivPlayingList;

    @BindView(R.id.tv_playing_album)
    public TextView tvPlayingAlbum;

    @BindView(R.id.tv_playing_title)
    public TextView tvPlayingTitle;

    @BindView(R.id.tv_playing_already_progress)
    public TextView tvPlayingAlreadyProgress;

    @BindView(R.id.sb_playing_progress)
    public AppCompatSeekBar seekBar;

    @BindView(R.id.tv_playing_max_progress)
    public TextView tvPlayingMaxProgress;

    @BindView(R.id.iv_playing_pre)
    public ImageView ivPlayingPre;

    @BindView(R.id.iv_playing_start)
    public ImageView ivPlayingStart;

    @BindView(R.id.iv_playing_next)
    public ImageView ivPlayingNext;

    @BindView(R.id.iv_playing_cover)
    public ImageView ivPlayingCover;

    @BindView(R.id.iv_playing_pro_cover)
    public RoundedImageView iv_playing_pro_cover;

    @BindView(R.id.cl_playing_bg)
    public ConstraintLayout cl_playing_bg;

    /**
     * The last source drawn by onMediaSourceChanged. The album click and onNewIntent read it, and
     * it stays null until a non-null source arrives.
     */
    public IMediaSource currentSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void setSeekBarEnabled(boolean enabled) {
        // Skips the call while the view field is null.
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    public void updateProgress(int currentTime, int totalTime) {
        // An elapsed time below zero or past the total is shown as zero. For example, 130 against
        // a total of 120 displays 0 of 120, and the bar's maximum still becomes 120.
        if (currentTime < 0 || currentTime > totalTime) {
            currentTime = 0;
        }
        LogUtils.logError("TAG11", totalTime + "-------------" + currentTime);
        tvPlayingAlreadyProgress.setText(DateTimeUtils.formatSecondsClock(currentTime));
        tvPlayingMaxProgress.setText(DateTimeUtils.formatSecondsClock(totalTime));
        seekBar.setMax(totalTime);
        seekBar.setProgress(currentTime);
    }

    @Override
    public void onMediaSourceChanged(IMediaSource mediaSource) {
        // Clamps the source before drawing it. A negative duration becomes 0, and a played
        // position at or past the end becomes 0. For example, 300 played of 300 starts the bar at
        // zero. These setters change the source object itself, not a copy made here.
        if (mediaSource == null) return;
        LogUtils.logError("TAG", mediaSource.getDuration() + "-------------" + mediaSource.getAreadPlayDuration());
        if (mediaSource.getDuration() < 0) {
            mediaSource.setDuration(0);
        }
        if (mediaSource.getAreadPlayDuration() >= mediaSource.getDuration()) {
            mediaSource.setAreadPlayDuration(0);
        }

        LogUtils.logError("TAG22", mediaSource.getDuration() + "-------------" + mediaSource.getAreadPlayDuration());
        currentSource = mediaSource;
        tvPlayingAlbum.setText(mediaSource.getProgramName());
        tvPlayingTitle.setText(mediaSource.getContent());
        tvPlayingAlreadyProgress.setText(DateTimeUtils.formatSecondsClock(mediaSource.getAreadPlayDuration()));
        tvPlayingMaxProgress.setText(DateTimeUtils.formatSecondsClock(mediaSource.getDuration()));

        // The bar counts whole units of the duration, and the casts drop any fraction.
        seekBar.setMax((int) mediaSource.getDuration());
        seekBar.setProgress((int) mediaSource.getAreadPlayDuration());

        // The same large image fills both covers, since orientation decides which one is visible.
        ImageLoader.loadAudioUrl(activity, ivPlayingCover, mediaSource.getLargeImageUrl());
        ImageLoader.loadAudioUrl(activity, iv_playing_pro_cover, mediaSource.getLargeImageUrl());
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitle(getString(R.string.player));
        // Portrait hides the background block and shows the program cover. Landscape does the
        // reverse. Other orientation values change neither view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            cl_playing_bg.setVisibility(View.GONE);
            iv_playing_pro_cover.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            cl_playing_bg.setVisibility(View.VISIBLE);
            iv_playing_pro_cover.setVisibility(View.GONE);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            // Seeking happens only when the drag ends, so moving the thumb sends one seek, not one
            // per progress step. The bar value is multiplied by 1000 before seekTo, and nothing is
            // sent unless the service exists and is bound.
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                LogUtils.logError("seekbar", "onStartTrackingTouch() progress = " + seekbar.getProgress());
                if (musicService != null && bound) {
                    musicService.seekTo(seekbar.getProgress() * 1000);
                }
            }
        });
        // obj carries the elapsed time and obj2 the total. Both payloads must be Integer objects
        // for these casts to succeed.
        rxManager.on("PLAYER_PROGRESS_CHANGE", (Message message) -> {
            if (message != null) {
                updateProgress((int) message.getObj(), (int) message.getObj2());
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            cl_playing_bg.setVisibility(View.GONE);
            iv_playing_pro_cover.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cl_playing_bg.setVisibility(View.VISIBLE);
            iv_playing_pro_cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateChanged(Integer state) {
        // The icon follows isPlaying, while the seek rule below follows the player's playback
        // state.
        if (musicService.isPlaying()) {
            ivPlayingStart.setImageDrawable(getResources().getDrawable(R.drawable.mini_player_playing_icon));
        } else {
            ivPlayingStart.setImageDrawable(getResources().getDrawable(R.drawable.mini_player_stop_icon));
        }
        // seeking is only allowed while playing or paused
        if (musicService.getPlayer().getState() != PlaybackStateCompat.STATE_PLAYING
                && musicService.getPlayer().getState() != PlaybackStateCompat.STATE_PAUSED) {
            setSeekBarEnabled(false);
        } else {
            setSeekBarEnabled(true);
        }
    }

    @OnClick({R.id.iv_playing_list, R.id.iv_playing_start, R.id.iv_playing_pre,
            R.id.iv_playing_next, R.id.tv_playing_album, R.id.iv_title_bar_back})
    public void onClickView(View v) {
        // Returns early whenever isFastClick reports true, so no action runs for that tap.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_playing_list:
                ActivityUtils.startActivity(activity, PlayListActivity.class);
                break;
            case R.id.iv_playing_pre:
                if (musicService != null) {
                    musicService.playPrevious();
                }
                break;
            case R.id.iv_playing_start:
                if (musicService != null) {
                    musicService.togglePlayPause();
                }
                break;
            case R.id.iv_playing_next:
                if (musicService != null) {
                    musicService.playNext();
                }
                break;
            case R.id.tv_playing_album:
                // The album link needs a drawn source and passes its program id and name under the
                // pid_key and pid_name extras.
                if (currentSource != null) {
                    Bundle extras = new Bundle();
                    extras.putString("pid_key", currentSource.getProgramId());
                    extras.putString("pid_name", currentSource.getProgramName());
                    ActivityUtils.startActivityWithBundle(activity, AlbumDetailsActivity.class, extras);
                }
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The display is refreshed only when the service's current source has the same id as the
        // one already shown. A different source is not applied here.
        if (musicService != null && bound) {
            IMediaSource mediaSource = musicService.getCurrentMediaSource();
            if (mediaSource != null && currentSource != null && mediaSource.getMediaSourceId()
                    .equals(currentSource.getMediaSourceId())) {
                onMediaSourceChanged(mediaSource);
            }
        }

    }

    @Override
    public void onServiceReady() {
        // Goes through onMediaSourceChanged, which returns early for a null source and leaves the
        // previous text and covers in place.
        onMediaSourceChanged(musicService.getCurrentMediaSource());
        if (musicService.isPlaying()) {
            ivPlayingStart.setImageDrawable(getResources().getDrawable(R.drawable.mini_player_playing_icon));
        } else {
            ivPlayingStart.setImageDrawable(getResources().getDrawable(R.drawable.mini_player_stop_icon));
        }
        // Same rule as onPlayStateChanged. Seeking is enabled only while playing or paused.
        if (musicService.getPlayer().getState() != PlaybackStateCompat.STATE_PLAYING
                && musicService.getPlayer().getState() != PlaybackStateCompat.STATE_PAUSED) {
            setSeekBarEnabled(false);
        } else {
            setSeekBarEnabled(true);
        }
    }
}
