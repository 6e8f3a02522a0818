/*
 * Keeps the logged-in user and two search histories behind static methods that are all
 * synchronized on the class, so they run one at a time. The user lives in three places: the
 * sLoginInfo cache, a uid in shared preferences and a row in the login table. login writes the uid
 * and the row, getLoginInfo refills the cache from them, and logout clears all three. The history
 * methods read and rewrite the home and group history tables through their DAOs.
 */
package torrivel.com.pu.data;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.data.vo.GroupHistoryVO;
import torrivel.com.pu.data.vo.GroupSearchHistoryDao;
import torrivel.com.pu.data.vo.HistoryVO;
import torrivel.com.pu.module.account.login.LoginInfoVO;

public class Session {

    /**
     * Process-wide cache of the current user; null until set or loaded, and again after logout.
     */
    private static LoginInfoVO sLoginInfo;

    /**
     * Returns the cached user. With no cache, it reads the row for the stored uid and caches it, so
     * logout after a fresh start finds the user. Returns null when no uid is stored or the read throws.
     */
    public synchronized static LoginInfoVO getLoginInfo(Context context) {

        if (sLoginInfo == null) {
            try {
                String uid = SharedPreferenceUtil.getUID(context);
                if (TextUtils.isEmpty(uid)) {
                    return null;
                }
                sLoginInfo = PuApp.getInstance().getDatabase().loginInfoDao().getCurUser(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sLoginInfo;
    }

    public synchronized static void login(Context context, LoginInfoVO vo) {
        try {
            // The uid is saved before the row is written; an exception from either step is printed
            // and not rethrown, so the uid may be saved while the row is not.
            SharedPreferenceUtil.saveUID(context, vo.getUid() + "");
            PuApp.getInstance().getDatabase().loginInfoDao().insert(vo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void logout(Context context) {
        // Push is stopped even when no user is found; otherwise the stored uid, the database row
        // and the cache are cleared in that order.
        JPushInterface.stopPush(context);
        if (getLoginInfo(context) == null) {
            return;
        }

        SharedPreferenceUtil.removeUID(context);
        PuApp.getInstance().getDatabase().loginInfoDao().delete(sLoginInfo);

        sLoginInfo = null;
    }

    public synchronized static void setLoginInfo(Context context, LoginInfoVO info) {

        if (info == null) {
            return;
        }

        // The cache is set before login persists it, so it holds info even if the save then fails.
        sLoginInfo = info;
        login(context, sLoginInfo);
    }

    public synchronized static void insertSearchHistory(String name){
        SearchHistoryDao dao = PuApp.getInstance().getDatabase().searchHistoryDao();
        // Deletes the first row already holding this name before inserting it again, so repeating
        // a search does not add another row for that name.
        HistoryVO vo = dao.getTagByName(name);
        if (vo != null){
            dao.delete(vo);
        }
        dao.insert(new HistoryVO(name));
    }

    public synchronized static List<HistoryVO> getAllSearchHistory(){
        return PuApp.getInstance().getDatabase().searchHistoryDao().getAll();
    }

    public synchronized static void clearAllSearchHistory(){
        SearchHistoryDao dao = PuApp.getInstance().getDatabase().searchHistoryDao();
        // Reads every row and then deletes that list by id in one transaction.
        dao.clean(dao.getAll());
    }


    public synchronized static void insertGroupSearchHistory(String name){
        // Same delete-then-insert as insertSearchHistory, applied to the group history table.
        GroupSearchHistoryDao dao = PuApp.getInstance().getDatabase().groupSearchHistoryDao();
        GroupHistoryVO vo = dao.getTagByName(name);
        if (vo != null){
            dao.delete(vo);
        }
        dao.insert(new GroupHistoryVO(name));
    }

    public synchronized static List<GroupHistoryVO> getAllGroupSearchHistory(){
        return PuApp.getInstance().getDatabase().groupSearchHistoryDao().getAll();
    }

    public synchronized static void clearAllGroupSearchHistory(){
        GroupSearchHistoryDao dao = PuApp.getInstance().getDatabase().groupSearchHistoryDao();
        dao.clean(dao.getAll());
    }
}
