/*
 * Checks Session against the app's database and shared preferences. Login writes the user row and
 * the uid, and getLoginInfo reads the user back. Logout clears the uid, the user and the row. The
 * two search history lists keep each name once and can each be cleared.
 */
package torrivel.com.pu.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.module.account.login.LoginInfoVO;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a minimal user; canInit is set so the read-back check has a known value.
     */
    private static LoginInfoVO user(int uid, String token) {
        LoginInfoVO vo = new LoginInfoVO();
        vo.uid = uid;
        vo.setToken(token);
        vo.canInit = "0";
        return vo;
    }

    /**
     * Reads the stored row straight from the DAO by uid string, so the check does not go through
     * Session.
     */
    private static LoginInfoVO row(String uid) {
        return PuApp.getInstance().getDatabase().loginInfoDao().getCurUser(uid);
    }

    @Test
    public void loginIsKeptAndLogoutAfterFreshStartClearsIt() {
        // Session.login stores the row and the uid without caching the user, as a new process finds them.
        Session.login(context, user(7, "t7"));
        // The row is found under the uid as a string, "7", though it was given as an int.
        assertEquals("t7", row("7").getToken());
        assertEquals("0", Session.getLoginInfo(context).getCanInit());

        Session.logout(context);

        // After logout the stored uid reads as an empty string, not null.
        assertEquals("", SharedPreferenceUtil.getUID(context));
        assertNull(Session.getLoginInfo(context));
        assertNull(row("7"));
    }

    @Test
    public void searchHistoriesKeepEachNameOnce() {
        Session.insertSearchHistory("music");
        Session.insertSearchHistory("sport");
        Session.insertSearchHistory("music");
        // Three inserts with one repeated name leave two entries, and position 1 holds "music".
        assertEquals(2, Session.getAllSearchHistory().size());
        assertEquals("music", Session.getAllSearchHistory().get(1).getName());

        // The group list also drops the repeat, and it is kept apart from the activity list.
        Session.insertGroupSearchHistory("chess");
        Session.insertGroupSearchHistory("chess");
        assertEquals(1, Session.getAllGroupSearchHistory().size());

        Session.clearAllSearchHistory();
        Session.clearAllGroupSearchHistory();
        assertEquals(0, Session.getAllSearchHistory().size());
        assertEquals(0, Session.getAllGroupSearchHistory().size());
    }
}
