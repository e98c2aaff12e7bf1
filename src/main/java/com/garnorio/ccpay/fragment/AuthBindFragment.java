/*
 * Shows the stored phone number masked for one-tap binding, along with agreement links and a
 * checkbox, and starts the bind request once the user has agreed. The agreed flag is shared state:
 * PrivacyCheckClickListener and CheckAgreementRunnable write it, and startBind reads it through
 * ensureAgreed. The bind runs as a BindPhoneRunnable posted to the SDK handler, and
 * BindPhoneCallback handles its result.
 */
package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.text.LinkMovementHolder;
import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.prefs.ShanyanPreferences;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;
import com.garnorio.ccpay.widget.ProtocolTextBuilder;

/**
 * 中文名：一键绑定手机号界面
 */
public class AuthBindFragment extends LoadingFragment {
    /**
     * Checkbox whose selected state mirrors agreed; CheckAgreementRunnable selects it after the
     * dialog is accepted.
     */
    ImageView privacyCheck;
    /**
     * Set through setTitle before the views are built; when empty, a default string resource is
     * shown.
     */
    private String title;
    /**
     * Starts false on each new instance, so the agreement dialog appears on the first bind attempt
     * unless the checkbox was ticked first.
     */
    boolean agreed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_sy_auth_bind;
    }

    @Override
    protected void initViews(View v) {
        // 手机号码
        String phone = ShanyanPreferences.getInstance().getPhone();
        // 运营商
        ShanyanPreferences.getInstance().getPhoneOperator();
        // 协议名称
        String protocolName = ShanyanPreferences.getInstance().getProtocolName();
        // 协议描述
        String protocolDesc = ShanyanPreferences.getInstance().getProtocolDesc();
        // 协议地址
        String protocolUrl = ShanyanPreferences.getInstance().getProtocolUrl();
        // 手机号码
        TextView phoneView = (TextView) v.findViewById(R.id.fragment_sy_auth_bind_phone);
        // The middle four digits are masked, so 12345678901 shows as 123****8901; substring(7)
        // expects at least seven characters.
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }

        TextView titleView = (TextView) v.findViewById(R.id.fragment_sy_auth_bind_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(getString(R.string.lion_bind_phone_tips));
        }

        // 协议描述
        TextView serviceView = (TextView) v.findViewById(R.id.fragment_sy_auth_bind_service);
        serviceView.setText(protocolDesc);
        privacyCheck = (ImageView) v.findViewById(R.id.fragment_sy_auth_bind_privacy_check);
        privacyCheck.setOnClickListener(new PrivacyCheckClickListener(this));
        // 设置用户协议
        TextView privacy = (TextView) v.findViewById(R.id.fragment_sy_auth_bind_privacy);
        // Clickable protocol spans only receive taps with a movement method set; the transparent
        // highlight hides the colour flash on a tap.
        privacy.setMovementMethod(LinkMovementHolder.getInstance());
        privacy.setHighlightColor(activity.getResources().getColor(R.color.lion_common_transparent));
        // 设置协议文本及各协议的点击事件
        privacy.setText(ProtocolTextBuilder.build(protocolName, new LinkClickListener(this, protocolName, protocolUrl),
                new UserAgreementClickListener(this), new PrivacyPolicyClickListener(this)));
        // 切换其它方式绑定的按钮
        v.findViewById(R.id.fragment_sy_auth_bind_other_way).setOnClickListener(new OtherWayClickListener(this));

        v.findViewById(R.id.fragment_sy_auth_bind_btn).setOnClickListener(new BindClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onReleaseContent() {
    }

    /**
     * Entry point for the bind button; binding starts only once agreed is true.
     */
    public void startBind(){
        // 确保已同意协议后再绑定
        ensureAgreed(new BindPhoneRunnable(this));
    }

    /**
     * 确保用户选中了同意协议
     */
    public boolean ensureAgreed(Runnable runnable) {
        // When not yet agreed, the dialog's confirm action ticks the box, sets agreed and then
        // posts runnable, while its cancel action does nothing. The return value is agreed as read
        // after the dialog is shown or the task is posted.
        if (!agreed) {
            // 显示协议
            AuthHelper.showUserAgreementDialog(activity, new CheckAgreementRunnable(this, runnable),
                    new EmptyRunnable(this));
        } else {
            if (runnable != null) {
                // The task is posted to the SDK handler rather than run inline.
                ThreadUtils.postToHandler(CCPaySdkOL.getHandler(), runnable);
            }
        }
        return agreed;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
