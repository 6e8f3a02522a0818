package torrivel.com.pu.common.utils;

import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

/**
 * Small helpers the lists and pickers share.
 */
public class FunctionUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" from the server as "yyyy.MM.dd HH:mm"; other text is returned as it is.
     */
    public static String strToDateString(String time) {
        try {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * The single choice of a tag layout, or -1 when nothing is chosen.
     */
    public static int getIntFromSetCollection(Set<Integer> selectPosSet) {
        return selectPosSet == null || selectPosSet.isEmpty() ? -1 : selectPosSet.iterator().next();
    }

    /**
     * Where the text shown now stands in the picker's items, so the picker opens on it; 0 when absent.
     */
    public static int getIndexOfStringArray(TextView textView, String[] items) {
        String text = textView.getText().toString();
        for (int i = 0; i < items.length; i++) {
            if (text.equals(items[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Makes the rating bar as high as its stars, so the small evaluation stars are not cut.
     */
    public static void setRatingBarHeightActDetail(RatingBar ratingBar) {
        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        params.height = ratingBar.getProgressDrawable().getMinimumHeight();
        ratingBar.setLayoutParams(params);
    }
}
