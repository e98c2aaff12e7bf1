/*
 * Submits a rebate application for a game role to "v3.content.userRebateGameApply". Callers build
 * the request, then fill the eight public fields through setters or directly. The values are read
 * only when putParams runs, so all of them must be set before that. Both outcomes return the
 * server message, with 200 for success and -1 for failure.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class RebateGameApplyRequest extends ApiRequest {

    public RebateGameApplyRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.apiName = "v3.content.userRebateGameApply";
    }

    /**
     * Every field starts as null and stays null unless set, and putParams then sends that key with
     * a null value.
     */
    public String packageId;
    public String roleName;
    public String roleId;
    public String serverName;
    public String accountType;
    public String ccplayAccount;
    public String rechargeDate;
    public String contactAccount;

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCcplayAccount(String ccplayAccount) {
        this.ccplayAccount = ccplayAccount;
    }

    public void setContactAccount(String contactAccount) {
        this.contactAccount = contactAccount;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public Object parseResponse(JSONObject resp) {
        ApiResult result = null;
        try {
            JSONObject data = resp.getJSONObject(apiName);
            String msg;
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // "msg" is required in both branches; if it is absent, either branch goes to
                // errorResult.
                msg = data.getString("msg");
                result = new ApiResult(200, msg);
            } else {
                msg = data.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            // The exception is swallowed without a stack trace, unlike the other requests in this
            // package.
            result = errorResult;
        }
        return result;
    }

    @Override
    public void putParams(TreeMap params) {
        // Keys match the field names one to one.
        params.put("packageId", packageId);
        params.put("roleName", roleName);
        params.put("roleId", roleId);
        params.put("serverName", serverName);
        params.put("accountType", accountType);
        params.put("ccplayAccount", ccplayAccount);
        params.put("rechargeDate", rechargeDate);
        params.put("contactAccount", contactAccount);
    }
}
