/*
 * Declares the Room database over three entity tables at schema version 4, with one abstract
 * accessor per DAO that Room implements. exportSchema is false, so no schema file is written at
 * build time.
 */
package torrivel.com.pu.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import torrivel.com.pu.data.vo.GroupHistoryVO;
import torrivel.com.pu.data.vo.GroupSearchHistoryDao;
import torrivel.com.pu.data.vo.HistoryVO;
import torrivel.com.pu.module.account.login.LoginInfoVO;

@Database(entities = {LoginInfoVO.class, HistoryVO.class, GroupHistoryVO.class}, version = 4, exportSchema = false)
public abstract class PuDatabase extends RoomDatabase {
    public abstract LoginInfoDao loginInfoDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract GroupSearchHistoryDao groupSearchHistoryDao();
}
