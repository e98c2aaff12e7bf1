/*
 * Builds the consent sentence by appending each bracketed title and spanning exactly those
 * characters with its own ProtocolSpan.
 */
package com.garnorio.ccpay.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 协议说明文字: "我已阅读并同意" followed by the operator's protocol (when named), the user service
 * agreement and the privacy policy, each a clickable ProtocolSpan.
 */
public class ProtocolTextBuilder {

    public static CharSequence build(String protocolName, OnProtocolClickListener protocolListener,
                                     OnProtocolClickListener agreementListener, OnProtocolClickListener privacyListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        // Without a protocol name, that link is left out entirely and the sentence goes straight
        // to the user agreement.
        if (!TextUtils.isEmpty(protocolName)) {
            append(builder, "《" + protocolName + "》", protocolListener);
        }
        append(builder, "《用户服务协议》", agreementListener);
        builder.append("和");
        append(builder, "《隐私政策》", privacyListener);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String text, OnProtocolClickListener listener) {
        // Start is taken before the append and the end after it, so the span covers just the
        // bracketed title. EXCLUSIVE_EXCLUSIVE keeps text appended later, such as 和, outside the
        // link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ProtocolSpan(listener), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
