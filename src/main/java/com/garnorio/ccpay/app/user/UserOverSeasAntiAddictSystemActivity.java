/*
 * Shows the overseas real-name anti-addiction screen in one of three states: verified (an overseas
 * layout), under review (the layout shared with the mainland screen), or the overseas input form.
 * initConfig builds a local EntityAuthBean from the SDK's bean, applies modify mode and computes
 * showAuthForm. The layout choice, the view wiring and loadData all depend on those values. When
 * the form is not shown, loadData posts a GetUserAuthProfile request whose callback holds this
 * activity.
 */
package com.garnorio.ccpay.app.user;

import android.content.Context;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.app.base.BaseLoadingFragmentActivity;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.request2.GetUserAuthProfile;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.widget.UserAuthAntiAddictSystemAuthingLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasAntiAddictSystemAlreadyLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasAntiAddictSystemLayout;

/**
 * 海外防沉迷实名制
 */
public class UserOverSeasAntiAddictSystemActivity extends BaseLoadingFragmentActivity {

    // 资料model
    private EntityAuthBean authBean;

    // 决定是否显示实名认证相关组件
    private boolean showAuthForm;

    // 已经实名认证的页面
    UserAuthOverSeasAntiAddictSystemAlreadyLayout alreadyLayout;
    // 实名制页面
    UserAuthOverSeasAntiAddictSystemLayout overseasLayout;
    // 实名认证中
    UserAuthAntiAddictSystemAuthingLayout authingLayout;
    /**
     * Set from the "is_modify_auth" intent extra. When true, the local bean's status is forced to
     * "no_auth".
     */
    private boolean isModifyAuth;

    @Override
    protected void initConfig() {
        super.initConfig();
        isModifyAuth = getIntent().getBooleanExtra("is_modify_auth", false);
        EntityAuthBean tempAuthBean = SDK.getInstance().getEntityAuthBean();
        if (tempAuthBean != null) {
            // Only this new bean is changed below. The SDK's bean is left as it was.
            authBean = new EntityAuthBean(tempAuthBean);

            if (isModifyAuth) {
                authBean.userAuthStatus = "no_auth";
            }
        }
        // A null bean gives true here, and getLayoutId then picks the form layout.
        showAuthForm = authBean == null || authBean.showUserAuth();
    }

    @Override
    protected int getLayoutId() {
        // Checks hasAuth first, then isAuthing, and otherwise uses the overseas form. For example,
        // a bean that reports isAuthing but not hasAuth gets the shared "authing" layout.
        return authBean != null && authBean.hasAuth() ?
                R.layout.lion_layout_user_overseas_anti_addict_system_already :
                authBean != null && authBean.isAuthing() ?
                        R.layout.lion_layout_user_anti_addict_system_authing :
                        R.layout.lion_layout_user_overseas_anti_addict_system_content
                ;
    }

    @Override
    protected int getStatusLayoutId() {
        // The "already" id here is the overseas one, the same id the alreadyLayout field is looked up
        // with.
        return authBean != null && authBean.hasAuth() ?
                R.id.lion_layout_user_overseas_anti_addict_system_already :
                authBean != null && authBean.isAuthing() ?
                        R.id.lion_layout_user_anti_addict_system_authing
                        : 0;
    }

    @Override
    protected void initViews() {
        overseasLayout = (UserAuthOverSeasAntiAddictSystemLayout) findViewById(R.id.lion_layout_user_overseas_anti_addict_system_content);
        if (overseasLayout != null) {
            // The form layout reports auth events back to this activity through
            // OverSeasAuthListener.
            overseasLayout.setSdkAuthenticationListener(new OverSeasAuthListener(this));

        }

        TextView tv = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        if (showAuthForm && tv != null) {
            // The submit listener is set only when the form is shown and the layout has the shared
            // submit button id.
            tv.setOnClickListener(new OverSeasSubmitClickListener(this));
        }

        // Only one state layout is inflated, so alreadyLayout and authingLayout may be null after
        // these lookups.
        alreadyLayout = (UserAuthOverSeasAntiAddictSystemAlreadyLayout) findViewById(R.id.lion_layout_user_overseas_anti_addict_system_already);
        // 审核中
        authingLayout = (UserAuthAntiAddictSystemAuthingLayout) findViewById(R.id.lion_layout_user_anti_addict_system_authing);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getString(R.string.lion_text_anti_addict_system_real_name_overseas));
    }


    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // The profile is fetched only for the verified or under-review states, with the loading
        // view shown first.
        if (!showAuthForm) {
            //  获取用户实名认证数据
            showLoading();
            GetUserAuthProfile getUserAuthProfile = new GetUserAuthProfile(mContext, new OverSeasAuthProfileCallback(this));
            getUserAuthProfile.postRequest();
        }
    }

    @Override
    protected void release() {

    }

}
