/*
 * Shows a poster's avatar, a composed name line, the post time and an optional IP region. The name
 * view is made in code and inserted as the second child once XML inflation finishes, so
 * setCommunitySubjectUserInfo only works on an inflated instance.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 发帖人信息：头像、名字（等级、头衔、认证）、时间、IP 属地
 */
public class CommunitySubjectUserInfoLayout extends LinearLayout {
    private TextView nameView;

    public CommunitySubjectUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = new TextView(getContext());
        nameView.setTextColor(0xFF333333);
        // Index 1 places the name after the first child from the XML and before the rest.
        addView(nameView, 1);
    }

    public void setCommunitySubjectUserInfo(String userId, String avatar, int level, String displayName, String honor,
                                            boolean verified, String time, String ipAddress) {
        ImageLoaderUtils.displayImage(avatar, (ImageView) findViewById(R.id.lion_layout_subject_item_customer_icon),
                ImageLoaderUtils.roundedIconOptions());
        // Builds the name line. For example, "Amy" with level 3, honor "Mod" and verified gives
        // "Amy Lv3 Mod ✓", while level 0 and an empty honor add nothing.
        StringBuilder name = new StringBuilder(displayName == null ? "" : displayName);
        if (level > 0) {
            name.append(" Lv").append(level);
        }
        if (!TextUtils.isEmpty(honor)) {
            name.append(" ").append(honor);
        }
        if (verified) {
            name.append(" \u2713");
        }
        nameView.setText(name);
        ((TextView) findViewById(R.id.lion_layout_subject_item_customer_time)).setText(time);
        TextView ip = (TextView) findViewById(R.id.lion_layout_subject_item_customer_ip_address);
        ip.setText(ipAddress);
        // An empty or null region hides the view instead of leaving a blank gap.
        ip.setVisibility(TextUtils.isEmpty(ipAddress) ? View.GONE : View.VISIBLE);
    }
}
