/*
 * Builds the four ShanYanUIConfig objects for the one-tap phone number page: login in portrait and
 * landscape, and phone binding in portrait and landscape. Each static builder creates or inflates
 * its own custom views, gives them RelativeLayout params, wires click listeners, sizes the window
 * from the screen metrics, and then feeds fixed colors, texts, drawables and offsets into a
 * ShanYanUIConfig.Builder. The builders share no state with each other; only the static callback
 * set through setCallback persists between calls. Every call makes new view and listener
 * instances, so each caller gets its own config.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.garnorio.ccpay.LifecycleCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.widget.actionbar.ActionbarNormalLayout;

public class ShanyanHelper {

    /**
     * Replaces the shared static callback; with no instance state, the most recent call wins for
     * every caller in the process.
     */
    public static void setCallback(LifecycleCallback callback1) {
        callback = callback1;
    }

    /**
     * Package-visible and static, so classes in this package can read it without holding a
     * ShanyanHelper; it stays null until setCallback is called.
     */
    static LifecycleCallback callback;


    /**
     * Builds the login config shown as a dialog; the window size comes from the shorter screen
     * side, so the result does not depend on which way the device is held.
     */
    public static ShanYanUIConfig getDialogUiConfig(Context context) {
        //自定义布局1
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the XML root's own layout params are dropped and must be
        // set in code below before the view goes to the builder.
        LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.layout_shanyan_other_login, null);
        // Each of the three entry buttons gets its own listener instance; the landscape builder
        // wires its own listener classes to the same three ids.
        entryLayout.findViewById(R.id.lion_shanyan_goto_regiest).setOnClickListener(new AuthPageClickListenerB());
        entryLayout.findViewById(R.id.lion_shanyan_register_fast).setOnClickListener(new AuthPageClickListenerH());
        entryLayout.findViewById(R.id.lion_shanyan_other_login).setOnClickListener(new AuthPageClickListenerI());
        // CENTER_HORIZONTAL and the top margin are RelativeLayout rules, so they only take effect
        // when the view sits in a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParamsEntry = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of 279dp puts the entry row below the one-tap button, which, reading the
        // builder offsets as dp from the top, spans 221 to 263 (offset 221 plus height 42).
        layoutParamsEntry.setMargins(0, DensityUtils.dip2px(context, 279), 0, 0);
        layoutParamsEntry.addRule(RelativeLayout.CENTER_HORIZONTAL);
        entryLayout.setLayoutParams(layoutParamsEntry);


        //自定义布局2 用于loading
        LinearLayout loadingLayout = (LinearLayout) inflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        // The loading layout carries the logging-in text here; the bind builders reuse the same
        // layout with a binding text instead.
        TextView tv = (TextView) loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        tv.setText(R.string.lion_dlg_logining);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParamsLoading.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParamsLoading);
        // Starts hidden and is passed to setLoadingView below instead of being added as a custom
        // view, so nothing in this method makes it visible.
        loadingLayout.setVisibility(View.GONE);

        //自定义布局3 用于actionbar
        FrameLayout actionbarLayout = (FrameLayout) inflater.inflate(R.layout.lion_layout_actionbar_shanyan, null);
        RelativeLayout.LayoutParams layoutParamsActionbar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsActionbar.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionbarLayout.setLayoutParams(layoutParamsActionbar);
        View actionbarClose = actionbarLayout.findViewById(R.id.layout_actionbar_shanyan_close);
        // The close button is hidden but still gets a listener, so it responds if it is made
        // visible later; as built here only the forgot-password entry can be tapped.
        actionbarClose.setVisibility(View.GONE);
        actionbarClose.setOnClickListener(new AuthPageClickListenerD());
        actionbarLayout.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd).setOnClickListener(new AuthPageClickListenerC());

        //背景
        Drawable bgImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_dialog_bg);
        //logo
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_logo);
        //一键登录
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);

        int orientation = context.getResources().getConfiguration().orientation;
        // The screen density in dots per inch decides the dialog height below and is logged
        // together with the computed size.
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        Logger.info("ShanyanHelper", "getDialogUiConfig", "densityDpi:" + densityDpi);

        //取屏幕较短的一边
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(context);
        // The smaller of the two pixel dimensions; for a 1080x2340 screen this is 1080 in either
        // orientation.
        int mediumWidth = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;

        // The width is the short side minus a 30dp margin, converted back to dp for
        // setDialogTheme; at density 3, 1080 - 90 = 990px gives 330dp.
        int dialogWidth = DensityUtils.px2dip(context, mediumWidth - DensityUtils.dip2px(context, 30));

        // At 440dpi or below the dialog is square; above that the height is the short side plus
        // 15dp, so at 480dpi with 1080px it is 1080 + 45 = 1125px, or 375dp, against a width of
        // 330dp.
        int dialogHeight = densityDpi <= 440 ? dialogWidth :
                DensityUtils.px2dip(context, mediumWidth + DensityUtils.dip2px(context, 15));
        Logger.info("ShanyanHelper", "getDialogUiConfig", "dialogWidth:" + dialogWidth, "dialogHeight:" + dialogHeight);

        // Passes true with the computed dp size and zero offsets to setDialogTheme, and disables
        // back press so the system back key does not close the page. The privacy state is preset
        // to true while its checkbox is hidden, so the agreement line needs no tick. Reading the
        // offsets as dp from the top, the stack runs logo 73 to 153, number 166 to 186, hidden
        // slogan at 191, button 221 to 263, and then the entry row from 279.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false)
                .setAuthBGImgPath(bgImgPath)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_color_333333))
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                .setBackPressedAvailable(false)
                .setLogoImgPath(logoImgPath)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(73)
                .setLogoHidden(false)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumFieldOffsetY(166)
                .setNumberSize(15)
                .setNumFieldHeight(20)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(221)
                .setLogBtnTextSize(15)
                .setLogBtnWidth(292)
                .setLogBtnHeight(42)
                .setAppPrivacyOne("示例应用用户协议", ApiUrls.serviceTermUrl)
                .setPrivacyText("登录即同意", "和", "、", "、", "并授权示例应用获取本机号码")
                .setAppPrivacyColor(Color.parseColor("#999999"), context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(10)
                .setPrivacyState(true)
                //设置协议栏复选框是否隐藏
                .setCheckBoxHidden(true)
                .setPrivacyTextSize(11)
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(191)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                .setLoadingView(loadingLayout)
                //添加自定义控件1
                .addCustomView(entryLayout, false, false, null)
                //添加自定义控件2
                .addCustomView(actionbarLayout, false, false, null)
                .build();
        return uiConfig;
    }

    /**
     * Same structure as getDialogUiConfig, but the window is wider than it is tall and every
     * element sits higher to fit the reduced height; the height here does not depend on screen
     * density.
     */
    public static ShanYanUIConfig getLandscapeUiConfig(Context context) {
        //自定义布局1
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout entryLayout = (LinearLayout) inflater.inflate(R.layout.layout_shanyan_other_login, null);
        entryLayout.findViewById(R.id.lion_shanyan_goto_regiest).setOnClickListener(new AuthPageClickListenerL());
        entryLayout.findViewById(R.id.lion_shanyan_register_fast).setOnClickListener(new AuthPageClickListenerM());
        entryLayout.findViewById(R.id.lion_shanyan_other_login).setOnClickListener(new AuthPageClickListenerN());
        RelativeLayout.LayoutParams layoutParamsEntry = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin drops to 250dp so the row stays under the landscape button, which ends at
        // 235 (offset 195 plus height 40).
        layoutParamsEntry.setMargins(0, DensityUtils.dip2px(context, 250), 0, 0);
        layoutParamsEntry.addRule(RelativeLayout.CENTER_HORIZONTAL);
        entryLayout.setLayoutParams(layoutParamsEntry);


        //自定义布局2 用于loading
        LinearLayout loadingLayout = (LinearLayout) inflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        TextView tv = (TextView) loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        tv.setText(R.string.lion_dlg_logining);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParamsLoading.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParamsLoading);
        loadingLayout.setVisibility(View.GONE);

        //自定义布局3 用于actionbar
        FrameLayout actionbarLayout = (FrameLayout) inflater.inflate(R.layout.lion_layout_actionbar_shanyan, null);
        RelativeLayout.LayoutParams layoutParamsActionbar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsActionbar.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionbarLayout.setLayoutParams(layoutParamsActionbar);
        View actionbarClose = actionbarLayout.findViewById(R.id.layout_actionbar_shanyan_close);
        actionbarClose.setVisibility(View.GONE);
        actionbarClose.setOnClickListener(new AuthPageClickListenerF());
        actionbarLayout.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd).setOnClickListener(new AuthPageClickListenerK());


        //背景
        Drawable bgImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_dialog_bg);
        //logo
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_logo);
        //一键登录
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);

        int orientation = context.getResources().getConfiguration().orientation;


        // Logged only; unlike the portrait login builder, density plays no part in the size here.
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        Logger.info("ShanyanHelper", "getLandscapeUiConfig", "densityDpi:" + densityDpi);

        //取屏幕较短的一边
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(context);
        int mediumWidth = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;

        // The width is the short side plus 30dp: at density 3 with a 1080px short side, 1080 + 90
        // = 1170px gives 390dp.
        int dialogWidth = DensityUtils.px2dip(context, mediumWidth + DensityUtils.dip2px(context, 30));

        // The height is the short side minus 30dp, 990px or 330dp in the same case, so the
        // landscape window is 60dp wider than it is tall.
        int dialogHeight = DensityUtils.px2dip(context, mediumWidth - DensityUtils.dip2px(context, 30));
        Logger.info("ShanyanHelper", "getLandscapeUiConfig", "dialogWidth:" + dialogWidth, "dialogHeight:" + dialogHeight);


        // Same settings as the portrait login config except the vertical stack, which is shifted
        // up: logo 53 to 133, number 140 to 160, hidden slogan at 165, and button 195 to 235 with
        // a height of 40 instead of 42.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false)
                .setAuthBGImgPath(bgImgPath)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_color_333333))
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                .setBackPressedAvailable(false)
                .setLogoImgPath(logoImgPath)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(53)
                .setLogoHidden(false)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumFieldOffsetY(140)
                .setNumberSize(15)
                .setNumFieldHeight(20)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(195)
                .setLogBtnTextSize(15)
                .setLogBtnWidth(292)
                .setLogBtnHeight(40)
                .setAppPrivacyOne("示例应用用户协议", ApiUrls.serviceTermUrl)
                .setPrivacyText("登录即同意", "和", "、", "、", "并授权示例应用获取本机号码")
                .setAppPrivacyColor(Color.parseColor("#999999"), context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(10)
                .setPrivacyState(true)
                //设置协议栏复选框是否隐藏
                .setCheckBoxHidden(true)
                .setPrivacyTextSize(11)
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(165)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                .setLoadingView(loadingLayout)
                //添加自定义控件1
                .addCustomView(entryLayout, false, false, null)
                //添加自定义控件2
                .addCustomView(actionbarLayout, false, false, null)
                .build();
        return uiConfig;
    }


    /**
     * Builds the phone-binding page; phoneNum appears as a text line above the number field, and
     * the window width follows the full screen width instead of the short side.
     */
    public static ShanYanUIConfig getBindUiConfig(Context context, String phoneNum) {

        //自定义布局2 用于loading
        LayoutInflater inflater = LayoutInflater.from(context);

        // Created in code rather than inflated, so it has no layout params until the
        // RelativeLayout params below are set.
        TextView tv = new TextView(context);
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows the
        // bind tips resource instead of a number.
        if (!TextUtils.isEmpty(phoneNum))
            tv.setText(phoneNum);
        else tv.setText(context.getResources().getString(R
                .string.lion_bind_phone_tips));
        tv.setTextColor(context.getResources().getColor(R.color.lion_common_black));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        RelativeLayout.LayoutParams layoutParamsTip = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed 125dp from the top, above the number field that starts at 165dp.
        layoutParamsTip.setMargins(0, DensityUtils.dip2px(context, 125), 0, 0);
        layoutParamsTip.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(layoutParamsTip);


        // Of the three custom views on this page, this text is the only one that gets its click
        // listener through addCustomView's listener argument rather than setOnClickListener.
        TextView tvBindRegister = new TextView(context);
        tvBindRegister.setText("使用其他手机号");
        tvBindRegister.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
        tvBindRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParamsBind = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin counts from the bottom edge because ALIGN_PARENT_BOTTOM pins the view
        // there, leaving a 50dp gap.
        layoutParamsBind.setMargins(0, 0, 0, DensityUtils.dip2px(context, 50));
        layoutParamsBind.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsBind.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvBindRegister.setLayoutParams(layoutParamsBind);

        LinearLayout loadingLayout = (LinearLayout) inflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        TextView tvLoadingTip = (TextView) loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        // Same loading layout as the login pages, but the text switches to the binding message.
        tvLoadingTip.setText(R.string.lion_dlg_bind);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParamsLoading.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParamsLoading);
        loadingLayout.setVisibility(View.GONE);


        //自定义布局3 用于actionbar
        ActionbarNormalLayout actionbarLayout = (ActionbarNormalLayout) inflater.inflate(R.layout.lion_layout_actionbar_shanyan_new, null);
        ViewGroup actionbarContainer = (ViewGroup) actionbarLayout.findViewById(R.id.layout_actionbar_title_layout);
        ImageView imageView = (ImageView) actionbarLayout.findViewById(R.id.layout_actionbar_back);
        actionbarContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        imageView.setImageResource(R.drawable.lion_ic_close);
        // Looks up the same back view again by id, so the listener sits on the close icon set just
        // above.
        actionbarLayout.findViewById(R.id.layout_actionbar_back).setOnClickListener(new AuthPageClickListenerJ());


        //返回箭头
        Drawable navReturnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_return_bg);
        //logo
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_ccplay_icon);
        //一键登录
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);


        // A plain white drawable stands in the place that the login configs fill with a background
        // image.
        ColorDrawable auth = new ColorDrawable(Color.parseColor("#ffffff"));
        // Passes false as the first setDialogTheme flag, unlike the login configs, with the width
        // set to the screen width in dp minus 66 and a fixed height of 400; at 1080px and density
        // 3 that is 360 - 66 = 294. The privacy state starts false with a visible 15 by 15
        // checkbox that uses custom checked and unchecked images. The logo is sized but hidden,
        // and two agreement links are set where the login pages set one.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(false, DensityUtils.px2dip(context, DensityUtils.getScreenWidth(context)) - 66, 400, 0, 0, false)
                .setAuthBGImgPath(auth)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_common_black))
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                //设置授权页导航栏返回键图标的隐藏和显示
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                .setPrivacyState(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_normal))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_select))
                .setLogoImgPath(logoImgPath)
                .setLogoWidth(83)
                .setLogoHeight(83)
                .setLogoOffsetY(104)
                .setLogoHidden(true)
                //设置协议栏复选框宽高（单位dp）
                .setCheckBoxWH(15, 15)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumFieldOffsetY(165)
                .setNumberSize(27)
                .setNumFieldHeight(40)
                .setLogBtnText("一键绑定")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(281)
                .setLogBtnTextSize(15)
                .setLogBtnWidth(292)
                .setLogBtnHeight(42)
                .setAppPrivacyOne("示例应用用户协议", ApiUrls.serviceTermUrl)
                .setAppPrivacyTwo("示例应用隐私政策", ApiUrls.privacyUrl)
                .setPrivacyText("我已同意", "和", "、", "、", "并授权示例应用获取本机号码")
                .setAppPrivacyColor(Color.parseColor("#999999"), context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(215)
                .setPrivacyTextSize(11)
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(231)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                .setLoadingView(loadingLayout)
                //添加自定义控件1
                .addCustomView(tv, false, false, null)
                .addCustomView(tvBindRegister, false, false, new AuthPageCustomClickListenerE())
                .addCustomView(actionbarLayout, false, false, null)
                .build();
        return uiConfig;
    }


    /**
     * Landscape variant of getBindUiConfig with the same window size formula; it differs in
     * margins, vertical offsets, the close icon, the listener classes and a 350dp privacy width.
     */
    public static ShanYanUIConfig getBindLandscapeUiConfig(Context context, String phoneNum) {

        //自定义布局2 用于loading
        LayoutInflater inflater = LayoutInflater.from(context);

        TextView tv = new TextView(context);
        if (!TextUtils.isEmpty(phoneNum))
            tv.setText(phoneNum);
        else tv.setText(context.getResources().getString(R
                .string.lion_bind_phone_tips));
        tv.setTextColor(context.getResources().getColor(R.color.lion_common_black));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        RelativeLayout.LayoutParams layoutParamsTip = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only 35dp from the top in landscape, above the number field that starts at 85dp.
        layoutParamsTip.setMargins(0, DensityUtils.dip2px(context, 35), 0, 0);
        layoutParamsTip.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(layoutParamsTip);


        TextView tvBindRegister = new TextView(context);
        tvBindRegister.setText("使用其他手机号");
        tvBindRegister.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
        tvBindRegister.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParamsBind = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sits 20dp above the bottom edge, below the privacy line, which is offset 50 from the
        // bottom.
        layoutParamsBind.setMargins(0, 0, 0, DensityUtils.dip2px(context, 20));
        layoutParamsBind.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsBind.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvBindRegister.setLayoutParams(layoutParamsBind);

        LinearLayout loadingLayout = (LinearLayout) inflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        TextView tvLoadingTip = (TextView) loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        tvLoadingTip.setText(R.string.lion_dlg_bind);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParamsLoading.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParamsLoading);
        loadingLayout.setVisibility(View.GONE);


        //自定义布局3 用于actionbar
        ActionbarNormalLayout actionbarLayout = (ActionbarNormalLayout) inflater.inflate(R.layout.lion_layout_actionbar_shanyan_new, null);
        ViewGroup actionbarContainer = (ViewGroup) actionbarLayout.findViewById(R.id.layout_actionbar_title_layout);
        ImageView imageView = (ImageView) actionbarLayout.findViewById(R.id.layout_actionbar_back);
        actionbarContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        // Uses the larger close icon, where the portrait bind page uses the smaller one.
        imageView.setImageResource(R.drawable.lion_ic_big_close);
        // AuthPageClickListenerO here and AuthPageCustomClickListenerG on the other-number text
        // take the places of J and E on the portrait bind page.
        actionbarLayout.findViewById(R.id.layout_actionbar_back).setOnClickListener(new AuthPageClickListenerO());


        //返回箭头
        Drawable navReturnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_return_bg);
        //logo
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_ccplay_icon);
        //一键登录
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);


        ColorDrawable auth = new ColorDrawable(Color.parseColor("#ffffff"));

        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(false, DensityUtils.px2dip(context, DensityUtils.getScreenWidth(context)) - 66, 400, 0, 0, false)
                .setAuthBGImgPath(auth)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_common_black))
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                //设置授权页导航栏返回键图标的隐藏和显示
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                .setPrivacyState(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_normal))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_select))
                .setLogoImgPath(logoImgPath)
                .setLogoWidth(83)
                .setLogoHeight(83)
                .setLogoOffsetY(104)
                .setLogoHidden(true)
                //设置协议栏复选框宽高（单位dp）
                .setCheckBoxWH(15, 15)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumFieldOffsetY(85)
                .setNumberSize(27)
                .setNumFieldHeight(40)
                .setLogBtnText("一键绑定")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(181)
                .setLogBtnTextSize(15)
                .setLogBtnWidth(292)
                .setLogBtnHeight(42)
                .setAppPrivacyOne("示例应用用户协议", ApiUrls.serviceTermUrl)
                .setAppPrivacyTwo("示例应用隐私政策", ApiUrls.privacyUrl)
                .setPrivacyText("我已同意", "和", "、", "、", "并授权示例应用获取本机号码")
                .setAppPrivacyColor(Color.parseColor("#999999"), context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(50)
                .setPrivacyTextSize(11)
                .setPrivacyWidth(350)
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(141)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                .setLoadingView(loadingLayout)
                //添加自定义控件1
                .addCustomView(tv, false, false, null)
                .addCustomView(tvBindRegister, false, false, new AuthPageCustomClickListenerG())
                .addCustomView(actionbarLayout, false, false, null)

                .build();
        return uiConfig;
    }


}
