// Part of the stand-in for the SDK's game server (not rebuilt), only for the example and the tests: gifts and
// gift codes, coupons, orders, wallet records, recharge and rebate applications. Billing answers unpaid: nothing
// here marks an order paid (a test may set "status" to "paid" in StubServer.orders).
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.list;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.time;
import static stubserver.StubServer.with;

import stubserver.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Shop {

    private static final long DAY = 24 * 3600 * 1000L;

    private final StubServer server;
    /** Gift id -> codes not given yet; -> uid -> code taken, or picked up again from those taken ("amoy"). */
    private final Map<String, List<String>> freeCodes = new HashMap<>();
    private final Map<String, Map<Integer, String>> taken = new HashMap<>(), amoyed = new HashMap<>();
    private final Map<String, Set<Integer>> booked = new HashMap<>();
    private final Map<String, Integer> couponsGiven = new HashMap<>();
    final List<JSONObject> userCoupons = new ArrayList<>(), rebateApplications = new ArrayList<>(), paymentEvents = new ArrayList<>();
    private int seq;

    Shop(StubServer server) {
        this.server = server;
    }

    private List<JSONObject> data(String list) {
        return list(server.data.optJSONArray(list));
    }

    private JSONObject find(String list, String id) {
        return data(list).stream().filter(x -> x.optString("id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(1400, (list.equals("gifts") ? "礼包" : "代金券") + "不存在", null));
    }

    private String title() {
        JSONObject app = server.data.optJSONObject("app");
        return app == null ? "" : app.optString("title");
    }

    // ---- gifts ----

    private List<String> free(JSONObject g) {
        return freeCodes.computeIfAbsent(g.optString("id"), id -> {
            List<String> codes = new ArrayList<>();
            for (int i = 0; g.optJSONArray("codes") != null && i < g.optJSONArray("codes").length(); i++) {
                codes.add(g.optJSONArray("codes").optString(i));
            }
            return codes;
        });
    }

    /** A gift as GiftBean reads it, with the caller's status: booking, booked, take, taked, amoy or isamoy. */
    private JSONObject giftJson(JSONObject g, Account u) {
        String id = g.optString("id");
        long start = time(g.optString("start"));
        Map<Integer, String> t = taken.computeIfAbsent(id, k -> new HashMap<>()), am = amoyed.computeIfAbsent(id, k -> new HashMap<>());
        Integer uid = u == null ? -1 : u.uid;
        String status = System.currentTimeMillis() < start ? (booked.computeIfAbsent(id, k -> new HashSet<>()).contains(uid) ? "booked" : "booking")
                : t.containsKey(uid) ? "taked" : am.containsKey(uid) ? "isamoy" : free(g).isEmpty() ? "amoy" : "take";
        return obj("giftId", id, "giftName", g.optString("name"), "content", g.optString("content"), "useMethod", g.optString("useMethod"),
                "imageUrl", g.optString("image"), "isDefaultIcon", g.optString("image").isEmpty(), "startTime", start, "time", start,
                "endTime", time(g.optString("end")), "pointsCost", g.optInt("pointsCost"), "totalCount", free(g).size() + t.size(),
                "remainingCount", free(g).size(), "codeNumber", t.size(), "status", status, "code", t.getOrDefault(uid, am.getOrDefault(uid, "")));
    }

    // ---- coupons ----

    private int left(JSONObject cp) {
        return cp.optInt("stock") - couponsGiven.getOrDefault(cp.optString("id"), 0);
    }

    /** The user's coupons, of one kind or all, valid (unused, not expired) or not or both. */
    private List<JSONObject> mine(Account u, String couponId, Boolean valid) {
        return userCoupons.stream().filter(x -> x.optInt("uid") == u.uid && (couponId == null || x.optString("couponId").equals(couponId))
                && (valid == null || valid == (!x.optBoolean("used") && x.optLong("expire") > System.currentTimeMillis()))).toList();
    }

    private JSONObject grant(JSONObject cp, Account u, String source) {
        check(left(cp) > 0, 1501, "代金券已领完");
        couponsGiven.merge(cp.optString("id"), 1, Integer::sum);
        long now = System.currentTimeMillis();
        JSONObject x = obj("instanceId", "CI" + (userCoupons.size() + 1), "couponId", cp.optString("id"), "uid", u.uid,
                "couponCode", "CP" + (10000000 + server.random.nextInt(90000000)), "got", now,
                "expire", now + cp.optInt("days", 30) * DAY, "used", false, "source", source);
        userCoupons.add(x);
        return x;
    }

    /** An offer on the coupon page, as CouponItem reads it. */
    private JSONObject offerJson(JSONObject cp, Account u) {
        long end = time(cp.optString("end"));
        return obj("id", cp.optString("id"), "couponId", cp.optString("id"), "packageTitle", title(), "couponName", cp.optString("title"),
                "faceValue", cp.optDouble("faceValue"), "useThreshold", cp.optDouble("minAmount"), "price", cp.optDouble("price"),
                "availableTime", "领取后" + cp.optInt("days", 30) + "天内有效", "count", left(cp), "splittable", cp.optBoolean("splittable"),
                "endTime", end, "remainingTime", Math.max(end - System.currentTimeMillis(), 0),
                "selected", u != null && !mine(u, cp.optString("id"), null).isEmpty() ? 1 : 0);
    }

    /** A coupon the user holds: the keys of CouponBean (my coupons; status 0 valid, 1 used, 2 expired) and CouponBean2. */
    private JSONObject couponJson(JSONObject x) {
        JSONObject cp = find("coupons", x.optString("couponId"));
        long expire = x.optLong("expire");
        String min = String.valueOf(cp.optDouble("minAmount"));
        return obj("instanceId", x.opt("instanceId"), "couponId", x.opt("couponId"), "couponCode", x.opt("couponCode"),
                "couponName", cp.optString("faceValue"), "packageTitle", title(),
                "status", x.optBoolean("used") ? 1 : expire > System.currentTimeMillis() ? 0 : 2, "time", expire,
                "expireTime", StubServer.date(expire, "yyyy-MM-dd HH:mm"), "usage", min, "minAmount", min, "amount", cp.optDouble("faceValue"),
                "discountValue", cp.optDouble("faceValue"), "separable", cp.optBoolean("splittable"), "hideNotice", false);
    }

    // ---- orders and wallet ----

    private JSONObject newOrder(String type, Account u, double amount, String name) {
        String tn = "LT" + StubServer.date(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format("%04d", ++seq);
        JSONObject o = obj("transaction_no", tn, "type", type, "uid", u.uid, "creator", u.uid, "amount", amount, "payAmount", amount,
                "productName", name, "status", "unpaid", "created", System.currentTimeMillis());
        server.orders.put(tn, o);
        return o;
    }

    private JSONObject order(Account u, String tn, boolean unpaid) {
        JSONObject o = server.orders.get(tn);
        check(o != null && (o.optInt("uid") == u.uid || o.optInt("creator") == u.uid), 1601, "订单不存在");
        check(!unpaid || "unpaid".equals(o.optString("status")), 1603, "订单当前状态不可支付");
        return o;
    }

    /** The order as CustomOrder reads it (payTn), with the page that shows it. */
    private JSONObject orderJson(JSONObject o) {
        String tn = o.optString("transaction_no");
        return with(copy(o), "payTn", tn, "payUrl", server.getUrl() + "/page/pay.html?tn=" + tn);
    }

    private List<JSONObject> paid(int uid) {
        synchronized (server.orders) {
            return server.orders.values().stream().filter(o -> o.optInt("uid") == uid && "paid".equals(o.optString("status"))).toList();
        }
    }

    boolean hasPaid(int uid) {
        return !paid(uid).isEmpty();
    }

    /** Wallet records, newest first, from paid orders: a recharge adds (kind 1), a wallet payment takes (kind 2). */
    private List<JSONObject> records(int uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : paid(uid)) {
            boolean recharge = "recharge".equals(o.optString("type"));
            if (recharge || "wallet".equals(o.optString("paymentChannelCode"))) {
                out.add(0, obj("type", recharge ? "充值" : "消费", "kind", recharge ? 1 : 2, "transaction_no", o.opt("transaction_no"),
                        "amount", recharge ? o.optDouble("amount") : -o.optDouble("payAmount"), "time", o.optLong("paidTime", o.optLong("created"))));
            }
        }
        return out;
    }

    private String balance(int uid) {
        return String.format("%.2f", records(uid).stream().mapToDouble(r -> r.optDouble("amount")).sum());
    }

    /** The rules for minors: no pay under 8; under 16 at most 50 a time and 200 a month; under 18 100 and 400. */
    private JSONObject rechargeCheck(Account u, double amount) {
        int age = u.auth == null ? -1 : u.auth.optBoolean("overseas") ? 18 : u.auth.optInt("age");
        int once = age < 8 ? 0 : age < 16 ? 50 : 100, month = age < 8 ? 0 : age < 16 ? 200 : 400;
        String thisMonth = StubServer.date(System.currentTimeMillis(), "yyyyMM");
        double spent = paid(u.uid).stream().filter(o -> StubServer.date(o.optLong("created"), "yyyyMM").equals(thisMonth))
                .mapToDouble(o -> o.optDouble("payAmount")).sum();
        boolean allow = age >= 18 || amount <= once && spent + amount <= month;
        String msg = allow ? "" : age < 0 ? "根据国家规定，未实名用户不能充值，请先完成实名认证" : age < 8 ? "未满8周岁的用户不能充值"
                : "未成年人单次充值不超过" + once + "元，每月累计不超过" + month + "元";
        return obj("rechargeMoney", amount, "allow", allow, "msg", msg);
    }

    // ---- the api ----

    JSONObject handle(Call c) throws Exception {
        Account u = c.userOrNull();
        String id = c.s("id");
        long now = System.currentTimeMillis();
        JSONObject g, o, cp;
        return switch (c.api) {
            case "v3.app.giftbagList", "v3.userGiftbag.tookList" -> {
                boolean took = c.api.startsWith("v3.user");
                Account user = took ? c.user() : u;
                yield ok(page(data("gifts").stream().filter(x -> took || x.optString("app").isEmpty() || x.optString("app").equals(c.s("for_package")))
                        .map(x -> giftJson(x, user)).filter(x -> took ? x.optString("status").matches("taked|isamoy")
                                : !x.optString("giftId").equals(c.s("exclude_giftbag_id"))).toList(), c));
            }
            case "v3.giftbag.detail" -> ok(giftJson(find("gifts", id), u));
            case "v3.giftbag.booking" -> {
                g = find("gifts", id);
                check(now < time(g.optString("start")), 1402, "礼包已开放领取");
                check(booked.computeIfAbsent(id, k -> new HashSet<>()).add(c.user().uid), 1204, "您已预约该礼包");
                yield ok(giftJson(g, u), "预约成功");
            }
            case "v4.giftbag.v4Take" -> {
                g = find("gifts", id);
                Map<Integer, String> t = taken.computeIfAbsent(id, k -> new HashMap<>());
                check(now >= time(g.optString("start")), 1403, "礼包尚未开放领取");
                check(g.optString("end").isEmpty() || now <= time(g.optString("end")), 1404, "礼包已过期");
                check(!t.containsKey(c.user().uid), 1405, "您已领取过该礼包");
                check(g.optInt("pointsCost") <= 0, 1406, "积分不足");
                check(!free(g).isEmpty(), 1407, "礼包已领完");
                t.put(u.uid, free(g).remove(0));
                yield ok(giftJson(g, u), "领取成功");
            }
            case "v3.giftbag.amoy" -> {
                g = find("gifts", id);
                List<String> codes = new ArrayList<>(taken.computeIfAbsent(id, k -> new HashMap<>()).values());
                check(!codes.isEmpty(), 1408, "暂无可淘的礼包码");
                amoyed.computeIfAbsent(id, k -> new HashMap<>()).put(c.user().uid, codes.get(server.random.nextInt(codes.size())));
                yield ok(giftJson(g, u), "淘号成功");
            }
            case "v3.appCoupon.receiveList" -> ok(page(data("coupons").stream().filter(x -> x.optBoolean("offer", true)).map(x -> offerJson(x, u)).toList(), c));
            case "v3.appCoupon.checkStock" -> {
                cp = find("coupons", c.s("goods_id"));
                yield ok(left(cp) >= Math.max(c.i("buy_count", 1), 1) && (cp.optDouble("price") > 0 || mine(c.user(), c.s("goods_id"), null).isEmpty()));
            }
            case "v3.payment.createCouponOrder" -> {
                cp = find("coupons", c.s("goods_id"));
                int n = Math.max(c.i("quantity", 1), 1);
                check(cp.optBoolean("offer", true) && left(cp) >= n, 1501, "代金券库存不足");
                if (cp.optDouble("price") <= 0) {
                    check(mine(c.user(), c.s("goods_id"), null).isEmpty(), 1502, "您已领取过该代金券");
                    grant(cp, u, "take");
                    // Nothing to pay: the coupon is given at once, which the client hears as code 10105.
                    throw new Fail(10105, "领取成功", null);
                }
                yield ok(orderJson(with(newOrder("coupon", c.user(), cp.optDouble("price") * n, cp.optString("title")), "goods_id", c.s("goods_id"),
                        "quantity", n)), "下单成功");
            }
            case "v3.sdk.exchangeCoupon" -> {
                cp = data("coupons").stream().filter(x -> !x.optString("exchangeCode").isEmpty()
                        && x.optString("exchangeCode").equalsIgnoreCase(c.s("code"))).findFirst().orElseThrow(() -> new Fail(1503, "兑换码无效", null));
                check(mine(c.user(), cp.optString("id"), null).isEmpty(), 1504, "该兑换码已使用");
                yield ok(couponJson(grant(cp, u, "exchange")), "兑换成功");
            }
            case "v3.userCoupon.validList", "v3.userCoupon.expiredList" ->
                    ok(page(mine(c.user(), null, c.api.endsWith("validList")).stream().map(this::couponJson).toList(), c));
            case "v3.sdk.availableCouponList" -> {
                order(c.user(), c.s("transaction_no"), false);
                yield ok(new JSONArray(mine(u, null, true).stream().map(this::couponJson).toList()));
            }
            case "v4.activity.takeInspireCoupon.new" -> {
                // A coupon flagged "inspire" for a paid order of the caller, once per order.
                o = server.orders.get(c.s("transactionNo"));
                cp = data("coupons").stream().filter(x -> x.optBoolean("inspire") && left(x) > 0).findFirst().orElse(null);
                if (o == null || o.optInt("uid") != c.user().uid || !"paid".equals(o.optString("status")) || o.has("inspireCoupon") || cp == null) {
                    yield ok(null);
                }
                JSONObject given = grant(cp, u, "inspire");
                with(o, "inspireCoupon", given.opt("instanceId"));
                yield ok(couponJson(given), "领取成功");
            }
            case "v3.sdk.createCustomBuyOrder" -> {
                check(c.d("custom_amount") > 0, 1602, "订单金额错误");
                o = newOrder("game", c.user(), c.d("custom_amount"), c.s("productName"));
                for (String k : new String[]{"productId", "partnerTransactionNo", "partner_ext", "previousTransactionNo"}) {
                    with(o, k, c.s(k));
                }
                yield ok(orderJson(with(o, "quantity", c.i("quantity", 1))), "下单成功");
            }
            case "v3.sdk.createRechargeOrder" -> {
                check(c.d("amount") > 0, 1602, "充值金额错误");
                Account target = c.s("userName").isEmpty() ? c.user() : server.accounts.find(c.s("userName"));
                check(target != null, 1608, "充值账号不存在");
                yield ok(orderJson(with(newOrder("recharge", target, c.d("amount"), "钱包充值"), "creator", c.user().uid)), "下单成功");
            }
            case "v3.sdk.choosePayChannel", "v3.sdk.chooseRechargeChannel" -> {
                // The channel must be one of data.json recharge.channels; a coupon of the caller lowers payAmount.
                o = order(c.user(), c.s("transaction_no"), true);
                String channel = c.s("paymentChannelCode");
                JSONArray channels = copy(server.data.optJSONObject("recharge")).optJSONArray("channels");
                check(!channel.isEmpty() && channels != null && channels.toString().contains("\"" + channel + "\""), 1604, "不支持的支付方式");
                double amount = o.optDouble("amount"), discount = 0;
                if (c.api.endsWith("choosePayChannel") && !c.s("couponCode").isEmpty()) {
                    JSONObject chosen = mine(u, null, true).stream().filter(x -> x.optString("couponCode").equals(c.s("couponCode")))
                            .findFirst().orElseThrow(() -> new Fail(1609, "代金券不可用", null));
                    cp = find("coupons", chosen.optString("couponId"));
                    check(amount >= cp.optDouble("minAmount"), 1610, "订单金额未达到代金券使用门槛");
                    discount = Math.min(cp.optDouble("faceValue"), amount);
                }
                yield ok(orderJson(with(o, "paymentChannelCode", channel, "couponCode", c.s("couponCode"), "discount", discount,
                        "payAmount", amount - discount)));
            }
            case "v3.payment.checkOrderPaid" -> {
                o = order(c.user(), c.s("transaction_no"), false);
                yield ok(obj("transaction_no", o.opt("transaction_no"), "status", o.opt("status"), "paid", "paid".equals(o.opt("status"))));
            }
            case "v3.sdk.ccplayMoneyPay" -> {
                o = order(c.user(), c.s("transaction_no"), true);
                check(Double.parseDouble(balance(u.uid)) >= o.optDouble("payAmount"), 1605, "余额不足");
                throw new Fail(1606, "钱包支付未完成，订单仍未支付", null);
            }
            case "v3.sdk.cardRecharge" -> {
                o = order(c.user(), c.s("transaction_no"), true);
                check(!c.s("card_sn").isEmpty() && !c.s("card_pwd").isEmpty() && !c.s("issuer_code").isEmpty(), 1611, "请填写充值卡卡号和密码");
                with(o, "cardIssuer", c.s("issuer_code"), "cardMoney", c.s("card_money"));
                throw new Fail(1607, "充值卡未通过验证，订单仍未支付", null);
            }
            case "v3.payment.recordCancelNFailPayment" -> {
                paymentEvents.add(obj("uid", u == null ? 0 : u.uid, "paymentChannelId", c.s("paymentChannelId"), "status", c.s("status"), "time", now));
                yield ok(null, "已记录");
            }
            case "v4.sdkUser.rechargeCheck" -> ok(rechargeCheck(c.user(), c.d("rechargeMoney")));
            case "v3.userWallet.total" -> ok(obj("ccplay_money", balance(c.user().uid)));
            case "v3.userWallet.changeLog" -> {
                // order_type "", "0" or "all" / 1 recharges / 2 payments; time_type 0..3 = the last 1, 7, 30, 90 days.
                String type = c.s("order_type"), range = c.s("time_type");
                int days = range.matches("[0-3]") ? new int[]{1, 7, 30, 90}[range.charAt(0) - '0'] : 0;
                yield ok(page(records(c.user().uid).stream().filter(r -> type.matches("|0|all|" + r.optInt("kind"))
                        && (days == 0 || r.optLong("time") >= now - days * DAY)).toList(), c));
            }
            case "v3.sdk.rechargeForm" -> ok(with(copy(server.data.optJSONObject("recharge")), "userName", c.user().name, "balance", balance(u.uid)));
            case "v3.sdk.personal.center" -> ok(obj("userId", c.user().uid, "userName", u.name, "nickName", u.nickName, "phone", u.phone,
                    "balance", balance(u.uid), "couponCount", mine(u, null, true).size(), "authStatus", u.auth == null ? "no_auth" : u.auth.opt("status")));
            case "v3.content.userRebateGameApply" -> {
                for (String k : new String[]{"roleName", "roleId", "serverName", "rechargeDate"}) {
                    check(!c.s(k).isEmpty(), 1701, "请填写完整的返利申请信息");
                }
                rebateApplications.add(with(copy(c.p), "uid", c.user().uid, "time", now));
                yield ok(null, "返利申请已提交");
            }
            case "v3.app.detail" -> ok(server.data.optJSONObject("app"));
            case "v3.sdk.clientPackageDownload" -> ok(obj("packageName", c.s("client_package_name"), "title", "应用市场",
                    "downloadUrl", server.getUrl() + "/files/" + c.s("client_package_name") + ".apk"));
            default -> null;
        };
    }
}
