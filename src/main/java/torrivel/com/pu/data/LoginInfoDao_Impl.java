/*
 * Implements LoginInfoDao on a RoomDatabase. The constructor builds two statement adapters, one
 * writing all 28 login_info columns with INSERT OR REPLACE and one deleting by uid, and insert and
 * delete each run their adapter inside a transaction. getCurUser runs a one-parameter SELECT,
 * resolves every column index by name and copies the first row, if there is one, into a new
 * LoginInfoVO. String fields are written as text, or NULL when null, while uid is written as an
 * integer.
 */
package torrivel.com.pu.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import torrivel.com.pu.module.account.login.LoginInfoVO;

public final class LoginInfoDao_Impl implements LoginInfoDao {
  /**
   * Database that every statement and transaction here runs on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; the adapter keeps a compiled statement for createQuery's SQL
   * and reuses it across insert calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLoginInfoVO;

  /**
   * Same for deletion; handle binds the entity and runs the DELETE.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLoginInfoVO;

  public LoginInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginInfoVO = new EntityInsertionAdapter<LoginInfoVO>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind: 1 is uid, 14 is password,
        // 28 is enrollmentYear. INSERT OR REPLACE deletes a row that clashes on a unique key, such
        // as an existing uid, and inserts the new one, so fields the new object leaves null become
        // NULL instead of keeping the stored values.
        return "INSERT OR REPLACE INTO `login_info`(`uid`,`addEventFlag`,`cid`,`cityId`,`cityName`,`cname`,`countryId`,`countryName`,`canInit`,`mobile`,`name`,`nativePlace`,`nativePlaceModifyFlag`,`password`,`personalitySignature`,`photo`,`provinceId`,`provinceName`,`realName`,`schoolName`,`sex`,`sexModifyFlag`,`sid`,`token`,`encryptMobile`,`userType`,`hasTag`,`enrollmentYear`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginInfoVO value) {
        // uid is bound as an integer with no null check.
        stmt.bindLong(1, value.uid);
        // Every other field follows this pattern: null becomes SQL NULL and anything else is bound
        // as text, because bindString rejects null.
        if (value.addEventFlag == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.addEventFlag);
        }
        if (value.cid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cid);
        }
        if (value.cityId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cityId);
        }
        if (value.cityName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cityName);
        }
        if (value.cname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cname);
        }
        if (value.countryId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.countryId);
        }
        if (value.countryName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.countryName);
        }
        if (value.canInit == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.canInit);
        }
        if (value.mobile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mobile);
        }
        if (value.name == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.name);
        }
        if (value.nativePlace == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.nativePlace);
        }
        if (value.nativePlaceModifyFlag == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.nativePlaceModifyFlag);
        }
        if (value.password == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.password);
        }
        if (value.personalitySignature == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.personalitySignature);
        }
        if (value.photo == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.photo);
        }
        if (value.provinceId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.provinceId);
        }
        if (value.provinceName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.provinceName);
        }
        if (value.realName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.realName);
        }
        if (value.schoolName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.schoolName);
        }
        if (value.sex == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.sex);
        }
        if (value.sexModifyFlag == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.sexModifyFlag);
        }
        if (value.sid == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.sid);
        }
        if (value.token == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.token);
        }
        if (value.encryptMobile == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.encryptMobile);
        }
        if (value.userType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.userType);
        }
        if (value.hasTag == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.hasTag);
        }
        if (value.enrollmentYear == null) {
          stmt.bindNull(28);
        } else {
          // Placeholder 28 closes the list; a new column needs a name in the SQL above and a bind
          // at the next number, in the same order.
          stmt.bindString(28, value.enrollmentYear);
        }
      }
    };
    this.__deletionAdapterOfLoginInfoVO = new EntityDeletionOrUpdateAdapter<LoginInfoVO>(__db) {
      @Override
      public String createQuery() {
        // Only the key is used, so the other fields of the object passed to delete do not matter;
        // when no row matches, nothing is deleted.
        return "DELETE FROM `login_info` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginInfoVO value) {
        // Placeholder 1 is the single ? in the DELETE.
        stmt.bindLong(1, value.uid);
      }
    };
  }

  @Override
  public void insert(LoginInfoVO vo) {
    // The transaction wraps the single insert: setTransactionSuccessful marks it for commit, and
    // endTransaction in finally commits it, or rolls it back when insert threw before that mark.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginInfoVO.insert(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LoginInfoVO vo) {
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insert, around the DELETE.
      __deletionAdapterOfLoginInfoVO.handle(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LoginInfoVO getCurUser(String uid) {
    // The parameter is bound as text, or NULL when uid is null; uid = NULL is never true in SQL,
    // so a null uid returns no row.
    final String _sql = "SELECT * FROM login_info WHERE uid = ?";
    // acquire takes a statement from Room's shared pool sized for one argument; release in the
    // finally block hands it back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The cursor is closed in finally whether the mapping below succeeds or throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name once before reading, so the mapping does not depend
      // on the column order of SELECT *; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfAddEventFlag = _cursor.getColumnIndexOrThrow("addEventFlag");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfCname = _cursor.getColumnIndexOrThrow("cname");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCanInit = _cursor.getColumnIndexOrThrow("canInit");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNativePlace = _cursor.getColumnIndexOrThrow("nativePlace");
      final int _cursorIndexOfNativePlaceModifyFlag = _cursor.getColumnIndexOrThrow("nativePlaceModifyFlag");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfPersonalitySignature = _cursor.getColumnIndexOrThrow("personalitySignature");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfProvinceId = _cursor.getColumnIndexOrThrow("provinceId");
      final int _cursorIndexOfProvinceName = _cursor.getColumnIndexOrThrow("provinceName");
      final int _cursorIndexOfRealName = _cursor.getColumnIndexOrThrow("realName");
      final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfSexModifyFlag = _cursor.getColumnIndexOrThrow("sexModifyFlag");
      final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfEncryptMobile = _cursor.getColumnIndexOrThrow("encryptMobile");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfHasTag = _cursor.getColumnIndexOrThrow("hasTag");
      final int _cursorIndexOfEnrollmentYear = _cursor.getColumnIndexOrThrow("enrollmentYear");
      final LoginInfoVO _result;
      // Only the first row is read, since uid is the key and matches at most one row; an empty
      // result gives null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new LoginInfoVO();
        // uid is read as an int; the string columns below use getString, which gives null for SQL
        // NULL, matching how bind wrote null fields.
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        _result.addEventFlag = _cursor.getString(_cursorIndexOfAddEventFlag);
        _result.cid = _cursor.getString(_cursorIndexOfCid);
        _result.cityId = _cursor.getString(_cursorIndexOfCityId);
        _result.cityName = _cursor.getString(_cursorIndexOfCityName);
        _result.cname = _cursor.getString(_cursorIndexOfCname);
        _result.countryId = _cursor.getString(_cursorIndexOfCountryId);
        _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.canInit = _cursor.getString(_cursorIndexOfCanInit);
        _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.nativePlace = _cursor.getString(_cursorIndexOfNativePlace);
        _result.nativePlaceModifyFlag = _cursor.getString(_cursorIndexOfNativePlaceModifyFlag);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.personalitySignature = _cursor.getString(_cursorIndexOfPersonalitySignature);
        _result.photo = _cursor.getString(_cursorIndexOfPhoto);
        _result.provinceId = _cursor.getString(_cursorIndexOfProvinceId);
        _result.provinceName = _cursor.getString(_cursorIndexOfProvinceName);
        _result.realName = _cursor.getString(_cursorIndexOfRealName);
        _result.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.sex = _cursor.getString(_cursorIndexOfSex);
        _result.sexModifyFlag = _cursor.getString(_cursorIndexOfSexModifyFlag);
        _result.sid = _cursor.getString(_cursorIndexOfSid);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        _result.encryptMobile = _cursor.getString(_cursorIndexOfEncryptMobile);
        _result.userType = _cursor.getString(_cursorIndexOfUserType);
        _result.hasTag = _cursor.getString(_cursorIndexOfHasTag);
        // All 28 columns are read, the same set insert writes, so an insert followed by getCurUser
        // with that uid reads back the same field values.
        _result.enrollmentYear = _cursor.getString(_cursorIndexOfEnrollmentYear);
      } else {
        // No matching row: callers get null and have to check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every exit, including a throw
      // from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }
}
