/*
 * Defines SQLite schema version 4 with three tables and connects it to Room. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and checks the tables, then hands it to
 * the configured helper factory. Room calls the delegate on first open, after migrations and on
 * every open. createInvalidationTracker names the same three tables so observers hear about
 * writes. clearAllTables empties them in one transaction, and each DAO getter lazily builds one
 * DAO bound to this database. The table SQL, the validation expectations and the tracker list must
 * stay in step, or opening or observing breaks.
 */
package torrivel.com.pu.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import torrivel.com.pu.data.vo.GroupSearchHistoryDao;
import torrivel.com.pu.data.vo.GroupSearchHistoryDao_Impl;

public final class PuDatabase_Impl extends PuDatabase {
  /**
   * Each DAO field is volatile so the double-checked getters below publish a fully built instance
   * to other threads; it stays null until its first call.
   */
  private volatile LoginInfoDao _loginInfoDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile GroupSearchHistoryDao _groupSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version kept in the database file; raising it makes Room run
    // migrations and then validateMigration. The two strings after the delegate are hashes Room
    // checks on open, and the first must equal the value inserted into room_master_table in
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the only NOT NULL column and the sole primary key, so a second row with the same
        // uid conflicts with the first; every other column is nullable TEXT, including ones like
        // cityId and enrollmentYear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_info` (`uid` INTEGER NOT NULL, `addEventFlag` TEXT, `cid` TEXT, `cityId` TEXT, `cityName` TEXT, `cname` TEXT, `countryId` TEXT, `countryName` TEXT, `canInit` TEXT, `mobile` TEXT, `name` TEXT, `nativePlace` TEXT, `nativePlaceModifyFlag` TEXT, `password` TEXT, `personalitySignature` TEXT, `photo` TEXT, `provinceId` TEXT, `provinceName` TEXT, `realName` TEXT, `schoolName` TEXT, `sex` TEXT, `sexModifyFlag` TEXT, `sid` TEXT, `token` TEXT, `encryptMobile` TEXT, `userType` TEXT, `hasTag` TEXT, `enrollmentYear` TEXT, PRIMARY KEY(`uid`))");
        // AUTOINCREMENT makes SQLite never reuse an id, even after rows are deleted, so ids keep
        // rising; the group table below has the same shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_search_home` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_search_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row with id 42 even when the table
        // already exists from an earlier create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3a24c49f88771ed5436c1d50c62dca44\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table, whose row
        // createAllTables overwrites when it runs again.
        _db.execSQL("DROP TABLE IF EXISTS `login_info`");
        _db.execSQL("DROP TABLE IF EXISTS `history_search_home`");
        _db.execSQL("DROP TABLE IF EXISTS `history_search_group`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and can be null when
        // none were added, hence the check before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so a
        // callback that queries or observes through this database finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table, reads the real one with TableInfo.read and
        // throws IllegalStateException with both on any mismatch. Each Column takes name, type,
        // not-null flag and primary key position, where 0 means not part of the key; capacity 28
        // matches the 28 login_info columns.
        final HashMap<String, TableInfo.Column> _columnsLoginInfo = new HashMap<String, TableInfo.Column>(28);
        _columnsLoginInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsLoginInfo.put("addEventFlag", new TableInfo.Column("addEventFlag", "TEXT", false, 0));
        _columnsLoginInfo.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
        _columnsLoginInfo.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0));
        _columnsLoginInfo.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
        _columnsLoginInfo.put("cname", new TableInfo.Column("cname", "TEXT", false, 0));
        _columnsLoginInfo.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0));
        _columnsLoginInfo.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0));
        _columnsLoginInfo.put("canInit", new TableInfo.Column("canInit", "TEXT", false, 0));
        _columnsLoginInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsLoginInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLoginInfo.put("nativePlace", new TableInfo.Column("nativePlace", "TEXT", false, 0));
        _columnsLoginInfo.put("nativePlaceModifyFlag", new TableInfo.Column("nativePlaceModifyFlag", "TEXT", false, 0));
        _columnsLoginInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsLoginInfo.put("personalitySignature", new TableInfo.Column("personalitySignature", "TEXT", false, 0));
        _columnsLoginInfo.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsLoginInfo.put("provinceId", new TableInfo.Column("provinceId", "TEXT", false, 0));
        _columnsLoginInfo.put("provinceName", new TableInfo.Column("provinceName", "TEXT", false, 0));
        _columnsLoginInfo.put("realName", new TableInfo.Column("realName", "TEXT", false, 0));
        _columnsLoginInfo.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0));
        _columnsLoginInfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsLoginInfo.put("sexModifyFlag", new TableInfo.Column("sexModifyFlag", "TEXT", false, 0));
        _columnsLoginInfo.put("sid", new TableInfo.Column("sid", "TEXT", false, 0));
        _columnsLoginInfo.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsLoginInfo.put("encryptMobile", new TableInfo.Column("encryptMobile", "TEXT", false, 0));
        _columnsLoginInfo.put("userType", new TableInfo.Column("userType", "TEXT", false, 0));
        _columnsLoginInfo.put("hasTag", new TableInfo.Column("hasTag", "TEXT", false, 0));
        _columnsLoginInfo.put("enrollmentYear", new TableInfo.Column("enrollmentYear", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginInfo = new TableInfo("login_info", _columnsLoginInfo, _foreignKeysLoginInfo, _indicesLoginInfo);
        final TableInfo _existingLoginInfo = TableInfo.read(_db, "login_info");
        // A migration that drops a column, adds an unexpected one, or leaves a different type,
        // nullability or key position stops the open here instead of failing later in queries.
        if (! _infoLoginInfo.equals(_existingLoginInfo)) {
          throw new IllegalStateException("Migration didn't properly handle login_info(torrivel.com.pu.module.account.login.LoginInfoVO).\n"
                  + " Expected:\n" + _infoLoginInfo + "\n"
                  + " Found:\n" + _existingLoginInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsHistorySearchHome = new HashMap<String, TableInfo.Column>(2);
        // id is expected as NOT NULL with key position 1, matching the INTEGER PRIMARY KEY
        // AUTOINCREMENT declared in createAllTables.
        _columnsHistorySearchHome.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistorySearchHome.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearchHome = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySearchHome = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorySearchHome = new TableInfo("history_search_home", _columnsHistorySearchHome, _foreignKeysHistorySearchHome, _indicesHistorySearchHome);
        final TableInfo _existingHistorySearchHome = TableInfo.read(_db, "history_search_home");
        if (! _infoHistorySearchHome.equals(_existingHistorySearchHome)) {
          throw new IllegalStateException("Migration didn't properly handle history_search_home(torrivel.com.pu.data.vo.HistoryVO).\n"
                  + " Expected:\n" + _infoHistorySearchHome + "\n"
                  + " Found:\n" + _existingHistorySearchHome);
        }
        final HashMap<String, TableInfo.Column> _columnsHistorySearchGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsHistorySearchGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistorySearchGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearchGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySearchGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorySearchGroup = new TableInfo("history_search_group", _columnsHistorySearchGroup, _foreignKeysHistorySearchGroup, _indicesHistorySearchGroup);
        final TableInfo _existingHistorySearchGroup = TableInfo.read(_db, "history_search_group");
        if (! _infoHistorySearchGroup.equals(_existingHistorySearchGroup)) {
          throw new IllegalStateException("Migration didn't properly handle history_search_group(torrivel.com.pu.data.vo.GroupHistoryVO).\n"
                  + " Expected:\n" + _infoHistorySearchGroup + "\n"
                  + " Found:\n" + _existingHistorySearchGroup);
        }
      }
    }, "3a24c49f88771ed5436c1d50c62dca44", "20b655211f272e8b279255a53a69cf66");
    // The helper gets the database file name from the configuration and the callback built above,
    // so create, upgrade and open events all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which SQLite helper implementation is used depends on the factory carried in the
    // configuration; this method only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // A table missing from this list never notifies observers of writes to it, so a new entity
    // table must be added here as well as in the delegate.
    return new InvalidationTracker(this, "login_info","history_search_home","history_search_group");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes,
    // checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The three deletes share one transaction, so either all tables are emptied or, if one
      // fails, endTransaction rolls all back. DELETE does not reset AUTOINCREMENT counters: a
      // history table whose largest id was 12 still gives the next row id 13.
      _db.execSQL("DELETE FROM `login_info`");
      _db.execSQL("DELETE FROM `history_search_home`");
      _db.execSQL("DELETE FROM `history_search_group`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failure: the FULL checkpoint copies the write-ahead log into
      // the main file, then VACUUM shrinks the file. VACUUM is skipped while an outer transaction
      // is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LoginInfoDao loginInfoDao() {
    // Fast path without locking; the synchronized block checks again so two threads racing on the
    // first call still create only one LoginInfoDao_Impl.
    if (_loginInfoDao != null) {
      return _loginInfoDao;
    } else {
      synchronized(this) {
        if(_loginInfoDao == null) {
          _loginInfoDao = new LoginInfoDao_Impl(this);
        }
        return _loginInfoDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Same double-checked lazy creation as loginInfoDao, giving one SearchHistoryDao_Impl per
    // database instance.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public GroupSearchHistoryDao groupSearchHistoryDao() {
    // Same double-checked lazy creation, giving one GroupSearchHistoryDao_Impl per database
    // instance.
    if (_groupSearchHistoryDao != null) {
      return _groupSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_groupSearchHistoryDao == null) {
          _groupSearchHistoryDao = new GroupSearchHistoryDao_Impl(this);
        }
        return _groupSearchHistoryDao;
      }
    }
  }
}
