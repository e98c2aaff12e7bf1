/*
 * Syncs game-time data for a package with the server and returns the results as a GameTimeBean.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 同步游戏时长信息
 */
public class SyncGameTimeRequest extends ApiRequest {

    /**
     * Decides what putParams sends: 0 sends no surplusTime, 2 sends it as 0, and any other value
     * sends mSurplusTime as given.
     */
    private int mSyncMode;
    private int mPackageId;
    private int mSurplusTime;

    public SyncGameTimeRequest(Context cxt, int packageId, int surplusTime, int syncMode, ResponseCallback callback) {
        super(cxt, callback);
        apiName = "v4.sdkUser.syncGameTime";
        mSyncMode = syncMode;
        mPackageId = packageId;
        mSurplusTime = surplusTime;
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        try {
            jo = jo.getJSONObject(apiName);
            // msg is required even on success; without it the reply falls to errorResult.
            String msg = jo.getString("msg");
            boolean isSuccess = jo.getBoolean("isSuccess");
            if (isSuccess) {
                jo = jo.getJSONObject("results");
                if (jo != null) {
                    GameTimeBean bean = new GameTimeBean(jo);
                    return new ApiResult(200, bean);
                }
            } else {
                return new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorResult;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("packageId", mPackageId);
        if (mSyncMode == 2) {
            // This overwrites the field itself, so mSurplusTime stays 0 once the parameters are
            // built. Example: syncMode 2 with surplusTime 300 sends surplusTime 0, while syncMode
            // 1 sends 300.
            mSurplusTime = 0;
        }
        if (mSyncMode != 0) {
            params.put("surplusTime", mSurplusTime);
        }
    }
}
