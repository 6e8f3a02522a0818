/*
 * Implements the group search history DAO on a Room database. The constructor builds one insertion
 * adapter and one deletion adapter and reuses them for every call. Each write method wraps its
 * adapter call in a transaction. The two queries take a pooled statement, map each cursor row to a
 * GroupHistoryVO by column index, and in every case close the cursor and release the statement in
 * a finally block.
 */
package torrivel.com.pu.data.vo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GroupSearchHistoryDao_Impl implements GroupSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupHistoryVO;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupHistoryVO;

  public GroupSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupHistoryVO = new EntityInsertionAdapter<GroupHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so a new GroupHistoryVO("abc") gets a fresh
        // autoincrement id, while a row read back with id 5 overwrites row 5. Only id can conflict
        // here, so inserting the same name twice with id 0 makes two rows.
        return "INSERT OR REPLACE INTO `history_search_group`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupHistoryVO value) {
        stmt.bindLong(1, value.getId());
        // A null name is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfGroupHistoryVO = new EntityDeletionOrUpdateAdapter<GroupHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. An object still at id 0 deletes nothing unless some row has id 0.
        return "DELETE FROM `history_search_group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupHistoryVO value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(GroupHistoryVO vo) {
    // The write commits only when setTransactionSuccessful runs before endTransaction. If the
    // adapter throws, endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupHistoryVO.insert(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GroupHistoryVO vo) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupHistoryVO.handle(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean(List<GroupHistoryVO> vos) {
    __db.beginTransaction();
    try {
      // Deletes every item inside the one transaction, so either all of them go or none do.
      __deletionAdapterOfGroupHistoryVO.handleMultiple(vos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupHistoryVO> getAll() {
    final String _sql = "SELECT * FROM history_search_group";
    // Takes a statement with no arguments from Room's pool. It must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looks up each column index once by name and throws if the column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // Presizes the list to the row count.
      final List<GroupHistoryVO> _result = new ArrayList<GroupHistoryVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupHistoryVO _item;
        _item = new GroupHistoryVO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // Closes the cursor before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupHistoryVO getTagByName(String name) {
    final String _sql = "SELECT * FROM history_search_group WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL never matches in SQL, so the method then returns
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final GroupHistoryVO _result;
      // Reads only the first row. With duplicate names, which row comes back depends on SQLite's
      // row order.
      if(_cursor.moveToFirst()) {
        _result = new GroupHistoryVO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        // No match yields null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
