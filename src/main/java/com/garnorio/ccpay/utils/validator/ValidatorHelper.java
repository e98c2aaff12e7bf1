package com.garnorio.ccpay.utils.validator;

import android.widget.TextView;

import com.garnorio.ccpay.utils.ToastHelper;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidatorHelper {

    /**
     * A QQ number is 5 to 11 digits and does not start with 0; a wrong one turns red with a toast.
     */
    public static boolean validateQQView(TextView qqView) {
        String number = qqView.getText().toString().trim();
        if (!Pattern.compile("^[1-9]\\d{4,10}$").matcher(number).matches()) {
            qqView.setTextColor(0xffff0000);
            ToastHelper.showShortToast(qqView.getContext(), "QQ号码输入有误~");
            return false;
        }
        return true;
    }
}
