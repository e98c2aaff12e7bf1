package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.BannerPagerAdapter;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.OutNetIpFetcher;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.LionTabBottomLineItem;
import com.garnorio.ccpay.widget.UserAuthContentExtendLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasContentLayout;
import com.garnorio.ccsdk.SdkAuthenticationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Authentication dialog with an inland page and, outside China, an overseas page, shown in a
 * ViewPager under two tabs. Callers configure it through chained setters before its views are
 * built, because initViews reads those flags. Small listener classes in this package reach into
 * its package-private fields. Tab clicks move the pager, page changes update the tabs, and submit
 * buttons call each page's submit. Skip, the close area and cancel all end in
 * AuthCallback.onAuthCancel. Both pages share one SdkAuthenticationListener, which acts on pending
 * and failed results.
 */
public class UserAuthDialog extends BaseDialog {

    /**
     * Forwarded to the inland page layout when that page is built.
     */
    private boolean authAllowed;
    /**
     * Decides whether the back key can cancel the dialog and, when the dialog is not opened from
     * pay, whether the skip link shows.
     */
    private boolean skippable = false;
    /**
     * When true, the close area is shown in place of the skip link.
     */
    private boolean mIsFromPay = false;
    private View skipView;
    private ViewGroup closeLayout;
    private LionTabBottomLineItem inlandTab;
    private LionTabBottomLineItem overseasTab;

    /**
     * Shared by both pages. On a pending result it dismisses the dialog and reports an auth
     * cancel; on failure it only forwards the error.
     */
    private SdkAuthenticationListener authListener = new UserAuthListener(this);
    /**
     * Page order matters. The inland page is added first, at index 0, and the overseas page, if
     * built, at index 1, matching the tab listeners and AuthPageChangeListener.
     */
    private List pages = new ArrayList<>();

    public UserAuthDialog(Context context) {
        super(context);
    }

    public UserAuthDialog setAuthAllowed(boolean authAllowed) {
        this.authAllowed = authAllowed;
        return this;
    }

    public UserAuthDialog setSkippable(boolean skippable) {
        this.skippable = skippable;
        return this;
    }

    public UserAuthDialog setFromPay(boolean fromPay) {
        this.mIsFromPay = fromPay;
        return this;
    }
    AuthCallback callback;

    public UserAuthDialog setCallback(AuthCallback cb) {
        this.callback = cb;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_user_auth;
    }

    @Override
    protected void initViews(View rootView) {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        // Worked case: fromPay false and skippable true give a cancelable dialog with a visible
        // skip link. A back press then reaches AuthCancelListener and the callback's onAuthCancel.
        setCancelable(skippable);
        tabLayout = rootView.findViewById(R.id.lion_dlg_user_auth_tab_layout);
        inlandTab = (LionTabBottomLineItem) rootView.findViewById(R.id.lion_dlg_user_auth_inland);
        overseasTab = (LionTabBottomLineItem) rootView.findViewById(R.id.lion_dlg_user_auth_overseas);
        // Pages are built before the adapter is created below, so the list the adapter receives
        // already holds them.
        initInlandPage();
        // The overseas page is only offered outside China
        if (!OutNetIpFetcher.getInstance().isChinaIp()) {
            initOverseasPage();
        }
        inlandTab.setText(mContext.getString(R.string.lion_dlg_user_auth_inland));
        overseasTab.setText(mContext.getString(R.string.lion_dlg_user_auth_overseas));
        // In China only the inland page exists, so the tab row is hidden and page 1 is never
        // offered.
        if (OutNetIpFetcher.getInstance().isChinaIp()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        closeLayout = (ViewGroup) rootView.findViewById(R.id.lion_activity_user_auth_close_layout);
        skipView = rootView.findViewById(R.id.lion_activity_user_auth_skip);
        // From pay, skip is hidden and close is shown. Otherwise close is hidden and skip then
        // follows skippable, so this first skip setting is only a default.
        skipView.setVisibility(mIsFromPay ? View.GONE : View.VISIBLE);
        closeLayout.setVisibility(mIsFromPay ? View.VISIBLE : View.GONE);
        if (!mIsFromPay) {
            if (skippable) {
                skipView.setVisibility(View.VISIBLE);
            } else {
                skipView.setVisibility(View.GONE);
            }
        }
        // Listeners are attached only to controls that ended up visible.
        if (skipView.getVisibility() == View.VISIBLE) {
            skipView.setOnClickListener(new SkipClickListener(this));
        }
        if (closeLayout.getVisibility() == View.VISIBLE) {
            closeLayout.setOnClickListener(new MaskClickListener(this));
        }
        setOnCancelListener(new AuthCancelListener(this));
        viewPager = (ViewPager) rootView.findViewById(R.id.lion_dlg_user_auth_viewpager);
        pagerAdapter = new BannerPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new AuthPageChangeListener(this));
        // The pager starts at page 0, so the inland tab is marked by hand here;
        // AuthPageChangeListener handles later changes.
        selectTab(true);
        inlandTab.setOnClickListener(new InlandTabClickListener(this));
        overseasTab.setOnClickListener(new OverseasTabClickListener(this));
    }

    ViewPager viewPager;
    private BannerPagerAdapter pagerAdapter;
    UserAuthContentExtendLayout extendLayout;
    UserAuthOverSeasContentLayout overseasLayout;

    private void initInlandPage() {
        View page = ViewInflater.inflate2(mContext, R.layout.lion_layout_srcoll_user_auth_content);
        pages.add(page);
        extendLayout = (UserAuthContentExtendLayout) page.findViewById(R.id.lion_layout_user_auth_content);
        extendLayout.setAuthAllowed(authAllowed);
        extendLayout.setSdkAuthenticationListener(authListener);
        TextView submitView = (TextView) page.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        submitView.setOnClickListener(new SubmitClickListener(this));
        TextView switchView = (TextView) page.findViewById(R.id.lion_layout_user_anti_addict_system_content_switch_account);
        switchView.setOnClickListener(new SwitchAccountListener2(this));
    }

    private void initOverseasPage() {
        View page = ViewInflater.inflate2(mContext, R.layout.lion_layout_srcoll_user_auth_overseas);
        pages.add(page);
        // overseasLayout stays null in China, since this method then never runs. The overseas
        // submit button that uses it is created only here.
        overseasLayout = (UserAuthOverSeasContentLayout) page.findViewById(R.id.lion_layout_user_auth_overseas_content);
        overseasLayout.setSdkAuthenticationListener(authListener);
        TextView submitView = (TextView) overseasLayout.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        submitView.setOnClickListener(new OverseasSubmitListener(this));
    }

    final void selectTab(boolean isInland) {
        inlandTab.setSelected(isInland);
        overseasTab.setSelected(!isInland);
    }

    private View tabLayout;
}
