/*
 * Holds the settings of a three-column options picker in public fields, each with a setter that
 * returns the builder for chaining. OptionsPickerView reads the fields in its constructor when
 * build() runs, so changing them later does not change that picker's look.
 */
package torrivel.com.pu.common.picker.builder;

import android.content.Context;
import android.graphics.Color;

import torrivel.com.pu.common.picker.listener.OnOptionsSelectListener;
import torrivel.com.pu.common.picker.view.OptionsPickerView;

/** Collects the look of a three-column options picker; build() makes the picker. */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String titleText = "";
    /**
     * Default label of the left button, which only dismisses the picker.
     */
    public String cancelText = "取消";
    /**
     * Default label of the right button, which dismisses the picker and then reports the picks.
     */
    public String submitText = "确定";
    /**
     * Both sizes are in sp. titleSize goes to TextView.setTextSize for the bar, and
     * contentTextSize is converted to pixels for the wheels.
     */
    public int titleSize = 18;
    public int contentTextSize = 18;
    /**
     * Colour of the one-pixel line between the button bar and the wheels.
     */
    public int dividerColor = 0xFFDDDDDD;
    public int bgColor = Color.WHITE;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    /**
     * Applied to all wheel text, and like contentTextSize only on Android 10 and later.
     */
    public int textColorCenter = Color.BLACK;
    public boolean isDialog;
    /**
     * Scales the wheel row's top and bottom padding: 8 × 1.6 = 12.8, cast to 12 pixels on each
     * side.
     */
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    /** true shows the picker as a centred dialog, false at the bottom of the screen. */
    public OptionsPickerBuilder isDialog(boolean dialog) {
        isDialog = dialog;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Labels are not used by this picker, so only the flag is kept. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        isCenterLabel = centerLabel;
        return this;
    }

    /**
     * Each call makes a new picker with its own dialog.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
