/*
 * Stores and reads subscription rows of the `fm_audio_subscribe` table for `SubscribeEntity`
 * objects through Room. The constructor builds an insert adapter and an update adapter, each
 * pairing one SQL statement with a binder that copies entity fields into positional parameters.
 * The four write methods each run their adapter call inside a transaction on the shared database.
 * The four read methods each acquire a pooled query, bind arguments, copy cursor columns into new
 * entities, and close the cursor and release the query in `finally` once the cursor is open.
 */
package app.db.subscribe.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortemex.ecarxfm.db.dao.FMSubscribeDao;
import com.tortemex.ecarxfm.db.entities.SubscribeEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SubscribeDaoImpl implements FMSubscribeDao {
  /**
   * Shared by both adapters and every query; all transactions begin and end on this handle.
   */
  public final RoomDatabase __db;

  /**
   * Compiled once here and reused by both insert methods.
   */
  public final EntityInsertionAdapter __insertionAdapterOfSubscribeEntity;

  public final EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapterOfSubscribeEntity;

  public SubscribeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscribeEntity = new EntityInsertionAdapter<SubscribeEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new entity with id 0 gets an id chosen
        // by the table. An existing nonzero id makes OR REPLACE delete the old row and insert this
        // one. The column list order fixes the parameter positions used in `bind`.
        return "INSERT OR REPLACE INTO `fm_audio_subscribe`(`id`,`program_id`,`sub_state`,`user_id`,`program_logo`,`title`,`param1`,`param2`,`param3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribeEntity value) {
        // Positions follow the column list in `createQuery`. For example, id 7 binds 7, while id 0
        // binds 0, which the SQL then turns into NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string goes through `bindNull` instead of `bindString`, so a null field is
        // stored as SQL NULL.
        if (value.getProgram_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgram_id());
        }
        // `sub_state` is bound as a number with no null check, so the entity never writes NULL to
        // that column.
        stmt.bindLong(3, value.getSub_state());
        if (value.getUser_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_id());
        }
        if (value.getProgram_logo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgram_logo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParam3());
        }
      }
    };
    // Despite its name, this adapter only runs the UPDATE below; no delete statement is built in
    // this class.
    this.__deletionOrUpdateAdapterOfSubscribeEntity = new EntityDeletionOrUpdateAdapter<SubscribeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The enclosing transaction then skips
        // `setTransactionSuccessful` and is rolled back by `endTransaction`.
        return "UPDATE OR ABORT `fm_audio_subscribe` SET `id` = ?,`program_id` = ?,`sub_state` = ?,`user_id` = ?,`program_logo` = ?,`title` = ?,`param1` = ?,`param2` = ?,`param3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribeEntity value) {
        // Parameters 1 to 9 are the SET values and parameter 10 is the WHERE key. Both come from
        // `getId`, so an update never changes a row's id.
        stmt.bindLong(1, value.getId());
        if (value.getProgram_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgram_id());
        }
        stmt.bindLong(3, value.getSub_state());
        if (value.getUser_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_id());
        }
        if (value.getProgram_logo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgram_logo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParam3());
        }
        // An entity whose id matches no row makes the UPDATE change nothing, and no exception is
        // raised.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public void insertSubscribes(List<SubscribeEntity> subscribeEntities) {
    // The whole list is inserted as one unit. If any row throws, the success mark is skipped and
    // `endTransaction` rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscribeEntity.insert(subscribeEntities);
      // This call must stay last inside `try`; anything after it that throws would still let the
      // transaction commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubscribe(SubscribeEntity entity) {
    __db.beginTransaction();
    try {
      // A single insert still gets its own transaction, matching the list version's
      // commit-or-rollback behaviour.
      __insertionAdapterOfSubscribeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubscribes(List<SubscribeEntity> subscribeEntities) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity in list order, inside one transaction. A failure on any
      // entity undoes the updates made before it.
      __deletionOrUpdateAdapterOfSubscribeEntity.handleMultiple(subscribeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubscribe(SubscribeEntity subscribe) {
    __db.beginTransaction();
    try {
      // Entities whose id is not in the table are ignored, so this cannot be used to create rows;
      // `insertSubscribe` does that.
      __deletionOrUpdateAdapterOfSubscribeEntity.handle(subscribe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SubscribeEntity findByProgramAndUser(String programId, String userId) {
    // A null argument is bound as NULL, and `= NULL` is never true in SQL. For example, ("p1",
    // null) returns null even when an anonymous row for p1 exists; `findAnonymousByProgramId`
    // covers that case.
    final String _sql = "select * from fm_audio_subscribe where program_id=? and user_id=?";
    // The argument count of 2 must match the number of `?` placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before reading rows. A column missing from `select *`
      // throws here rather than reading a wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
      final int _cursorIndexOfSubState = _cursor.getColumnIndexOrThrow("sub_state");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfProgramLogo = _cursor.getColumnIndexOrThrow("program_logo");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfParam1 = _cursor.getColumnIndexOrThrow("param1");
      final int _cursorIndexOfParam2 = _cursor.getColumnIndexOrThrow("param2");
      final int _cursorIndexOfParam3 = _cursor.getColumnIndexOrThrow("param3");
      final SubscribeEntity _result;
      // Only the first matching row is read. With no ORDER BY, which row comes first when several
      // rows match is not defined.
      if(_cursor.moveToFirst()) {
        _result = new SubscribeEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProgram_id(_cursor.getString(_cursorIndexOfProgramId));
        _result.setSub_state(_cursor.getInt(_cursorIndexOfSubState));
        _result.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _result.setProgram_logo(_cursor.getString(_cursorIndexOfProgramLogo));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setParam1(_cursor.getString(_cursorIndexOfParam1));
        _result.setParam2(_cursor.getString(_cursorIndexOfParam2));
        _result.setParam3(_cursor.getString(_cursorIndexOfParam3));
      } else {
        // No match yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's shared pool. The statement
      // must not be used after `release`.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public  SubscribeEntity findAnonymousByProgramId(String programId) {
    // `is null` is used instead of a bound parameter because `user_id = ?` with NULL would match
    // nothing.
    final String _sql = "select * from fm_audio_subscribe where program_id=? and user_id is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
      final int _cursorIndexOfSubState = _cursor.getColumnIndexOrThrow("sub_state");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfProgramLogo = _cursor.getColumnIndexOrThrow("program_logo");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfParam1 = _cursor.getColumnIndexOrThrow("param1");
      final int _cursorIndexOfParam2 = _cursor.getColumnIndexOrThrow("param2");
      final int _cursorIndexOfParam3 = _cursor.getColumnIndexOrThrow("param3");
      final SubscribeEntity _result;
      // Same first-row-only reading as `findByProgramAndUser`; extra anonymous rows for the same
      // program are skipped.
      if(_cursor.moveToFirst()) {
        _result = new SubscribeEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProgram_id(_cursor.getString(_cursorIndexOfProgramId));
        _result.setSub_state(_cursor.getInt(_cursorIndexOfSubState));
        _result.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _result.setProgram_logo(_cursor.getString(_cursorIndexOfProgramLogo));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setParam1(_cursor.getString(_cursorIndexOfParam1));
        _result.setParam2(_cursor.getString(_cursorIndexOfParam2));
        _result.setParam3(_cursor.getString(_cursorIndexOfParam3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubscribeEntity> getActiveSubscribesByUser(String userId) {
    // Only rows whose `sub_state` equals 1 are returned; every other state is filtered out in SQL.
    // A null `userId` returns an empty list, because `= NULL` never matches.
    final String _sql = "select * from fm_audio_subscribe where user_id=? and sub_state= 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
      final int _cursorIndexOfSubState = _cursor.getColumnIndexOrThrow("sub_state");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfProgramLogo = _cursor.getColumnIndexOrThrow("program_logo");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfParam1 = _cursor.getColumnIndexOrThrow("param1");
      final int _cursorIndexOfParam2 = _cursor.getColumnIndexOrThrow("param2");
      final int _cursorIndexOfParam3 = _cursor.getColumnIndexOrThrow("param3");
      // The list is sized from the row count, so an empty result gives an empty list, never null.
      final List<SubscribeEntity> _result = new ArrayList<SubscribeEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first `moveToNext` lands on row one and
      // the loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final SubscribeEntity _item;
        _item = new SubscribeEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProgram_id(_cursor.getString(_cursorIndexOfProgramId));
        _item.setSub_state(_cursor.getInt(_cursorIndexOfSubState));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _item.setProgram_logo(_cursor.getString(_cursorIndexOfProgramLogo));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setParam1(_cursor.getString(_cursorIndexOfParam1));
        _item.setParam2(_cursor.getString(_cursorIndexOfParam2));
        _item.setParam3(_cursor.getString(_cursorIndexOfParam3));
        // Each row becomes a new entity; edits to one returned object do not affect the table
        // until it is passed to an update method.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubscribeEntity> getAnonymousActiveSubscribes() {
    // Combines the anonymous filter of `findAnonymousByProgramId` with the `sub_state = 1` filter
    // of `getActiveSubscribesByUser`, across all programs.
    final String _sql = "select * from fm_audio_subscribe where user_id is null and sub_state= 1";
    // No placeholders in the SQL, so the argument count is 0 and nothing is bound before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
      final int _cursorIndexOfSubState = _cursor.getColumnIndexOrThrow("sub_state");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfProgramLogo = _cursor.getColumnIndexOrThrow("program_logo");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfParam1 = _cursor.getColumnIndexOrThrow("param1");
      final int _cursorIndexOfParam2 = _cursor.getColumnIndexOrThrow("param2");
      final int _cursorIndexOfParam3 = _cursor.getColumnIndexOrThrow("param3");
      final List<SubscribeEntity> _result = new ArrayList<SubscribeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubscribeEntity _item;
        _item = new SubscribeEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProgram_id(_cursor.getString(_cursorIndexOfProgramId));
        _item.setSub_state(_cursor.getInt(_cursorIndexOfSubState));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _item.setProgram_logo(_cursor.getString(_cursorIndexOfProgramLogo));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setParam1(_cursor.getString(_cursorIndexOfParam1));
        _item.setParam2(_cursor.getString(_cursorIndexOfParam2));
        _item.setParam3(_cursor.getString(_cursorIndexOfParam3));
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite scans them, since the query has no ORDER BY.
      return _result;
    } finally {
      // Released in the same order as the other reads: cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
