/*
 * Thin wrappers around Toast.makeText that pick a duration and show the toast at once; the int
 * overloads pass a string resource id through to Toast rather than resolving it here.
 */
package torrivel.com.pu.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows msg near the top of the screen, y pixels down.
     */
    public static void showQrToast(Context context, CharSequence msg, int y) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // TOP with CENTER_HORIZONTAL anchors the toast at the top centre; x stays 0 and y pushes
        // it down, so y = 200 places it 200 pixels below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        toast.show();
    }
}
