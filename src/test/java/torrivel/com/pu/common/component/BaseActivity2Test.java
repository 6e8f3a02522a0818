/*
 * Tests BaseActivity2 through a minimal subclass that uses the shared header layout.
 * doubleClickFilter forwards to doClick only when ClickUtil.INTERVAL has passed since the last
 * accepted click, and the header's title and back button are wired by the base class.
 */
package torrivel.com.pu.common.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.ClickUtil;

@RunWith(RobolectricTestRunner.class)
public class BaseActivity2Test {

    /**
     * Counts doClick calls so the test can see which clicks got through the filter; setTitle in
     * initView fills the header title.
     */
    public static class Screen extends BaseActivity2 {
        int clicks;

        @Override
        public int getLayoutId() {
            return R.layout.layout_header;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
            setTitle("T");
        }

        @Override
        public void doClick(View v) {
            clicks++;
        }
    }

    @Test
    public void repeatClickWithinIntervalIsDroppedAndHeaderWorks() {
        Screen s = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("T", ((TextView) s.findViewById(R.id.tv_title_header)).getText().toString());
        View v = s.findViewById(R.id.tv_right_header);
        // Two calls with no time between them: the first reaches doClick and the second is
        // dropped, leaving the count at 1.
        s.doubleClickFilter(v);
        s.doubleClickFilter(v);
        assertEquals(1, s.clicks);
        // A gap of exactly INTERVAL on the looper clock is enough for the next click to count.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.INTERVAL));
        s.doubleClickFilter(v);
        assertEquals(2, s.clicks);

        // The header's back button finishes the activity.
        s.findViewById(R.id.btn_back_header).performClick();
        assertTrue(s.isFinishing());
    }
}
