/*
 * Accumulates text in one SpannableStringBuilder: append records where the new text begins, and
 * each styling call spans from that point to the current end, so a style must come after the
 * append it belongs to.
 */
package torrivel.com.pu.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text; each setter styles the text given to the last append.
 */
public class StringSpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;

    public StringSpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public StringSpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public StringSpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }

    private StringSpanUtils span(Object what) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text that is appended later.
        mBuilder.setSpan(what, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
