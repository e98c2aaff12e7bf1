/*
 * Shows the signed-in user's account, nickname and bound phone, taken from a UserInfo passed in
 * the launching intent under the key "data". initViews looks up the rows, registers the activity
 * as the loading listener of the three editable rows, wires the account-deletion entry, then fills
 * the rows through setUserInfo; releaseViews undoes those listener registrations.
 */
package com.garnorio.ccpay.app;

import android.text.TextUtils;

import com.garnorio.ccpay.app.base.BaseLoadingFragmentActivity;
import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.callback.LoadingActionListener;
import com.garnorio.ccpay.view.item.NoticeView;
import com.garnorio.ccpay.view.item.UserItemView;
import com.garnorio.pay.sdk.lion.R;

public class CCPayUserInformationActivity extends BaseLoadingFragmentActivity implements LoadingActionListener {

    private UserItemView nickNameItem;               //昵称
    private UserItemView phoneItem;                  //绑定手机号
    private UserItemView updatePwdItem;            //修改密码
    private NoticeView accountNotice;               //账号

    /**
     * Read from the intent in initViews, and setUserInfo dereferences it without a null check, so
     * the launching intent must carry this extra.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_ccpay_user_info;
    }

    @Override
    protected void initData() {
        super.initData();

        setTitle(R.string.lion_text_user_information);

    }

    @Override
    protected void initViews() {
        accountNotice = (NoticeView) findViewById(R.id.lion_activity_ccpay_user_info_account);
        nickNameItem = (UserItemView) findViewById(R.id.lion_activity_ccpay_user_info_nick_name);
        phoneItem = (UserItemView) findViewById(R.id.lion_activity_ccpay_user_info_phone);
        updatePwdItem = (UserItemView) findViewById(R.id.lion_activity_ccpay_user_info_update_pwd);

        // The activity receives these rows' dialog loading events through LoadingActionListener
        // until releaseViews sets the listeners back to null.
        nickNameItem.setOnDlgLoadingAction(this);
        phoneItem.setOnDlgLoadingAction(this);
        updatePwdItem.setOnDlgLoadingAction(this);

        userInfo = (UserInfo) getIntent().getSerializableExtra("data");

        // 设置申请注销账号
        findViewById(R.id.lion_activity_ccpay_user_info_apply_delete).setOnClickListener(new DeleteApplyClickListener(this));

        setUserInfo(userInfo);
    }

    protected void setUserInfo(UserInfo userInfo) {
        // An empty nickname leaves the row's layout text as it is, while an empty phone shows the
        // unbound label instead; the account is always written, even when empty.
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            nickNameItem.setDesc(userInfo.nickName);
        }
        if (!TextUtils.isEmpty(userInfo.phone)) {
            phoneItem.setDesc(userInfo.phone);
        } else {
            phoneItem.setDesc(getResources().getString(R.string.lion_text_unbind));
        }
        accountNotice.setDesc(userInfo.account);
    }

    @Override
    protected void releaseViews() {
        if(nickNameItem != null){
            nickNameItem.setOnDlgLoadingAction(null);
            nickNameItem = null;
        }
        if(phoneItem != null){
            phoneItem.setOnDlgLoadingAction(null);
            phoneItem = null;
        }
        if(updatePwdItem != null){
            updatePwdItem.setOnDlgLoadingAction(null);
            updatePwdItem = null;
        }
    }


}
