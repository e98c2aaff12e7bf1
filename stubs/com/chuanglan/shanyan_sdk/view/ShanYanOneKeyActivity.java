// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): its auth page. Shows the masked number, the
// login button and the app's custom views; the button answers 1000 with {"token":"flash:<phone>"}, back answers
// 1011 (when the config allows back).
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.garnorio.pay.sdk.lion.R;

import org.json.JSONObject;

/**
 * Uses only the config's number color, button text, custom views, loading view and back flag,
 * unlike the SDK's real auth page, which also applies the config's logo, privacy terms and other
 * styling.
 */
public class ShanYanOneKeyActivity extends Activity {

    private ShanYanUIConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.onPageCreated(this);
        config = manager.getConfig(this);
        if (config == null) {
            config = new ShanYanUIConfig.Builder().build();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final String phone = manager.getPhoneNumber();
        TextView number = new TextView(this);
        number.setId(R.id.shanyan_view_tv_per_code);
        number.setTextColor(config.numberColor);
        number.setText(phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        root.addView(number);

        Button login = new Button(this);
        login.setId(R.id.shanyan_view_bt_one_key_login);
        login.setText(config.logBtnText);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    manager.onPageResult(OneKeyLoginManager.CODE_AUTH_OK, new JSONObject().put("token", "flash:" + phone).toString());
                } catch (Exception e) {
                    manager.onPageResult(OneKeyLoginManager.CODE_FAIL, e.toString());
                }
            }
        });
        root.addView(login);

        for (int i = 0; i < config.customViews.size(); i++) {
            final View view = config.customViews.get(i);
            final ShanYanCustomInterface listener = config.customListeners.get(i);
            detach(view);
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(ShanYanOneKeyActivity.this, v);
                    }
                });
            }
            root.addView(view);
        }
        if (config.loadingView != null) {
            detach(config.loadingView);
            root.addView(config.loadingView);
        }
        setContentView(root);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Each custom view is reset to wrap-content and stacked in turn, which drops any placement
        // the app set in its own layout params, unlike the real page, which positions the view by
        // them.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onBackPressed() {
        if (config.backPressedAvailable) {
            OneKeyLoginManager.getInstance().onPageResult(OneKeyLoginManager.CODE_BACK, "back");
            finish();
        }
    }
}
