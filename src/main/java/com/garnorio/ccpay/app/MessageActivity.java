package com.garnorio.ccpay.app;

import android.view.View;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.MessageListFragment;
import com.garnorio.ccpay.fragment.SystemMsgListFragment;
import com.garnorio.ccpay.fragment.base.BaseFragment;
import com.garnorio.pay.sdk.lion.R;

/**
 * 消息: the system messages tab and the feedback replies tab. A tab's corner mark shows while it
 * has unread messages (extras "system_count", "feedback_count") and goes when the tab is opened.
 */
public class MessageActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    private TabFragmentSwitcher switcher;
    private View systemTip;
    private View feedbackTip;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_system_msg_list;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        systemTip = findViewById(R.id.lion_tab_system_msg_tip);
        feedbackTip = findViewById(R.id.lion_tab_feedback_msg_tip);
        systemTip.setVisibility(getIntent().getIntExtra("system_count", 0) > 0 ? View.VISIBLE : View.GONE);
        feedbackTip.setVisibility(getIntent().getIntExtra("feedback_count", 0) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        View[] tabs = {findViewById(R.id.lion_tab_system), findViewById(R.id.lion_tab_feedback)};
        BaseFragment[] fragments = {new SystemMsgListFragment(), new MessageListFragment()};
        switcher = new TabFragmentSwitcher(mFragmentManager, R.id.lion_layout_framelayout, tabs, fragments);
        // The tabs report here first, so the corner mark can be cleared.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
        }
        onClick(tabs[0]);
    }

    @Override
    public void onClick(View v) {
        switcher.onClick(v);
        (switcher.getCurrent() == 0 ? systemTip : feedbackTip).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_msg);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        switcher = null;
    }
}
