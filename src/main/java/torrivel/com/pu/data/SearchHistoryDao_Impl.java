/*
 * Implements SearchHistoryDao on history_search_home through Room. Writes go through two statement
 * adapters built once in the constructor, and each write runs in its own transaction. Reads
 * acquire a pooled query, map each cursor row to a HistoryVO by id and name, and close the cursor
 * and release the query in finally. Deletion is keyed only by id.
 */
package torrivel.com.pu.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.data.vo.HistoryVO;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistoryVO;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryVO;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryVO = new EntityInsertionAdapter<HistoryVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a HistoryVO with id 0 gets the next
        // AUTOINCREMENT id, while a nonzero id such as 5 replaces row 5 under OR REPLACE.
        return "INSERT OR REPLACE INTO `history_search_home`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryVO value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL, which the nullable name column accepts.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfHistoryVO = new EntityDeletionOrUpdateAdapter<HistoryVO>(__db) {
      @Override
      public String createQuery() {
        // Rows match on id alone; the object's name plays no part, and an id that matches no row
        // deletes nothing.
        return "DELETE FROM `history_search_home` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryVO value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(HistoryVO vo) {
    // endTransaction in finally rolls the write back unless setTransactionSuccessful was reached,
    // so an exception from the adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryVO.insert(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HistoryVO vo) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryVO.handle(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean(List<HistoryVO> vos) {
    __db.beginTransaction();
    try {
      // Deletes each item by id inside one transaction, so the whole list goes or none of it; an
      // empty list changes nothing.
      __deletionAdapterOfHistoryVO.handleMultiple(vos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryVO> getAll() {
    final String _sql = "SELECT * FROM history_search_home";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once before the loop, and getColumnIndexOrThrow fails at once
      // if id or name is absent. The list is presized to the row count and comes back empty, not
      // null, for an empty table.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<HistoryVO> _result = new ArrayList<HistoryVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryVO _item;
        _item = new HistoryVO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the query object back to Room's shared pool, so it must not be touched after
      // this.
      _statement.release();
    }
  }

  @Override
  public HistoryVO getTagByName(String name) {
    final String _sql = "SELECT * FROM history_search_home WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so the lookup then returns
    // null even when rows with a null name exist.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final HistoryVO _result;
      // Only the first matching row is mapped, any others with the same name are ignored, and no
      // match gives null.
      if(_cursor.moveToFirst()) {
        _result = new HistoryVO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
