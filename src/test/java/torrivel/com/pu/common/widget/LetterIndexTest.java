/*
 * Checks two parts of the letter index. SideBar maps the y position of a touch to a letter and
 * reports each letter to its listener, and TitleItemDecoration decides which list positions begin
 * a new first letter and so get a title.
 */
package torrivel.com.pu.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterIndexTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        SideBar bar = new SideBar(context);
        bar.layout(0, 0, 20, 260); // 26 letters, 10 px each
        List<String> hits = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(hits::add);
        // y = 15 falls in the second 10 px band, index 1, giving "B"; the move to y = 255 falls in
        // band 25, giving "Z".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 15, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 255, 0));
        assertEquals(Arrays.asList("B", "Z"), hits);
    }

    @Test
    public void titleGoesWhereANewLetterStarts() {
        // The empty entry at position 3 makes getFirstChar return an empty string, so the edge
        // case of an item with no first letter is covered.
        TitleItemDecoration<String> decoration = new TitleItemDecoration<String>(context, Arrays.asList("Aa", "Ab", "Ba", "", "Ca")) {
            @Override
            public String getFirstChar(String data) {
                return data.length() > 0 ? data.substring(0, 1) : "";
            }
        };
        // Position 0 always starts a letter, and position 1 shares "A" with it, so it does not.
        assertTrue(decoration.startsLetter(0));
        assertFalse(decoration.startsLetter(1));
        assertTrue(decoration.startsLetter(2));
        // The entry with an empty first char gets no title, yet position 4 still starts "C" even
        // though the entry before it was empty.
        assertFalse(decoration.startsLetter(3));
        assertTrue(decoration.startsLetter(4));
    }
}
