/*
 * Shows a package's rebate screen: an apply button styled by rebateStatus, a notice text, and a
 * list of beta entries. In the notice, http and https addresses that end in # become tappable 点击查看
 * links. setRebate must be called before the views are built, because initViews and loadData both
 * read rebate. Building the views also records the visit in ZhuanfuPreferences.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ClientPackageBean;
import com.garnorio.ccpay.bean.RebateBetaBean;
import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 中文名：申请返利界面
 */
public class RebateFragment extends LoadingFragment {

    /**
     * Set through setRebate; RebateApplyClickListener reads it through package access.
     */
    protected ClientPackageBean rebate;

    // 测试资格容器
    private ViewGroup betaContainer;
    // 上架通知
    private TextView noticeView;
    // 申请按钮
    private TextView applyBtn;

    public void setRebate(ClientPackageBean bean) {
        rebate = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_rebate;
    }

    @Override
    protected void initViews(View v) {
        // 测试资格容器
        betaContainer = (ViewGroup) v.findViewById(R.id.lion_fragment_rebate_beta);
        // 上架通知
        noticeView = (TextView) v.findViewById(R.id.lion_fragment_rebate_crack_notice);
        // 申请按钮
        applyBtn = (TextView) v.findViewById(R.id.lion_fragment_rebate_apply_btn);
        // 判断具体根据值来禁用这按钮
        if (rebate.rebateStatus == 1) {
            // Status 1 gets the clickable selector background and white text in every state; any
            // other value gets the disabled frame.
            applyBtn.setBackgroundResource(R.drawable.lion_selector_rebate_apply_btn);
            // All four arguments are white, so all six state sets resolve to white.
            ColorStateList colorStateList = createTextColor(
                    getResources().getColor(R.color.lion_common_white),
                    getResources().getColor(R.color.lion_common_white),
                    getResources().getColor(R.color.lion_common_white),
                    getResources().getColor(R.color.lion_common_white));
            applyBtn.setTextColor(colorStateList);
        } else {
            applyBtn.setBackgroundResource(R.drawable.lion_common_red_frame_round_disabled);
            applyBtn.setTextColor(getResources().getColor(R.color.lion_common_white));
        }
        applyBtn.setOnClickListener(new RebateApplyClickListener(this));
        // 已经浏览过这个页面
        ZhuanfuPreferences.getInstance().saveUserRebateVisit();
    }

    @Override
    protected void loadData(Context context) {
        // After the base load, the notice text and beta list are drawn from rebate.
        super.loadData(context);
        // 显示上架通知内容
        setNoticeText(rebate.crackNotice, rebate.noticeClickable || rebate.hasNoticeLink());
        // 显示测试资格
        showBetaItems(rebate.betaList);
    }

    @Override
    protected void onReleaseContent() {

    }

    /**
     * 创建文本颜色选择器
     */
    private ColorStateList createTextColor(int normal, int pressed, int enablePressed, int notEnableUnPressed) {
        // ColorStateList returns the colour of the first state set the view matches, so order
        // matters: pressed-and-enabled comes first, and the empty set at the end matches anything.
        // For example, an enabled view that is neither pressed nor focused skips the first two
        // sets and gets normal.
        int color[] = new int[6];
        color[0] = pressed;
        color[1] = enablePressed;
        color[2] = normal;
        color[3] = enablePressed;
        color[4] = notEnableUnPressed;
        color[5] = normal;
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, color);
        return colorList;
    }

    /**
     * 显示上架通知内容
     */
    public void setNoticeText(String content, boolean clickable) {
        // Does nothing until initViews has found the view.
        if (noticeView != null) {
            String url = content;
            // 将内容中的地址设置为可点击的
            String temp = url;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            while (true) {
                // 查找地址的开始位置
                int start = temp.indexOf("http://");
                int secureStart = temp.indexOf("https://");
                // https wins when it comes first or when there is no http match; start stays -1
                // only if neither prefix is found.
                if (start == -1 || (secureStart != -1 && secureStart < start)) {
                    start = secureStart;
                }
                if (start == -1) {
                    // 找不到地址说明处理完毕了,直接将剩余文字显示出来
                    spannableStringBuilder.append(temp);
                    noticeView.setText(spannableStringBuilder);
                    // The movement method is set only when some address was replaced, since only
                    // then does the output differ from content.
                    if (!content.contentEquals(spannableStringBuilder.toString())) {
                        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    break;
                } else {
                    // 查找#的位置
                    int end = temp.indexOf("#", start);
                    if (end > start) {
                        String first = temp.substring(0, start);
                        spannableStringBuilder.append(first);
                        // For content A + address + #B, the output is A, then the 点击查看 span
                        // holding the address without the #, then a space, then B.
                        final String detailUrl = temp.substring(start, end);
                        SpannableString detailSP = new SpannableString("点击查看");
                        detailSP.setSpan(new DetailLinkSpan(this, detailUrl), 0, detailSP.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(detailSP);
                        spannableStringBuilder.append(" ");

                        // A # as the last character leaves nothing more to process.
                        if (end + 1 > temp.length() - 1) {
                            temp = "";
                        } else {
                            temp = temp.substring(end + 1);
                        }
                    } else {
                        // 地址后面没有#结尾，跳过当前字符继续查找
                        spannableStringBuilder.append(temp.substring(0, start + 1));
                        temp = temp.substring(start + 1);
                    }
                }
            }
        }
    }

    /**
     * 显示测试资格
     */
    protected void showBetaItems(List list) {
        // Null until initViews runs.
        if (betaContainer != null) {
            // A null or empty list hides the whole section.
            if (list == null || list.isEmpty()) {
                betaContainer.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    View v = ViewInflater.inflate2(activity, R.layout.lion_fragment_reabte_beta_item);
                    // 显示报名信息
                    TextView title = (TextView) v.findViewById(R.id.lion_fragment_reabte_beta_item_name);
                    ImageView point = (ImageView) v.findViewById(R.id.lion_fragment_reabte_beta_item_point);
                    TextView time = (TextView) v.findViewById(R.id.lion_fragment_reabte_beta_item_time);
                    RebateBetaBean betaInfo = (RebateBetaBean) list.get(i);
                    title.setText(betaInfo.name);
                    time.setText(betaInfo.time);
                    // The selected state lets the row's selectors draw the highlighted look.
                    if (betaInfo.highlighted) {
                        title.setSelected(true);
                        point.setSelected(true);
                        time.setSelected(true);
                    }
                    betaContainer.addView(v);
                    // 判断需要添加分割线
                    if (i < list.size() - 1) {
                        // 分隔间距
                        View tem = new View(betaContainer.getContext());
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(activity,28.0F),
                                0);
                        tem.setLayoutParams(linearParams);
                        betaContainer.addView(tem);
                    }
                }
            }
        }
    }


}
