/*
 * Builds a picker dialog in code from an OptionsPickerBuilder: a bar with cancel, title and
 * confirm, a divider, and three NumberPicker wheels. setPicker stores the nested lists and fills
 * the wheels from left to right. Turning the first or second wheel refills every wheel after it,
 * each reset to its first entry. Unless the builder asks for a dialog, the window sits full-width
 * at the bottom.
 */
package torrivel.com.pu.common.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import torrivel.com.pu.common.picker.builder.OptionsPickerBuilder;

/**
 * Three linked wheels: the second shows the children of the first's pick, the third those of the
 * second's. A column with nothing to show is hidden and reports position 0. Confirm hands the three
 * positions to the listener.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder b) {
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = text(c, b.cancelText, b.cancelColor, b.titleSize);
        TextView title = text(c, b.titleText, b.titleColor, b.titleSize);
        TextView submit = text(c, b.submitText, b.submitColor, b.titleSize);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take the space between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(c);
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(c);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(c);
            // No wrapping, so the first and last entries are the ends of the list.
            wheels[i].setWrapSelectorWheel(false);
            // Keeps the wheel's text field from taking focus, so tapping it does not open the
            // keyboard.
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // setTextColor and setTextSize on NumberPicker exist only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheels[i].setTextColor(b.textColorCenter);
                wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize, c.getResources().getDisplayMetrics()));
            }
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        row.setPadding(0, (int) (8 * b.lineSpacingMultiplier), 0, (int) (8 * b.lineSpacingMultiplier));
        root.addView(row);
        // Only wheels 0 and 1 need listeners, because a change there invalidates the columns to
        // their right.
        wheels[0].setOnValueChangedListener((p, old, now) -> fill(1));
        wheels[1].setOnValueChangedListener((p, old, now) -> fill(2));

        dialog = new Dialog(c);
        dialog.setContentView(root);
        if (!b.isDialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            b.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
    }

    private static TextView text(Context c, String s, int color, int size) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(size);
        t.setGravity(Gravity.CENTER);
        t.setPadding(24, 24, 24, 24);
        return t;
    }

    /**
     * Lists may be null or shorter than their parent list; those columns then show nothing.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        set(wheels[0], options1);
        fill(1);
    }

    /** Refills column 1 or 2 from the picks to its left, and the columns after it. */
    private void fill(int column) {
        // With a pick of 1 in column 0, column 1 shows options2.get(1), and fill(2) follows
        // because column 2's source changed too.
        if (column == 1) {
            set(wheels[1], at(options2, wheels[0].getValue()));
            fill(2);
        } else {
            set(wheels[2], at(at(options3, wheels[0].getValue()), wheels[1].getValue()));
        }
    }

    private static <E> E at(List<E> list, int i) {
        // Null for a missing list or a position past its end, such as index 3 of a 3-item list;
        // callers pass NumberPicker values, which start at 0.
        return list == null || i >= list.size() ? null : list.get(i);
    }

    private void set(NumberPicker wheel, List<T> items) {
        int n = items == null ? 0 : items.size();
        // At least one slot keeps the range 0..0 valid. With 0 items the wheel holds one blank
        // entry and is hidden; with 3 items it gets names 0..2 and the blank is overwritten.
        String[] names = new String[Math.max(n, 1)];
        names[0] = "";
        for (int i = 0; i < n; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // Clearing the names before the range changes keeps the wheel from indexing the old array
        // with a larger range, for example when growing from 2 entries to 5.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // Every refill resets the pick to the first entry.
        wheel.setValue(0);
        wheel.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }
}
