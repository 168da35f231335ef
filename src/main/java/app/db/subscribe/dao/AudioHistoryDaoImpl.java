/*
 * Stores and reads playback-history rows of AudioMediaEntity in the fm_audio_historical_record
 * table through a RoomDatabase. Two statement adapters built in the constructor map an entity's
 * seventeen fields onto positional parameters: one for INSERT, and one for an UPDATE keyed by id.
 * insertRecord and updateRecord each run their adapter inside a transaction of their own. The two
 * read methods bind their arguments to a pooled RoomSQLiteQuery and resolve every column index
 * once by name. They copy each row into a new entity, and in a finally block they close the cursor
 * and release the query.
 */
package app.db.subscribe.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortemex.ecarxfm.db.dao.FMHistoricalRecordDao;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both adapters are bound to the database passed to the constructor, so every query and write of
 * an instance goes to that one database.
 */
public final class AudioHistoryDaoImpl implements FMHistoricalRecordDao {
  /**
   * Used for every query and for the transaction around each write; the two adapters are also
   * created against it.
   */
  public final RoomDatabase __db;

  /**
   * Writes one entity per call with the INSERT statement below; parameters 1 to 17 follow the
   * column list of that statement in order.
   */
  public final EntityInsertionAdapter<AudioMediaEntity> __insertionAdapterOfAudioMediaEntity;

  /**
   * Rewrites the row whose id equals the entity's id, using the UPDATE statement below.
   */
  public final EntityDeletionOrUpdateAdapter<AudioMediaEntity> __updateAdapterOfAudioMediaEntity;

  public AudioHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioMediaEntity = new EntityInsertionAdapter<AudioMediaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the row. nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id
        // is 0 is inserted without the literal key 0.
        return "INSERT OR ABORT INTO `fm_audio_historical_record`(`id`,`max_length`,`already_play_length`,`audio_url`,`audio_id`,`is_free`,`programName`,`programId`,`smallImage`,`largeImage`,`title`,`create_time`,`price`,`is_buy`,`param1`,`param2`,`param3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes must match the column order in createQuery; shifting one index would
      // store every later field in the wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, AudioMediaEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMax_length());
        stmt.bindLong(3, value.getAlready_play_length());
        // Nullable text fields bind SQL NULL explicitly, because bindString rejects a null value;
        // the same pattern repeats for every String field.
        if (value.getAudio_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudio_url());
        }
        if (value.getAudio_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudio_id());
        }
        if (value.getIs_free() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIs_free());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgramName());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramId());
        }
        if (value.getSmallImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmallImage());
        }
        if (value.getLargeImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLargeImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        // Primitive fields are bound directly and are never stored as NULL; create_time is the
        // sort key used by getAllHistoricalRecords.
        stmt.bindLong(12, value.getCreate_time());
        // price and is_buy are bound as doubles but read back with getFloat, so they return at
        // float precision.
        stmt.bindDouble(13, value.getPrice());
        stmt.bindDouble(14, value.getIs_buy());
        if (value.getParam1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParam3());
        }
      }
    };
    // Same field binding as the insert adapter, plus one extra parameter for the WHERE clause.
    this.__updateAdapterOfAudioMediaEntity = new EntityDeletionOrUpdateAdapter<AudioMediaEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched with the same value, so the key itself never changes. If
        // no row has that id, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `fm_audio_historical_record` SET `id` = ?,`max_length` = ?,`already_play_length` = ?,`audio_url` = ?,`audio_id` = ?,`is_free` = ?,`programName` = ?,`programId` = ?,`smallImage` = ?,`largeImage` = ?,`title` = ?,`create_time` = ?,`price` = ?,`is_buy` = ?,`param1` = ?,`param2` = ?,`param3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioMediaEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMax_length());
        stmt.bindLong(3, value.getAlready_play_length());
        if (value.getAudio_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudio_url());
        }
        if (value.getAudio_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudio_id());
        }
        if (value.getIs_free() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIs_free());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgramName());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramId());
        }
        if (value.getSmallImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmallImage());
        }
        if (value.getLargeImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLargeImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        stmt.bindLong(12, value.getCreate_time());
        stmt.bindDouble(13, value.getPrice());
        stmt.bindDouble(14, value.getIs_buy());
        if (value.getParam1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParam3());
        }
        // Parameter 18 feeds WHERE `id` = ?; an unbound parameter would be NULL and the update
        // would match no row.
        stmt.bindLong(18, value.getId());
      }
    };
  }

  /**
   * Returns every history row, newest create_time first; an empty table gives an empty list, never
   * null.
   */
  @Override
  public List<AudioMediaEntity> getAllHistoricalRecords() {
    final String _sql = "select * from fm_audio_historical_record order by create_time DESC ";
    // Zero arguments because the SQL has no placeholders. The query object comes from Room's pool,
    // and release in the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, which stops the read before any row is
      // built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaxLength = _cursor.getColumnIndexOrThrow("max_length");
      final int _cursorIndexOfAlreadyPlayLength = _cursor.getColumnIndexOrThrow("already_play_length");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audio_url");
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audio_id");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("is_free");
      final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("programName");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("programId");
      final int _cursorIndexOfSmallImage = _cursor.getColumnIndexOrThrow("smallImage");
      final int _cursorIndexOfLargeImage = _cursor.getColumnIndexOrThrow("largeImage");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("is_buy");
      final int _cursorIndexOfParam1 = _cursor.getColumnIndexOrThrow("param1");
      final int _cursorIndexOfParam2 = _cursor.getColumnIndexOrThrow("param2");
      final int _cursorIndexOfParam3 = _cursor.getColumnIndexOrThrow("param3");
      // Pre-sized to the row count so that adding the rows never grows the list.
      final List<AudioMediaEntity> _result = new ArrayList<AudioMediaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioMediaEntity _item;
        _item = new AudioMediaEntity();
        final int _tmpId;
        // A NULL in a numeric column reads back as 0 through getInt, getLong or getFloat.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpMax_length;
        _tmpMax_length = _cursor.getLong(_cursorIndexOfMaxLength);
        _item.setMax_length(_tmpMax_length);
        final long _tmpAlready_play_length;
        _tmpAlready_play_length = _cursor.getLong(_cursorIndexOfAlreadyPlayLength);
        _item.setAlready_play_length(_tmpAlready_play_length);
        final String _tmpAudio_url;
        // getString returns null for a NULL column, so text fields that were stored as NULL come
        // back as null.
        _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudio_url(_tmpAudio_url);
        final String _tmpAudio_id;
        _tmpAudio_id = _cursor.getString(_cursorIndexOfAudioId);
        _item.setAudio_id(_tmpAudio_id);
        final String _tmpIs_free;
        _tmpIs_free = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIs_free(_tmpIs_free);
        final String _tmpProgramName;
        _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        _item.setProgramName(_tmpProgramName);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _item.setProgramId(_tmpProgramId);
        final String _tmpSmallImage;
        _tmpSmallImage = _cursor.getString(_cursorIndexOfSmallImage);
        _item.setSmallImage(_tmpSmallImage);
        final String _tmpLargeImage;
        _tmpLargeImage = _cursor.getString(_cursorIndexOfLargeImage);
        _item.setLargeImage(_tmpLargeImage);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final float _tmpIs_buy;
        _tmpIs_buy = _cursor.getFloat(_cursorIndexOfIsBuy);
        _item.setIs_buy(_tmpIs_buy);
        final String _tmpParam1;
        _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        _item.setParam1(_tmpParam1);
        final String _tmpParam2;
        _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        _item.setParam2(_tmpParam2);
        final String _tmpParam3;
        _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        _item.setParam3(_tmpParam3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one row inside its own transaction. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back before the exception propagates.
   */
  @Override
  public void insertRecord(AudioMediaEntity record) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioMediaEntity.insert(record);
      // Marks the transaction to commit; it must come after the write and before endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the row matched by the entity's id, so fields left unset on the entity
   * overwrite stored values. saveProgress therefore loads the stored row first and changes only a
   * few fields on it.
   */
  @Override
  public void updateRecord(AudioMediaEntity record) {
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE; the count of changed rows it returns is dropped here.
      __updateAdapterOfAudioMediaEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row whose audio_id matches, or null when none does.
   */
  @Override
  public AudioMediaEntity findByAudioId(String audioId) {
    final String _sql = "select * from fm_audio_historical_record where audio_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null audioId binds SQL NULL, and audio_id=NULL is never true in SQL, so the query then
    // finds no row and the method returns null.
    if (audioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, audioId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaxLength = _cursor.getColumnIndexOrThrow("max_length");
      final int _cursorIndexOfAlreadyPlayLength = _cursor.getColumnIndexOrThrow("already_play_length");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audio_url");
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audio_id");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("is_free");
      final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("programName");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("programId");
      final int _cursorIndexOfSmallImage = _cursor.getColumnIndexOrThrow("smallImage");
      final int _cursorIndexOfLargeImage = _cursor.getColumnIndexOrThrow("largeImage");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfIsBuy = _cursor.getColumnIndexOrThrow("is_buy");
      final int _cursorIndexOfParam1 = _cursor.getColumnIndexOrThrow("param1");
      final int _cursorIndexOfParam2 = _cursor.getColumnIndexOrThrow("param2");
      final int _cursorIndexOfParam3 = _cursor.getColumnIndexOrThrow("param3");
      final AudioMediaEntity _result;
      // Only the first row is read. If several rows share the audio_id, the one returned is
      // whichever the query yields first, since the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new AudioMediaEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpMax_length;
        _tmpMax_length = _cursor.getLong(_cursorIndexOfMaxLength);
        _result.setMax_length(_tmpMax_length);
        final long _tmpAlready_play_length;
        _tmpAlready_play_length = _cursor.getLong(_cursorIndexOfAlreadyPlayLength);
        _result.setAlready_play_length(_tmpAlready_play_length);
        final String _tmpAudio_url;
        _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
        _result.setAudio_url(_tmpAudio_url);
        final String _tmpAudio_id;
        _tmpAudio_id = _cursor.getString(_cursorIndexOfAudioId);
        _result.setAudio_id(_tmpAudio_id);
        final String _tmpIs_free;
        _tmpIs_free = _cursor.getString(_cursorIndexOfIsFree);
        _result.setIs_free(_tmpIs_free);
        final String _tmpProgramName;
        _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        _result.setProgramName(_tmpProgramName);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _result.setProgramId(_tmpProgramId);
        final String _tmpSmallImage;
        _tmpSmallImage = _cursor.getString(_cursorIndexOfSmallImage);
        _result.setSmallImage(_tmpSmallImage);
        final String _tmpLargeImage;
        _tmpLargeImage = _cursor.getString(_cursorIndexOfLargeImage);
        _result.setLargeImage(_tmpLargeImage);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreate_time(_tmpCreate_time);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final float _tmpIs_buy;
        _tmpIs_buy = _cursor.getFloat(_cursorIndexOfIsBuy);
        _result.setIs_buy(_tmpIs_buy);
        final String _tmpParam1;
        _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        _result.setParam1(_tmpParam1);
        final String _tmpParam2;
        _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        _result.setParam2(_tmpParam2);
        final String _tmpParam3;
        _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        _result.setParam3(_tmpParam3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup also runs on the no-match path, so returning null still closes the cursor and
      // releases the query.
      _cursor.close();
      _statement.release();
    }
  }
}
