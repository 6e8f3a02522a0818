package com.yalantis.ucrop.util;

import android.content.Context;

/**
 * Stand-in for the screen helper of the uCrop util package (the served pictureselector has none).
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
