/*
 * Two drawable helpers. One reads a private color field from a drawable's constant state by
 * reflection. The other picks a bitmap config from the drawable's opacity.
 */
package com.garnorio.ccpay.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

public class DrawableUtils {
    public static int getDrawableUseColor(Drawable drawable, int defaultValue) {
        int result = defaultValue;
        try {
            // Any failure, such as a null constant state or a class with no field named mUseColor,
            // is caught and leaves defaultValue as the result.
            Field colorField = drawable.getConstantState().getClass().getDeclaredField("mUseColor");
            colorField.setAccessible(true);
            result = colorField.getInt(drawable.getConstantState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Bitmap.Config getBitmapConfig(Drawable drawable) {
        // -1 is PixelFormat.OPAQUE, so opaque drawables get RGB_565 and every other opacity gets
        // ARGB_8888, which keeps alpha.
        return drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
    }
}
