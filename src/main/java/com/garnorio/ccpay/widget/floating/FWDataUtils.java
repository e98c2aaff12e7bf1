package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccpay.utils.DensityUtils;

/**
 * Where the floating icon was left; first shown at the left edge, a third down the screen.
 */
public class FWDataUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("lion_floating", Context.MODE_PRIVATE);
    }

    public static int[] getLocation(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return new int[]{preferences.getInt("x", 0), preferences.getInt("y", DensityUtils.getScreenHeight(context) / 3)};
    }

    public static void saveLocation(Context context, int x, int y) {
        getPreferences(context).edit().putInt("x", x).putInt("y", y).apply();
    }
}
