/*
 * Pay adapter that turns an order and a game role into a CCPaySdk online-game payment, then maps
 * the SDK's status code to a QuickSDK success, failure or cancel notification. pay stores the
 * order ID and order info in fields that getOrderId, getGoodsDes and the notifier methods read
 * later. Those methods therefore report on whichever order was started last. Exceptions thrown
 * while building the role info or starting the payment are reported to ExCollector and turned into
 * a failure.
 */
package com.quicksdk.apiadapter.chongchong;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkPayListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {
    /**
     * Overwritten by each pay call; getOrderId prefers it over the CP order ID.
     */
    private String orderID;
    private OrderInfo orderInfo;

    private String tag = ActivityAdapter.TAG;

    /**
     * 具体的渠道实现
     */
    public void pay(Activity activity, String orderID,
                    String channelOrderID, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(tag, "pay");
        this.orderID = orderID;
        this.orderInfo = orderInfo;
        // Checked after the fields are stored, so payFailed(String) sees a null orderInfo and
        // sends an empty CP order ID.
        if (orderInfo == null) {
            Log.e(tag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }

        try {

            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

            PlayUserInfo info = new PlayUserInfo();
            info.setDataType(4);//角色类型
            // Integer.valueOf throws NumberFormatException for a non-numeric server ID or role
            // level; the catch below turns that into a pay failure.
            info.setServerID(Integer.valueOf(gameRoleInfo.getServerID()));
            info.setServerName(gameRoleInfo.getServerName());
            info.setMoneyNum(0L);
            Log.e(tag, "roleInfo.getRoleCreateTime():  " + System.currentTimeMillis());
            // The creation and level-up times are both set to the current time, not taken from
            // gameRoleInfo.
            info.setRoleCreateTime(System.currentTimeMillis());
            info.setRoleGender(1);
            info.setRoleID(gameRoleInfo.getGameRoleID());
            info.setRoleLevel(Integer.valueOf(gameRoleInfo.getGameRoleLevel()));
            info.setRoleLevelUpTime(System.currentTimeMillis());// 角色等级变化时的时间戳。 (单位：毫秒）
            info.setRoleName(gameRoleInfo.getGameRoleName());
            info.setVip(gameRoleInfo.getVipLevel());

            // The resolved order ID is passed in two argument positions, and the amount is sent in
            // its String.valueOf form.
            CCPaySdk.getInstance().pay4OLGame(activity, getOrderId(), "", orderInfo.getGoodsName(), String.valueOf(orderInfo.getAmount()), getOrderId(), info, new SdkPayListener() {

                @Override
                public void onPayResult(int status, String tn, String money) {

                    // 200 means success, 201 and 202 mean failure (202 with an unknown-result
                    // message), and 203 and 204 mean cancel; any other status sends no
                    // notification.
                    switch (status) {
                        case 200:
                            paySuccessed();
                            break;
                        case 201:
                            payFailed("");
                            break;

                        case 203:
                            payCanceled();
                            break;

                        case 204:
                            Log.e(tag, "支付取消实名认证");
                            payCanceled();
                            break;

                        case 202:
                            Log.e(tag, "支付结果未知");
                            payFailed("支付结果未知");
                            break;

                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // payFailed(Throwable) sends the exception's message as the failure text.
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }


    public void charge(Activity activity, OrderInfo orderInfo,
                       GameRoleInfo gameRoleInfo) {

    }


    public String getPayParams() {
        return null;
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }

    /**
     * 获取商品信息
     */
    public String getGoodsDes() {

        // Example: a count of 3 with the name Gems gives "3Gems", while a count of 1 gives "Gems";
        // orderInfo must already be set by pay.
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
                + orderInfo.getGoodsName();
    }

    /**
     * 获取订单号
     */
    public String getOrderId() {
        // Falls back to the CP order ID when orderID is null or empty, as when pay received "" as
        // its order ID.
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    /**
     * 获取回调地址
     */

    public String getCallbackURL() {
        StringBuilder sb = new StringBuilder();
        // The address is a fixed base followed by the channel type, a slash and the product code.
        sb.append("http://callback.sdk.quicksdk.net/callback/")
                .append(AppConfig.getInstance().getChannelType()).append("/")
                .append(AppConfig.getInstance().getProductCode());
        return sb.toString();
    }

    /**
     * 支付成功
     */
    public void paySuccessed() {
        Log.d(tag, "pay success");
        // Notifications are skipped when no pay notifier is registered; a success reports both the
        // stored order ID and the CP order ID, along with the extras.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance()
                    .getPayNotifier()
                    .onSuccess(orderID, orderInfo.getCpOrderID(),
                            orderInfo.getExtrasParams());
        }
    }

    /**
     * 支付失败
     */
    public void payFailed(Throwable ex) {
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo.getCpOrderID(), ex.getMessage(), "");
        }
    }

    /**
     * 支付失败
     */
    public void payFailed(String content) {
        Log.e(tag, "pay failed: " + content);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance()
                    .getPayNotifier()
                    .onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
                            content == null ? "" : content, "");
        }
    }

    /**
     * Reached for statuses 203 and 204; only the CP order ID is reported.
     */
    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onCancel(orderInfo.getCpOrderID());
        }
    }

}
