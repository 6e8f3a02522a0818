/*
 * Cycles through a list of single-line texts on a TextSwitcher, driven by a main-thread Handler.
 * The next Runnable advances currentId, writes that text into the hidden child and switches to it,
 * then reposts itself after textStillTime. setAnimTime builds the slide used for each switch,
 * setText stores a style and applies it to the existing children, and a tap reports currentId.
 */
package torrivel.com.pu.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Notice ticker: shows its texts one at a time, each for the still time, sliding up to the next.
 * A tap reports the position of the text showing.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private float textSize = 14f;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long textStillTime = 4000;
    private final ArrayList<String> textList = new ArrayList<>();
    /**
     * Index in textList of the text on show; -1 means nothing has been shown since the last
     * setTextList, which makes startAutoScroll show the first text at once.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps around, so three texts run 0, 1, 2, 0; the switcher has two children, so 1
                // - getDisplayedChild() is the hidden one, which gets its text before showNext
                // brings it in.
                currentId = (currentId + 1) % textList.size();
                ((TextView) getChildAt(1 - getDisplayedChild())).setText(textList.get(currentId));
                showNext();
            }
            // Reposts even when the list is empty, so texts set later start appearing without
            // another startAutoScroll; stopAutoScroll ends the loop.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView to create the switcher's two TextViews, so they take the style
        // fields' values at this point.
        setFactory(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range check ignores taps while nothing has been shown yet.
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        return t;
    }

    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
        }
    }

    public void setAnimTime(long animDuration) {
        // The incoming text starts one own height below its place and slides up; the outgoing one
        // slides from its place up by its height.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    /** New texts start again from the first one. */
    public void setTextList(ArrayList<String> titles) {
        // Skipping the copy when titles is textList itself keeps clear from emptying the source
        // before addAll.
        if (titles != textList) {
            textList.clear();
            textList.addAll(titles);
        }
        // The next startAutoScroll then shows the first text at once; a loop already running shows
        // the first text at its next tick.
        currentId = -1;
    }

    /** The first text shows at once; later ones after the still time. */
    public void startAutoScroll() {
        // Removing pending callbacks first keeps repeated start calls from running two loops at
        // once.
        handler.removeCallbacks(next);
        if (currentId < 0) {
            handler.post(next);
        } else {
            handler.postDelayed(next, textStillTime);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
