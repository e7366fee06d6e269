/*
 * Stand-in for the app's own backend server, which can't be had: its in-memory data, seeded from
 * stubs/server/stub-backend-seed.json and changed by the calls. Field names follow the JSON names
 * the app reads, so most records are sent as they are.
 */
package com.welvetec.sxtc.stub.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.welvetec.sxtc.stub.server.StubServer.map;
import static com.welvetec.sxtc.stub.server.StubServer.money;
import static com.welvetec.sxtc.stub.server.StubServer.now;

final class Store {

    static final int NORMAL_SHOP = 1;
    static final int MAKER = 2;
    static final int PARTNER = 3;

    static final class User {
        Long userId;
        String mobile, password, payPassword, nikeName, name, idCard, birthday, weixinNo, alipayNo, residentTown;
        String registerTime, joinMakerTime, joinPartnerTime, lastLoginTime;
        int sex, memberLevel = 1, registerWay = 1;
        Integer areaCode;
        Long userLogoId, referUserId;
        BigDecimal universal = BigDecimal.ZERO, cash = BigDecimal.ZERO, highGrade = BigDecimal.ZERO,
                coupon = BigDecimal.ZERO, points = BigDecimal.ZERO;
        String token, sn, regId, submittedToken;

        BigDecimal total() {
            return money(universal.add(highGrade).add(coupon));
        }

        boolean vip() {
            return memberLevel == MAKER || memberLevel == PARTNER;
        }

        String specCode() {
            return "U" + Long.toString(userId * 7919 + 100000, 36).toUpperCase();
        }
    }

    static final class Shop {
        Long shopId, referUserId;
        String shopName, shopShort, specCode, startBTime, stopBTime, shopHours, address, addressPrefix, telephone,
                shopInfrastructure, shopManagerName, shopDesc, subColumnId, provinceName, cityName, districtName,
                townName, columnName, hxUserNo, shopSettingImgIds, auditTime, referTime, shopManagerIdentityCardNo,
                principalIdentityCardNo;
        Integer shopStatus = 1, columnId, shopLogoId, provinceCode, cityCode, districtCode, townCode, recommendType,
                principalId, isSupportCoupon, shopClassify;
        double longitude, latitude;
        int soldNumber;
        BigDecimal percentage;
        JsonObject extend;
    }

    static final class Area {
        String cityName, cityShort, districtName, provinceName, firstLetter, logoUrl;
        Integer cityCode, areaLevel, isHot, isOpen;
        Long areaCode, districtCode, parentAreaCode;
    }

    static final class Classify {
        Integer classifyId, parentClassifyId, classifyIndex, hasChildren;
        String classifyName, classifyKey, classifyImgUrl, classifyLogoId;
    }

    static final class Ad {
        Long adId, cityCode;
        String adSpaceCode, adImgUrl, adLink, adDesc;
        Integer adIndex;
        int defaultId;
    }

    static final class Activity {
        Long activityId;
        String activityName, startTime, endTime;
        Integer activityStatus;
    }

    static final class Config {
        String configGroup, configKey, configValue;
        Long bizId;
        Integer bizType;
    }

    static final class Version {
        String appName, versionName, updateUrl, updateDesc;
        Integer clientSystemType, versionCode, forceUpdate;
    }

    static final class Card {
        Long bankCardId, userId;
        String cardNumber, bankName, bankSubbranchName, trueName, identityCardNo, createTime;
    }

    static final class Pay {
        Long orderPayId, payId, shopId, userId;
        String orderId, orderPayTime;
        Integer payType, payStatus = 2, payChannel, subPayModel = 1, clientSystemType, payIndex;
        BigDecimal payAmount;
    }

    static final class Order {
        String orderId, orderTitle, orderTime, orderMonth, shopName, remark, payTime;
        Long userId, shopId;
        Integer shopLogoId, recommendType, orderStatus, payStatus = 1, reportStatus;
        BigDecimal settlePrice, rebateMoney = BigDecimal.ZERO.setScale(2);
        boolean selfMall;
        List<Pay> payList = new ArrayList<>();

        boolean paid() {
            return payStatus == 2;
        }
    }

    static final class Bill {
        Long billId, userId, transactionId;
        String userAccountType, billTitle, billDesc, billTag, createTime, orderId, shopName;
        Integer userBillType, billDirection;
        BigDecimal money, accountAfterAmount;
    }

    static final class Log {
        Integer withdrawStatus;
        String createTime, auditDesc;
    }

    static final class Withdrawal {
        Long withdrawId, userId, bankCardId;
        String bankName, cardNumber, applyTime;
        BigDecimal amount, withdrawCommission, nextWithdrawAmount;
        Integer withdrawStatus = 0;
        List<Log> auditLogs = new ArrayList<>();
    }

    /** 推荐收益：推荐的会员消费（referType 1）或推荐的商家收款（referType 2）给推荐人的分润 */
    static final class Reward {
        Long userId, fromUserId, shopId;
        Integer referType, shopRecommendType;
        String orderId, nickName, shopName, createTime, userMobile;
        BigDecimal orderMoney, referMoney, percentage, platformProfitRtio;
    }

    static final class Msg {
        Long messageId, bizId;
        Integer msgUseType;
        String action, content, sendTime;
        boolean read;
    }

    static final class Feedback {
        Integer feedbackInfoId, bizId, bizType, feedbackStatus, clientSystemType, feedbackCategoryId,
                parentFeedbackInfoId, feedbackIndex, adminId, isShow = 1, isQuestion = 1, notReadCount = 0;
        String feedbackTitle, feedbackContent, versionNo, clientDeviceInfo, attachementIds, createTime;
    }

    static final class Txn {
        Long transactionId, userId;
        Integer payReason, payChannel, subPayModel, payStatus = 0;
        String targetId, orderTitle, channelData;
        BigDecimal payAmount;
        long createTime;
    }

    static final class Code {
        String code;
        long until;
    }

    static final class File2 {
        byte[] data;
        String type;
    }

    /** 种子文件的结构 */
    static final class Seed {
        List<JsonObject> provinces;
        List<Classify> classifies;
        List<Shop> shops;
        List<Ad> ads;
        List<Activity> activities;
        List<Config> configs;
        List<Version> versions;
        List<User> users;
        Map<String, Map<String, Integer>> hotKeys;
        Map<String, String> images;
        Map<String, BigDecimal> rules;
    }

    final List<Area> areas = new ArrayList<>();
    List<Classify> classifies;
    List<Shop> shops;
    List<Ad> ads;
    List<Activity> activities;
    List<Config> configs;
    List<Version> versions;
    Map<String, Map<String, Integer>> hotKeys;
    Map<String, BigDecimal> rules;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<Long, Txn> txns = new LinkedHashMap<>();
    final Map<String, Code> codes = new LinkedHashMap<>();
    final Map<String, File2> files = new LinkedHashMap<>();
    private long seq = 10000;

    static Store load(File seedFile) {
        Store s = new Store();
        Seed seed;
        try (Reader in = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = StubServer.GSON.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed file not readable: " + seedFile.getAbsolutePath(), e);
        }
        // 省 → 市 → 区 的树摊平成三级地区
        for (JsonObject p : seed.provinces) {
            long pCode = p.get("code").getAsLong();
            String pName = p.get("name").getAsString();
            s.areas.add(s.area(1, pCode, null, pName, null, null, null, null, p));
            for (JsonObject c : objs(p, "cities")) {
                long cCode = c.get("code").getAsLong();
                String cName = c.get("name").getAsString();
                s.areas.add(s.area(2, cCode, pCode, pName, (int) cCode, cName, null, null, c));
                for (JsonObject d : objs(c, "districts")) {
                    s.areas.add(s.area(3, d.get("code").getAsLong(), cCode, pName, (int) cCode, cName,
                            d.get("code").getAsLong(), d.get("name").getAsString(), c));
                }
            }
        }
        s.classifies = seed.classifies;
        for (Classify c : s.classifies) {
            c.hasChildren = 0;
            for (Classify x : s.classifies) {
                if (c.classifyId.equals(x.parentClassifyId)) {
                    c.hasChildren = 1;
                }
            }
        }
        s.shops = seed.shops;
        for (Shop shop : s.shops) {
            shop.columnName = s.classify(shop.columnId).classifyName;
            for (Area a : s.areas) {
                if (a.districtCode != null && a.districtCode.intValue() == shop.districtCode) {
                    shop.districtName = a.districtName;
                    shop.cityCode = a.cityCode;
                    shop.cityName = a.cityName;
                    shop.provinceName = a.provinceName;
                    shop.provinceCode = (int) (a.parentAreaCode / 10000 * 10000);
                }
            }
        }
        s.ads = seed.ads;
        s.activities = seed.activities;
        s.configs = seed.configs;
        s.versions = seed.versions;
        s.hotKeys = seed.hotKeys;
        s.rules = seed.rules;
        for (User u : seed.users) {
            u.password = md5(u.password);
            u.payPassword = md5(u.payPassword);
            s.users.put(u.userId, u);
            s.seq = Math.max(s.seq, u.userId);
        }
        for (Map.Entry<String, String> img : seed.images.entrySet()) {
            s.files.put(img.getKey(), png(Color.decode(img.getValue())));
        }
        return s;
    }

    private static List<JsonObject> objs(JsonObject parent, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (parent.has(key)) {
            parent.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    private Area area(int level, long code, Long parent, String province, Integer cityCode, String cityName,
                      Long districtCode, String districtName, JsonObject city) {
        Area a = new Area();
        a.areaLevel = level;
        a.areaCode = code;
        a.parentAreaCode = parent;
        a.provinceName = province;
        a.cityCode = cityCode;
        a.cityName = cityName;
        a.districtCode = districtCode;
        a.districtName = districtName;
        if (cityCode != null) {
            // 城市简称是去掉"市"的名字（app 把它当城市名显示、按它判断开通城市），首字母取种子的拼音缩写
            a.cityShort = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
            a.firstLetter = city.get("short").getAsString().substring(0, 1);
            a.isHot = city.has("hot") ? city.get("hot").getAsInt() : 0;
            a.isOpen = city.has("open") ? city.get("open").getAsInt() : 0;
        }
        return a;
    }

    /** 种子图片：一张单色 PNG */
    private static File2 png(Color color) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        File2 f = new File2();
        f.data = bos.toByteArray();
        f.type = "image/png";
        return f;
    }

    static String md5(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    long nextId() {
        return ++seq;
    }

    // ---- 查询 ----

    User user(Long id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new StubServer.Fail(60306, "用户不存在");
        }
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    Shop shop(Long shopId, String specCode) {
        for (Shop s : shops) {
            if ((shopId != null && s.shopId.equals(shopId)) || (shopId == null && specCode != null && specCode.equals(s.specCode))) {
                return s;
            }
        }
        throw new StubServer.Fail(60105, "商家不存在");
    }

    /** 地区编码所在的城市：区县编码（如定位得到的 adcode）给出它的城市编码，其余原样 */
    Long cityOf(Long code) {
        for (Area a : areas) {
            if (a.areaCode.equals(code) && a.cityCode != null) {
                return a.cityCode.longValue();
            }
        }
        return code;
    }

    Classify classify(Integer id) {
        for (Classify c : classifies) {
            if (c.classifyId.equals(id)) {
                return c;
            }
        }
        throw new StubServer.Fail(60108, "运营分类不存在");
    }

    Order order(String orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null) {
            throw new StubServer.Fail(60401, "订单不存在");
        }
        return o;
    }

    /** 系统配置值（bizId 为空的那条） */
    String config(String key) {
        for (Config c : configs) {
            if (c.bizId == null && c.configKey.equals(key)) {
                return c.configValue;
            }
        }
        return null;
    }

    /** 用户自己的配置，没有则取系统默认 */
    String config(User u, String key) {
        for (Config c : configs) {
            if (u.userId.equals(c.bizId) && c.configKey.equals(key)) {
                return c.configValue;
            }
        }
        return config(key);
    }

    BigDecimal rule(String key) {
        return rules.get(key);
    }

    List<User> referredBy(User u) {
        List<User> l = new ArrayList<>();
        for (User x : users.values()) {
            if (u.userId.equals(x.referUserId)) {
                l.add(x);
            }
        }
        return l;
    }

    List<Shop> shopsReferredBy(User u) {
        List<Shop> l = new ArrayList<>();
        for (Shop s : shops) {
            if (u.userId.equals(s.referUserId)) {
                l.add(s);
            }
        }
        return l;
    }

    // ---- 变更 ----

    /** 记一笔账单；余额账户（"1"）记余额，积分账户（"3"）记积分 */
    Bill bill(User u, String account, int type, BigDecimal signedMoney, String title, String tag, Order o) {
        Bill b = new Bill();
        b.billId = nextId();
        b.userId = u.userId;
        b.userAccountType = account;
        b.userBillType = type;
        b.money = money(signedMoney);
        b.billDirection = signedMoney.signum() >= 0 ? 1 : 2;
        b.accountAfterAmount = "3".equals(account) ? money(u.points) : u.total();
        b.billTitle = title;
        b.billDesc = title;
        b.billTag = tag;
        b.createTime = now();
        if (o != null) {
            b.orderId = o.orderId;
            b.shopName = o.shopName;
        }
        bills.add(b);
        return b;
    }

    void checkPayPwd(User u, String pwd) {
        if (u.payPassword == null) {
            throw new StubServer.Fail(50014, "请设置支付密码");
        }
        if (!u.payPassword.equals(pwd)) {
            throw new StubServer.Fail(50017, "支付密码错误");
        }
    }

    /** 收入记入通用余额，且可提现 */
    void credit(User u, BigDecimal amount) {
        u.universal = money(u.universal.add(amount));
        u.cash = money(u.cash.add(amount));
    }

    /** 给用户发一条消息；内容是 app 按 PushMessage 解析的 JSON */
    void message(User u, int msgUseType, String action, String title, String text, Object... extra) {
        Map<String, Object> push = map("action", action, "title", title, "content", text, "sendTime", now(),
                "createTime", System.currentTimeMillis());
        for (int i = 0; i < extra.length; i += 2) {
            push.put((String) extra[i], extra[i + 1]);
        }
        Msg m = new Msg();
        m.messageId = nextId();
        m.bizId = u.userId;
        m.msgUseType = msgUseType;
        m.action = action;
        m.content = StubServer.GSON.toJson(push);
        m.sendTime = now();
        msgs.add(m);
    }

    static BigDecimal pct(BigDecimal base, BigDecimal rate) {
        return base.multiply(rate == null ? BigDecimal.ZERO : rate).setScale(2, RoundingMode.HALF_UP);
    }
}
