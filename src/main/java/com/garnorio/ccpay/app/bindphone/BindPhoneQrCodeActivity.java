/*
 * Shows a BindPhoneQrCodeFragment on a transparent status bar with a recoloured action bar whose
 * back button shows a close icon. The fragment is added in addFragments and takes the "tips_text"
 * extra as its title in initData if it already exists. Every activity result is forwarded to it.
 */
package com.garnorio.ccpay.app.bindphone;

import android.content.Intent;
import android.widget.ImageView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.BindPhoneQrCodeFragment;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.StatusBarHelper;

public class BindPhoneQrCodeActivity extends BaseTitleFragmentActivity {

    private BindPhoneQrCodeFragment qrCodeFragment;

    @Override
    protected void initConfig() {
        super.initConfig();
        //透明状态栏
        StatusBarHelper.setTransparentStatusBar(this);
    }

    @Override
    public void addActionbarMenus() {
        super.addActionbarMenus();
        mActionbarBasic.setBackgroundColor(mContext.getResources().getColor(R.color.lion_common_basic_bg));
        ImageView imageView = (ImageView) mActionbarBasic.findViewById(R.id.lion_layout_actionbar_back);
        imageView.setImageResource(R.drawable.lion_ic_big_close);
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {

    }

    @Override
    protected void release_BaseTitleFragmentActivity() {

    }

    @Override
    protected void initData() {

        String tipsText = getIntent().getStringExtra("tips_text");
        // The title is set only when addFragments has already created the fragment; otherwise the
        // tips text is not applied.
        if (qrCodeFragment != null) {
            qrCodeFragment.setTitle(tipsText);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        qrCodeFragment = new BindPhoneQrCodeFragment();
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, qrCodeFragment)
                .commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding passes the results to the fragment with the same codes, so it can react to
        // screens launched from this activity.
        if (qrCodeFragment != null) {
            qrCodeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
