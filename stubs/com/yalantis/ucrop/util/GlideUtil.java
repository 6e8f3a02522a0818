package com.yalantis.ucrop.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Stand-in for the image-loading helper of the uCrop util package that the app's PictureSelector
 * build shipped (the served pictureselector has none); loads through Glide.
 */
public class GlideUtil {

    public static void lodeUrl(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadCircle(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }

    public static void loadRoundedCorners(String url, int radius, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadRoundedCorners(int resId, int radius, ImageView imageView) {
        Glide.with(imageView).load(resId).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
