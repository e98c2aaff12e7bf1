/*
 * Mirrors the QR-code bind screen for an AuthBindFragment: a transparent status bar, a recoloured
 * action bar with a close icon on the back button, the "tips_text" extra as the fragment title,
 * and activity results forwarded to the fragment. The close icon is applied in both
 * addActionbarMenus and initData, and the back overrides only defer to the parent.
 */
package com.garnorio.ccpay.app.bindphone;

import android.content.Intent;
import android.widget.ImageView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.AuthBindFragment;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.StatusBarHelper;

public class SYAuthBindActivity extends BaseTitleFragmentActivity {

    private AuthBindFragment authFragment;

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
        // Skipped when the fragment has not been created yet, which leaves the title unset.
        if (authFragment != null) {
            authFragment.setTitle(tipsText);
        }

        // Relies on mActionbarBasic already holding a view with the back id; the icon is the same
        // one set in addActionbarMenus.
        ImageView imageView = (ImageView) mActionbarBasic.findViewById(R.id.lion_layout_actionbar_back);
        imageView.setImageResource(R.drawable.lion_ic_big_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        authFragment = new AuthBindFragment();
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, authFragment)
                .commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes each result on with unchanged codes, so the fragment sees the results of screens
        // this activity started.
        if (authFragment != null) {
            authFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onBackAction() {
        super.onBackAction();
    }
}
