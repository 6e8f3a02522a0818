/*
 * Room access to login_info: insert overwrites a row with the same key, delete removes the row by
 * the entity's uid, and getCurUser fetches one row by uid.
 */
package torrivel.com.pu.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import torrivel.com.pu.module.account.login.LoginInfoVO;

@Dao
public interface LoginInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoginInfoVO vo);

    @Delete
    void delete(LoginInfoVO vo);

    @Query("SELECT * FROM login_info WHERE uid = :uid")
    LoginInfoVO getCurUser(String uid);
}
