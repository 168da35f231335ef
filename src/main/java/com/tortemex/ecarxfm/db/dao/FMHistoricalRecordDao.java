/*
 * Room data access for the playback history table: it lists AudioMediaEntity rows newest first,
 * finds one row by audio_id, and inserts or updates rows.
 */
package com.tortemex.ecarxfm.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;

import java.util.List;

@Dao
public interface FMHistoricalRecordDao {
    @Query("select * from fm_audio_historical_record order by create_time DESC ")
    List<AudioMediaEntity> getAllHistoricalRecords();

    /**
     * Room returns null when no row has this audio_id; if several match, only the first is
     * returned.
     */
    @Query("select * from fm_audio_historical_record where audio_id=:id")
    AudioMediaEntity findByAudioId(String id);

    @Insert
    void insertRecord(AudioMediaEntity record);

    /**
     * Matches the row by its primary key id, so the entity should come from findByAudioId rather
     * than being built fresh with id 0.
     */
    @Update
    void updateRecord(AudioMediaEntity record);
}
