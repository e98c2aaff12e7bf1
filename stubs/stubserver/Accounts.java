// Part of the stand-in for the SDK's game server (not rebuilt), only for the example and the tests:
// accounts, sessions, SMS codes, real-name auth, play time, heartbeat, config, messages, feedback, FAQ.
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.list;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.with;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Accounts {

    static class Account {
        int uid;
        String name, password, phone = "", nickName;
        boolean deleted;
        final JSONObject profile = new JSONObject();
        /** null until a real-name application: {realName, idCardNumber, idPhotoUrl, overseas, status, age}. */
        JSONObject auth;
        String playDay = "";
        int playedSeconds;
        /** When the phone was last moved to this account from another one. */
        long phoneMoved;
    }

    private static final long CODE_LIFE = 10 * 60 * 1000L, MOVE_PAUSE = 15 * 24 * 3600 * 1000L;
    private static final String PHONE = "1[3-9]\\d{9}", REVOKED = "您的账号已被修改密码，请重新登录！";
    private static final List<String> COMMON = List.of("apiKey", "developerKey", "packageId", "user_id", "sdk_packageName",
            "sdk_versionCode", "channelId", "token");

    private final StubServer server;
    /**
     * Accounts, sessions, SMS codes and play time are kept only in these in-memory maps and
     * fields, so all of them are lost when the process ends, unlike an account server that stores
     * them.
     */
    final Map<Integer, Account> byUid = new HashMap<>();
    private final Map<String, Account> byName = new HashMap<>(), byPhone = new HashMap<>();
    /** Session token -> uid; tokens ended by a password change move to revoked and get code 1010. */
    private final Map<String, Integer> sessions = new HashMap<>(), revoked = new HashMap<>();
    /** Phone -> {code, time sent}; uid -> {last heartbeat, online 1/0}. */
    private final Map<String, long[]> sms = new HashMap<>();
    private final Map<Integer, long[]> online = new HashMap<>();
    private final Map<Integer, Long> phoneChecked = new HashMap<>();
    private final Map<String, String[]> quickPending = new HashMap<>();
    /** Device -> the number the carrier verified on it, by a one-key login or bind. */
    private final Map<String, String> carrierChecked = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>(), deleteApplications = new ArrayList<>(), playLogs = new ArrayList<>();
    private int nextUid = 10001;

    Accounts(StubServer server) {
        this.server = server;
    }

    private JSONObject data(String key) {
        JSONObject c = server.data.optJSONObject(key);
        return c == null ? new JSONObject() : c;
    }

    String smsCode(String phone) {
        return sms.containsKey(phone) ? String.valueOf(sms.get(phone)[0]) : null;
    }

    boolean isOnline(String uid) {
        long[] o = online.get(Integer.valueOf(uid));
        return o != null && o[1] == 1;
    }

    Account caller(Call c) {
        check(!revoked.containsKey(c.session), 1010, REVOKED);
        Account a = byUid.get(sessions.getOrDefault(c.session, c.i("user_id", 0)));
        return a == null || a.deleted ? null : a;
    }

    Account find(String nameOrPhone) {
        Account a = byName.getOrDefault(nameOrPhone.toLowerCase(), byPhone.get(nameOrPhone));
        return a == null || a.deleted ? null : a;
    }

    private Account create(String name, String password, String phone) {
        Account a = new Account();
        a.uid = nextUid++;
        a.name = a.nickName = name != null ? name : freeName();
        a.password = password != null ? password : randomText();
        byUid.put(a.uid, a);
        byName.put(a.name.toLowerCase(), a);
        if (phone != null) {
            bindPhone(a, phone);
        }
        return a;
    }

    private String freeName() {
        String n = "u" + (1000000 + server.random.nextInt(9000000));
        return byName.containsKey(n) ? freeName() : n;
    }

    private String randomText() {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 8) {
            sb.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(server.random.nextInt(31)));
        }
        return sb.toString();
    }

    /** The login reply as SdkUser / UserInfo2 read it (uid, account, userName, token, pwd), with a new session. */
    private JSONObject login(Account a, boolean withPassword) {
        String token = StubServer.md5(a.uid + ":" + System.nanoTime() + ":" + server.random.nextLong());
        sessions.put(token, a.uid);
        return obj("uid", String.valueOf(a.uid), "userId", a.uid, "account", a.name, "userName", a.name, "nickName", a.nickName,
                "phone", a.phone, "token", token, "authorization_token", token, "pwd", withPassword ? a.password : null);
    }

    private void endSessions(Account a, String keep, boolean passwordChanged) {
        for (String token : new ArrayList<>(sessions.keySet())) {
            if (sessions.get(token) == a.uid && !token.equals(keep)) {
                sessions.remove(token);
                if (passwordChanged) {
                    revoked.put(token, a.uid);
                }
            }
        }
    }

    private void sendSms(String phone) {
        check(phone.matches(PHONE), 1101, "手机号格式不正确");
        long code = 100000 + server.random.nextInt(900000);
        sms.put(phone, new long[]{code, System.currentTimeMillis()});
        // No text message is sent: the code is only printed to standard output, where a test or a
        // person running the example reads it and then sends it back to checkCode.
        System.out.println("[stubserver] SMS to " + phone + ": " + code);
    }

    /** A code stays good for ten minutes: a bind refused with 1009 is followed by a login with the same code. */
    private void checkCode(String phone, String code) {
        long[] c = sms.get(phone);
        check(c != null && System.currentTimeMillis() - c[1] < CODE_LIFE && String.valueOf(c[0]).equals(code), 1102, "验证码错误或已过期");
    }

    private static void checkPassword(String pwd) {
        check(pwd.length() >= 6 && pwd.length() <= 20, 1103, "密码须为6-20位");
    }

    private void bindPhone(Account a, String phone) {
        byPhone.remove(a.phone);
        a.phone = phone;
        byPhone.put(phone, a);
    }

    /** The carrier's terms for a one-key login or bind, as LoginResultBean and BindPhoneRequest2 read them. */
    private JSONObject carrier(String phone) {
        String op = "134135136137138139147150151152157158159172178182183184187188195197198".indexOf(phone.substring(0, 3)) % 3 == 0
                ? "中国移动" : "130131132145155156166167171175176185186196".indexOf(phone.substring(0, 3)) % 3 == 0 ? "中国联通" : "中国电信";
        String url = server.getUrl() + "/page/carrier.html";
        return obj("phone", phone, "phoneOperator", op, "protocolName", op + "认证服务条款", "protocolUrl", url, "protocolurl", url,
                "protocolDesc", "同意" + op + "认证服务条款并授权获取本机号码", "protocolNameTwo", "用户服务协议",
                "protocolUrlTwo", server.getUrl() + "/page/service.html");
    }

    /** A one-key token from the sign-in stand-in: "flash:" + phone. */
    private static String flashPhone(String token) {
        check(token.matches("flash:" + PHONE), 1104, "一键登录凭证无效");
        return token.substring(6);
    }

    // ---- real-name auth and play time ----

    /** Age from an 18-digit id card number (checksum and birth date checked), or -1. */
    static int idCardAge(String id) {
        int sum = 0;
        for (int i = 0; i < 17 && id.matches("\\d{17}[\\dXx]"); i++) {
            sum += (id.charAt(i) - '0') * new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2}[i];
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "", today = StubServer.date(System.currentTimeMillis(), "yyyyMMdd");
        boolean ok = id.matches("\\d{17}[\\dXx]") && "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17))
                && StubServer.date(StubServer.time(birth.replaceAll("(....)(..)(..)", "$1-$2-$3")), "yyyyMMdd").equals(birth)
                && birth.compareTo(today) <= 0;
        return ok ? (Integer.parseInt(today) - Integer.parseInt(birth)) / 10000 : -1;
    }

    /** No play-time limit for adults and overseas users. */
    static boolean unlimited(Account a) {
        return a.auth != null && (a.auth.optBoolean("overseas") || a.auth.optInt("age") >= 18);
    }

    private void rollDay(Account a) {
        String today = StubServer.date(System.currentTimeMillis(), "yyyyMMdd");
        if (!today.equals(a.playDay)) {
            a.playDay = today;
            a.playedSeconds = 0;
        }
    }

    /** What GameTimeBean reads. Guests and minors have a daily limit; a reported surplusTime counts as time played. */
    private JSONObject gameTime(Account a, Call c) {
        rollDay(a);
        boolean guest = a.auth == null, limited = !unlimited(a);
        int limit = data("playTime").optInt(guest ? "guestSeconds" : "minorDailySeconds", guest ? 3600 : 5400);
        if (c.p.has("surplusTime")) {
            a.playedSeconds = Math.max(a.playedSeconds, limit - Math.max(c.i("surplusTime", 0), 0));
        }
        int left = limited ? Math.max(limit - a.playedSeconds, 0) : 0;
        boolean over = limited && left == 0;
        String msg = !limited ? "" : guest ? (over ? "未实名用户的体验时间已用完，请完成实名认证" : "未实名用户体验时间")
                : over ? "今日游戏时间已用完，请注意休息" : "未成年人今日剩余游戏时间";
        return obj("surplusTime", left, "msg", msg, "timeLimited", limited, "timeOver", over, "mustAuth", guest,
                "authTip", guest, "sureTip", over && !guest, "syncThrottled", over);
    }

    /** Beats closer than two intervals apart count as play time; action "offline" ends the online state. */
    private void heartbeat(Call c) {
        Account a = byUid.containsKey(c.i("userId", 0)) ? byUid.get(c.i("userId", 0)) : c.user();
        long now = System.currentTimeMillis();
        long[] o = online.get(a.uid);
        if (o != null && o[1] == 1 && now - o[0] <= data("config").optInt("clientHeartbeatDuration", 300) * 2000L) {
            rollDay(a);
            a.playedSeconds += (int) ((now - o[0]) / 1000);
        }
        online.put(a.uid, new long[]{now, "offline".equals(c.s("action")) ? 0 : 1});
    }

    private List<JSONObject> messages() {
        return list(server.data.optJSONArray("messages"));
    }

    private List<JSONObject> feedbackOf(Account a) {
        return feedback.stream().filter(f -> f.optInt("uid") == a.uid).toList();
    }

    /** The params a request sent itself, without the common ones. */
    static List<String> own(JSONObject p) {
        List<String> out = new ArrayList<>();
        p.keys().forEachRemaining(k -> {
            if (!COMMON.contains(k)) {
                out.add(k);
            }
        });
        return out;
    }

    // ---- the api ----

    JSONObject handle(Call c) throws Exception {
        String phone = c.s("phone");
        Account a;
        return switch (c.api) {
            case "v3.user.registerByUsername" -> {
                check(c.s("username").matches("[A-Za-z][A-Za-z0-9_]{3,19}"), 1105, "用户名须为4-20位字母、数字或下划线，字母开头");
                checkPassword(c.s("password"));
                check(!byName.containsKey(c.s("username").toLowerCase()), 1106, "用户名已存在");
                yield ok(login(create(c.s("username"), c.s("password"), null), false), "注册成功");
            }
            case "v3.user.registerByPhone" -> {
                checkCode(phone, c.s("validate_code"));
                checkPassword(c.s("password"));
                check(!byPhone.containsKey(phone), 1107, "该手机号已注册，请直接登录");
                yield ok(login(create(null, c.s("password"), phone), false), "注册成功");
            }
            case "v3.user.login" -> {
                a = find(c.s("username"));
                check(a != null && a.password.equals(c.s("password")), 1108, "账号或密码错误");
                yield ok(login(a, false), "登录成功");
            }
            case "v3.user.loginByPhoneNum" -> {
                checkCode(phone, c.s("validate_code"));
                a = byPhone.get(phone);
                yield ok(a != null ? login(a, false) : login(create(null, null, phone), true), "登录成功");
            }
            case "v3.user.loginByToken" -> {
                check(!revoked.containsKey(c.s("new_authorization_token")), 1010, REVOKED);
                a = byUid.get(sessions.getOrDefault(c.s("new_authorization_token"), 0));
                check(a != null && !a.deleted, 1110, "登录已失效，请重新登录");
                yield ok(login(a, false), "登录成功");
            }
            case "v3.user.sdk.loginByFlash" -> {
                phone = flashPhone(c.s("flashToken"));
                carrierChecked.put(c.device, phone);
                a = byPhone.get(phone);
                JSONObject r = a != null ? login(a, false) : login(create(null, null, phone), true), info = carrier(phone);
                for (String k : new String[]{"phoneOperator", "protocolName", "protocolUrl", "protocolDesc", "protocolNameTwo", "protocolUrlTwo"}) {
                    with(r, k, info.opt(k));
                }
                yield ok(r, "登录成功");
            }
            case "v3.user.sdk.loginByLocalFlash" -> ok(login(c.user(), false), "登录成功");
            case "v3.user.sdk.checkFlashStatus" -> {
                // flashStatus 2: the carrier verified this device's number before, so the SDK binds it on its own page.
                int open = "open".equals(data("config").optString("flashLoginSign")) ? 1 : 0;
                a = c.userOrNull();
                yield ok(obj("flashStatus", open == 1 && carrierChecked.containsKey(c.device) ? 2 : open, "loginType", open,
                        "phone", a == null ? "" : a.phone, "token", a == null ? "" : c.session));
            }
            case "v3.sdk.quickRegisterInfo" -> {
                String key = "ZC" + (100000 + server.random.nextInt(900000));
                String[] named = {freeName(), randomText()};
                quickPending.put(key, named);
                yield ok(obj("loop_time", 3, "send_num", data("config").optString("smsNumber"), "status", "open", "smsSuffixText", key,
                        "randomUserName", named[0], "randomPassword", named[1], "registWay", "send_sms"));
            }
            case "v3.sdk.quickRegister" -> {
                // The SMS the player sends counts as received: the account takes the name issued with the key it carries.
                check(phone.matches(PHONE), 10105, "手机号格式不正确");
                check(!byPhone.containsKey(phone), 10105, "该手机号已注册，请直接登录");
                String[] named = {null, null};
                for (String k : quickPending.keySet()) {
                    named = c.s("sendContent").contains(k) && !byName.containsKey(quickPending.get(k)[0]) ? quickPending.get(k) : named;
                }
                yield ok(login(create(named[0], named[1], phone), true), "注册成功");
            }
            case "v3.sdk.quickRegisterNew" -> ok(login(create(null, null, null), true), "创建成功");
            case "v3.sdk.checkAccount" -> ok(find(c.s("username")) != null);
            case "v3.user.getUserCheckByPhone" -> {
                a = byPhone.get(phone);
                yield ok(a == null ? null : obj("userId", a.uid, "userName", a.name, "phone", a.phone));
            }
            case "v4.sdkUser.getUserNameByPhone" -> {
                checkCode(phone, c.s("validateCode"));
                check(byPhone.containsKey(phone), 1111, "该手机号未绑定账号");
                yield ok(byPhone.get(phone).name);
            }
            case "v3.user.resetPasswordByPhone", "v3.user.updatePassword" -> {
                boolean reset = c.api.endsWith("ByPhone");
                if (reset) {
                    checkCode(phone, c.s("validate_code"));
                    check(byPhone.containsKey(phone), 1111, "该手机号未绑定账号");
                }
                a = reset ? byPhone.get(phone) : c.user();
                check(reset || a.password.equals(c.s("old_password")), 1112, "原密码错误");
                checkPassword(c.s("new_password"));
                a.password = c.s("new_password");
                endSessions(a, reset ? "" : c.session, true);
                yield ok(null, reset ? "密码已重置" : "密码修改成功");
            }
            case "v3.user.updateProfile" -> {
                a = c.user();
                for (String k : own(c.p)) {
                    if (k.equalsIgnoreCase("nickname") || k.equals("nick_name")) {
                        check(c.s(k).length() >= 2 && c.s(k).length() <= 15, 1113, "昵称须为2-15个字");
                        a.nickName = c.s(k);
                    } else {
                        with(a.profile, k, c.p.opt(k));
                    }
                }
                yield ok(null, "修改成功");
            }
            case "v3.sdk.profile" -> {
                a = c.user();
                yield ok(obj("userId", a.uid, "account", a.name, "userName", a.name, "nickName", a.nickName, "phone", a.phone, "profile", a.profile));
            }
            case "v3.user.v3SendRegisterSms", "v3.user.sendRegisterSms", "v3.user.sdk.loginByPhoneNumSendSms",
                    "v3.user.sendUpdatePhoneSms", "v3.user.sendSmsToCurrentPhone" -> {
                if (c.api.endsWith("CurrentPhone")) {
                    phone = c.user().phone;
                    check(!phone.isEmpty(), 1114, "账号未绑定手机号");
                }
                sendSms(c.api.endsWith("UpdatePhoneSms") ? c.s("new_phone") : phone);
                yield ok(obj("imgUrl", ""), "验证码已发送");
            }
            case "v3.user.checkCurrentPhoneForUpdatePhone" -> {
                a = c.user();
                checkCode(a.phone, c.s("validate_code"));
                phoneChecked.put(a.uid, System.currentTimeMillis());
                yield ok(null, "验证成功");
            }
            case "v3.user.updatePhone" -> {
                // A bound phone is proved by old_phone + old_validate_code, or by checkCurrentPhoneForUpdatePhone before.
                a = c.user();
                if (!a.phone.isEmpty() && !c.s("old_phone").isEmpty()) {
                    check(c.s("old_phone").equals(a.phone), 1115, "原手机号不正确");
                    checkCode(a.phone, c.s("old_validate_code"));
                } else {
                    check(a.phone.isEmpty() || System.currentTimeMillis() - phoneChecked.getOrDefault(a.uid, 0L) < CODE_LIFE, 1116, "请先验证原手机号");
                }
                phone = c.s("new_phone");
                checkCode(phone, c.s("new_validate_code"));
                check(!phone.equals(a.phone), 1117, "新手机号与当前手机号相同");
                Account owner = byPhone.get(phone);
                if (owner != null) {
                    // AuthInfo reads the account that owns the phone; one moved to it within 15 days is not moved again, so none is named.
                    boolean movable = System.currentTimeMillis() - owner.phoneMoved >= MOVE_PAUSE;
                    throw new Fail(1009, "该手机号已绑定其他账号", obj("userId", movable ? owner.uid : 0, "accountId", movable ? owner.uid : 0,
                            "userName", owner.name, "phone", phone, "recharged", server.shop.hasPaid(owner.uid), "valid", movable));
                }
                bindPhone(a, phone);
                phoneChecked.remove(a.uid);
                yield ok(null, "绑定成功");
            }
            case "v4.sdkUser.updatePhone" -> {
                // Moves the phone of account oldUserId to the caller, with the code sent to that phone.
                a = c.user();
                Account old = byUid.get(c.i("oldUserId", 0));
                check(old != null && old != a && !old.phone.isEmpty(), 1118, "原账号未绑定手机号");
                check(System.currentTimeMillis() - old.phoneMoved >= MOVE_PAUSE, 1119, "该手机号15天内已换绑过，暂不能换绑");
                checkCode(old.phone, c.s("validateCode"));
                phone = old.phone;
                old.phone = "";
                bindPhone(a, phone);
                a.phoneMoved = System.currentTimeMillis();
                yield ok(null, "换绑成功");
            }
            case "v3.user.bindPhone" -> {
                a = c.user();
                if (!c.s("flashToken").isEmpty()) {
                    phone = flashPhone(c.s("flashToken"));
                    carrierChecked.put(c.device, phone);
                }
                check(phone.matches(PHONE), 1101, "手机号格式不正确");
                check(byPhone.getOrDefault(phone, a) == a, 1009, "该手机号已绑定其他账号");
                bindPhone(a, phone);
                yield ok(carrier(phone), "绑定成功");
            }
            case "v3.account.applyDelete" -> {
                a = c.user();
                deleteApplications.add(with(copy(c.p), "uid", a.uid));
                a.deleted = true;
                byName.remove(a.name.toLowerCase());
                byPhone.remove(a.phone);
                endSessions(a, "", false);
                yield ok(null, "账号已注销");
            }
            case "v3.sdkUser.addAuth", "v3.sdkUser.addAuthOverseas" -> {
                // Domestic: name and id card number are checked and the age taken from it. Overseas: kept for review.
                a = c.user();
                check(a.auth == null, 1201, "已提交过实名认证");
                String name = c.s("real_name"), id = c.s("id_card_number");
                boolean overseas = c.api.endsWith("Overseas");
                check(overseas || name.matches("[\\u4e00-\\u9fa5·]{2,20}"), 1202, "请输入正确的姓名");
                check(overseas || idCardAge(id) >= 0, 1203, "请输入正确的身份证号");
                check(!overseas || !name.isEmpty() && !id.isEmpty(), 1204, "请填写姓名和证件号");
                a.auth = obj("realName", name, "idCardNumber", id, "idPhotoUrl", c.s("id_photo_url"), "overseas", overseas,
                        "idWithSelfPhotoUrl", c.s("id_with_self_photo_url"), "status", overseas ? "auth_ing" : "auth",
                        "age", overseas ? -1 : idCardAge(id));
                yield ok(null, overseas ? "资料已提交，等待审核" : "实名认证成功");
            }
            case "v3.sdk.getUserAuthProfile" -> {
                a = c.user();
                JSONObject au = a.auth == null ? obj("status", "no_auth", "age", -1) : a.auth;
                yield ok(with(copy(au), "uploadPhotoFlag", data("config").optInt("authUploadPhoto"), "adult", au.optInt("age") >= 18,
                        "allowChange", a.auth == null));
            }
            case "v4.sdkUser.syncGameTime" -> ok(gameTime(c.user(), c));
            case "v4.sdkUser.getConfig" -> ok(with(copy(data("playTime")), "packageId", c.i("packageId", 0),
                    "heartbeatSeconds", data("config").optInt("clientHeartbeatDuration", 300)));
            case "client.online.heartbeat" -> {
                heartbeat(c);
                yield ok(null);
            }
            case "reportLog.developGame.uploadUserPlayLog" -> {
                playLogs.add(copy(c.p));
                yield ok(null);
            }
            case "v3.cdn.getImageUploadToken" -> {
                a = c.userOrNull();
                String token = StubServer.md5("upload:" + System.nanoTime() + server.random.nextLong());
                server.uploadTokens.add(token);
                yield ok(obj("uploadToken", token, "keyPrefix", "img/" + (a == null ? "guest" : a.uid) + "/"));
            }
            case "v3.config.load" -> ok(data("config"));
            case "v4.sdk.getBindPhoneConfig" -> ok(obj("bindPhone", data("config").optString("bindPhone", "notBindPhone")));
            case "v3.sdk.getDataeyeAppId" -> ok(obj("appId", data("config").optString("dataeyeAppId")));
            case "v3.commonservice.getSdkLogOutAdv" -> ok(data("logoutAdv"));
            case "v3.sdk.activityMsg" -> ok(server.data.optJSONObject("activity"));
            case "v4.report.ccIp.loadInfo", "v4.report.ccIp.checkFromChina" -> {
                JSONObject region = list(server.data.optJSONArray("ipRegions")).stream()
                        .filter(x -> c.s("ip").startsWith(x.optString("prefix"))).findFirst().orElse(obj("country", "", "province", "", "city", ""));
                yield ok(c.api.endsWith("loadInfo") ? region : (Object) "中国".equals(region.optString("country")));
            }
            case "v3.sdk.msgList" -> ok(page(messages(), c));
            case "v3.sdk.postFeedback" -> {
                a = c.user();
                String text = c.s("feedback_content");
                check(!text.isEmpty() && text.length() <= 500, 1301, "请输入1-500字的反馈内容");
                feedback.add(0, obj("id", feedback.size() + 1, "uid", a.uid, "title", "我的反馈", "content", text,
                        "contact_type", c.s("contact_type"), "contact_way", c.s("contact_way"), "time", System.currentTimeMillis()));
                yield ok(null, "反馈已提交");
            }
            case "v4.sdkUser.getFeedbackMsg" -> ok(page(feedbackOf(c.user()), c));
            case "v4.sdkUser.getMsgCount" -> ok(obj("activityMsgCount", messages().size(), "feedbackCount", feedbackOf(c.user()).size()));
            case "v3.app.corner.mark" -> {
                List<JSONObject> msgs = messages();
                int count = msgs.size() + feedbackOf(c.user()).size();
                yield ok(obj("name", msgs.isEmpty() ? "" : msgs.get(0).optString("title"), "flag", count > 0 ? 1 : -1, "count", count));
            }
            case "v3.sdk.faqList" -> ok(server.data.optJSONArray("faq"));
            default -> null;
        };
    }
}
