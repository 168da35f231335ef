/*
 * Checks the play history that PlaybackProgress.saveProgress writes, read back through the history
 * DAO and through getPlayProgress. Saves come back newest first, and saving an id again updates
 * its row and moves it to the top. getPlayProgress returns played and total seconds, and gives 0
 * played once an episode was saved at its full length. Each test builds a new AppDataBase by
 * clearing the singleton, and closes it afterwards.
 */
package com.tortemex.ecarxfm.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.playback.PlaybackProgress;

import com.tortemex.ecarxfm.db.dao.FMHistoricalRecordDao;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play history as the player saves it and the history, album and play-list rows read it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
    private FMHistoricalRecordDao dao;

    @Before
    public void open() {
        // Clearing the singleton makes getInstance build a new database for this test instead of
        // handing back one left from an earlier test.
        AppDataBase.instance = null;
        dao = AppDataBase.getInstance().getHistoricalRecordDao();
    }

    @After
    public void close() {
        // Closed and then cleared, so the next getInstance never returns a database that is
        // already closed.
        AppDataBase.getInstance().close();
        AppDataBase.instance = null;
    }

    /**
     * Only the id, title and length in seconds are set; the progress is filled in by saveProgress.
     */
    private static AudioMediaEntity episode(String id, long seconds) {
        AudioMediaEntity e = new AudioMediaEntity();
        e.setAudio_id(id);
        e.setTitle("episode " + id);
        e.setMax_length(seconds);
        return e;
    }

    private List<String> historyIds() {
        List<String> ids = new ArrayList<>();
        for (AudioMediaEntity e : dao.getAllHistoricalRecords()) ids.add(e.getAudio_id());
        return ids;
    }

    @Test
    public void savedProgressIsTheHistoryNewestFirstAndUpdatedInPlace() throws Exception {
        // The progress is given in milliseconds and kept in whole seconds: 120_400 ms is read back
        // as 120 at the assertion below.
        PlaybackProgress.saveProgress(episode("1", 300), 120_400);
        // More than a second passes between saves, so the order of the history never rests on two
        // saves with equal times.
        Thread.sleep(1_100);
        PlaybackProgress.saveProgress(episode("2", 600), 30_000);
        assertEquals(List.of("2", "1"), historyIds());
        assertEquals(120, dao.findByAudioId("1").getAlready_play_length());
        assertEquals("episode 1", dao.findByAudioId("1").getTitle());
        assertArrayEquals(new long[]{120, 300}, PlaybackProgress.getPlayProgress("1"));

        Thread.sleep(1_100);
        // 300_000 ms is 300 s, the episode's full length, so this save moves id 1 back to the top
        // and counts it as played to the end.
        PlaybackProgress.saveProgress(episode("1", 300), 300_000);
        assertEquals(List.of("1", "2"), historyIds());
        assertEquals(300, dao.findByAudioId("1").getAlready_play_length());
        // played to the end: the next play starts again from the beginning
        assertArrayEquals(new long[]{0, 300}, PlaybackProgress.getPlayProgress("1"));
    }
}
