package com.garnorio.ccpay.utils;

import android.content.Context;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 按钮文字样式: gray (disabled look), red frame, or blue.
 */
public class TextViewStyles {

    public static void applyDisabledStyle(TextView textView, Context context) {
        textView.setBackgroundResource(R.drawable.lion_common_red_frame_round_disabled);
        textView.setTextColor(context.getResources().getColor(R.color.lion_common_text_gray));
    }

    public static void applyRedStyle(TextView textView, Context context) {
        textView.setBackgroundResource(R.drawable.lion_common_red_frame_round_nor);
        textView.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
    }

    public static void applyBlueStyle(TextView textView, Context context) {
        textView.setBackgroundResource(R.drawable.lion_common_circle_blue_selector);
        textView.setTextColor(context.getResources().getColor(R.color.lion_common_white));
    }
}
