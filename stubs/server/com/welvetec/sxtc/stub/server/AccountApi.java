/*
 * Stand-in for the app's own backend server, which can't be had: accounts (register, login,
 * verification codes, passwords, profile), balance, bank cards, withdrawals, bills, configs,
 * third-party bindings, messages and feedback, all worked out from the Store.
 */
package com.welvetec.sxtc.stub.server;

import com.google.gson.JsonElement;
import com.welvetec.sxtc.stub.server.StubServer.Fail;
import com.welvetec.sxtc.stub.server.StubServer.Range;
import com.welvetec.sxtc.stub.server.StubServer.Req;
import com.welvetec.sxtc.stub.server.Store.Bill;
import com.welvetec.sxtc.stub.server.Store.Card;
import com.welvetec.sxtc.stub.server.Store.Code;
import com.welvetec.sxtc.stub.server.Store.Config;
import com.welvetec.sxtc.stub.server.Store.Feedback;
import com.welvetec.sxtc.stub.server.Store.Msg;
import com.welvetec.sxtc.stub.server.Store.User;
import com.welvetec.sxtc.stub.server.Store.Withdrawal;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.welvetec.sxtc.stub.server.StubServer.map;
import static com.welvetec.sxtc.stub.server.StubServer.money;
import static com.welvetec.sxtc.stub.server.StubServer.now;
import static com.welvetec.sxtc.stub.server.StubServer.page;

final class AccountApi {

    private final Store s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.open("user/login", this::login);
        srv.open("user/register", this::registerUser);
        srv.open("public/common/getVeriCode", this::getVeriCode);
        srv.open("public/common/checkVeriCode", r -> checkCode(r.need("mobile"), r.s("veriCode"), false));
        srv.open("user/modifyPwd", this::modifyPwd);
        srv.open("user/getInfoByMobile", this::infoByMobile);
        srv.open("common/submitToken", this::submitToken);
        srv.open("common/getConfigs", this::getConfigs);
        srv.on("user/getBaseInfo", r -> userInfo(r.subject(s)));
        srv.on("user/modifyBaseInfo", this::modifyBaseInfo);
        srv.on("user/addRegId", r -> {
            r.me.regId = r.s("regId");
            return null;
        });
        srv.on("session/user/logout", r -> {
            r.me.token = null;
            return null;
        });
        srv.on("user/setPayPwd", this::setPayPwd);
        srv.on("user/modifyPayPwd", this::modifyPayPwd);
        srv.on("pay/authPwd", r -> {
            s.checkPayPwd(r.me, r.s("password"));
            return null;
        });
        srv.on("user/getAccountMoney", r -> account(r.subject(s)));
        srv.on("user/getUserBankCards", r -> page(cards(r.subject(s)), r));
        srv.on("user/bindBankCard", this::bindBankCard);
        srv.on("user/unbindBankCard", this::unbindBankCard);
        srv.on("session/user/withdraw", this::withdraw);
        srv.on("session/user/getWithdrawDetail", this::withdrawDetail);
        srv.on("user/getUserBillDetail", r -> page(bills(r), r));
        srv.on("user/getUserBillStat", this::billStat);
        srv.on("common/updateShopConfigs", this::updateConfigs);
        srv.on("common/bindingAccount", this::bind);
        srv.on("common/unbindingAccount", this::unbind);
        srv.on("session/common/getAliAuthParameter", this::aliAuth);
        srv.on("session/message/getMsgs", r -> page(msgs(r.subject(s), r.i("msgUseType")), r));
        srv.on("session/message/getNotReadMsg", this::notRead);
        srv.on("session/message/receiptMsg", this::receipt);
        srv.on("session/feedback/feedbackInfo", this::feedback);
        srv.on("session/feedback/getFeedbackDetails", this::feedbackDetails);
        srv.on("session/feedback/getFeedbackList", this::feedbackList);
    }

    // ---- 注册、登录、验证码、登录密码 ----

    private Object getVeriCode(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(50002, "参数错误");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.until = System.currentTimeMillis() + s.rule("codeValidMinutes").longValue() * 60000L;
        s.codes.put(mobile, c);
        // Here the code is only printed to standard output; nothing sends it as an SMS to the
        // mobile number, so the console is the only place to read it, whereas the real
        // verification flow delivers it by text message.
        System.out.println("[stub-server] verification code for " + mobile + " (usage " + r.s("usage")
                + ", type " + r.s("type") + "): " + c.code);
        return null;
    }

    /** 核对验证码；consume 为 true 时用过即作废 */
    private Object checkCode(String mobile, String code, boolean consume) {
        if (code == null) {
            throw new Fail(50001, "参数不能为空");
        }
        Code c = s.codes.get(mobile);
        if (c == null || c.until < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new Fail(50021, "短信验证码错误");
        }
        if (consume) {
            s.codes.remove(mobile);
        }
        return null;
    }

    private Object registerUser(Req r) {
        String mobile = r.need("mobile");
        if (s.byMobile(mobile) != null) {
            throw new Fail(60302, "用户已注册");
        }
        Long refId = r.l("referUserId");
        String refMobile = r.s("referUserMobile");
        User ref = refId != null ? s.users.get(refId) : refMobile != null ? s.byMobile(refMobile) : null;
        if ((refId != null || refMobile != null) && ref == null) {
            throw new Fail(60116, "推荐人不存在");
        }
        if (ref != null && ref.mobile.equals(mobile)) {
            throw new Fail(60310, "推荐人不能是自己");
        }
        if (ref != null && !ref.vip()) {
            throw new Fail(60120, "推荐人必须是示例平台创客或者合伙人");
        }
        checkCode(mobile, r.s("veriCode"), true);
        User u = new User();
        u.userId = s.nextId();
        u.mobile = mobile;
        u.password = r.s("password");
        u.nikeName = "用户" + mobile.substring(mobile.length() - 4);
        u.registerWay = r.i("registerWay") != null ? r.i("registerWay") : 1;
        u.registerTime = now();
        u.sn = r.s("sn");
        u.areaCode = r.s("areaCode") != null && r.s("areaCode").matches("\\d+") ? Integer.valueOf(r.s("areaCode")) : null;
        u.referUserId = ref != null ? ref.userId : null;
        u.token = UUID.randomUUID().toString().replace("-", "");
        s.users.put(u.userId, u);
        if (ref != null) {
            s.message(ref, 1, "recommendUser", "系统消息", "尊敬的会员，您已成功推荐了会员" + mobile + "。", "bizInfo", mobile);
        }
        return map("userId", u.userId, "token", u.token);
    }

    private Object login(Req r) {
        User u = s.byMobile(r.need("mobile"));
        if (u == null) {
            throw new Fail(60306, "用户不存在");
        }
        String pwd = r.s("password");
        String sn = r.s("sn");
        if (pwd != null) {
            if (!pwd.equals(u.password)) {
                throw new Fail(60303, "登录密码错误");
            }
            // 换了设备用密码登录：要求先用短信验证码登录
            if (u.sn != null && sn != null && !sn.equals(u.sn)) {
                throw new Fail(30001, "登录设备改变");
            }
        } else {
            checkCode(u.mobile, r.s("veriCode"), true);
        }
        String lastLogin = u.lastLoginTime;
        u.lastLoginTime = now();
        if (sn != null) {
            u.sn = sn;
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return map("userId", u.userId, "userLogoId", u.userLogoId, "memberLevel", u.memberLevel,
                "nikeName", u.nikeName, "sex", u.sex, "weixinNo", u.weixinNo, "alipayNo", u.alipayNo,
                "payPasswordFlag", u.payPassword != null ? 1 : 0, "hxUserNo", "u" + u.userId, "phoen", u.mobile,
                "token", u.token, "joinMakerTime", u.joinMakerTime, "specCode", u.specCode(),
                "registerWay", u.registerWay, "lastLoginTime", lastLogin);
    }

    /** 找回（带验证码）或修改（带原密码）登录密码；密码都是 app 算好的 MD5 */
    private Object modifyPwd(Req r) {
        User u = s.byMobile(r.need("mobile"));
        if (u == null) {
            throw new Fail(60306, "用户不存在");
        }
        String pwd = r.need("password");
        if (r.s("confPassword") != null && !r.s("confPassword").equals(pwd)) {
            throw new Fail(50015, "确认密码错误");
        }
        if (r.s("veriCode") != null) {
            checkCode(u.mobile, r.s("veriCode"), true);
        } else if (!r.need("oldPassword").equals(u.password)) {
            throw new Fail(50016, "输入原始密码错误");
        }
        u.password = pwd;
        return null;
    }

    private Object infoByMobile(Req r) {
        User u = s.byMobile(r.need("mobile"));
        if (u == null) {
            throw new Fail(60306, "用户不存在");
        }
        return map("userId", u.userId, "memberLevel", u.memberLevel, "nickName", u.nikeName, "mobile", u.mobile);
    }

    /** TokenSubmitter 提交的 "userId0token.hash" */
    private Object submitToken(Req r) {
        String full = r.need("token");
        String t = full.contains(".") ? full.substring(0, full.lastIndexOf('.')) : full;
        for (User u : s.users.values()) {
            if (u.token != null && t.equals(u.userId + "0" + u.token)) {
                u.submittedToken = full;
                return null;
            }
        }
        throw new Fail(30003, "鉴权失败");
    }

    // ---- 资料 ----

    private Object userInfo(User u) {
        User ref = u.referUserId != null ? s.users.get(u.referUserId) : null;
        return map("userId", u.userId, "nikeName", u.nikeName, "sex", u.sex, "mobile", u.mobile, "name", u.name,
                "idCard", u.idCard, "birthday", u.birthday, "hxUserNo", "u" + u.userId, "weixinNo", u.weixinNo,
                "userLogoId", u.userLogoId, "payPasswordFlag", u.payPassword != null ? 1 : 0,
                "memberLevel", u.memberLevel, "isShopManeger", 0, "isAgent", 0,
                "status", 1, "registerType", u.registerWay, "residentTown", u.residentTown, "areaCode", u.areaCode,
                "referMobile", ref != null ? ref.mobile : null, "joinPartnerTime", u.joinPartnerTime,
                "joinMakerTime", u.joinMakerTime, "specCode", u.specCode(), "alipayNo", u.alipayNo);
    }

    private Object modifyBaseInfo(Req r) {
        User u = r.subject(s);
        if (r.s("nikeName") != null) {
            u.nikeName = r.s("nikeName");
        }
        if (r.i("sex") != null) {
            u.sex = r.i("sex");
        }
        if (r.l("userLogoId") != null) {
            u.userLogoId = r.l("userLogoId");
        }
        return null;
    }

    // ---- 支付密码 ----

    private Object setPayPwd(Req r) {
        String pwd = r.need("payPwd");
        if (!pwd.equals(r.s("confPayPwd"))) {
            throw new Fail(50015, "确认密码错误");
        }
        if (r.s("veriCode") != null) {
            checkCode(r.me.mobile, r.s("veriCode"), true);
        } else if (r.me.payPassword != null) {
            throw new Fail(60109, "密码已经设置");
        }
        r.me.payPassword = pwd;
        return null;
    }

    private Object modifyPayPwd(Req r) {
        if (r.me.payPassword == null) {
            throw new Fail(50014, "请设置支付密码");
        }
        if (!r.me.payPassword.equals(r.s("payPassword"))) {
            throw new Fail(50016, "输入原始密码错误");
        }
        String pwd = r.need("newPayPwd");
        if (!pwd.equals(r.s("confNewPayPwd"))) {
            throw new Fail(50015, "确认密码错误");
        }
        r.me.payPassword = pwd;
        return null;
    }

    // ---- 余额、银行卡、提现、账单 ----

    private Object account(User u) {
        return map("amount", u.total(), "universalAmount", money(u.universal), "cashAmount", money(u.cash),
                "highGradeAmount", money(u.highGrade), "couponAmount", money(u.coupon),
                "consumePointsAmount", money(u.points));
    }

    private List<Card> cards(User u) {
        List<Card> l = new ArrayList<>();
        for (Card c : s.cards) {
            if (c.userId.equals(u.userId)) {
                l.add(c);
            }
        }
        return l;
    }

    private Object bindBankCard(Req r) {
        String number = r.need("cardNumber");
        for (Card c : cards(r.me)) {
            if (c.cardNumber.equals(number)) {
                throw new Fail(50018, "银行卡已经存在");
            }
        }
        Card c = new Card();
        c.bankCardId = s.nextId();
        c.userId = r.me.userId;
        c.cardNumber = number;
        c.bankName = r.s("bankName");
        c.bankSubbranchName = r.s("bankSubbranchName");
        c.trueName = r.s("trueName");
        c.identityCardNo = r.s("identityCardNo");
        c.createTime = now();
        s.cards.add(c);
        return null;
    }

    private Object unbindBankCard(Req r) {
        String number = r.need("cardNumber");
        for (Card c : cards(r.me)) {
            if (c.cardNumber.equals(number)) {
                s.cards.remove(c);
                return null;
            }
        }
        throw new Fail(50019, "银行卡不存在");
    }

    private Object withdraw(Req r) {
        User u = r.me;
        BigDecimal amount = r.d("amount");
        if (amount == null || amount.signum() <= 0) {
            throw new Fail(60607, "无效支付金额");
        }
        s.checkPayPwd(u, r.s("payPassword"));
        Card card = null;
        for (Card c : cards(u)) {
            if (c.bankCardId.equals(r.l("bankCardId"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail(60618, "银行卡不存在");
        }
        if (amount.compareTo(u.cash) > 0) {
            throw new Fail(60603, "账户余额不足");
        }
        String rate = s.config(u, "withdraw_commission");
        u.universal = money(u.universal.subtract(amount));
        u.cash = money(u.cash.subtract(amount));
        Withdrawal w = new Withdrawal();
        w.withdrawId = s.nextId();
        w.userId = u.userId;
        w.bankCardId = card.bankCardId;
        w.bankName = card.bankName;
        w.cardNumber = card.cardNumber;
        w.amount = money(amount);
        w.withdrawCommission = Store.pct(amount, rate != null ? new BigDecimal(rate) : null);
        w.applyTime = now();
        w.nextWithdrawAmount = money(u.cash);
        Store.Log log = new Store.Log();
        log.withdrawStatus = w.withdrawStatus;
        log.createTime = w.applyTime;
        log.auditDesc = "提现申请已提交";
        w.auditLogs.add(log);
        s.withdrawals.add(w);
        s.bill(u, "1", 3, amount.negate(), "提现", null, null).transactionId = w.withdrawId;
        s.message(u, 1, "withdraw", "系统消息", "提现申请已提交，提现金额：￥" + w.amount + "。", "money", w.amount,
                "statusDesc", "提现申请已提交", "bizNo", String.valueOf(w.withdrawId));
        return null;
    }

    private Object withdrawDetail(Req r) {
        for (Withdrawal w : s.withdrawals) {
            if (w.withdrawId.equals(r.l("withdrawId"))) {
                return w;
            }
        }
        throw new Fail(60112, "提现记录不存在");
    }

    /** 账单：按账户类型、时间、账单类型（逗号分隔）筛选，新的在前 */
    private List<Bill> bills(Req r) {
        User u = r.subject(s);
        String account = r.s("userAccountType");
        String types = r.s("userBillType");
        Range range = Range.of(r, false);
        List<Bill> l = new ArrayList<>();
        for (Bill b : s.bills) {
            if (b.userId.equals(u.userId) && (account == null || account.equals(b.userAccountType))
                    && range.in(b.createTime)
                    && (types == null || Arrays.asList(types.split(",")).contains(String.valueOf(b.userBillType)))) {
                l.add(0, b);
            }
        }
        return l;
    }

    private Object billStat(Req r) {
        Map<Integer, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Bill b : bills(r)) {
            Map<String, Object> row = byType.computeIfAbsent(b.userBillType,
                    t -> map("userBillType", t, "billCount", 0, "money", BigDecimal.ZERO.setScale(2)));
            row.put("billCount", (Integer) row.get("billCount") + 1);
            row.put("money", ((BigDecimal) row.get("money")).add(b.money));
        }
        return page(new ArrayList<>(byType.values()), r);
    }

    // ---- 配置 ----

    /** 取配置：系统值，带 bizId 时该用户自己的值优先 */
    private Object getConfigs(Req r) {
        Long bizId = r.l("bizId");
        List<String> keys = r.s("configKeys") == null ? null : Arrays.asList(r.s("configKeys").split(","));
        String group = r.s("configGroup");
        Map<String, Config> out = new LinkedHashMap<>();
        for (Config c : s.configs) {
            if ((c.bizId == null || c.bizId.equals(bizId)) && (keys == null || keys.contains(c.configKey))
                    && (group == null || group.equals(c.configGroup))
                    && (c.bizId != null || !out.containsKey(c.configKey))) {
                out.put(c.configKey, c);
            }
        }
        return new ArrayList<>(out.values());
    }

    private Object updateConfigs(Req r) {
        if (r.body == null || !r.body.has("configList")) {
            throw new Fail(50001, "参数不能为空");
        }
        for (JsonElement e : r.body.getAsJsonArray("configList")) {
            Config in = StubServer.GSON.fromJson(e, Config.class);
            Long bizId = in.bizId != null ? in.bizId : r.me.userId;
            Config target = null;
            for (Config c : s.configs) {
                if (bizId.equals(c.bizId) && c.configKey.equals(in.configKey)) {
                    target = c;
                }
            }
            if (target == null) {
                in.bizId = bizId;
                s.configs.add(in);
            } else {
                target.configValue = in.configValue;
            }
        }
        return null;
    }

    // ---- 第三方账号 ----

    /** bindType：1 支付宝，2 微信 */
    private Object bind(Req r) {
        int type = r.i("bindType") != null ? r.i("bindType") : 0;
        String account = r.s("openId") != null ? r.s("openId") : r.need("code");
        for (User u : s.users.values()) {
            if (u != r.me && account.equals(type == 2 ? u.weixinNo : u.alipayNo)) {
                throw type == 2 ? new Fail(110110, "微信绑定失败") : new Fail(110111, "支付宝绑定失败");
            }
        }
        if (type == 2) {
            r.me.weixinNo = account;
        } else if (type == 1) {
            r.me.alipayNo = account;
        } else {
            throw new Fail(50002, "参数错误");
        }
        return null;
    }

    private Object unbind(Req r) {
        if (Integer.valueOf(2).equals(r.i("bindType"))) {
            r.me.weixinNo = null;
        } else {
            r.me.alipayNo = null;
        }
        return null;
    }

    /** 支付宝授权串（签名只是本替身的摘要，真正的支付宝不会认） */
    private Object aliAuth(Req r) {
        String info = "apiname=com.alipay.account.auth&app_id=stub&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&target_id=" + r.me.userId + "_" + System.currentTimeMillis();
        return map("infoStr", info + "&sign=" + Store.md5(info));
    }

    // ---- 消息 ----

    /** 用户的消息，新的在前；msgUseType：1 系统，2 收益，3 支付 */
    private List<Msg> msgs(User u, Integer type) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : s.msgs) {
            if (m.bizId.equals(u.userId) && (type == null || type.equals(m.msgUseType))) {
                l.add(0, m);
            }
        }
        return l;
    }

    /** 每类消息的最新一条和未读数 */
    private Object notRead(Req r) {
        User u = r.subject(s);
        String since = r.s("lastReadTime") == null ? "" : r.s("lastReadTime");
        List<Object> out = new ArrayList<>();
        for (int type : r.i("msgUseType") != null ? new int[]{r.i("msgUseType")} : new int[]{1, 2, 3}) {
            List<Msg> l = msgs(u, type);
            if (l.isEmpty()) {
                continue;
            }
            int unread = 0;
            for (Msg m : l) {
                if (!m.read && m.sendTime.compareTo(since) > 0) {
                    unread++;
                }
            }
            out.add(map("msgUseType", type, "messageId", l.get(0).messageId, "content", l.get(0).content,
                    "sendTime", l.get(0).sendTime, "noReadNum", unread));
        }
        return out;
    }

    /** 已读回执：给了 messageIds 就标这些，否则标该类全部 */
    private Object receipt(Req r) {
        List<String> ids = r.s("messageIds") == null ? null : Arrays.asList(r.s("messageIds").split(","));
        int n = 0;
        for (Msg m : msgs(r.subject(s), ids == null ? r.i("msgUseType") : null)) {
            if (!m.read && (ids == null || ids.contains(String.valueOf(m.messageId)))) {
                m.read = true;
                n++;
            }
        }
        return map("receiptNum", n);
    }

    // ---- 反馈 ----

    private Object feedback(Req r) {
        if (r.s("feedbackContent") == null && r.s("attachementIds") == null) {
            throw new Fail(50001, "参数不能为空");
        }
        Integer root = r.i("parentFeedbackInfoId") != null && r.i("parentFeedbackInfoId") > 0 ? r.i("parentFeedbackInfoId") : null;
        Feedback f = new Feedback();
        f.feedbackIndex = 1;
        if (root != null) {
            f.feedbackIndex = thread(root).size() + 1;
        }
        f.feedbackInfoId = (int) s.nextId();
        f.parentFeedbackInfoId = root;
        f.bizId = r.me.userId.intValue();
        f.bizType = r.i("bizType");
        f.feedbackTitle = r.s("feedbackTitle");
        f.feedbackContent = r.s("feedbackContent");
        f.feedbackStatus = r.i("feedbackStatus");
        f.feedbackCategoryId = r.i("feedbackCategoryId");
        f.clientSystemType = r.i("clientSystemType");
        f.versionNo = r.s("appVersion");
        f.clientDeviceInfo = r.s("clientDeviceInfo");
        f.attachementIds = r.s("attachementIds");
        f.createTime = now();
        s.feedbacks.add(f);
        return map("feedbackInfoId", String.valueOf(f.feedbackInfoId),
                "parentFeedbackInfoId", root == null ? null : String.valueOf(root));
    }

    /** 一条反馈和它下面的回复，新的在前 */
    private List<Feedback> thread(Integer root) {
        List<Feedback> l = new ArrayList<>();
        for (Feedback f : s.feedbacks) {
            if (root.equals(f.feedbackInfoId) || root.equals(f.parentFeedbackInfoId)) {
                l.add(0, f);
            }
        }
        if (l.isEmpty()) {
            throw new Fail(50003, "数据不存在");
        }
        return l;
    }

    private Object feedbackDetails(Req r) {
        return page(thread(Integer.valueOf(r.need("feedbackInfoId"))), r);
    }

    private Object feedbackList(Req r) {
        User u = r.subject(s);
        List<Feedback> l = new ArrayList<>();
        for (Feedback f : s.feedbacks) {
            if (f.parentFeedbackInfoId == null && f.bizId == u.userId.intValue()) {
                l.add(f);
            }
        }
        Collections.reverse(l);
        return page(l, r);
    }
}
