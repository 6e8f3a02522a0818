/*
 * Finds the app's launcher activity from the manifest, the way the system resolves it, and starts
 * it in Robolectric through create, start and resume. It then prints the activity's class name and
 * every visible non-empty text in its window. Finally it checks that the launcher is
 * PrivacyTipActivity.
 */
package torrivel.com.pu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: opens the manifest's launcher activity and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // TestServer.fresh() runs before the application is read and the activity is built.
        TestServer.fresh();
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the launching intent name the resolved activity directly, as a launch
        // from the home screen would.
        Activity activity = Robolectric.buildActivity(screen, main.setClassName(app, launcher.activityInfo.name)).setup().get();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        // The check comes after printing, so the screen's text is in the output even when the
        // launcher is another class.
        assertEquals(PrivacyTipActivity.class, screen);
    }

    private static void print(View v) {
        // isShown() is false when the view or any ancestor is not visible, so a hidden view's
        // whole subtree is skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
