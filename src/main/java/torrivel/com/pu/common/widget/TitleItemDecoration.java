/*
 * Abstract list decoration that leaves a 28 dp band above each row that starts a new letter and
 * draws that letter in it. Subclasses supply getFirstChar; startsLetter compares a row's letter
 * with the row before it, getItemOffsets reserves the band for those rows, and onDraw paints the
 * background and the letter into the band above each visible child that qualifies.
 */
package torrivel.com.pu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import torrivel.com.pu.R;

/**
 * Draws a letter title above each row of the list where a new first letter starts; positions index
 * the list given here, which must be the one the adapter shows.
 */
public abstract class TitleItemDecoration<T> extends RecyclerView.ItemDecoration {
    private final List<T> mData;
    private final int mTitleHeight;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitleItemDecoration(Context context, List<T> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (28 * density);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.util_letter_title_bg));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.util_letter_title_text));
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public abstract String getFirstChar(T data);

    // A title goes above a row whose letter is not empty and differs from the row before it.
    boolean startsLetter(int position) {
        // Covers NO_POSITION (-1) for rows being removed and positions beyond a list that has
        // shrunk, so neither throws.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        String letter = getFirstChar(mData.get(position));
        // Letters A, A, B give titles at positions 0 and 2; an empty letter never gets a title,
        // while the row after it gets one when its own letter is not empty, since it differs from
        // the empty string.
        return letter.length() > 0 && (position == 0 || !letter.equals(getFirstChar(mData.get(position - 1))));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, startsLetter(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsLetter(position)) {
                // The band's bottom edge is the child's top minus its top margin, so the band
                // fills the space getItemOffsets added above the row.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                c.drawRect(left, bottom - mTitleHeight, right, bottom, mBgPaint);
                // Centres the text vertically in the band; the x position indents it by half the
                // band height.
                float baseline = bottom - mTitleHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
                c.drawText(getFirstChar(mData.get(position)), left + mTitleHeight / 2f, baseline, mTextPaint);
            }
        }
    }
}
