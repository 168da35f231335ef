package com.tortemex.ecarxfm.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;



import app.util.PrefUtils;
import b.e.a.util.PlayRecorder;

import com.tortemex.ecarxfm.audicar.AudiSessionManager;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A started FmMusicService whose episodes 105001..105003 are 60 s long media the player knows. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlaybackTestBase {
    static final int DURATION = 60_000;
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<FmMusicService> controller;
    FmMusicService service;

    @Before
    public void startService() {
        PrefUtils.preferences = null;
        AppDataBase.instance = null;
        PlayRecorder.INSTANCE = null;
        AudiSessionManager.Companion.setInstance(null);
        // nothing answers the app's own media-browser bind here; the session is driven directly
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FmMusicService.class));
        for (int n = 1; n <= 3; n++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(n)), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        controller = Robolectric.buildService(FmMusicService.class).create();
        service = controller.get();
    }

    @After
    public void destroyService() {
        if (AudiSessionManager.Companion.getInstance() != null) controller.destroy();
        idle();
        AppDataBase.getInstance().close();
        AppDataBase.instance = null;
    }

    static String url(int n) {
        return "http://127.0.0.1/audio/10500" + n + ".wav";
    }

    static AudioMediaEntity episode(int n) {
        AudioMediaEntity e = new AudioMediaEntity();
        e.setAudio_id("10500" + n);
        e.setAudio_url(url(n));
        e.setTitle("episode " + n);
        e.setMax_length(DURATION / 1000);
        e.setProgramId("105");
        e.setProgramName("programme 105");
        return e;
    }

    /** Episodes 1..count of programme 105 as a history list (which loads no more), played from index. */
    static PlayListBean list(int count, int index) {
        List<IMediaSource> sources = new ArrayList<>();
        for (int n = 1; n <= count; n++) sources.add(episode(n));
        return new PlayListBean(sources, index, PlayListBean.HISTORY_TYPE, 1, 0);
    }

    /** Waits for the stand-in server's page to reach the service's list. */
    void awaitListSize(int size) throws InterruptedException {
        for (int i = 0; i < 100 && service.getPlayList().getiMediaSources().size() != size; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void play(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String current() {
        return service.getCurrentMediaSource().getMediaSourceId();
    }

    int state() {
        return service.getPlayer().getState();
    }

    int position() {
        return service.getPlayer().getCurrentPosition();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Delivers the command the app last sent with startService, as the system would. */
    void deliverCommand() {
        Intent intent = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (FmMusicService.ACTION_CMD.equals(i.getAction())) intent = i;
        }
        service.onStartCommand(intent, 0, 1);
        idle();
    }
}
