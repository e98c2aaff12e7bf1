// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the auth page look. The stand-in page
// (view.ShanYanOneKeyActivity) uses the login button text, number colour, loading view, back setting and the
// custom views; the other settings are taken and not drawn.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    public String logBtnText = "";
    public int numberColor = 0xff333333;
    public boolean backPressedAvailable = true;
    public View loadingView;
    public final List<View> customViews = new ArrayList<View>();
    public final List<ShanYanCustomInterface> customListeners = new ArrayList<ShanYanCustomInterface>();

    public static class Builder {

        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setDialogTheme(boolean dialog, int width, int height, int x, int y, boolean bottom) { return this; }
        public Builder setAuthBGImgPath(Drawable drawable) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextSize(int size) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int x) { return this; }
        public Builder setNavReturnImgHidden(boolean hidden) { return this; }
        public Builder setNavReturnImgPath(Drawable drawable) { return this; }
        public Builder setAuthNavHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(Drawable drawable) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setNumFieldHeight(int height) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyOffsetBottomY(int y) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyWidth(int width) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setCheckBoxWH(int width, int height) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setShanYanSloganHidden(boolean hidden) { return this; }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setBackPressedAvailable(boolean available) {
            config.backPressedAvailable = available;
            return this;
        }

        public Builder setLoadingView(View view) {
            config.loadingView = view;
            return this;
        }

        /**
         * The stub ignores finishOnClick and inNavBar, while the SDK uses the first to close the
         * auth page on a click of the view and the second to place the view in the title bar.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            config.customViews.add(view);
            config.customListeners.add(listener);
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
