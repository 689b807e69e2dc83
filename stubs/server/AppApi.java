// Stand-in for the app's own server (api/ApiService + api/ApiClient, base http://api.example, and the
// portal pages of utils/AppConfig on games-portal.example / pcgame.example). Answers are computed
// from the requests and the state they build up (accounts, SMS codes, coins, ledger, orders, VIP,
// invitations, messages, gift codes, addresses, short videos); lists come from stubs/server/data.
// SMS codes are printed to the log instead of being sent.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import server.StandInServer.Request;
import server.StandInServer.Response;

class AppApi {

    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final long RESEND_GAP = 60 * 1000L;
    private static final long DAY = 24 * 3600 * 1000L;

    private final JsonObject games;
    private final JsonObject servers;
    private final JsonArray articles;
    private final JsonObject courses;
    private final JsonObject shop;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> giftCodeUses = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;
    private int nextMessageId = 1;
    private int nextVideoId = 1;

    AppApi(File dataDir) {
        games = parse(dataDir, "games.json").getAsJsonObject();
        servers = parse(dataDir, "servers.json").getAsJsonObject();
        articles = parse(dataDir, "articles.json").getAsJsonArray();
        courses = parse(dataDir, "courses.json").getAsJsonObject();
        shop = parse(dataDir, "shop.json").getAsJsonObject();
    }

    private static JsonElement parse(File dir, String name) {
        return JsonParser.parseString(StandInServer.readData(dir, name));
    }

    // ------------------------------------------------------------------ state

    static final class Account {
        int id;
        String userName;
        String phone = "";
        String password = "";
        String nickName;
        String sex = "";
        String email = "";
        String signature = "";
        String birthday = "";
        String headImg = "";
        String weixin = "";
        String alipay = "";
        String dalongUser = "";
        int regType;
        int coins;
        int memberType;
        long vipUntil;
        boolean videoVip;
        String master;
        final List<String> apprentices = new ArrayList<>();
        final Map<Integer, String> sso = new HashMap<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Set<String> readMessages = new HashSet<>();
        final Set<String> giftCodes = new HashSet<>();
        final Map<String, Long> tasksDone = new HashMap<>();
        final List<Map<String, Object>> videos = new ArrayList<>();
        Map<String, Object> delivery;
        String registerTime;
        String lastLoginTime = "";
        /**
         * Nothing in this class ever raises chargedCount, so it stays 0. As a result, rechargeList
         * keeps the first-charge offers for every known account, and apprentices() reports no
         * charges and no rewards. A server that records paid recharges would count them here.
         */
        int chargedCount;
    }

    static final class SmsCode {
        String code;
        long sentAt;
        boolean verified;
    }

    static final class Order {
        String id;
        String userName;
        int amount;
        String subject;
        /**
         * No code here moves an order out of "pending". payCheck therefore answers 未支付 for every
         * known order, where a server with a payment provider would mark paid orders.
         */
        String state = "pending";
        String created;
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private Account byName(String userName) {
        if (userName == null || userName.isEmpty()) {
            return null;
        }
        Account a = accounts.get(userName);
        if (a == null) {
            for (Account x : accounts.values()) {
                if (userName.equals(x.phone)) {
                    return x;
                }
            }
        }
        return a;
    }

    private Account byPhone(String phone) {
        for (Account x : accounts.values()) {
            if (phone != null && phone.equals(x.phone)) {
                return x;
            }
        }
        return null;
    }

    private Account newAccount(String userName, int regType) {
        Account a = new Account();
        a.id = nextId++;
        a.userName = userName;
        a.nickName = userName;
        a.regType = regType;
        a.registerTime = now();
        int gift = shop.get("newUserCoins").getAsInt();
        accounts.put(userName, a);
        if (gift > 0) {
            addCoins(a, gift, "新用户奖励", "注册赠送");
        }
        message(a, 1, "欢迎", "欢迎使用，您的帐号 " + userName + " 已创建。");
        return a;
    }

    private static String inviteCode(Account a) {
        return Integer.toString(a.id * 7 + 100000, 36).toUpperCase();
    }

    private void addCoins(Account a, int amount, String title, String describe) {
        a.coins += amount;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("AddDate", now());
        row.put("Title", title);
        row.put("Describe", describe);
        row.put("Amount", (amount >= 0 ? "+" : "") + amount);
        row.put("Flag", amount >= 0 ? "1" : "2");
        a.ledger.add(0, row);
    }

    private void message(Account a, int type, String title, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AddDate", now());
        m.put("ID", String.valueOf(nextMessageId++));
        m.put("Message", text);
        m.put("Title", title);
        m.put("Type", type);
        a.messages.add(0, m);
    }

    private boolean isVip(Account a) {
        return a.memberType > 0 && a.vipUntil > System.currentTimeMillis();
    }

    /** The app DES-encrypts the password for login and the portal register; registration and reset
     * by phone send it as typed. Both are kept in the login form, so they compare equal. */
    static String loginForm(String typed) {
        try {
            byte[] key = "changeme".getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(typed.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ answers

    private static Map<String, Object> common(int success, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Success", success);
        m.put("Message", message);
        return m;
    }

    private Map<String, Object> userInfo(Account a, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", 1);
        m.put("Message", message);
        m.put("ID", a.id);
        m.put("UserName", a.userName);
        m.put("NickName", a.nickName);
        m.put("Phone", a.phone);
        m.put("CellphoneNum", a.phone);
        m.put("Sex", a.sex);
        m.put("Email", a.email);
        m.put("Signature", a.signature);
        m.put("Birthday", a.birthday);
        m.put("HeadIMG", a.headImg);
        m.put("WeiXin", a.weixin);
        m.put("AliPay", a.alipay);
        m.put("CurrentCoins", a.coins);
        // coins converted from the old version's cloud beans, which cannot pay for VIP; none here
        m.put("GameCoins", 0);
        boolean vip = isVip(a);
        m.put("MemberType", vip ? a.memberType : 0);
        m.put("IsGoldenMember", vip ? "1" : "0");
        m.put("ExpireTime", vip ? format(a.vipUntil) : "");
        m.put("VipTips", vip ? "会员有效期至 " + format(a.vipUntil) : "");
        m.put("CoinsTips", "当前余额 " + a.coins + " 币");
        m.put("InviteCode", inviteCode(a));
        m.put("HasMaster", a.master == null ? 0 : 1);
        m.put("HasVideoVip", a.videoVip ? 1 : 0);
        int unread = 0;
        for (Map<String, Object> msg : a.messages) {
            if (!a.readMessages.contains(msg.get("ID"))) {
                unread++;
            }
        }
        m.put("UnreadMessageCount", unread);
        m.put("RegType", a.regType);
        m.put("RegisterTime", a.registerTime);
        m.put("CreateTime", a.registerTime);
        m.put("LastLoginTime", a.lastLoginTime);
        return m;
    }

    private static Map<String, Object> userFail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", 0);
        m.put("Message", message);
        return m;
    }

    private static List<JsonElement> page(JsonArray all, int page, int size) {
        List<JsonElement> out = new ArrayList<>();
        int from = Math.max(page, 0) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(Math.max(page, 0) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ------------------------------------------------------------------ API (.aspx under /api)

    synchronized Response api(Request r) {
        String p = r.path.toLowerCase();
        String name = p.substring(p.lastIndexOf('/') + 1);
        switch (name) {
            case "sendverifycode.aspx": return Response.json(sendVerifyCode(r));
            case "verifycode.aspx": return Response.json(verifyCode(r));
            case "registbyphone.aspx": return Response.json(registByPhone(r));
            case "resetpasswrod.aspx": return Response.json(resetPassword(r));
            case "login.aspx": return Response.json(login(r));
            case "ssologin.aspx": return Response.json(ssoLogin(r));
            case "bindssologin.aspx": return Response.json(bindSso(r));
            case "debindssologin.aspx": return Response.json(unbindSso(r));
            case "getssologinlist.aspx": return Response.json(ssoList(r));
            case "getuserinfo.aspx": return Response.json(getUserInfo(r));
            case "getversionforpc.aspx": return Response.json(version(r));
            case "getgamearticlelist.aspx": return Response.json(articles);
            case "getgamelistex.aspx": return Response.json(games);
            case "getserverlist.aspx": return Response.json(serverList(r));
            case "commitinvitecode.aspx": return Response.json(commitInviteCode(r));
            case "gameupgrade.aspx": return Response.json(upgrade(r));
            case "getrechargelist.aspx": return Response.json(rechargeList(r));
            case "getinvitewndinfos.aspx": return Response.json(shop.get("inviteWnd"));
            case "getinvitefriendwndinfos.aspx": return Response.json(shop.get("inviteFriendWnd"));
            case "getapprenticetributeinfos.aspx": return Response.json(apprentices(r));
            case "getgroupsalelist.aspx": return Response.json(groupSaleList(r));
            case "getgroupattenddetail.aspx": return Response.json(groupSaleDetail(r));
            case "getgroupattendlist.aspx": return Response.json(groupAttendList(r));
            case "exchangecode.aspx": return Response.json(exchangeCode(r));
            case "discoverylist.aspx": return Response.json(courseList(r));
            case "setdeliveryinfo.aspx": return Response.json(setDelivery(r));
            case "getdeliveryinfo.aspx": return Response.json(getDelivery(r));
            case "getvideotask.aspx": return Response.json(shop.get("videoTask"));
            case "addcoins.aspx": return Response.json(addTaskCoins(r));
            case "getvideohistory.aspx": return Response.json(videoHistory(r));
            case "getconsumerecords.aspx": return Response.json(coinRecords(r));
            case "getmessages.aspx": return Response.json(messages(r));
            case "setdalonguser.aspx": return Response.json(setDalongUser(r));
            default: return Response.notFound(r.path);
        }
    }

    private Object sendVerifyCode(Request r) {
        String phone = r.get("Phone", "");
        int type = r.getInt("VerifyType", 1);
        if (!validPhone(phone)) {
            return common(0, "手机号码格式不正确");
        }
        Account owner = byPhone(phone);
        if ((type == 1 || type == 4) && owner != null) {
            return common(0, "该手机号已被使用");
        }
        if ((type == 2 || type == 3) && owner == null) {
            return common(0, "该手机号尚未注册");
        }
        String key = phone + "#" + type;
        SmsCode last = codes.get(key);
        long t = System.currentTimeMillis();
        if (last != null && t - last.sentAt < RESEND_GAP) {
            return common(0, "发送过于频繁，请稍后再试");
        }
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = t;
        codes.put(key, c);
        StandInServer.log("SMS to " + phone + " (type " + type + "): code " + c.code);
        return common(1, "验证码已发送");
    }

    private Object verifyCode(Request r) {
        String phone = r.get("Phone", "");
        SmsCode c = codes.get(phone + "#" + r.getInt("VerifyType", 1));
        if (c == null || System.currentTimeMillis() - c.sentAt > CODE_TTL) {
            return common(0, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(r.get("Code", "").trim())) {
            return common(0, "验证码错误");
        }
        c.verified = true;
        return common(1, "验证成功");
    }

    /** A verified code for the phone and one of the types is used up; false if there is none. */
    private boolean useVerified(String phone, int... types) {
        for (int type : types) {
            SmsCode c = codes.get(phone + "#" + type);
            if (c != null && c.verified && System.currentTimeMillis() - c.sentAt <= 2 * CODE_TTL) {
                codes.remove(phone + "#" + type);
                return true;
            }
        }
        return false;
    }

    private Object registByPhone(Request r) {
        String phone = r.get("Phone", "");
        String password = r.get("Password", "");
        if (byPhone(phone) != null || accounts.containsKey(phone)) {
            return userFail("该手机号已注册");
        }
        if (password.isEmpty()) {
            return userFail("请设置密码");
        }
        if (!useVerified(phone, 1)) {
            return userFail("请先验证手机号");
        }
        Account a = newAccount(phone, 1);
        a.phone = phone;
        a.password = loginForm(password);
        a.lastLoginTime = now();
        return userInfo(a, "注册成功");
    }

    private Object resetPassword(Request r) {
        String phone = r.get("Phone", "");
        Account a = byPhone(phone);
        if (a == null) {
            return userFail("该手机号尚未注册");
        }
        if (r.get("Password", "").isEmpty()) {
            return userFail("请设置密码");
        }
        if (!useVerified(phone, 2, 3)) {
            return userFail("请先验证手机号");
        }
        a.password = loginForm(r.get("Password"));
        a.lastLoginTime = now();
        return userInfo(a, "密码已重置");
    }

    private Object login(Request r) {
        Account a = byName(r.get("UserName", ""));
        if (a == null || a.password.isEmpty() || !a.password.equalsIgnoreCase(r.get("Password", ""))) {
            return userFail("用户名或密码错误");
        }
        a.lastLoginTime = now();
        return userInfo(a, "登录成功");
    }

    private Object ssoLogin(Request r) {
        String openId = r.get("OpenId", "");
        int type = r.getInt("SSOType", 0);
        if (openId.isEmpty() || type < 2 || type > 4) {
            return userFail("第三方登录信息不完整");
        }
        Account a = null;
        for (Account x : accounts.values()) {
            if (openId.equals(x.sso.get(type))) {
                a = x;
            }
        }
        if (a == null) {
            a = newAccount(new String[]{"", "", "wx", "qq", "wb"}[type] + nextId, type);
            a.sso.put(type, openId);
            a.nickName = r.get("NickName", a.userName);
            a.headImg = r.get("headPath", "");
            a.sex = r.get("Sex", "");
        }
        a.lastLoginTime = now();
        return userInfo(a, "登录成功");
    }

    private Object bindSso(Request r) {
        Account a = byName(r.get("UserName", ""));
        int type = r.getInt("SSOType", 0);
        String openId = r.get("OpenId", "");
        if (a == null) {
            return common(0, "用户不存在");
        }
        if (openId.isEmpty()) {
            return common(0, "绑定信息不完整");
        }
        if (type == 1) {
            Account other = byPhone(openId);
            if (other != null && other != a) {
                return common(0, "该手机号已被其他帐号绑定");
            }
            if (!useVerified(openId, 4)) {
                return common(0, "请先验证手机号");
            }
            a.phone = openId;
            if (!r.get("password", "").isEmpty()) {
                a.password = loginForm(r.get("password"));
            }
            return common(1, "手机绑定成功");
        }
        for (Account x : accounts.values()) {
            if (x != a && openId.equals(x.sso.get(type))) {
                return common(0, "该帐号已绑定其他用户");
            }
        }
        a.sso.put(type, openId);
        return common(1, "绑定成功");
    }

    private Object unbindSso(Request r) {
        Account a = byName(r.get("UserName", ""));
        int type = r.getInt("SSOType", 0);
        if (a == null) {
            return common(0, "用户不存在");
        }
        if (type == 1) {
            return common(0, "手机号不能解绑");
        }
        if (!r.get("OpenId", "").equals(a.sso.get(type))) {
            return common(0, "未绑定该帐号");
        }
        if (a.sso.size() == 1 && a.phone.isEmpty()) {
            return common(0, "这是唯一的登录方式，请先绑定手机");
        }
        a.sso.remove(type);
        return common(1, "解绑成功");
    }

    private Object ssoList(Request r) {
        Account a = byName(r.get("UserName", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] kinds = {{"1", "Phone", "手机"}, {"2", "Wechat", "微信"}, {"3", "QQ", "QQ"}, {"4", "Weibo", "微博"}};
        for (String[] k : kinds) {
            int type = Integer.parseInt(k[0]);
            String bound = a == null ? "" : type == 1 ? a.phone : a.sso.getOrDefault(type, "");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Code", k[1]);
            m.put("Name", k[2]);
            m.put("OpenId", bound);
            list.add(m);
        }
        Map<String, Object> out = common(a == null ? 0 : 1, a == null ? "用户不存在" : "");
        out.put("LoginList", list);
        return out;
    }

    private Object getUserInfo(Request r) {
        Account a = byName(r.get("UserName", ""));
        return a == null ? userFail("用户不存在") : userInfo(a, "");
    }

    private Object version(Request r) {
        JsonObject all = shop.getAsJsonObject("versions");
        JsonElement v = all.get(r.get("Source", "CloudPC"));
        return v == null ? new JsonObject() : v;
    }

    /** Server lists whose Tag is the flag, or every server when no entry has that tag. */
    private Object serverList(Request r) {
        String flag = r.get("flag", "");
        JsonObject out = servers.deepCopy();
        for (String list : new String[]{"SeniorServerList", "StandardServerList"}) {
            JsonArray all = out.getAsJsonArray(list);
            JsonArray tagged = new JsonArray();
            for (JsonElement e : all) {
                if (flag.equals(e.getAsJsonObject().get("Tag").getAsString())) {
                    tagged.add(e);
                }
            }
            if (tagged.size() > 0) {
                out.add(list, tagged);
            }
        }
        return out;
    }

    private Object commitInviteCode(Request r) {
        Account a = byName(r.get("UserName", ""));
        String code = r.get("InviteCode", "").trim().toUpperCase();
        if (a == null) {
            return common(0, "请先登录");
        }
        if (a.master != null) {
            return common(0, "您已填写过邀请码");
        }
        Account master = null;
        for (Account x : accounts.values()) {
            if (inviteCode(x).equals(code)) {
                master = x;
            }
        }
        if (master == null) {
            return common(0, "邀请码不存在");
        }
        if (master == a || a.userName.equals(master.master)) {
            return common(0, "不能填写自己或徒弟的邀请码");
        }
        a.master = master.userName;
        master.apprentices.add(a.userName);
        JsonObject reward = shop.getAsJsonObject("inviteReward");
        addCoins(a, reward.get("apprentice").getAsInt(), "邀请码奖励", "填写邀请码 " + code);
        addCoins(master, reward.get("master").getAsInt(), "收徒奖励", "徒弟 " + a.nickName);
        message(master, 2, "新徒弟", a.nickName + " 填写了您的邀请码");
        return common(1, "提交成功，获得 " + reward.get("apprentice").getAsInt() + " 币");
    }

    /** VIP for 30 days, paid in coins at the price in shop.json. */
    private Object upgrade(Request r) {
        Account a = byName(r.get("UserName", ""));
        int price = shop.getAsJsonObject("vip").get("price").getAsInt();
        int days = shop.getAsJsonObject("vip").get("days").getAsInt();
        if (a == null) {
            return common(0, "请先登录");
        }
        if (a.coins < price) {
            return common(0, "余额不足，需要 " + price + " 币");
        }
        addCoins(a, -price, "开通会员", days + " 天");
        a.memberType = 1;
        a.vipUntil = Math.max(a.vipUntil, System.currentTimeMillis()) + days * DAY;
        message(a, 1, "会员", "会员已开通，有效期至 " + format(a.vipUntil));
        return common(1, "升级成功");
    }

    private Object rechargeList(Request r) {
        JsonObject out = shop.getAsJsonObject("recharge").deepCopy();
        Account a = byName(r.get("UserName", ""));
        if (a != null && a.chargedCount == 0) {
            return out;
        }
        // The first-charge offers are only for accounts that have not paid yet. (In the app a
        // flag of -1 is the free-amount row, -2 the group-sale picture and -3 the group strip.)
        JsonArray kept = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("RechargeList")) {
            if (a == null || !e.getAsJsonObject().has("FirstCharge")) {
                kept.add(e);
            }
        }
        out.add("RechargeList", kept);
        return out;
    }

    private Object apprentices(Request r) {
        Account a = byName(r.get("UserName", ""));
        Map<String, Object> out = new LinkedHashMap<>();
        if (a == null) {
            return out;
        }
        int filter = r.getInt("QueryType", 0);
        int perCharge = shop.getAsJsonObject("inviteReward").get("perCharge").getAsInt();
        List<Map<String, Object>> rows = new ArrayList<>();
        int charges = 0;
        for (String name : a.apprentices) {
            Account x = accounts.get(name);
            charges += x.chargedCount;
            if (filter == 1 && x.chargedCount == 0 || filter == 2 && x.chargedCount > 0) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ChargeCount", x.chargedCount);
            m.put("HeadUrl", x.headImg);
            m.put("RewardCoins", x.chargedCount * perCharge);
            m.put("UserName", x.userName);
            m.put("UserNick", x.nickName);
            rows.add(m);
        }
        out.put("AllChargeCount", charges);
        out.put("AllRewardCoins", charges * perCharge);
        out.put("ApprenticeCount", a.apprentices.size());
        Account m = a.master == null ? null : accounts.get(a.master);
        out.put("MasterAllRewardCoins", a.chargedCount * perCharge);
        out.put("MasterHeadUrl", m == null ? "" : m.headImg);
        out.put("MasterUserName", m == null ? "" : m.userName);
        out.put("MasterUserNick", m == null ? "" : m.nickName);
        out.put("ApprenticeList", page(rows, r.getInt("Page", 0), Math.max(r.getInt("Pagesize", 10), 1)));
        return out;
    }

    private Object groupSaleList(Request r) {
        JsonObject g = shop.getAsJsonObject("groupSale");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("GroupSaleList", g.get("GroupSaleList"));
        // Only the offers a group takes: a group's Flag lists its prices as ",10,30,".
        JsonArray taken = new JsonArray();
        for (JsonElement e : shop.getAsJsonObject("recharge").getAsJsonArray("RechargeList")) {
            for (JsonElement s : g.getAsJsonArray("GroupSaleList")) {
                if (s.getAsJsonObject().get("Flag").getAsString().contains("," + e.getAsJsonObject().get("Price").getAsString() + ",")) {
                    taken.add(e);
                    break;
                }
            }
        }
        out.put("RechargeList", taken);
        out.put("Tips", g.get("Tips"));
        return out;
    }

    /** Group attends from shop.json; the counts, time left and status are worked out now. */
    private Map<String, Object> attend(JsonObject e) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"Id", "Title", "UserName", "NickName", "HeadUrl", "StartDate", "EndDate",
                "PersonCount", "FreeCount", "Price", "MoBi", "Ratio"}) {
            m.put(k, e.get(k).isJsonPrimitive() ? e.get(k).getAsJsonPrimitive() : e.get(k));
        }
        JsonArray users = e.getAsJsonArray("AttendUserInfoList");
        int still = Math.max(e.get("PersonCount").getAsInt() - users.size(), 0);
        long left = 0;
        try {
            left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(e.get("EndDate").getAsString()).getTime()
                    - System.currentTimeMillis();
        } catch (java.text.ParseException ignored) {
        }
        m.put("StillCount", still);
        m.put("LeftMiscSeconds", Math.max(left, 0));
        m.put("Status", still == 0 ? 1 : left <= 0 ? 2 : 0);
        m.put("AttendUserInfoList", users);
        return m;
    }

    private Object groupSaleDetail(Request r) {
        for (JsonElement e : shop.getAsJsonObject("groupSale").getAsJsonArray("Attends")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(r.get("Id", ""))) {
                return attend(e.getAsJsonObject());
            }
        }
        return new LinkedHashMap<>();
    }

    /** All open groups, or with Flag the ones the user started or joined whose title has the text. */
    private Object groupAttendList(Request r) {
        String user = r.get("UserName", "");
        String flag = r.get("Flag");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonObject("groupSale").getAsJsonArray("Attends")) {
            Map<String, Object> m = attend(e.getAsJsonObject());
            if (flag == null) {
                if (!m.get("Status").equals(0)) {
                    continue;
                }
            } else {
                boolean mine = user.equals(e.getAsJsonObject().get("UserName").getAsString());
                for (JsonElement u : e.getAsJsonObject().getAsJsonArray("AttendUserInfoList")) {
                    mine |= user.equals(u.getAsJsonObject().get("UserName").getAsString());
                }
                if (!mine || !e.getAsJsonObject().get("Title").getAsString().contains(flag)) {
                    continue;
                }
            }
            for (String k : new String[]{"AttendUserInfoList", "PersonCount", "FreeCount", "Price", "MoBi", "Ratio"}) {
                m.remove(k);
            }
            rows.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Tips", shop.getAsJsonObject("groupSale").get("Tips"));
        out.put("GroupInfoList", page(rows, r.getInt("Page", 0), Math.max(r.getInt("Pagesize", 10), 1)));
        return out;
    }

    /** Success 1 redeemed, 0 refused, 2 a goods code while no delivery address is set. */
    private Object exchangeCode(Request r) {
        Account a = byName(r.get("UserName", ""));
        String code = r.get("Code", "").trim().toUpperCase();
        if (a == null) {
            return common(0, "请先登录");
        }
        JsonObject gift = null;
        for (JsonElement e : shop.getAsJsonArray("giftCodes")) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                gift = e.getAsJsonObject();
            }
        }
        if (gift == null) {
            return common(0, "兑换码无效");
        }
        if (a.giftCodes.contains(code)) {
            return common(0, "您已使用过该兑换码");
        }
        if (giftCodeUses.getOrDefault(code, 0) >= gift.get("MaxUses").getAsInt()) {
            return common(0, "兑换码已被领完");
        }
        String goods = gift.has("Goods") ? gift.get("Goods").getAsString() : "";
        if (!goods.isEmpty() && a.delivery == null) {
            return common(2, "请先设置收货地址");
        }
        a.giftCodes.add(code);
        giftCodeUses.merge(code, 1, Integer::sum);
        int coins = gift.get("Coins").getAsInt();
        if (coins > 0) {
            addCoins(a, coins, "兑换码", code);
        }
        String what = goods.isEmpty() ? coins + " 币" : goods + "，将寄往 " + a.delivery.get("DeliveryAddress");
        message(a, 1, "兑换成功", "兑换码 " + code + "：" + what);
        return common(1, "兑换成功：" + what);
    }

    private Object courseList(Request r) {
        int size = Math.max(r.getInt("Pagesize", 10), 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("BannerList", courses.get("BannerList"));
        out.put("VideoList", page(courses.getAsJsonArray("VideoList"), r.getInt("Page", 0), size));
        return out;
    }

    private Object setDelivery(Request r) {
        Account a = byName(r.get("UserName", ""));
        if (a == null) {
            return common(0, "请先登录");
        }
        if (r.get("Name", "").isEmpty() || !validPhone(r.get("Phone", "")) || r.get("AddUress", "").isEmpty()) {
            return common(0, "请填写收货人、手机号和地址");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("DeliveryName", r.get("Name"));
        d.put("DeliverySex", r.getInt("Sex", 0));
        d.put("DeliveryPhone", r.get("Phone"));
        d.put("DeliveryAddress", r.get("AddUress"));
        d.put("DeliveryDoorPlate", r.get("DoorPlate", ""));
        d.put("DeliveryPostalCode", r.get("PostalCode", ""));
        a.delivery = d;
        return common(1, "保存成功");
    }

    private Object getDelivery(Request r) {
        Account a = byName(r.get("UserName", ""));
        return a == null || a.delivery == null ? new LinkedHashMap<>() : a.delivery;
    }

    /** A task's coins once a day (or once ever, when the task says so). */
    private Object addTaskCoins(Request r) {
        Account a = byName(r.get("UserName", ""));
        String task = r.get("TaskCode", "");
        JsonObject t = shop.getAsJsonObject("tasks").getAsJsonObject(task);
        if (a == null) {
            return common(0, "请先登录");
        }
        if (t == null) {
            return common(0, "任务不存在");
        }
        Long done = a.tasksDone.get(task);
        long today = System.currentTimeMillis() / DAY;
        if (done != null && (t.get("once").getAsBoolean() || done == today)) {
            return common(0, "奖励已领取");
        }
        a.tasksDone.put(task, today);
        addCoins(a, t.get("coins").getAsInt(), t.get("title").getAsString(), task);
        return common(1, "获得 " + t.get("coins").getAsInt() + " 币");
    }

    /** Type 0 all, else the submissions with Status == Type - 1 (1 pending, 2 passed, 3 refused). */
    private Object videoHistory(Request r) {
        Account a = byName(r.get("UserName", ""));
        List<Map<String, Object>> rows = new ArrayList<>();
        int type = r.getInt("Type", 0);
        if (a != null) {
            for (Map<String, Object> v : a.videos) {
                if (type == 0 || v.get("Status").equals(type - 1)) {
                    rows.add(v);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", page(rows, r.getInt("Page", 0), Math.max(r.getInt("Pagesize", 10), 1)));
        return out;
    }

    private Object coinRecords(Request r) {
        Account a = byName(r.get("UserName", ""));
        String flag = r.get("Flag", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (a != null) {
            for (Map<String, Object> row : a.ledger) {
                if (flag.isEmpty() || flag.equals(row.get("Flag"))) {
                    rows.add(row);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("RecordsInfoList", page(rows, r.getInt("page", 0), Math.max(r.getInt("pagesize", 20), 1)));
        out.put("QueryTypeList", shop.get("coinQueryTypes"));
        return out;
    }

    /** Type 0 all, else that message type; the page returned counts as read. */
    private Object messages(Request r) {
        Account a = byName(r.get("UserName", ""));
        List<Map<String, Object>> rows = new ArrayList<>();
        int type = r.getInt("Type", 0);
        if (a != null) {
            for (Map<String, Object> m : a.messages) {
                if (type == 0 || m.get("Type").equals(type)) {
                    rows.add(m);
                }
            }
        }
        List<Map<String, Object>> shown = page(rows, r.getInt("Page", 0), Math.max(r.getInt("Pagesize", 20), 1));
        for (Map<String, Object> m : shown) {
            a.readMessages.add((String) m.get("ID"));
        }
        return shown;
    }

    private Object setDalongUser(Request r) {
        Account a = byName(r.get("UserName", ""));
        if (a == null || r.get("DalongUserName", "").isEmpty()) {
            return common(0, "绑定失败");
        }
        a.dalongUser = r.get("DalongUserName");
        return common(1, "绑定成功");
    }

    // ------------------------------------------------------------------ portal pages

    static boolean isPortalPath(String p) {
        String l = p.toLowerCase();
        return l.startsWith("/tasks/") || l.startsWith("/help/") || l.startsWith("/tools/") || l.endsWith(".html")
                || l.startsWith("/api/groupsale/index.aspx") || l.contains("weichat") || l.contains("notify_url")
                || l.endsWith("/register.aspx") || l.endsWith("/submitshortvideo.aspx")
                || l.endsWith("/receivevideoaward.aspx") || l.endsWith("/bindwechatpay.aspx")
                || l.endsWith("/getvideostudylist.aspx") || l.equals("/api/login.aspx");
    }

    synchronized Response portal(Request r) {
        String p = r.path.toLowerCase();
        String name = p.substring(p.lastIndexOf('/') + 1);
        Account a = byName(r.get("UserName", r.get("user", "")));
        if (name.isEmpty() || p.startsWith("/help/") || p.startsWith("/api/game/") || p.startsWith("/api/dalong/")
                || p.endsWith("helplist.html") || p.endsWith(".html") && !p.startsWith("/tasks/")) {
            JsonElement page = shop.getAsJsonObject("pages").get(name);
            return Response.html(name.replaceFirst("\\.\\w+$", ""), "<p>" + StandInServer.escape(
                    page == null ? "本页面在此环境中没有内容。" : page.getAsString()) + "</p>");
        }
        switch (name) {
            case "register.aspx": return register(r);
            case "login.aspx": return Response.json(login(r));
            case "updateuserinfo.aspx": return updateAvatar(r, a);
            case "getuserdetail.aspx": return Response.json(a == null ? userFail("用户不存在") : userInfo(a, ""));
            case "updateinfomation.aspx": return updateInfo(r, a);
            case "submitshortvideo.aspx": return Response.json(submitVideo(r, a));
            case "receivevideoaward.aspx": return videoAwardPage(r);
            case "getvideostudylist.aspx": return Response.json(videoStudyList());
            case "bindwechatpay.aspx": return bindWechatPay(r, a);
            case "weichatpaystart.aspx": return payStart(r);
            case "weichatchecker.aspx": return payCheck(r);
            case "index.aspx": return groupPage(r);
            default: break;
        }
        if (p.startsWith("/tasks/")) {
            return tasksPage(name, a);
        }
        if (p.contains("notify_url")) {
            // Payment notices come from the payment providers, which do not exist here.
            return new Response(403, "text/plain", "fail");
        }
        return Response.notFound(r.path);
    }

    /** The old register form: answers XML, success 2 registered, 1 name taken, 0 refused. */
    private Response register(Request r) {
        String name = r.get("UserName", "");
        String pw = r.get("Password", "");
        int result;
        if (byName(name) != null) {
            result = 1;
        } else if (name.length() < 4 || pw.isEmpty()) {
            result = 0;
        } else {
            Account a = newAccount(name, 0);
            a.password = pw;
            a.nickName = r.get("NickName", name);
            a.email = r.get("Email", "");
            result = 2;
        }
        return new Response(200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><result><success>"
                + result + "</success></result>");
    }

    /** Answers the stored picture's address in an XML FilePath element, which the app reads. */
    private Response updateAvatar(Request r, Account a) {
        String path = "";
        if (a != null && !r.get("image", "").isEmpty()) {
            a.headImg = "http://games-portal.example/upload/head/" + a.id + "_" + r.get("image").replaceAll("[^\\w.]", "");
            path = a.headImg;
        }
        return new Response(200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><result><FilePath>"
                + path + "</FilePath></result>");
    }

    /** Answers "cmd:1" or "cmd:<reason>" in the page title, which the app reads. */
    private Response updateInfo(Request r, Account a) {
        String result;
        if (a == null) {
            result = "nouser";
        } else if (r.get("email", "").length() > 0 && !r.get("email").contains("@")) {
            result = "bademail";
        } else {
            a.email = r.get("email", a.email);
            a.sex = r.get("sex", a.sex);
            a.nickName = r.get("nick", a.nickName);
            a.birthday = r.get("birth", a.birthday);
            a.signature = r.get("intro", a.signature);
            a.weixin = r.get("weixin", a.weixin).replace("null", "");
            a.alipay = r.get("alipay", a.alipay).replace("null", "");
            result = "1";
        }
        return new Response(200, "text/html", "<html><head><title>cmd:" + result + "</title></head><body></body></html>");
    }

    private Object submitVideo(Request r, Account a) {
        String link = r.get("LinkAddress", "").trim();
        if (a == null) {
            return common(0, "请先登录");
        }
        if (!link.startsWith("http")) {
            return common(0, "请填写正确的视频链接");
        }
        // The app knows two platforms: "0" 抖音, "1" 快手.
        String host = link.replaceFirst("^https?://([^/]+).*$", "$1");
        if (!host.contains("douyin") && !host.contains("kuaishou")) {
            return common(0, "请填写抖音或快手的视频链接");
        }
        for (Map<String, Object> v : a.videos) {
            if (link.equals(v.get("VideoUrl"))) {
                return common(0, "该视频已提交过");
            }
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("ID", nextVideoId++);
        v.put("UserName", a.userName);
        v.put("VideoUrl", link);
        v.put("Title", link.replaceFirst("^https?://([^/]+).*$", "$1"));
        v.put("Platform", host.contains("douyin") ? "0" : "1");
        v.put("Screenshot", r.get("image", ""));
        // Status starts at 0, and nothing here changes it or Coins. So videoHistory finds nothing
        // for Type 2 or 3, and videoAwardPage lists every video as 审核中, where a reviewing server
        // would pass or refuse submissions.
        v.put("Status", 0);
        v.put("AddDate", now());
        v.put("OperateDate", "");
        v.put("InitialPlay", 0);
        v.put("PlayCount", 0);
        v.put("Coins", 0);
        v.put("Reason", "");
        v.put("Account", a.userName);
        v.put("SysVideoUrl", "");
        v.put("SysAccount", "");
        a.videos.add(0, v);
        return common(1, "提交成功，等待审核");
    }

    private Response videoAwardPage(Request r) {
        Account a = null;
        for (Account x : accounts.values()) {
            if (String.valueOf(x.id).equals(r.get("id", ""))) {
                a = x;
            }
        }
        StringBuilder b = new StringBuilder("<ul>");
        if (a != null) {
            for (Map<String, Object> v : a.videos) {
                b.append("<li>").append(StandInServer.escape((String) v.get("VideoUrl"))).append(" — ")
                        .append(v.get("Status").equals(0) ? "审核中" : "奖励 " + v.get("Coins") + " 币").append("</li>");
            }
        }
        return Response.html("领取奖励", b.append("</ul>").toString());
    }

    /** The discover page (DiscoverDataCallback): banner adverts and video guides, in its field names. */
    private Object videoStudyList() {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (JsonElement e : courses.getAsJsonArray("BannerList")) {
            JsonObject b = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Name", b.get("Name").getAsString());
            m.put("ImgUrl", b.get("Iconurl").getAsString());
            m.put("DetailUrl", b.get("Url").getAsString());
            ads.add(m);
        }
        List<Map<String, Object>> videos = new ArrayList<>();
        for (JsonElement e : courses.getAsJsonArray("VideoList")) {
            JsonObject v = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Title", v.get("Title").getAsString());
            m.put("ImgUrl", v.get("Cover").getAsString());
            m.put("VideoUrl", v.get("FilePath").getAsString());
            m.put("VideoLength", "");
            videos.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("AdList", ads);
        out.put("VideoList", videos);
        return out;
    }

    /** Answers as the app's Common (BindRequestCallback parses it). */
    private Response bindWechatPay(Request r, Account a) {
        if (a == null) {
            return Response.json(common(0, "用户不存在"));
        }
        a.weixin = r.get("openid", r.get("OpenId", a.weixin));
        return Response.json(common(1, "提现微信已绑定：" + a.weixin));
    }

    /** Starts an order from "key^amount^orderId..." (PayRequest); no payment provider exists here. */
    private Response payStart(Request r) {
        String[] parts = r.get("p", "").split("\\^");
        Order o = new Order();
        o.userName = parts.length > 0 ? parts[0] : "";
        o.amount = parts.length > 3 ? parseInt(parts[parts.length - 2]) : 0;
        o.id = parts.length > 0 ? parts[parts.length - 1] : "";
        o.subject = "充值";
        o.created = now();
        orders.put(o.id, o);
        return Response.html("订单 " + o.id, "<p>金额 " + o.amount + "，用户 " + StandInServer.escape(o.userName)
                + "</p><p>此环境没有支付渠道，订单保持未支付。</p>");
    }

    private Response payCheck(Request r) {
        Order o = orders.get(r.get("o", ""));
        return Response.html("订单状态", "<p>" + (o == null ? "订单不存在" : "订单 " + StandInServer.escape(o.id)
                + "：" + ("paid".equals(o.state) ? "已支付" : "未支付")) + "</p>");
    }

    private Response groupPage(Request r) {
        Object detail = groupSaleDetail(r);
        return Response.html("拼团", "<pre>" + StandInServer.escape(StandInServer.GSON.toJson(detail)) + "</pre>");
    }

    private Response tasksPage(String name, Account a) {
        StringBuilder b = new StringBuilder();
        if (a == null) {
            b.append("<p>请先登录</p>");
        } else if (name.startsWith("gold_detail")) {
            b.append("<p>余额 ").append(a.coins).append(" 币</p><ul>");
            for (Map<String, Object> row : a.ledger) {
                b.append("<li>").append(row.get("AddDate")).append(" ").append(StandInServer.escape((String) row.get("Title")))
                        .append(" ").append(row.get("Amount")).append("</li>");
            }
            b.append("</ul>");
        } else {
            b.append("<p>").append(StandInServer.escape(a.nickName)).append("，余额 ").append(a.coins)
                    .append(" 币，邀请码 ").append(inviteCode(a)).append("</p><ul>");
            for (Map.Entry<String, JsonElement> t : shop.getAsJsonObject("tasks").entrySet()) {
                b.append("<li>").append(StandInServer.escape(t.getValue().getAsJsonObject().get("title").getAsString()))
                        .append(" +").append(t.getValue().getAsJsonObject().get("coins").getAsInt()).append("</li>");
            }
            b.append("</ul>");
        }
        return Response.html(name.replace(".aspx", ""), b.toString());
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
