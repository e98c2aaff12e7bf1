/*
 * A ListTask that submits its whole list in one call. startRequest passes the list to
 * StringUtils.join with a comma separator, then posts an AccountDeleteRequest that carries the
 * joined ids together with the game, server, role, order and extra data given at construction. The
 * reply goes to a ListSubmitCallback wrapping this task.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.list.ListCallback;
import com.garnorio.ccpay.request.list.ListTask;
import com.garnorio.ccpay.utils.StringUtils;

import java.util.List;

//列表提交
public class ListSubmitTask extends ListTask {
    private Context mContext;
    private String gameId;
    private String serverId;
    private String roleId;
    private String orderNo;
    private String extraData;

    public ListSubmitTask(Context context, List list, String gameId, String serverId, String roleId, String orderNo, String extraData, ListCallback listener) {
        super(list, listener);
        this.mContext = context;
        this.gameId = gameId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.orderNo = orderNo;
        this.extraData = extraData;
    }

    @Override
    public void startRequest() {
        List list = getList();
        String ids = StringUtils.join(list, ',', true);
        ApiRequest request = new AccountDeleteRequest(mContext, gameId, serverId, roleId, orderNo, extraData, ids, new ListSubmitCallback(this));
        request.postRequest();
    }
}
