/*
 * Room data access for subscription rows keyed by program and user, where sub_state 1 marks an
 * active row. Rows with a null user_id are read only through the separate anonymous queries,
 * because the user-keyed ones compare with =.
 */
package com.tortemex.ecarxfm.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.tortemex.ecarxfm.db.entities.SubscribeEntity;

import java.util.List;

@Dao
public interface FMSubscribeDao {
    @Query("select * from fm_audio_subscribe where program_id=:pid and user_id=:userId")
    SubscribeEntity findByProgramAndUser(String pid, String userId);

    @Update
    void updateSubscribe(SubscribeEntity entity);

    /**
     * With REPLACE, a row that clashes on a key is deleted and this one is inserted, so saving a
     * known subscription again does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSubscribe(SubscribeEntity entity);

    /**
     * Each entity is matched to its row by primary key; entities with no stored row are skipped
     * rather than inserted.
     */
    @Update
    void updateSubscribes(List<SubscribeEntity> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSubscribes(List<SubscribeEntity> list);

    @Query("select * from fm_audio_subscribe where user_id=:userId and sub_state= 1")
    List<SubscribeEntity> getActiveSubscribesByUser(String userId);

    @Query("select * from fm_audio_subscribe where user_id is null and sub_state= 1")
    List<SubscribeEntity> getAnonymousActiveSubscribes();

    /**
     * Uses IS NULL because user_id = null never matches in SQL, so findByProgramAndUser with a
     * null userId finds nothing.
     */
    @Query("select * from fm_audio_subscribe where program_id=:pid and user_id is null")
    SubscribeEntity findAnonymousByProgramId(String pid);
}
