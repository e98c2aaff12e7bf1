/*
 * Static helpers for login and registration forms. The validators check length or pattern; on
 * failure they show a short toast, recolor the field and return false. The binders attach this
 * package's listener and watcher classes to views. The builders make agreement sentences in which
 * each bracketed title carries a click span and a color span. Validators only set the error color.
 * A TextColorWatcher bound with bindTextColor changes it back on the next edit. Segments are
 * appended in order and indexed by running offsets, so each segment starts where the previous one
 * ended.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

import java.util.regex.Pattern;

public class InputHelper {
    public static String getTrimmedText(EditText editText) {
        // Leading and trailing whitespace is dropped, so input made only of spaces yields an empty
        // string.
        return editText.getText().toString().trim();
    }

    public static boolean isPasswordLengthValid(EditText editText) {
        int length = editText.getText().toString().length();

        // Uses the raw length, not the trimmed one. 6 to 16 characters inclusive pass, so 5 or 17
        // fail, and spaces count.
        if (length < 6 || length > 16) {
            ToastHelper.showShortToast(editText.getContext(),
                    editText.getContext().getString(R.string.lion_toast_pwd_length_error));
            editText.setTextColor(0xffd33d3e);
            return false;
        }

        return true;
    }

    public static void bindClearButton(View clearButton, EditText editText) {
        bindClearButtonWithListener(clearButton, editText, null);
    }

    public static void bindClearButtonWithListener(View clearButton,
            EditText editText,
            View.OnClickListener listener) {
        // A null listener gives plain clear-and-hide behavior. The button's visibility only
        // follows the text if bindClearButtonVisibility is also called.
        clearButton.setOnClickListener(
                new ClearButtonClickListener(clearButton, editText, listener));
    }

    public static void bindClearButtonVisibility(View clearButton, EditText editText) {
        // This adds a watcher rather than replacing one, so calling it twice on the same field
        // registers two.
        editText.addTextChangedListener(new ClearButtonVisibilityWatcher(clearButton));
    }

    public static void bindTextColorReset(TextView textView) {
        // Sets black on any change, which undoes a color set earlier by a validator.
        bindTextColor(textView, Color.BLACK);
    }

    public static void bindTextColor(TextView textView, int color) {
        textView.addTextChangedListener(new TextColorWatcher(textView, color));
    }

    public static void bindFocusBackground(View inputView,
            ViewGroup inputContainer) {
        // A view holds one focus listener, so this replaces any listener already set on inputView.
        inputView.setOnFocusChangeListener(new FocusBackgroundListener(inputView, inputContainer));
    }

    public static void moveCursorToEnd(EditText editText) {
        // Start and end are both the text length, which gives a collapsed cursor after the last
        // character.
        editText.setSelection(
                editText.getText().length(),
                editText.getText().length());
    }

    public static boolean validatePhoneView(TextView phoneView) {
        String number = phoneView.getText().toString();
        // Only exactly 11 digits match: a 1, then a digit from 3 to 9, then nine more. 13 plus
        // nine digits passes; 12 plus nine digits fails, as does any 10-digit value. The text is
        // not trimmed, so a trailing space fails.
        String pattern = "^(1[3-9])\\d{9}$";
        if (!Pattern.compile(pattern).matcher(number).matches()) {
            phoneView.setTextColor(0xffff0000);
            ToastHelper.showShortToast(phoneView.getContext(), "电话号码输入有误~");
            return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Same pattern as validatePhoneView, but with no toast or recolor. Null or empty input
        // returns false before matching.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return Pattern.compile("^(1[3-9])\\d{9}$").matcher(phoneNumber).matches();
    }

    public static void bindPasswordToggle(View toggleView, EditText editText) {
        // The toggle's selected state records whether the password is shown, so the toggle should
        // start unselected while the field is masked.
        toggleView.setOnClickListener(new PasswordVisibilityToggle(editText));
    }

    public static String lastElevenChars(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Keeps the last 11 characters: a 13-character value loses its first two. Values of 11 or
        // fewer characters are returned unchanged, and null becomes an empty string.
        return value.length() > 11 ? value.substring(value.length() - 11) : value;
    }

    public static boolean isVerificationCodeValid(EditText editText) {
        // Exactly six characters pass. Only the length is checked, not whether the characters are
        // digits.
        if (editText.getText().toString().length() != 6) {
            ToastHelper.showShortToast(editText.getContext(),
                    editText.getContext().getString(R.string.lion_toast_verification_code_length_error));
            editText.setTextColor(editText.getContext().getResources().getColor(R.color.lion_common_basic_red));
            return false;
        }
        return true;
    }

    public static boolean isAccountValid(EditText editText) {
        // There is only a lower bound: four or more characters pass, with no upper limit and no
        // trimming.
        if (editText.getText().toString().length() < 4) {
            ToastHelper.showShortToast(editText.getContext(),
                    editText.getContext().getString(R.string.lion_toast_account_length_error));
            editText.setTextColor(0xffff0000);
            return false;
        }
        return true;
    }

    public static CharSequence buildLoginAgreementText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String prefix = "登录即同意";
        int prefixLength = prefix.length();
        builder.append(prefix);

        String service = "《用户协议》";
        // Offsets count Java chars. The five-char prefix puts the service title at 5 to 11, the
        // conjunction at 11 to 12 and the privacy title at 12 to 18.
        int serviceStart = prefixLength;
        int serviceEnd = serviceStart + service.length();
        builder.append(service);
        builder.setSpan(new LoginUserServiceSpan(context),
                serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // EXCLUSIVE_EXCLUSIVE stops text appended at either edge from taking on the span. Both
        // spans cover the same range, so the whole title, brackets included, is tappable and
        // colored.
        builder.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.lion_common_basic_red)),
                serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String and = "及";
        int andStart = serviceEnd;
        int andEnd = andStart + and.length();
        builder.append(and);

        String privacy = "《隐私政策》";
        int privacyStart = andEnd;
        int privacyEnd = privacyStart + privacy.length();
        builder.append(privacy);
        // andEnd equals privacyStart, so this range matches the privacy title exactly.
        builder.setSpan(new LoginPrivacySpan(context),
                andEnd, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.lion_common_basic_red)),
                andEnd, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Same layout and offsets as the login version. The prefix differs but has the same length.
     * The Register span classes open the same pages as the Login ones.
     */
    public static CharSequence buildRegisterAgreementText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String prefix = "注册即同意";
        int prefixLength = prefix.length();
        builder.append(prefix);

        String service = "《用户协议》";
        int serviceStart = prefixLength;
        int serviceEnd = serviceStart + service.length();
        builder.append(service);
        builder.setSpan(new RegisterUserServiceSpan(context),
                serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.lion_common_basic_red)),
                serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String and = "及";
        int andStart = serviceEnd;
        int andEnd = andStart + and.length();
        builder.append(and);

        String privacy = "《隐私政策》";
        int privacyStart = andEnd;
        int privacyEnd = privacyStart + privacy.length();
        builder.append(privacy);
        builder.setSpan(new RegisterPrivacySpan(context),
                andEnd, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.lion_common_basic_red)),
                andEnd, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public static CharSequence buildFlashLoginAgreementText(
            Context context, String agreementName, String privacyName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String prefix = "登录即同意 ";
        builder.append(prefix);

        // The title's length depends on agreementName, so every later offset shifts with it. With
        // a four-char name, the six-char prefix (trailing space included) puts the title at 6 to
        // 12 and the connector at 12 to 15.
        String agreement = "《" + agreementName + "》";
        int agreementStart = prefix.length();
        int agreementEnd = agreementStart + agreement.length();
        builder.append(agreement);
        builder.setSpan(new DynamicAgreementSpan(context, agreementName),
                agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.lion_common_basic_red)),
                agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String and = " 和 ";
        int andStart = agreementEnd;
        int andEnd = andStart + and.length();
        builder.append(and);

        String service = "《示例用户服务协议》";
        int serviceStart = andEnd;
        int serviceEnd = serviceStart + service.length();
        builder.append(service);
        // This fixed title opens serviceTermUrl, while the name-driven title before it opens
        // privacyUrl.
        builder.setSpan(new DynamicServiceSpan(context),
                andEnd, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.lion_common_basic_red)),
                andEnd, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appended after the last span and given no span of its own. The newline puts it on a
        // second line.
        String permission = "\n并授权示例助手获取本机号码";
        builder.append(permission);
        return builder;
    }

    public static CharSequence buildPrivacyAgreementText(Context context) {
        // The color is resolved once and shared by both titles. The other builders resolve it for
        // each span.
        int colorRed = context.getResources().getColor(R.color.lion_common_basic_red);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String prefix = "请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，您可阅读";
        int prefixStart = 0;
        int prefixEnd = prefixStart + prefix.length();
        builder.append(prefix);

        String userAgreement = "《用户协议》";
        // Offsets follow the prefix's full length, so editing the prefix text moves both titles
        // without other changes.
        int agreementStart = prefixEnd;
        int agreementEnd = agreementStart + userAgreement.length();
        builder.append(userAgreement);
        builder.setSpan(new ForegroundColorSpan(colorRed),
                agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UserAgreementSpan(context),
                agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String and = "和";
        int andStart = agreementEnd;
        int andEnd = andStart + and.length();
        builder.append(and);

        String privacyPolicy = "《隐私政策》";
        int policyStart = andEnd;
        int policyEnd = policyStart + privacyPolicy.length();
        builder.append(privacyPolicy);
        builder.setSpan(new ForegroundColorSpan(colorRed),
                policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PrivacyPolicySpan(context),
                policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The two literals are joined at compile time, and the closing text gets no spans.
        String tail = "了解详细信息，如您同意，请点击“同意”开始接收我们的服务。包括但不限于：为了向您提供注册登录支付等平台服务，" + "我们需要收集你的设备信息、操作日志等个人信息。";
        builder.append(tail);

        return builder;
    }

    public static boolean isMobileValid(TextView mobileText) {
        String mobile = mobileText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobileText.setTextColor(0xffff0000);
            ToastHelper.showShortToast(mobileText.getContext(), "请输入手机号~");
            return false;
        }
        // Looser than isPhoneNumber: any second digit is allowed, so 1 followed by any ten digits
        // passes. Empty input is caught first and gets its own toast.
        String pattern = "1[0-9]{10}";
        if (!Pattern.compile(pattern).matcher(mobile).matches()) {
            mobileText.setTextColor(0xffff0000);
            ToastHelper.showShortToast(mobileText.getContext(), "电话号码输入有误~");
            return false;
        }
        return true;
    }

    public static boolean isActivityFinishing(Context context) {
        // Contexts that are not activities, such as an application context, are reported as not
        // finishing.
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }
}
