/*
 * Stand-in for the app's own backend server, which can't be had: referrals, referral income,
 * achievements, levels and month rankings, computed from the users, shops, orders and rewards in
 * the Store.
 */
package com.welvetec.sxtc.stub.server;

import com.welvetec.sxtc.stub.server.StubServer.Fail;
import com.welvetec.sxtc.stub.server.StubServer.Range;
import com.welvetec.sxtc.stub.server.StubServer.Req;
import com.welvetec.sxtc.stub.server.Store.Bill;
import com.welvetec.sxtc.stub.server.Store.Order;
import com.welvetec.sxtc.stub.server.Store.Reward;
import com.welvetec.sxtc.stub.server.Store.Shop;
import com.welvetec.sxtc.stub.server.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.welvetec.sxtc.stub.server.StubServer.map;
import static com.welvetec.sxtc.stub.server.StubServer.money;
import static com.welvetec.sxtc.stub.server.StubServer.now;
import static com.welvetec.sxtc.stub.server.StubServer.page;

/**
 * Handlers registered on StubServer paths each resolve the subject user and a Range from the
 * request, then derive every figure by rescanning the Store's orders, rewards, bills, users and
 * shops on each call, keeping no state of their own beyond the Store reference. Team totals add a
 * user's paid-order sum to those of everyone they referred, recursing at most 20 levels deep. The
 * share level counts directly referred users whose team total reaches the departStandard rule,
 * capped at 3. Most lists are sorted newest or highest first before page slices them, while the
 * activity feed is instead cut to its 20 newest entries.
 */
final class StatsApi {

    private static final Range ALL = new Range("", "9999");

    private final Store s;

    StatsApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.on("user/getMyReferStat", this::referStat);
        srv.on("user/getMyReferList", this::referList);
        srv.on("user/getReferMessage", this::referMessages);
        srv.on("user/getMonthStatRank", this::monthRank);
        srv.on("user/getMyAchievementStat", this::achievementStat);
        srv.on("user/getMyReferAchievementDetail", this::referAchievements);
        srv.on("session/user/getUserAchievementLevel", this::achievementLevel);
        srv.on("session/user/getMyReferMoneyDetails", this::referMoneyDetails);
        srv.on("session/user/getMyReferMoneyDetail", this::referMoneyDetail);
        srv.on("session/user/getUserDataStatDetail", this::userDataStat);
        srv.on("session/user/getUserConsumeAmount", this::consumeAmount);
    }

    // ---- 统计的基本量 ----

    /** 个人业绩：自己已付订单的金额 */
    private BigDecimal personal(User u, Range range, boolean goodShopsOnly) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : s.orders.values()) {
            if (o.paid() && o.userId.equals(u.userId) && range.in(o.payTime)
                    && (!goodShopsOnly || o.recommendType != Store.NORMAL_SHOP)) {
                sum = sum.add(o.settlePrice);
            }
        }
        return money(sum);
    }

    /** 团队业绩：自己加上推荐树里所有人的个人业绩 */
    private BigDecimal team(User u, Range range, int depth) {
        BigDecimal sum = personal(u, range, false);
        if (depth < 20) {
            for (User child : s.referredBy(u)) {
                sum = sum.add(team(child, range, depth + 1));
            }
        }
        return money(sum);
    }

    /** referType：1 或 8 为推荐会员，2 或 9 为推荐商家，空为全部 */
    private static Integer kind(String referType) {
        return referType == null ? null : referType.equals("1") || referType.equals("8") ? Integer.valueOf(1)
                : referType.equals("2") || referType.equals("9") ? Integer.valueOf(2) : null;
    }

    private List<Reward> rewards(User u, Integer kind, Range range) {
        List<Reward> l = new ArrayList<>();
        for (Reward w : s.rewards) {
            if (w.userId.equals(u.userId) && (kind == null || kind.equals(w.referType)) && range.in(w.createTime)) {
                l.add(0, w);
            }
        }
        return l;
    }

    private BigDecimal income(User u, Integer kind, Range range) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Reward w : rewards(u, kind, range)) {
            sum = sum.add(w.referMoney);
        }
        return money(sum);
    }

    private BigDecimal billSum(User u, Range range, int... types) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Bill b : s.bills) {
            for (int t : types) {
                if (b.userId.equals(u.userId) && b.userBillType == t && range.in(b.createTime)) {
                    sum = sum.add(b.money);
                }
            }
        }
        return money(sum);
    }

    private int referredUsers(User u, Range range) {
        int n = 0;
        for (User x : s.referredBy(u)) {
            n += range.in(x.registerTime) ? 1 : 0;
        }
        return n;
    }

    private int referredShops(User u, Range range) {
        int n = 0;
        for (Shop x : s.shopsReferredBy(u)) {
            n += range.in(x.referTime) ? 1 : 0;
        }
        return n;
    }

    private Map<String, Object> stat(User u, Range range) {
        BigDecimal personal = personal(u, range, false);
        BigDecimal team = team(u, range, 0);
        BigDecimal orderMoney = BigDecimal.ZERO;
        for (Reward w : rewards(u, null, range)) {
            orderMoney = orderMoney.add(w.orderMoney);
        }
        return map("userId", u.userId, "nickName", u.nikeName, "mobile", u.mobile, "userLogoId", u.userLogoId,
                "personAchievementTotal", personal, "virtualPersonAchievementMoneyTotal", personal,
                "achievementTotal", team, "virtualAchievementMoneyTotal", team,
                "referUserMoneyTotal", income(u, 1, range), "referShopMoneyTotal", income(u, 2, range),
                "orderMoneyTotal", money(orderMoney), "performanceMoney", billSum(u, range, 12, 13, 14),
                "agentCommissionMoneyTotal", billSum(u, range, 10, 11), "bonusMoneyTotal", billSum(u, range, 15, 16));
    }

    // ---- 推荐 ----

    private Object referStat(Req r) {
        User u = r.subject(s);
        Range zone = Range.of(r, false);
        String today = now().substring(0, 10);
        Range day = new Range(today, today);
        Range month = new Range(today.substring(0, 7), today.substring(0, 7));
        return map("todayReferUserNum", referredUsers(u, day), "todayReferShopNum", referredShops(u, day),
                "monthReferUserNum", referredUsers(u, month), "monthReferShopNum", referredShops(u, month),
                "dayZonesReferUserNum", referredUsers(u, zone), "dayZonesReferShopNum", referredShops(u, zone));
    }

    /** 我推荐的会员（referType 1）和商家（2），新的在前 */
    private Object referList(Req r) {
        User u = r.subject(s);
        Integer kind = kind(r.s("referType"));
        Range range = Range.of(r, false);
        List<Map<String, Object>> l = new ArrayList<>();
        for (User x : s.referredBy(u)) {
            if (!Integer.valueOf(2).equals(kind) && range.in(x.registerTime)) {
                l.add(map("referType", 1, "referUserId", x.userId, "nickName", x.nikeName, "mobile", x.mobile,
                        "createTime", x.registerTime, "memberLevel", x.memberLevel,
                        "referUserNum", s.referredBy(x).size(), "referShopNum", s.shopsReferredBy(x).size()));
            }
        }
        for (Shop x : s.shopsReferredBy(u)) {
            if (!Integer.valueOf(1).equals(kind) && range.in(x.referTime)) {
                l.add(map("referType", 2, "shopId", x.shopId, "shopName", x.shopName, "createTime", x.referTime,
                        "recommendType", x.recommendType, "percentage", x.percentage));
            }
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createTime")).reversed());
        return page(l, r);
    }

    /** 全平台最近的推荐动态：推荐了会员（1）、推荐了商家（2）、成为创客/合伙人（3） */
    private Object referMessages(Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (User x : s.users.values()) {
            User ref = x.referUserId == null ? null : s.users.get(x.referUserId);
            if (ref != null) {
                l.add(map("referType", 1, "userId", ref.userId, "nickName", ref.nikeName, "memberLevel", ref.memberLevel,
                        "referName", x.mobile, "referTime", x.registerTime));
            }
            String became = x.memberLevel == Store.PARTNER ? x.joinPartnerTime : x.memberLevel == Store.MAKER ? x.joinMakerTime : null;
            if (became != null) {
                l.add(map("referType", 3, "userId", x.userId, "nickName", x.nikeName, "memberLevel", x.memberLevel,
                        "referName", x.mobile, "referTime", became));
            }
        }
        for (Shop x : s.shops) {
            User ref = x.referUserId == null ? null : s.users.get(x.referUserId);
            if (ref != null) {
                l.add(map("referType", 2, "userId", ref.userId, "nickName", ref.nikeName, "memberLevel", ref.memberLevel,
                        "referName", x.shopName, "referTime", x.referTime));
            }
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("referTime")).reversed());
        return new ArrayList<>(l.subList(0, Math.min(20, l.size())));
    }

    /** 排行：statType 1 推荐会员数、2 推荐商家数、3 个人业绩、4 团队业绩；month 为空则不限月份 */
    private Object monthRank(Req r) {
        Range range = Range.of(r, false);
        int statType = r.i("statType") != null ? r.i("statType") : 1;
        List<Object[]> ranked = new ArrayList<>();
        for (User u : s.users.values()) {
            int users = referredUsers(u, range);
            int shops = referredShops(u, range);
            BigDecimal personal = personal(u, range, false);
            BigDecimal team = team(u, range, 0);
            BigDecimal key = statType == 2 ? new BigDecimal(shops) : statType == 3 ? personal : statType == 4 ? team : new BigDecimal(users);
            if (key.signum() > 0) {
                ranked.add(new Object[]{key, map("userId", String.valueOf(u.userId), "mobile", u.mobile,
                        "nickName", u.nikeName, "personAchievementTotal", personal, "achievementTotal", team,
                        "referUserNum", users, "referShopNum", shops)});
            }
        }
        ranked.sort(Comparator.comparing((Object[] o) -> (BigDecimal) o[0]).reversed());
        List<Object> rows = new ArrayList<>();
        for (Object[] o : ranked) {
            rows.add(o[1]);
        }
        return page(rows, r);
    }

    // ---- 业绩 ----

    private Object achievementStat(Req r) {
        User u = r.subject(s);
        Range range = Range.of(r, false);
        Map<String, Object> m = stat(u, range);
        m.put("highShopConsumeMoneyTotal", personal(u, range, true));
        m.put("consumerRebateMoney", billSum(u, range, 7));
        m.put("consumerRebatePoints", billSum(u, range, 17));
        m.put("giveReferFlag", u.vip() ? 1 : 0);
        m.put("giveShareFlag", u.memberLevel == Store.PARTNER ? 1 : 0);
        m.put("giveShareLevel", level(u, range).get("giveShareLevel"));
        m.put("settleFlag", 0);
        m.put("weight", 0);
        if (Integer.valueOf(1).equals(r.i("needReferMoneyTotalFlag"))) {
            m.put("referMoneyGrandTotal", income(u, null, ALL));
        }
        return m;
    }

    /** 我推荐的会员各自的业绩；orderBy 2 按个人业绩，否则按团队业绩，从高到低 */
    private Object referAchievements(Req r) {
        User u = r.subject(s);
        Range range = Range.of(r, false);
        String sortKey = Integer.valueOf(2).equals(r.i("orderBy")) ? "personAchievementTotal" : "achievementTotal";
        List<Map<String, Object>> l = new ArrayList<>();
        for (User x : s.referredBy(u)) {
            Map<String, Object> m = stat(x, range);
            BigDecimal fromHim = BigDecimal.ZERO;
            for (Reward w : rewards(u, null, range)) {
                fromHim = x.userId.equals(w.fromUserId) ? fromHim.add(w.referMoney) : fromHim;
            }
            m.put("orderIncomeMoneyTotal", money(fromHim));
            l.add(m);
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> (BigDecimal) m.get(sortKey)).reversed());
        return page(l, r);
    }

    /** 分红等级：每个直推会员算一个部门，团队业绩达到 rules.departStandard 的部门数即等级（最多 3） */
    private Map<String, Object> level(User u, Range range) {
        BigDecimal standard = s.rule("departStandard");
        List<Map<String, Object>> departs = new ArrayList<>();
        for (User x : s.referredBy(u)) {
            BigDecimal a = team(x, range, 0);
            departs.add(map("userId", x.userId, "nickName", x.nikeName, "achievementMoney", a,
                    "standard", a.compareTo(standard) >= 0, "achievementDifference", money(standard.subtract(a).max(BigDecimal.ZERO))));
        }
        departs.sort(Comparator.comparing((Map<String, Object> m) -> (BigDecimal) m.get("achievementMoney")).reversed());
        int level = 0;
        BigDecimal others = BigDecimal.ZERO;
        for (int i = 0; i < departs.size(); i++) {
            level += (Boolean) departs.get(i).get("standard") ? 1 : 0;
            others = i > 0 ? others.add((BigDecimal) departs.get(i).get("achievementMoney")) : others;
        }
        return map("userId", u.userId, "giveShareLevel", Math.min(3, level),
                "mAchievementMoney", team(u, range, 0), "myDepartAchievements", departs,
                "otherAchievementDifference", money(standard.subtract(others).max(BigDecimal.ZERO)),
                "highShopConsumeMoneyTotal", personal(u, range, true),
                "memberPartnerMonthConsume", new BigDecimal(s.config("member_partner_month_consume")));
    }

    private Object achievementLevel(Req r) {
        return level(r.subject(s), Range.of(r, true));
    }

    // ---- 推荐收益 ----

    private Object referMoneyDetails(Req r) {
        User u = r.subject(s);
        Range range = Range.of(r, false);
        List<Reward> l = rewards(u, kind(r.s("referType")), range);
        BigDecimal orderMoney = BigDecimal.ZERO;
        BigDecimal referMoney = BigDecimal.ZERO;
        for (Reward w : l) {
            orderMoney = orderMoney.add(w.orderMoney);
            referMoney = referMoney.add(w.referMoney);
        }
        Map<String, Object> out = page(l, r);
        out.put("orderMoneyTotal", money(orderMoney));
        out.put("referMoneyTotal", money(referMoney));
        out.put("highShopConsumeMoneyTotal", personal(u, range, true));
        return out;
    }

    private Object referMoneyDetail(Req r) {
        for (Reward w : rewards(r.me, null, ALL)) {
            if (w.orderId.equals(r.s("orderId"))) {
                Order o = s.order(w.orderId);
                return map("orderId", o.orderId, "orderTime", o.orderTime, "payType", 3, "settlePrice", o.settlePrice,
                        "shopName", w.shopName, "shopRecommendType", w.shopRecommendType, "userMobile", w.userMobile,
                        "platformShareRate", w.platformProfitRtio, "referMoney", w.referMoney, "referType", w.referType);
            }
        }
        throw new Fail(50003, "数据不存在");
    }

    private Object userDataStat(Req r) {
        User u = r.subject(s);
        return map("userId", u.userId, "nickName", u.nikeName, "mobile", u.mobile, "userRegisterTime", u.registerTime,
                "memberLevel", u.memberLevel, "personAchievementMoney", personal(u, ALL, false),
                "achievementMoney", team(u, ALL, 0), "referUserMoney", income(u, 1, ALL),
                "referShopMoney", income(u, 2, ALL), "referMoneyTotal", income(u, null, ALL),
                "referUserNumTotal", referredUsers(u, ALL), "referShopNumTotal", referredShops(u, ALL));
    }

    /**
     * 已消费金额，和成为创客的金额（buy_maker_money，会员才有）；还差多少由 app 用两者相减算出，
     * 充值升级时 app 也从创客金额里减去已消费的
     */
    private Object consumeAmount(Req r) {
        User u = r.subject(s);
        BigDecimal consumed = personal(u, ALL, false);
        BigDecimal maker = u.vip() ? null : money(new BigDecimal(s.config("buy_maker_money")));
        return map("consumeAmount", consumed, "markerAmount", maker);
    }
}
