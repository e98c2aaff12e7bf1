/*
 * Shows a rebate application form for one game and posts it as a RebateGameApplyRequest. The
 * caller sets the game id, name and rebate type. initViews builds the form from them, restores the
 * last contact type and value from WelfarePreferences and fills in the phone from the SDK.
 * loadData then fetches the user profile so RebateInfoCallback can fill the account and phone
 * fields. apply() validates the fields in a fixed order, stops at the first problem with a toast,
 * saves the contact choice and hands the reply to ApplyCallback. Small listener classes in this
 * package flip the contact toggles directly.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.event.AppEventManager;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.ConfigLoadRequest;
import com.garnorio.ccpay.request2.RebateGameApplyRequest;
import com.garnorio.ccpay.request2.UserProfileRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DateUtils;
import com.garnorio.ccpay.utils.RegexUtils;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.prefs.WelfarePreferences;
import com.garnorio.pay.sdk.lion.R;

public class GameRebateFragment extends LoadingFragment {

    /**
     * These setters only store values, and initViews applies them to the views. Once the views
     * exist, bindGameInfo is the call that also refreshes the name and role id rows.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setRebateType(int rebateType) {
        this.rebateType = rebateType;
    }

    private String gameId;
    private String gameName;
    /**
     * A value above zero shows the role id row and makes apply() require a role id. Zero or below
     * hides the row and allows an empty id.
     */
    private int rebateType;


    @Override
    protected void initConfig() {
        super.initConfig();
        AppEventManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_game_bt_rebate;
    }

    private TextView noticeText;
    // 游戏名称
    private TextView gameNameView;
    // 角色名称
    private EditText userNameEdit;
    // 角色id栏目
    private View userIdLayout;
    // 角色id输入框
    private EditText userIdEdit;
    // 角色id提示icon
    private View userIdNotice;
    // 角色id栏目分隔线
    private View userIdLine;
    // 服务器名称
    private EditText serverEdit;
    // CCPlay账号
    EditText ccAccountEdit;
    // CCPlay绑定的手机号码
    EditText ccPhoneEdit;
    // 充值时间
    private TextView timeView;
    // QQ联系
    TextView qqSelectView;
    // 电话联系
    TextView phoneSelectView;
    // 联系方式
    private EditText contactEdit;
    // 提交
    private TextView submitButton;
    // CCPlay 手机栏目
    View ccPhoneLayout;

    @Override
    protected void initViews(View contentView) {
        noticeText = (TextView) contentView.findViewById(R.id.layout_notice_text);
        // Formats the value returned by ConfigLoadRequest.getQQ into the notice string.
        noticeText.setText(getString(R.string.lion_toast_text_game_bt_acquired, ConfigLoadRequest.getQQ(activity)));
        gameNameView = (TextView) contentView.findViewById(R.id.fragment_game_bt_rebate_game_name);
        gameNameView.setText(gameName);
        userNameEdit = (EditText) contentView.findViewById(R.id.fragment_game_bt_rebate_user_name);
        userIdLayout = contentView.findViewById(R.id.fragment_game_bt_rebate_user_id_layout);
        userIdEdit = (EditText) contentView.findViewById(R.id.fragment_game_bt_rebate_user_id);
        userIdLine = contentView.findViewById(R.id.fragment_game_bt_rebate_user_id_layout_line);
        userIdNotice = contentView.findViewById(R.id.fragment_game_bt_rebate_user_id_notice);
        userIdNotice.setOnClickListener(new UserIdNoticeClickListener(this));
        serverEdit = (EditText) contentView.findViewById(R.id.fragment_game_bt_rebate_server);
        ccAccountEdit = (EditText) contentView.findViewById(R.id.fragment_game_bt_rebate_cc_account);
        ccPhoneEdit = (EditText) contentView.findViewById(R.id.fragment_game_bt_rebate_cc_phone);
        timeView = (TextView) contentView.findViewById(R.id.fragment_game_bt_rebate_time);

        // The time row shows the date at the moment the form opens. apply() formats the time again
        // at submit, so the value sent is not this displayed text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(DateUtils.formatDate(System.currentTimeMillis()));
        timeView.setText(spannableStringBuilder);
        qqSelectView = (TextView) contentView.findViewById(R.id.fragment_game_bt_rebate_contact_qq);
        // Selected by default, then overridden by the saved contact type just below.
        qqSelectView.setSelected(true);
        phoneSelectView = (TextView) contentView.findViewById(R.id.fragment_game_bt_rebate_contact_phone);
        ccPhoneLayout = contentView.findViewById(R.id.fragment_game_bt_rebate_cc_phone_layout);
        contactEdit = (EditText) contentView.findViewById(R.id.fragment_game_bt_rebate_contact);
        submitButton = (TextView) contentView.findViewById(R.id.fragment_game_bt_rebate_submit);
        submitButton.setOnClickListener(new ApplyClickListener(this));
        // 从记录回显
        contactEdit.setText(WelfarePreferences.getInstance().getRebateContactValue());
        // A stored type of 0 means qq and any other value means phone, matching the 0 and 1 that
        // apply() writes.
        if (WelfarePreferences.getInstance().getRebateContactType() == 0) {
            qqSelectView.setSelected(true);
            phoneSelectView.setSelected(false);
        } else {
            qqSelectView.setSelected(false);
            phoneSelectView.setSelected(true);
        }
        qqSelectView.setOnClickListener(new QqSelectClickListener(this));
        phoneSelectView.setOnClickListener(new PhoneSelectClickListener(this));

        // Called only after every view is found, because bindGameInfo writes to gameNameView and
        // the role id row.
        bindGameInfo(gameId, gameName, rebateType);

        // infoLoaded is true on both branches after this method, so a later loadData posts the
        // profile request.
        infoLoaded = true;
        // A phone already known to the SDK is shown at once. Otherwise the phone row is hidden
        // until RebateInfoCallback receives a non-empty phone.
        if (!TextUtils.isEmpty(SDK.getInstance().getPhone())) {
            ccPhoneEdit.setText(SDK.getInstance().getPhone());
        } else {
            infoLoaded = true;
            ccPhoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * loadData reads this to decide whether to request the profile, and RebateInfoCallback also
     * sets it on success.
     */
    boolean infoLoaded = false;

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        if (infoLoaded) {
            // The reply goes to RebateInfoCallback, which fills the account and phone fields.
            UserProfileRequest rebateInfoRequest = new UserProfileRequest(activity, new RebateInfoCallback(this));
            rebateInfoRequest.postRequest();
        }
    }

    /**
     * 绑定游戏信息
     */
    public void bindGameInfo(String gameId, String gameName, int rebateType) {
        // initViews must have run first, because this writes straight to gameNameView and the role
        // id views.
        this.gameId = gameId;
        this.gameName = gameName;
        this.rebateType = rebateType;
        // The empty check reads the field while the other branch shows the parameter; after the
        // assignments above they hold the same value.
        if (TextUtils.isEmpty(this.gameName)) {
            gameNameView.setText(R.string.lion_text_game_bt_rebate_game_name_notice);
        } else {
            gameNameView.setText(gameName);
        }
        // For example, rebateType 2 shows the role id input, its notice icon and its divider,
        // while 0 hides all three.
        if (this.rebateType > 0) {
            userIdLayout.setVisibility(View.VISIBLE);
            userIdNotice.setVisibility(View.VISIBLE);
            userIdLine.setVisibility(View.VISIBLE);
        } else {
            userIdLayout.setVisibility(View.GONE);
            userIdNotice.setVisibility(View.GONE);
            userIdLine.setVisibility(View.GONE);
        }
    }

    /**
     * 申请返利
     */
    public void apply() {
        // 检测游戏是否存在
        if (TextUtils.isEmpty(gameId)) {
            // Checks run in the order game, role name, role id, server, account, contact. Only the
            // first failure is toasted, and then nothing is sent.
            ToastHelper.showLongToastRes(activity, R.string.lion_toast_game_rebate_apply_game_name_empty);
        } else {
            // 检测角色名称是否合法
            String roleName = userNameEdit.getText().toString();
            // isEmpty does not trim, so a name made only of spaces passes this check.
            if (TextUtils.isEmpty(roleName)) {
                ToastHelper.showLongToastRes(activity, R.string.lion_toast_game_rebate_apply_role_name_empty);
            } else {
                // 检测角色ID是否合法
                String roleId = userIdEdit.getText().toString();
                // 需要检测角色ID
                if (TextUtils.isEmpty(roleId) && rebateType > 0) {
                    // An empty role id blocks the request only when rebateType is above zero;
                    // otherwise the empty id is sent as it is.
                    ToastHelper.showLongToastRes(activity, R.string.lion_toast_game_rebate_apply_role_id_empty);
                } else {
                    // 检测服务器
                    String serverName = serverEdit.getText().toString();
                    if (TextUtils.isEmpty(serverName)) {
                        ToastHelper.showLongToastRes(activity, R.string.lion_toast_game_rebate_apply_server_name_empty);
                    } else {
                        // 检测CC账号
                        String ccAccount = ccAccountEdit.getText().toString();
                        if (TextUtils.isEmpty(ccAccount)) {
                            ToastHelper.showLongToastRes(activity, R.string.lion_toast_game_rebate_apply_cc_name_empty);
                        } else {
                            // 充值时间
                            String rechargeTime = DateUtils.formatDate(System.currentTimeMillis());
                            // 检测联系方式
                            String contactType;
                            // The type suffix is the selected toggle's own label in parentheses,
                            // so a label X gives "(X)". The choice is saved before the value is
                            // checked, so it is stored even when the request is then rejected.
                            if (qqSelectView.isSelected()) {
                                contactType = String.format("(%s)", qqSelectView.getText().toString());
                                // QQ
                                WelfarePreferences.getInstance().setRebateContactType(0);
                            } else {
                                contactType = String.format("(%s)", phoneSelectView.getText().toString());
                                // Phone
                                WelfarePreferences.getInstance().setRebateContactType(1);
                            }
                            String contactValue = contactEdit.getText().toString();
                            // Only the phone option is checked with RegexUtils.isPhoneNumber; for
                            // qq, any non-empty value is accepted.
                            if (TextUtils.isEmpty(contactValue)) {
                                ToastHelper.showLongToastRes(activity, R.string.lion_toast_game_rebate_apply_contact);
                            } else if (qqSelectView.isSelected() || (RegexUtils.isPhoneNumber(contactValue))) {
                                // 保存联系方式
                                WelfarePreferences.getInstance().setRebateContactValue(contactValue);
                                // Value and type are joined, so "12345" with a suffix of "(Phone)"
                                // becomes "12345(Phone)".
                                String contact = contactValue + contactType;
                                // 发起申请
                                LoginHelper.getInstance().showLoadingQuiet(activity, "", false);
                                // ApplyCallback.onFinish dismisses the loading indicator shown
                                // here.
                                RebateGameApplyRequest request = new RebateGameApplyRequest(activity, createApplyCallback());
                                request.setAccountType("username");
                                // CCPlay 账号名称
                                request.setCcplayAccount(ccAccount);
                                // 申请返利的游戏包名
                                request.setPackageId(gameId);
                                // 申请的角色id
                                request.setRoleId(roleId);
                                // 申请的角色名称
                                request.setRoleName(roleName);
                                // 申请的服务器名称
                                request.setServerName(serverName);
                                // 充值时间
                                request.setRechargeDate(rechargeTime);
                                // 联系方式
                                request.setContactAccount(contact);
                                // The role id is sent even when its row is hidden, in which case
                                // it may be empty.
                                request.postRequest();
                            } else {
                                // Reached only with the phone option selected, when the number
                                // fails the regex.
                                ToastHelper.showLongToastRes(activity, R.string.lion_toast_phone_is_error);
                            }
                        }
                    }
                }
            }
        }
    }

    private HttpCallback createApplyCallback() {
        return new ApplyCallback(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the event listener registered in initConfig.
        super.onDestroyView();
        AppEventManager.getInstance().unregister(this);
    }

    @Override
    protected void onReleaseContent() {

    }
}
