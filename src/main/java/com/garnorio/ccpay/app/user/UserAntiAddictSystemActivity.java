/*
 * Shows the mainland real-name anti-addiction screen in one of three states: already verified,
 * under review, or the input form. initConfig builds a local EntityAuthBean from the SDK's bean
 * and derives showAuthForm from it. getLayoutId, getStatusLayoutId, initViews and loadData all
 * read those fields, so they depend on initConfig running first. When the form is shown, this
 * activity's listeners handle submit, the overseas link and the auth callbacks. Otherwise loadData
 * fetches the user's auth profile behind a loading view.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.app.base.BaseLoadingFragmentActivity;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.request2.GetUserAuthProfile;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.PhotoCapture;
import com.garnorio.ccpay.utils.OutNetIpFetcher;
import com.garnorio.ccpay.widget.UserAuthAntiAddictSystemAuthingLayout;
import com.garnorio.ccpay.widget.UserAuthContentLayout;

/**
 * 防沉迷实名制页面
 */
public class UserAntiAddictSystemActivity extends BaseLoadingFragmentActivity {

    // 资料model
    private EntityAuthBean authBean;

    // 决定是否显示实名认证相关组件
    private boolean showAuthForm;
    /**
     * Read from the "is_modify_auth" intent extra, with false as the default. It forces the form
     * and hides the overseas entry.
     */
    private boolean isModifyAuth;

    // 实名认证中
    private UserAuthAntiAddictSystemAuthingLayout authingLayout;
    // 需要实名认证的页面
    UserAuthContentLayout mUserAuthContentLayout;

    @Override
    protected void initConfig() {
        super.initConfig();
        isModifyAuth = getIntent().getBooleanExtra("is_modify_auth", false);
        EntityAuthBean tempAuthBean = SDK.getInstance().getEntityAuthBean();
        if (tempAuthBean != null) {
            // A new bean is built from the SDK's bean, and only this new bean is edited below.
            authBean = new EntityAuthBean(tempAuthBean);

            if (isModifyAuth) {
                // In modify mode the status is set to "no_auth" before showAuthForm and the layout
                // choice read it.
                authBean.userAuthStatus = "no_auth";
            }
        }
        // A missing bean means the form is shown. getLayoutId and getStatusLayoutId then pick
        // the input form.
        showAuthForm = authBean == null || authBean.showUserAuth();
    }

    @Override
    protected int getLayoutId() {
        // Picks a layout by status. hasAuth gives the "already" layout, otherwise isAuthing gives
        // the "authing" layout, and anything else gives the content form. A null bean fails both
        // tests and so falls through to the form.
        return authBean != null && authBean.hasAuth() ?
                R.layout.lion_layout_user_anti_addict_system_already :
                authBean != null && authBean.isAuthing() ?
                        R.layout.lion_layout_user_anti_addict_system_authing :
                        R.layout.lion_layout_user_anti_addict_system_content
                ;
    }

    @Override
    protected int getStatusLayoutId() {
        // Follows the same order as getLayoutId. The form case, including a null bean, returns 0
        // in place of a status view id.
        return authBean != null && authBean.hasAuth() ?
                R.id.lion_layout_user_anti_addict_system_already :
                authBean != null && authBean.isAuthing() ?
                        R.id.lion_layout_user_anti_addict_system_authing
                        : 0;
    }

    @Override
    protected void initViews() {
        // 审核中
        authingLayout = (UserAuthAntiAddictSystemAuthingLayout) findViewById(R.id.lion_layout_user_anti_addict_system_authing);
        // Only one of the three layouts is inflated, so each lookup may return null and every use
        // below is guarded.
        mUserAuthContentLayout = (UserAuthContentLayout) findViewById(R.id.lion_layout_user_anti_addict_system_content);
        if (authingLayout != null) {
            authingLayout.initAuthingView();
        }
        if (mUserAuthContentLayout != null) {
            // The auth listener gets this activity, so results from the content layout come back
            // here.
            mUserAuthContentLayout.setSdkAuthenticationListener(new AntiAddictAuthListener(this));

        }

        TextView submitTextView = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        // The submit button is wired only when the form is shown and the inflated layout contains
        // it.
        if (showAuthForm && submitTextView != null) {
            submitTextView.setVisibility(showAuthForm ? View.VISIBLE : View.GONE);
            submitTextView.setOnClickListener(new AntiAddictSubmitClickListener(this));
        }

        TextView overseaTextView = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_auth_overseas);
        if (showAuthForm && overseaTextView != null) {
            if (isModifyAuth) {
                overseaTextView.setVisibility(View.GONE);
            } else {
                // Outside modify mode, the overseas entry is hidden when OutNetIpFetcher reports a
                // China IP and shown otherwise.
                overseaTextView.setVisibility(OutNetIpFetcher.getInstance().isChinaIp() ? View.GONE : View.VISIBLE);
            }
            if (overseaTextView.getVisibility() == View.VISIBLE) {
                // A click listener is attached only when the entry ended up visible.
                overseaTextView.setOnClickListener(new AntiAddictOverseasClickListener(this));
            }
        }

        ViewGroup modifyLayout = (ViewGroup) findViewById(R.id.lion_layout_user_anti_addict_system_already_modify_auth);
        if (!showAuthForm && modifyLayout != null) {
            // 是否允许修改,若允许才显示
            modifyLayout.setVisibility(SDK.getInstance().getEntityAuthBean().allowChange ? View.VISIBLE : View.GONE);
            if (modifyLayout.getVisibility() == View.VISIBLE) {
                modifyLayout.setOnClickListener(new AntiAddictModifyAuthClickListener(this));
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getString(R.string.lion_text_anti_addict_system_real_name));
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the screen with RESULT_CANCELED, and super.onBackPressed is not
        // called.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // The profile request is made only for the verified or under-review layouts. The loading
        // view is shown before the request is posted.
        if (!showAuthForm) {
            //  获取用户实名认证数据
            showLoading();
            GetUserAuthProfile getUserAuthProfile = new GetUserAuthProfile(mContext, new AntiAddictAuthProfileCallback(this));
            getUserAuthProfile.postRequest();
        }
    }

    @Override
    protected void release() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its requestCode, is handed to PhotoCapture together with this
        // activity, after the base class has seen it.
        PhotoCapture.getInstance().handleCaptureResult(this, requestCode, resultCode, data);
    }
}
