/*
 * Fetches the signed-in user's profile and turns a successful reply into a UserInfo, whose userId
 * comes from the SDK and not from the reply. Parsing also has side effects: it may pass the
 * profile to the user center, and it may stop the game-time countdown.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.manager.UserCenterManager;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;

import java.util.TreeMap;

import org.json.JSONObject;

public class UserProfileRequest extends ApiRequest {

    /**
     * Set only by the second constructor; when true, parsing passes the profile to
     * UserCenterManager.
     */
    private boolean notifyUserCenter = false;

    public UserProfileRequest(Context cxt, ResponseCallback callback) {
        super(cxt, callback);
        apiName = "v3.sdk.profile";
    }

    public UserProfileRequest(Context cxt, boolean notify,
                              ResponseCallback callback) {
        super(cxt, callback);
        apiName = "v3.sdk.profile";
        notifyUserCenter = notify;
    }

    @Override
    public Object parseResponse(JSONObject jo) {

        ApiResult ar;

        try {
            jo = jo.getJSONObject(apiName);
            boolean isSuccess = jo.getBoolean("isSuccess");
            if (isSuccess) {
                UserInfo userInfo = new UserInfo(jo.getJSONObject("results"));
                userInfo.userId = SDK.getInstance().getUserId();

                if (notifyUserCenter) {
                    UserCenterManager.getInstance().onUserCenterProfile(userInfo);
                }

                // 成年用户或海外免认证用户, 停止游戏时长计时
                EntityAuthBean entityAuthBean = SDK.getInstance().getEntityAuthBean();
                // The countdown stops when the auth bean is present and the user is an adult, or
                // is overseas with showUserAuth false; a null bean leaves the countdown running.
                if (entityAuthBean != null && (entityAuthBean.isAdult() || (entityAuthBean.overseas && !entityAuthBean.showUserAuth()))) {
                    SyncGameTimeHelper.getInstance().cancelCountDown();
                }

                ar = new ApiResult(200, userInfo);
            } else {
                String msg = jo.getString("msg");
                ar = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any missing key or parse error yields the base class's errorResult.
            ar = errorResult;
        }

        return ar;
    }

    @Override
    public void putParams(TreeMap params) {
    }
}
