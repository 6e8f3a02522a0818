/*
 * Follows school choice from login: LoginActivity.seletctSchool starts the picker for a result,
 * the picker loads four schools with letter titles, the search box narrows the list, a touch on
 * the side bar asks the layout manager to jump, and picking a row returns a result that the login
 * screen shows. Robolectric does not pass the result between the two separately built activities,
 * so the test hands it back to the login screen itself with receiveResult.
 */
package torrivel.com.pu.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.widget.TitleItemDecoration;
import torrivel.com.pu.data.vo.SchoolVO;
import torrivel.com.pu.module.account.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolSelectActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listWithLetterTitlesSideBarJumpInTheShownListSearchAndPick() {
        TestServer.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.seletctSchool();
        // The intent is kept so receiveResult can later match the result to this request.
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        SchoolSelectActivity a = Robolectric.buildActivity(SchoolSelectActivity.class, open).setup().get();
        assertTrue(TestServer.await(() -> a.mRecyclerViewSchool.getAdapter().getItemCount() == 4));
        // The one decoration is the letter-title decoration; it is still the only one after a
        // search, so filtering adds no second copy.
        assertEquals(1, a.mRecyclerViewSchool.getItemDecorationCount());
        TitleItemDecoration<SchoolVO> titles = (TitleItemDecoration<SchoolVO>) a.mRecyclerViewSchool.getItemDecorationAt(0);
        // getFirstChar takes the title letter from the school's nameZhLetter field.
        assertEquals("Z", titles.getFirstChar(new Gson().fromJson("{\"nameZhLetter\":\"Z\"}", SchoolVO.class)));

        // The query "d" leaves a single school.
        a.mSchoolSearchView.setQuery("d", false);
        assertEquals(1, a.mRecyclerViewSchool.getAdapter().getItemCount());
        assertEquals(1, a.mRecyclerViewSchool.getItemDecorationCount());

        List<Integer> jumps = new ArrayList<>();
        // A layout manager that only records scrollToPosition lets the test see the side bar's
        // jump without a real scroll.
        a.mRecyclerViewSchool.setLayoutManager(new LinearLayoutManager(a) {
            @Override
            public void scrollToPosition(int position) {
                jumps.add(position);
            }
        });
        a.mSidebar.layout(0, 0, 20, 260);
        // With the bar 260 px tall, each of the 26 letters gets 10 px; y = 35 lies in the fourth
        // band (30 to 40), the letter D. After the "d" filter that school is the list's first row,
        // so the jump goes to position 0.
        float yOfD = 35; // 26 letters, 10 px each
        a.mSidebar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, yOfD, 0));
        assertEquals("[0]", jumps.toString());

        a.mSchoolSearchView.setQuery("b", false);
        // The recording layout manager is swapped for a real one, and measure and layout create
        // view holders so row 1 can be clicked.
        a.mRecyclerViewSchool.setLayoutManager(new LinearLayoutManager(a));
        a.mRecyclerViewSchool.measure(0, 0);
        a.mRecyclerViewSchool.layout(0, 0, 300, 600);
        a.mRecyclerViewSchool.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(a.isFinishing());
        // The picker's result intent is passed to the login screen by hand so it can show the
        // chosen school's name.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, shadow.getResultIntent());
        assertEquals("滨海职业技术学院", login.mSchoolTv.getText().toString());
    }
}
