package torrivel.com.pu.common.widget.piechat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of the report card's credits per activity type: one slice per value, in the given
 * colours, drawn as a ring.
 */
public class MyPieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<Float> values = new ArrayList<>();
    private int[] colors = new int[0];
    private float total;

    public MyPieChart(Context context) {
        this(context, null);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(List<Float> data, int[] sliceColors) {
        values.clear();
        values.addAll(data);
        colors = sliceColors;
        total = 0;
        for (float v : data) {
            total += v;
        }
        invalidate();
    }

    /** The share of slice i, 0 to 1 (0 when there is nothing to share). */
    public float getPercent(int i) {
        return total <= 0 ? 0 : values.get(i) / total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 6f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        float start = -90;
        for (int i = 0; i < values.size(); i++) {
            float sweep = getPercent(i) * 360;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
