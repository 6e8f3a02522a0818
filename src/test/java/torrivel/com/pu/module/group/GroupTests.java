/*
 * Helpers shared by the group tests under Robolectric. openGroupHome drives PageJumpUtil from a
 * bare host activity, checks through next that the group home was started, and builds that
 * activity from the captured intent. texts and find walk a view tree depth first, in child order,
 * so that tests can assert what a list shows or tap the TextView that carries a given label.
 */
package torrivel.com.pu.module.group;

import static torrivel.com.pu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.module.group.main.GroupMainActivity;

/** What the group tests share: opening the group home as the app links to it, taps and shown texts. */
public final class GroupTests {

    public static GroupMainActivity openGroupHome() {
        // The host is a plain Activity, so PageJumpUtil's start request is recorded by its shadow.
        // The group home is then built from that same intent, so it gets the extras the app sends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.pageJump(host, "0", "groupMain", "", "");
        return Robolectric.buildActivity(GroupMainActivity.class, next(host, GroupMainActivity.class)).setup().get();
    }

    public static Intent next(Activity from, Class<?> expected) {
        // Each call takes the next started intent off the shadow, so it consumes one request. If
        // nothing was started, the null intent throws; if another class was started, the assertion
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone subtree adds nothing, so invisible rows and labels stay out of the
        // assertions.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A TextView is treated as a leaf. Buttons and EditTexts are TextViews too, so their text
        // is collected.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The TextView under view showing text. */
    public static TextView find(View view, String text) {
        // Unlike texts, this ignores visibility. The first match in depth-first child order wins,
        // and null means no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
