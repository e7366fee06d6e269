/*
 * Stand-in for the app's own backend server, which can't be had: areas, categories, shops and
 * their search, ads, activities, orders and payment (balance, and WeChat/Alipay payments that are
 * created but stay unpaid), files (upload/download) and the version check.
 */
package com.welvetec.sxtc.stub.server;

import com.welvetec.sxtc.stub.server.StubServer.Fail;
import com.welvetec.sxtc.stub.server.StubServer.Range;
import com.welvetec.sxtc.stub.server.StubServer.Raw;
import com.welvetec.sxtc.stub.server.StubServer.Req;
import com.welvetec.sxtc.stub.server.Store.Activity;
import com.welvetec.sxtc.stub.server.Store.Ad;
import com.welvetec.sxtc.stub.server.Store.Area;
import com.welvetec.sxtc.stub.server.Store.Classify;
import com.welvetec.sxtc.stub.server.Store.Order;
import com.welvetec.sxtc.stub.server.Store.Pay;
import com.welvetec.sxtc.stub.server.Store.Reward;
import com.welvetec.sxtc.stub.server.Store.Shop;
import com.welvetec.sxtc.stub.server.Store.Txn;
import com.welvetec.sxtc.stub.server.Store.User;
import com.welvetec.sxtc.stub.server.Store.Version;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.welvetec.sxtc.stub.server.StubServer.map;
import static com.welvetec.sxtc.stub.server.StubServer.money;
import static com.welvetec.sxtc.stub.server.StubServer.now;
import static com.welvetec.sxtc.stub.server.StubServer.page;

final class ShopApi {

    private final Store s;

    ShopApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.open("public/home/getAreas", this::areas);
        srv.open("public/home/getOperationClassify", this::classifies);
        srv.open("public/shop/searchShop", this::searchShop);
        srv.open("public/search/getCityHotKeyList", this::hotKeys);
        srv.open("public/search/getAutoFullKeyList", this::autoKeys);
        srv.open("public/home/getAD", this::ads);
        srv.open("activity/getRedPacketActivitys", this::activities);
        srv.open("shop/getShopDetail", r -> s.shop(r.l("shopId"), r.s("specCode")));
        srv.open("shop/getShopExtendDetail", this::shopExtend);
        srv.on("session/shop/getShopIncomeStat", this::shopIncome);
        srv.on("session/order/placeOrder", this::placeOrder);
        srv.on("session/pay/groupPayForAccount", this::accountPay);
        srv.on("session/pay/payBy3rd", this::payBy3rd);
        srv.open("public/pay/getPayResult", this::payResult);
        srv.on("order/getMyOrders", this::myOrders);
        srv.on("order/getOrderDetail", r -> s.order(r.s("orderId")));
        srv.on("order/reportOrderPayStatus", r -> {
            s.order(r.s("orderId")).reportStatus = r.i("payStatus");
            return null;
        });
        srv.on("session/user/getRebateMoney", r -> map("rebateRedMoney", s.order(r.s("orderId")).rebateMoney));
        srv.open("public/common/downloadFile", this::download);
        srv.open("service/common/commonBatchUploadFile", this::upload);
        srv.open("common/checkVersion", this::checkVersion);
    }

    // ---- 地区、分类、商家 ----

    /** 地区：areaLevel 1 省、2 市、3 区县；isOpenFlag=1 只要开通的城市 */
    private Object areas(Req r) {
        Long code = r.l("areaCode");
        Long parent = r.l("parentAreaCode");
        Integer level = r.i("areaLevel");
        Integer open = r.i("isOpenFlag");
        String cityShort = r.s("cityShort");
        List<Area> l = new ArrayList<>();
        for (Area a : s.areas) {
            if ((code == null || code.equals(a.areaCode)) && (parent == null || parent.equals(a.parentAreaCode))
                    && (level == null || code != null || parent != null || level.equals(a.areaLevel))
                    && (open == null || open.equals(a.isOpen)) && (cityShort == null || cityShort.equalsIgnoreCase(a.cityShort))) {
                l.add(a);
            }
        }
        return page(l, r);
    }

    private Object classifies(Req r) {
        int parent = r.i("parentClassifyId") != null ? r.i("parentClassifyId") : 0;
        List<Classify> l = new ArrayList<>();
        for (Classify c : s.classifies) {
            if (c.parentClassifyId == parent) {
                l.add(c);
            }
        }
        l.sort(Comparator.comparing((Classify c) -> Integer.valueOf(1).equals(r.i("orderBy")) ? c.classifyIndex : c.classifyId));
        return page(l, r);
    }

    /** 商家搜索：按城市（给的是区县编码时按它所在的城市）/区/分类/类型/关键字/半径筛选，orderBy 0 最近、2 销量、4 最新，其余（5 智能）先优质后近 */
    private Object searchShop(Req r) {
        Long city = s.cityOf(r.l("cityCode"));
        String key = r.s("searchKey");
        BigDecimal lon = r.d("longitude");
        BigDecimal lat = r.d("latitude");
        Integer radius = r.i("searchRadius");
        Integer classify = r.i("classifyId");
        if (key != null && city != null) {
            s.hotKeys.computeIfAbsent(city.toString(), k -> new LinkedHashMap<>()).merge(key, 1, Integer::sum);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shop shop : s.shops) {
            int distance = lon == null || lat == null ? -1 : distance(lon.doubleValue(), lat.doubleValue(), shop);
            if ((city == null || city.intValue() == shop.cityCode) && same(r.i("districtCode"), shop.districtCode)
                    && same(r.i("townCode"), shop.townCode) && same(r.i("columnId"), shop.columnId)
                    && (classify == null || classify.equals(shop.columnId) || classify.toString().equals(shop.subColumnId))
                    && same(r.i("recommendType"), shop.recommendType) && (key == null || matches(shop, key))
                    && (radius == null || distance < 0 || distance <= radius)) {
                rows.add(map("shopId", shop.shopId, "shopName", shop.shopName, "shopLogoId", shop.shopLogoId,
                        "address", shop.address, "telephone", shop.telephone, "columnId", shop.columnId,
                        "columnName", shop.columnName, "recommendType", shop.recommendType,
                        "soldNumber", shop.soldNumber, "longitude", shop.longitude, "latitude", shop.latitude,
                        "distance", Math.max(distance, 0), "townName", shop.townName != null ? shop.townName : shop.districtName,
                        "auditTime", shop.auditTime));
            }
        }
        int orderBy = r.i("orderBy") != null ? r.i("orderBy") : 5;
        Comparator<Map<String, Object>> near = Comparator.comparing(m -> (Integer) m.get("distance"));
        if (orderBy == 0) {
            rows.sort(near);
        } else if (orderBy == 2) {
            rows.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get("soldNumber")).reversed());
        } else if (orderBy == 4) {
            rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("auditTime")).reversed());
        } else {
            rows.sort(Comparator.comparing((Map<String, Object> m) -> -(Integer) m.get("recommendType")).thenComparing(near));
        }
        return page(rows, r);
    }

    private static boolean same(Integer wanted, Integer value) {
        return wanted == null || wanted.equals(value);
    }

    private static boolean matches(Shop shop, String key) {
        return (shop.shopName + "|" + shop.address + "|" + shop.columnName + "|" + shop.shopDesc).contains(key);
    }

    /** 两点间距离（米） */
    private static int distance(double lon, double lat, Shop shop) {
        double dLat = Math.toRadians(shop.latitude - lat);
        double dLon = Math.toRadians(shop.longitude - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(shop.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** 城市热搜：按搜索次数（种子次数 + 本次运行中的搜索）排序 */
    private Object hotKeys(Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        Map<String, Integer> counts = s.hotKeys.getOrDefault(String.valueOf(s.cityOf(r.l("cityCode"))), new HashMap<>());
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> l.add(map("searchKey", e.getKey(), "searchCount", e.getValue())));
        return page(l, r);
    }

    /** 联想词：含关键字的商家名、分类名，附带能搜到的商家数；userId 参数里 app 放的是城市编码 */
    private Object autoKeys(Req r) {
        String key = r.need("searchKey");
        Long city = s.cityOf(r.l("userId"));
        boolean isCity = false;
        for (Area a : s.areas) {
            isCity |= a.cityCode != null && city != null && a.cityCode == city.intValue();
        }
        List<String> words = new ArrayList<>();
        for (Shop shop : s.shops) {
            words.add(shop.shopName);
        }
        for (Classify c : s.classifies) {
            words.add(c.classifyName);
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (String w : words) {
            int count = 0;
            for (Shop shop : s.shops) {
                if ((!isCity || shop.cityCode == city.intValue()) && matches(shop, w)) {
                    count++;
                }
            }
            if (w.contains(key) && count > 0 && !l.contains(map("autoFullKey", w, "resultCount", count))) {
                l.add(map("autoFullKey", w, "resultCount", count));
            }
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get("resultCount")).reversed());
        return page(l, r);
    }

    private Object ads(Req r) {
        Long city = s.cityOf(r.l("cityCode"));
        String space = r.s("adSpaceCode");
        List<Ad> l = new ArrayList<>();
        for (Ad ad : s.ads) {
            if ((ad.cityCode == null || city == null || ad.cityCode.equals(city)) && (space == null || space.equals(ad.adSpaceCode))) {
                l.add(ad);
            }
        }
        l.sort(Comparator.comparing(ad -> ad.adIndex));
        return page(l, r);
    }

    /** 红包活动：状态按当前时间算（1 未开始、2 进行中、3 已结束），进行中的排前 */
    private Object activities(Req r) {
        String now = now();
        List<String> statuses = r.s("activityStatus") == null ? null : Arrays.asList(r.s("activityStatus").split(","));
        List<Activity> l = new ArrayList<>();
        for (Activity a : s.activities) {
            a.activityStatus = a.startTime.compareTo(now) > 0 ? 1 : a.endTime.compareTo(now) < 0 ? 3 : 2;
            if ((statuses == null || statuses.contains(a.activityStatus.toString()))
                    && (r.s("startTime") == null || a.startTime.compareTo(r.s("startTime")) >= 0)
                    && (r.s("endtime") == null || a.endTime.compareTo(r.s("endtime")) <= 0)) {
                l.add(a);
            }
        }
        l.sort(Comparator.comparing((Activity a) -> a.activityStatus == 2 ? 0 : a.activityStatus).thenComparing(a -> a.startTime));
        return page(l, r);
    }

    private Object shopExtend(Req r) {
        Shop shop = s.shop(r.l("shopId"), null);
        if (shop.extend == null) {
            throw new Fail(60117, "商家扩展数据不存在");
        }
        return shop.extend;
    }

    private Object shopIncome(Req r) {
        Shop shop = s.shop(r.l("shopId"), null);
        String today = now().substring(0, 10);
        BigDecimal day = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : s.orders.values()) {
            if (o.paid() && o.shopId.equals(shop.shopId)) {
                total = total.add(o.settlePrice);
                month = o.payTime.startsWith(today.substring(0, 7)) ? month.add(o.settlePrice) : month;
                day = o.payTime.startsWith(today) ? day.add(o.settlePrice) : day;
            }
        }
        return map("shopId", shop.shopId, "shopName", shop.shopName, "address", shop.address,
                "addressPrefix", shop.addressPrefix, "telephone", shop.telephone, "auditTime", shop.auditTime,
                "marginRate", shop.percentage, "percentage", shop.percentage, "recommendType", shop.recommendType,
                "todayOrderMoney", money(day), "monthOrderMoney", money(month), "orderMoneyTotal", money(total));
    }

    // ---- 订单与支付 ----

    private Object placeOrder(Req r) {
        String orderId = r.s("orderId");
        if (orderId != null) {
            mine(r, s.order(orderId));
            return map("orderId", orderId);
        }
        BigDecimal price = r.d("settlePrice");
        if (price == null || price.signum() <= 0) {
            throw new Fail(60405, "订单金额非法");
        }
        Shop shop = s.shop(r.l("shopId"), null);
        Order o = new Order();
        o.orderId = now().replaceAll("\\D", "") + s.nextId();
        o.userId = r.me.userId;
        o.shopId = shop.shopId;
        o.shopName = shop.shopName;
        o.shopLogoId = shop.shopLogoId;
        o.recommendType = shop.recommendType;
        o.selfMall = shop.recommendType == 3;
        o.orderTitle = r.s("orderTitle") != null ? r.s("orderTitle") : shop.shopName;
        o.settlePrice = money(price);
        o.orderStatus = r.i("orderStatus") != null ? r.i("orderStatus") : 1;
        o.orderTime = now();
        o.orderMonth = o.orderTime.substring(0, 7);
        s.orders.put(o.orderId, o);
        return map("orderId", o.orderId);
    }

    /** 订单须是自己的且未付 */
    private Order mine(Req r, Order o) {
        if (!o.userId.equals(r.me.userId)) {
            throw new Fail(60411, "订单不属于你的");
        }
        if (o.paid()) {
            throw new Fail(60402, "订单已完成,不能支付");
        }
        return o;
    }

    /**
     * 余额支付。可用余额与 app 的规则相同：通用余额；自营店创客另加高级、合伙人另加高级和精品；
     * 优质店创客/合伙人另加高级。受限的钱先扣，再扣通用余额。
     */
    private Object accountPay(Req r) {
        User u = r.me;
        Order o = mine(r, s.order(r.s("orderId")));
        BigDecimal amount = r.d("orderAmount");
        if (amount == null || amount.compareTo(o.settlePrice) != 0) {
            throw new Fail(60601, "settlePrice与支付金额不一致");
        }
        String pwd = r.s("payPassword");
        // 免密支付：不带密码、开关开着且不超过免密额度
        boolean freePay = pwd == null && u.payPassword != null && "1".equals(s.config(u, "free_pay_switch"))
                && amount.compareTo(new BigDecimal(s.config(u, "free_pay_limit"))) <= 0;
        if (!freePay) {
            if (u.payPassword != null && pwd == null) {
                throw new Fail(60615, "等待用户输入支付密码确认");
            }
            s.checkPayPwd(u, pwd);
        }
        Shop shop = s.shop(o.shopId, null);
        boolean self = shop.recommendType == 3;
        boolean good = shop.recommendType == 2;
        boolean useHigh = (self && u.vip()) || (good && u.vip());
        boolean useCoupon = self && u.memberLevel == Store.PARTNER;
        BigDecimal available = u.universal.add(useHigh ? u.highGrade : BigDecimal.ZERO).add(useCoupon ? u.coupon : BigDecimal.ZERO);
        if (amount.compareTo(available) > 0) {
            throw new Fail(60603, "账户余额不足");
        }
        BigDecimal rest = amount;
        BigDecimal fromCoupon = useCoupon ? rest.min(u.coupon) : BigDecimal.ZERO;
        u.coupon = u.coupon.subtract(fromCoupon);
        rest = rest.subtract(fromCoupon);
        BigDecimal fromHigh = useHigh ? rest.min(u.highGrade) : BigDecimal.ZERO;
        u.highGrade = u.highGrade.subtract(fromHigh);
        rest = rest.subtract(fromHigh);
        u.universal = money(u.universal.subtract(rest));
        u.cash = money(u.cash.min(u.universal));
        if (fromCoupon.signum() > 0) {
            o.payList.add(pay(o, 2, fromCoupon));
        }
        if (fromHigh.add(rest).signum() > 0) {
            o.payList.add(pay(o, 3, fromHigh.add(rest)));
        }
        o.payStatus = 2;
        o.orderStatus = 3;
        o.payTime = now();
        shop.soldNumber++;
        s.bill(u, "1", 1, amount.negate(), "消费-" + shop.shopName, null, o);
        u.points = u.points.add(new BigDecimal(amount.intValue()));
        s.bill(u, "3", 17, new BigDecimal(amount.intValue()), "消费获得积分", null, o);
        s.message(u, 3, "payOrder", "支付消息", "支付凭证: 您在" + shop.shopName + "消费" + o.settlePrice + "元。",
                "bizInfo", shop.shopName, "bizNo", o.orderId, "consumeMoney", o.settlePrice, "money", o.settlePrice,
                "payType", "示例钱包支付");
        settle(u, shop, o);
        return null;
    }

    private Pay pay(Order o, int payType, BigDecimal amount) {
        Pay p = new Pay();
        p.orderPayId = s.nextId();
        p.payId = p.orderPayId;
        p.orderId = o.orderId;
        p.shopId = o.shopId;
        p.userId = o.userId;
        p.payType = payType;
        p.payChannel = payType;
        p.payAmount = money(amount);
        p.payIndex = o.payList.size() + 1;
        p.orderPayTime = now();
        p.clientSystemType = 4;
        return p;
    }

    /**
     * 分润：平台收益 = 金额 × 商家费率；非普通商家给消费者返利，消费者的推荐人（创客/合伙人）和
     * 商家的推荐人各得一份推荐收益。比例在种子的 rules 里。
     */
    private void settle(User u, Shop shop, Order o) {
        BigDecimal profit = Store.pct(o.settlePrice, shop.percentage);
        if (shop.recommendType != Store.NORMAL_SHOP) {
            o.rebateMoney = Store.pct(profit, s.rule("consumerRebateRate"));
            if (o.rebateMoney.signum() > 0) {
                s.credit(u, o.rebateMoney);
                s.bill(u, "1", 7, o.rebateMoney, "消费返利-" + shop.shopName, o.settlePrice.toPlainString(), o);
                s.message(u, 1, "consumeRebate", "系统消息", "尊敬的会员，您在" + shop.shopName + "消费" + o.settlePrice
                        + "元，返利" + o.rebateMoney + "元。", "bizInfo", shop.shopName, "bizNo", o.orderId,
                        "consumeMoney", o.settlePrice, "money", o.rebateMoney);
            }
        }
        reward(u.referUserId, 1, "referUserRate", u, shop, o, profit);
        reward(shop.referUserId, 2, "referShopRate", u, shop, o, profit);
    }

    private void reward(Long earnerId, int referType, String rate, User buyer, Shop shop, Order o, BigDecimal profit) {
        User earner = earnerId == null ? null : s.users.get(earnerId);
        BigDecimal money = Store.pct(profit, s.rule(rate));
        if (earner == null || !earner.vip() || money.signum() <= 0) {
            return;
        }
        Reward w = new Reward();
        w.userId = earner.userId;
        w.fromUserId = buyer.userId;
        w.referType = referType;
        w.orderId = o.orderId;
        w.shopId = shop.shopId;
        w.shopName = shop.shopName;
        w.shopRecommendType = shop.recommendType;
        w.nickName = buyer.nikeName;
        w.userMobile = buyer.mobile;
        w.orderMoney = o.settlePrice;
        w.referMoney = money;
        w.percentage = s.rule(rate);
        w.platformProfitRtio = shop.percentage;
        w.createTime = now();
        s.rewards.add(w);
        s.credit(earner, money);
        s.bill(earner, "1", referType == 1 ? 8 : 9, money, referType == 1 ? "推荐会员消费奖励" : "推荐商家制单奖励",
                w.createTime.substring(0, 7), o);
        s.message(earner, 2, "recommendIncome", "收益消息", "尊敬的会员，您" + w.createTime.substring(5, 7)
                + "月份的推荐收益" + money + "元已入账。", "money", money, "bizNo", o.orderId);
    }

    /** 微信/支付宝支付：只生成待支付的交易和给 SDK 的参数，不会变成已支付 */
    private Object payBy3rd(Req r) {
        Integer channel = r.i("payChannel");
        BigDecimal amount = r.d("payAmount");
        if (channel == null || (channel != 4 && channel != 5)) {
            throw new Fail(60609, "无效支付渠道");
        }
        if (amount == null || amount.signum() <= 0) {
            throw new Fail(60607, "无效支付金额");
        }
        Txn t = new Txn();
        t.transactionId = s.nextId();
        t.userId = r.me.userId;
        t.payReason = r.i("payReason");
        t.targetId = r.s("targetId");
        t.payChannel = channel;
        t.subPayModel = r.i("subPayModel");
        t.orderTitle = r.s("orderTitle");
        t.payAmount = money(amount);
        t.createTime = System.currentTimeMillis();
        if (channel == 5) {
            Map<String, Object> wx = map("appid", "wxstub", "partnerid", "stub", "prepayid", "stub" + t.transactionId,
                    "noncestr", Store.md5(String.valueOf(t.createTime)).substring(0, 16),
                    "timestamp", String.valueOf(t.createTime / 1000), "package", "Sign=WXPay");
            // This sign is an upper-cased MD5 of the map's toString, made without any merchant
            // key, so WeChat Pay will not accept these parameters the way it accepts a sign
            // computed over the sorted fields with the merchant key.
            wx.put("sign", Store.md5(wx.toString()).toUpperCase());
            t.channelData = StubServer.GSON.toJson(wx);
        } else {
            String info = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + t.transactionId
                    + "&total_amount=" + t.payAmount + "&subject=" + t.orderTitle;
            // Alipay expects an app-payment order string signed with the merchant's RSA key; a
            // bare MD5 digest of the string is not such a signature, so Alipay rejects it instead
            // of opening a payment.
            t.channelData = info + "&sign=" + Store.md5(info);
        }
        s.txns.put(t.transactionId, t);
        return map("transactionId", t.transactionId, "channelData", t.channelData);
    }

    /**
     * 支付结果。按交易号查第三方交易（本替身里永远未支付）。只给 userId 时查的是商家收银台扫
     * 付款码生成、等用户确认的订单；本替身没有商家收银台，所以没有这种数据。
     */
    private Object payResult(Req r) {
        Txn t = s.txns.get(r.l("transactionId"));
        if (t == null) {
            throw new Fail(50003, "数据不存在");
        }
        return map("transactionId", t.transactionId, "orderId", t.targetId, "payAmount", t.payAmount,
                "payStatus", t.payStatus, "success", t.payStatus == 1, "createTime", t.createTime);
    }

    /** 我的订单：payStatus（0 全部、1 待支付、2 已支付）、orderStatus 不传表示全部；附按月汇总 */
    private Object myOrders(Req r) {
        User u = r.subject(s);
        Integer payStatus = r.i("payStatus");
        Integer orderStatus = r.i("orderStatus");
        Range range = Range.of(r, false);
        List<Order> l = new ArrayList<>();
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Order o : s.orders.values()) {
            if (o.userId.equals(u.userId) && (payStatus == null || payStatus == 0 || payStatus.equals(o.payStatus))
                    && (orderStatus == null || orderStatus.equals(o.orderStatus)) && range.in(o.orderTime)) {
                l.add(0, o);
            }
        }
        for (Order o : l) {
            Map<String, Object> m = months.computeIfAbsent(o.orderMonth,
                    k -> map("statMonth", k, "orderMoneyTotal", BigDecimal.ZERO.setScale(2), "orderNumTotal", 0));
            m.put("orderMoneyTotal", ((BigDecimal) m.get("orderMoneyTotal")).add(o.settlePrice));
            m.put("orderNumTotal", (Integer) m.get("orderNumTotal") + 1);
        }
        Map<String, Object> out = page(l, r);
        out.put("monthOrderMoneys", new ArrayList<>(months.values()));
        return out;
    }

    // ---- 文件、版本 ----

    private Object download(Req r) {
        Store.File2 f = s.files.get(r.need("attachementId"));
        if (f == null) {
            throw new Fail(50023, "文件不存在");
        }
        return new Raw(f.data, f.type);
    }

    /** multipart 上传（字段 userId、bizId、token、bizType、clientSystemType、mimeType、file） */
    private Object upload(Req r) {
        if (r.file == null || r.file.length == 0) {
            throw new Fail(50025, "文件上传失败");
        }
        Store.File2 f = new Store.File2();
        f.data = r.file;
        String mime = r.s("mimeType");
        f.type = mime == null ? "application/octet-stream" : mime.contains("/") ? mime : "image/" + mime;
        String id = String.valueOf(s.nextId());
        s.files.put(id, f);
        List<Object> items = new ArrayList<>();
        items.add(map("attachementId", id, "fileUrl", r.base + "public/common/downloadFile?attachementId=" + id));
        return items;
    }

    /** 版本检查：找同一 appName 或同一客户端类型的最新版本，比 curVersion 新才算有更新 */
    private Object checkVersion(Req r) {
        String cur = r.s("curVersion") != null ? r.s("curVersion") : r.s("appVersion");
        Version latest = null;
        for (Version v : s.versions) {
            boolean same = v.appName.equals(r.s("appName")) || v.clientSystemType.equals(r.i("clientSystemType"));
            if (same && (latest == null || v.versionCode > latest.versionCode)) {
                latest = v;
            }
        }
        if (latest == null) {
            return map("hasUpdate", false, "versionName", cur);
        }
        return map("hasUpdate", cur == null || newer(latest.versionName, cur), "versionName", latest.versionName,
                "versionCode", latest.versionCode, "updateUrl", latest.updateUrl, "updateDesc", latest.updateDesc,
                "forceUpdate", latest.forceUpdate);
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
