/*
 * Receives the tapped ProtocolSpan, so one listener can serve several spans.
 */
package com.garnorio.ccpay.widget;

/**
 * 协议文字的点击
 */
public interface OnProtocolClickListener {

    void onProtocolClick(ProtocolSpan spanWidget);
}
