/*
 * Holds the logged-in user's profile in one shared instance and keeps parts of it in
 * SharedPreferences through SharePreferenceUtil. A login response enters through savaUserInfo,
 * which first writes the whole UserLoginResBody as JSON under the EXEMPT_ALL key and then copies
 * its fields into this object. saveUerInfoFromFile later reads that JSON back and sends it through
 * the same path. setToken also pushes the token into RequestManager's request config, so login,
 * reload and clearing all update outgoing requests. Most other accessors read or write preference
 * keys directly, while the SAAS config and the open-city string are cached in fields after their
 * first load.
 */
package com.fenrozo.bll.component;

import android.text.TextUtils;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.busiss.UserConfig;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.enumeration.PayPasswordFlagEnum;
import com.fenrozo.bean.enumeration.SharePreferenceKeyEnum;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.cloudserver.response.user.UserLoginResBody;
import com.fenrozo.common.enums.ReferralChannel;
import com.fenrozo.common.network.RequestManager;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;

import java.math.BigDecimal;
import java.util.List;

/**
 * 用户全局信息处理类
 */
public class UserMsgManager {
    /**
     * The single shared instance, created on the first getSingleton call; setUserMsgManager can
     * replace it for every caller.
     */
    private static UserMsgManager userMsgManager;
    private Long userId;
    private String mobile;
    private Long userLogoId;
    private Integer memberLevel;
    private String nikeName;
    private int sex;
    private String weixinNo;
    private String alipayNo;
    private int payPasswordFlag;
    private String hxUserNo;
    private String token;
    private String joinMakerTime;
    private String specCode;
    private String regId;
    private String lastLoginTime;
    private int registerWay;// 用户注册方式
    /**
     * Short names of all open cities joined with no separator, filled by setOpenCitys or loaded
     * lazily from the "open_city" preference.
     */
    private String openCitys;//开通的城市
    
    private SqtManagerConfig sqtManagerConfig; // SAAS 管理配置，同时保存在本地
    
    private UserConfig userConfig;//用户特权设置

    private UserMsgManager() {

    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from building two instances.
     */
    public static UserMsgManager getSingleton() {
        if (userMsgManager == null) {
            synchronized (UserMsgManager.class) {
                if (userMsgManager == null) {
                    userMsgManager = new UserMsgManager();

                }
            }
        }
        return userMsgManager;
    }

    /**
     * Returns the static instance as it stands; unlike getSingleton it never creates one, so it
     * can return null.
     */
    public UserMsgManager getUserMsgManager() {
        return userMsgManager;
    }
    
    public boolean userConfigExists(){
    	return this.userConfig != null;
    }
    
    
    /**
     * Creates an empty UserConfig on demand, so the exempt getters and setters below never see
     * null; userConfigExists tells callers whether one was really set, and clearUserInfo sets it
     * back to null.
     */
    public UserConfig getUserConfig() {
    	if(this.userConfig==null){
    		this.userConfig = new UserConfig();
    	}
		return userConfig;
	}

	public void setUserConfig(UserConfig userConfig) {
		this.userConfig = userConfig;
	}

	public Long getUserLogoId() {
        return userLogoId;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    /**
     * 是否是普通会员
     */
    public boolean isMember() {
        // A null level, as after clearUserInfo, counts as not a member; the same null check guards
        // isPartner and isMaker.
        return getMemberLevel() != null && getMemberLevel() == MemberLevelEnum.MEMBER.getLevelCode();
    }

    /**
     * 是否是合伙人
     */
    public boolean isPartner() {
        return getMemberLevel() != null && getMemberLevel() == MemberLevelEnum.VIP2.getLevelCode();
    }

    /**
     * 是否是合伙人或创客
     */
    public boolean isVip() {
        // True for the VIP1 and VIP2 levels only; a plain MEMBER level gives false.
        return isMaker() || isPartner();
    }

    /**
     * 是否是创客
     */
    public boolean isMaker() {
        return getMemberLevel() != null && getMemberLevel() == MemberLevelEnum.VIP1.getLevelCode();
    }

    public String getNikeName() {
        return nikeName;
    }

    public int getSex() {
        return sex;
    }

    public String getWeixinNo() {
        return weixinNo;
    }

    public int getPayPasswordFlag() {
        return payPasswordFlag;
    }

    public boolean isSetPayPwd() {
        return payPasswordFlag == PayPasswordFlagEnum.SET.getValue();
    }

    public String getHxUserNo() {
        return hxUserNo;
    }

    /**
     * Swaps the static instance, so every later getSingleton call returns the object passed here.
     */
    public void setUserMsgManager(UserMsgManager userMsgManager) {
        UserMsgManager.userMsgManager = userMsgManager;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserLogoId(Long userLogoId) {
        this.userLogoId = userLogoId;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeixinNo(String weixinNo) {
        this.weixinNo = weixinNo;
    }

    public void setPayPasswordFlag(int payPasswordFlag) {
        this.payPasswordFlag = payPasswordFlag;
    }

    public void setHxUserNo(String hxUserNo) {
        this.hxUserNo = hxUserNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getToken() {
        return token;
    }


    public String getJoinMakerTime() {
        return joinMakerTime;
    }

    public void setJoinMakerTime(String joinMakerTime) {
        this.joinMakerTime = joinMakerTime;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public int getRegisterWay() {
        return registerWay;
    }

    public void setRegisterWay(int registerWay) {
        this.registerWay = registerWay;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * 设置豁免购物值
     *
     * @param exemptValue
     */
    public void setExemptValue(double exemptValue) {
        // Goes through getUserConfig so a missing config is created first; the value lives only in
        // memory inside UserConfig and is dropped by clearUserInfo.
        this.getUserConfig().setExemptLimit(exemptValue);
    }

    /**
     * 获取豁免购物限额
     *
     * @return
     */
    public double getExemptValue() {
        return this.getUserConfig().getExemptLimit();
    }

    /**
     * 设置豁免购物开关值
     *
     * @param isSwitchValue
     */
    public void setExemptSwitchValue(int isSwitchValue) {
        this.getUserConfig().setExemptPwdSet(isSwitchValue);
    }
    /**
     * 是否开启免密支付
     * @return true 开启
     */
    public boolean isOpenFreePaySwitch(){
    	// Only the value 1 counts as on; any other switch value means free payment is off.
    	return getExemptSwitchValue()==1;
    }

    /**
     * 获取豁免购物开关值
     *
     * @return
     */
    public int getExemptSwitchValue() {
        return this.getUserConfig().getExemptPwdSet();
    }

    /**
     * 微信扫码支付方式的保存与获得
     */
    public void setWebchartPayType(String payType) {
        // Always writes under the fixed key "webchart_pay_type_key".
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "webchart_pay_type_key", payType);
    }

    /**
     * The key read is the argument itself, so a caller must pass "webchart_pay_type_key" to get
     * back what setWebchartPayType stored.
     */
    public String getWebchartPayType(String payType) {

        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), payType);
    }

    public void setOrderId(String orderId) {
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "order_id", orderId);
    }

    public String getOrderId() {
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "order_id");
    }

    /**
     * 获取定位地址的编号
     *
     * @return 定位城市
     */
    public Long getLocationCode() {

        // An empty stored string gives 0; otherwise the text is parsed, so "123" gives 123, and
        // text that is not a number makes Long.parseLong throw NumberFormatException.
        return StringUtils.isEmpty(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "location_code")) ? 0l : Long
                .parseLong(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "location_code"));
    }

    public Long getCityCode() {
        // Same rule as getLocationCode, for the "city_add_code" key: empty gives 0, anything else
        // is parsed as a long.
        return StringUtils.isEmpty(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "city_add_code")) ? 0l : Long
                .parseLong(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "city_add_code"));
    }

    /**
     * 获取定位的城市名
     */
    public String getLocationCityName() {
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "location_city_name");
    }

    /**
     * 获取定位的省名
     */
    public String getLocationProvinceName() {
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "location_province_name");
    }

    public String getLocationAddress() {

        // The key is spelled "loacationAddress", so any code writing the address must use that
        // exact spelling.
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "loacationAddress");
    }

    public Double getLatitude() {
        // An empty stored string gives 0.0; otherwise the text is parsed as a double.
        // getLongtitude follows the same rule with the "Longitude" key.
        return StringUtils.isEmpty(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "Latitude")) ? new Double(0) : Double
                .parseDouble(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "Latitude"));
    }

    public Double getLongtitude() {
        return StringUtils.isEmpty(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "Longitude")) ? new Double(0)
                : Double.parseDouble(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "Longitude"));
    }

    public void setToken(String token) {
        this.token = token;
        // Keeps RequestManager's token in step with this object, so later requests carry the new
        // token; clearUserInfo calls this with null so the request config drops it too.
        RequestManager.getInstance().getRequestConfig().setToken(token);
    }


    /**
     * Persists first, then fills memory; saveUerInfoFromFile also ends here, so a reload writes
     * the same JSON back before refilling the fields.
     */
    public void savaUserInfo(UserLoginResBody userLoginResBody) {
        //保存到文件
        saveUserInfoToFile(userLoginResBody);
        //保存到内存
        saveUserInfoToMemory(userLoginResBody);
    }

    private void saveUserInfoToMemory(UserLoginResBody userLoginResBody) {
        // Copies every profile field from the response, including registerWay and lastLoginTime,
        // which isNeedModifyPws depends on; the token goes through setToken so RequestManager is
        // updated as well.
        setUserId(userLoginResBody.getUserId());
        setUserLogoId(userLoginResBody.getUserLogoId());
        setMemberLevel(userLoginResBody.getMemberLevel());
        setNikeName(userLoginResBody.getNikeName());
        setSex(userLoginResBody.getSex());
        setWeixinNo(userLoginResBody.getWeixinNo());
        setPayPasswordFlag(userLoginResBody.getPayPasswordFlag());
        setHxUserNo(userLoginResBody.getHxUserNo());
        setMobile(userLoginResBody.getPhoen());
        setToken(userLoginResBody.getToken());
        setJoinMakerTime(userLoginResBody.getJoinMakerTime());
        setSpecCode(userLoginResBody.getSpecCode());
        setRegisterWay(userLoginResBody.getRegisterWay());
        setLastLoginTime(userLoginResBody.getLastLoginTime());
        setAlipayNo(userLoginResBody.getAlipayNo());
        setWeixinNo(userLoginResBody.getWeixinNo());
    }

    public BigDecimal getMemberPartnerMonthConsume() {
        // Goes through getSqtManagerConfig, so the config object is never null here, even when
        // nothing has been stored.
        return getSqtManagerConfig().getMember_partner_month_consume();
    }

    public SqtManagerConfig getSqtManagerConfig() {

        // On first use the config is parsed from the JSON saved under the SQT_MANAGER key; if that
        // yields null, an empty SqtManagerConfig is used, so callers always get an object.
        if (sqtManagerConfig == null) {
            sqtManagerConfig = JsonUtils.fromJson(SharePreferenceUtil.getString(ApplicationUtil.getApplication(), SharePreferenceKeyEnum.SQT_MANAGER.getKey()),
                    SqtManagerConfig.class);
        }
        if (sqtManagerConfig == null) {
            sqtManagerConfig = new SqtManagerConfig();
        }
        return sqtManagerConfig;
    }

    public void saveSqtManagerConfig(SqtManagerConfig config) {

        // A null config is not written out, but the field still becomes null, so the next
        // getSqtManagerConfig reloads the JSON saved earlier.
        if (config != null) {
            String sqticonfig = JsonUtils.toJsonStr(config);
            SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), SharePreferenceKeyEnum.SQT_MANAGER.getKey(), sqticonfig);
        }

        this.sqtManagerConfig = config;
    }

    private void saveUserInfoToFile(UserLoginResBody userLoginResBody) {

        // The whole response is serialized under the EXEMPT_ALL key; exit overwrites this key with
        // an empty string.
        String str = JsonUtils.toJsonStr(userLoginResBody);
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), SharePreferenceKeyEnum.EXEMPT_ALL.getKey(), str);
    }

    public void saveUerInfoFromFile() {
        String str = SharePreferenceUtil.getString(ApplicationUtil.getApplication(), SharePreferenceKeyEnum.EXEMPT_ALL.getKey());
        // An empty string, as left by exit or a fresh install, means there is nothing to restore,
        // so the in-memory fields stay as they are.
        if (!TextUtils.isEmpty(str)) {
            UserLoginResBody obj = JsonUtils.fromJson(str, UserLoginResBody.class);
            savaUserInfo(obj);
        }
    }


    /**
     * 判断是否已经登录
     *
     * @return true 已经登录, false 未登录
     */
    public boolean isLogin() {
        // Logged in only when userId is positive; a null id, as after clearUserInfo, or 0 counts
        // as logged out.
        return userId != null && userId > 0;
    }


    /**
     * Resets only the in-memory state, while exit also clears the preference keys; openCitys and
     * sqtManagerConfig are kept, and userConfig becomes null so the next getUserConfig starts from
     * an empty config.
     */
    public void clearUserInfo() {
        userId = null;
        userLogoId = null;
        memberLevel = null;
        nikeName = null;
        sex = 0;
        weixinNo = null;
        payPasswordFlag = 0;
        hxUserNo = null;
        setToken(null);
        joinMakerTime = null;
        specCode = null;
        mobile = null;
        alipayNo = null;
        registerWay = 0;
        lastLoginTime = null;
        userConfig = null;

    }

    public UserLoginResBody getUserInfo() {
        // Builds a new snapshot from the current fields; registerWay and lastLoginTime are not
        // copied into it.
        UserLoginResBody userLoginResBody = new UserLoginResBody();
        userLoginResBody.setUserId(userId);
        userLoginResBody.setPhoen(mobile);
        userLoginResBody.setHxUserNo(hxUserNo);
        userLoginResBody.setMemberLevel(memberLevel);
        userLoginResBody.setNikeName(nikeName);
        userLoginResBody.setPayPasswordFlag(payPasswordFlag);
        userLoginResBody.setSex(sex);
        userLoginResBody.setUserLogoId(userLogoId);
        userLoginResBody.setWeixinNo(weixinNo);
        userLoginResBody.setToken(token);
        userLoginResBody.setJoinMakerTime(joinMakerTime);
        userLoginResBody.setSpecCode(specCode);
        userLoginResBody.setWeixinNo(weixinNo);
        userLoginResBody.setAlipayNo(alipayNo);
        return userLoginResBody;
    }

    /**
     * Converts a user-info response and applies it through savaUserInfo; the token comes from this
     * object's current session, not from source, so the existing login token is kept.
     */
    public UserLoginResBody transformGetUserInfoResBodyToUserLoginResBody(GetUserInfoResBody source) {
        UserLoginResBody userLoginResBody = new UserLoginResBody();
        userLoginResBody.setUserId(source.getUserId());
        userLoginResBody.setPhoen(source.getMobile());
        userLoginResBody.setHxUserNo(source.getHxUserNo());
        userLoginResBody.setMemberLevel(source.getMemberLevel());
        userLoginResBody.setNikeName(source.getNikeName());
        userLoginResBody.setPayPasswordFlag(source.getPayPasswordFlag());
        userLoginResBody.setSex(source.getSex());
        userLoginResBody.setUserLogoId(source.getUserLogoId());
        userLoginResBody.setWeixinNo(source.getWeixinNo());
        userLoginResBody.setToken(token);
        userLoginResBody.setJoinMakerTime(source.getJoinMakerTime());
        userLoginResBody.setSpecCode(source.getSpecCode());
        userLoginResBody.setAlipayNo(source.getAlipayNo());
        userLoginResBody.setWeixinNo(source.getWeixinNo());
        savaUserInfo(userLoginResBody);
        return userLoginResBody;
    }

    public void exit() {
        // Empties the stored login JSON and several profile keys, and resets the no-password
        // dialog counter to 0 before clearing memory; after this, saveUerInfoFromFile restores
        // nothing.
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), SharePreferenceKeyEnum.EXEMPT_ALL.getKey(), "");
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "huanXinAccount", "");
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "userImage", "");
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "nickName", "");
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "SHOW_NO_PW_DIALOG_TIMES", 0);
        clearUserInfo();
    }

    /**
     * 设置确定了支付密码
     *
     * @param isConfirm ture 确定了，false没有确定
     */
    public void setConfirmPayPwKey(boolean isConfirm) {
        // The key is per mobile number, so mobile "123" gives "confirm_pay_pw_123"; with no mobile
        // the key becomes "confirm_pay_pw_null", because Java string concatenation turns null into
        // "null".
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "confirm_pay_pw_" + getMobile(), Boolean.valueOf(isConfirm));
    }

    public boolean isConfirmpayPw() {
        return SharePreferenceUtil.getBoolean(ApplicationUtil.getApplication(), "confirm_pay_pw_" + getMobile());
    }

    public boolean isHasBaseInfo() {
        // Base info counts as present as soon as a nickname is set.
        return !TextUtils.isEmpty(nikeName);
    }

    public String getLastReadTime(){
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(),SharePreferenceKeyEnum.LAST_READ_TIME.getKey());
    }

    public void setLastReadTime(String lastReadTime){
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(),SharePreferenceKeyEnum.LAST_READ_TIME.getKey(),lastReadTime);
    }

    public void setRechargeAmount(BigDecimal amount) {
        // The amount is stored as text; a null amount throws NullPointerException here.
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), SharePreferenceKeyEnum.RECHARGE_AMOUNT.getKey(),
                amount.toString());
    }

    public BigDecimal getRechargeAmount() {
        String amount = SharePreferenceUtil.getString(ApplicationUtil.getApplication(),
                SharePreferenceKeyEnum.RECHARGE_AMOUNT.getKey(), null);
        // A missing or empty value gives zero; otherwise the stored text is turned back into a
        // BigDecimal.
        return StringUtils.isEmpty(amount) ? new BigDecimal(0) : new BigDecimal(amount);
    }

    public void setRecommendType(String recommendType) {
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "recommend_type_key", recommendType);
    }

    public String getRecommendType() {

        // Falls back to "user" when no recommend type has been stored.
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "recommend_type_key", "user");
    }

    public void setRecommendMobile(String recommendMobile) {
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "recommend_mobile_key", recommendMobile);
    }

    public String getRecommendMobile() {
        return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "recommend_mobile_key", "");
    }

    public void setFeedBackCategoryId(String feedBackCatrgoryId) {
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "feedback_category_id", feedBackCatrgoryId);
    }

    public Integer getFeedBackCategoryId() {
        String categoryId = SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "feedback_category_id");
        // A missing id gives 0; a stored value that is not a number makes Integer.valueOf throw
        // NumberFormatException.
        return StringUtils.isNotEmpty(categoryId) ? Integer.valueOf(categoryId) : 0;
    }

    public void setOpenCitys(List<GetAreasResBody> areasResBodyList){
        // A null or empty list leaves both the cached string and the stored preference as they
        // were.
        if(areasResBodyList==null || areasResBodyList.isEmpty()){
            return;
        }
        // Short names are joined with no separator, so "A" and "BC" become "ABC"; isOpenCity then
        // checks a name against this joined string.
        StringBuffer sb = new StringBuffer();
        for(GetAreasResBody areasResBody:areasResBodyList){
            if(StringUtils.isNotEmpty(areasResBody.getCityShort())) {
                sb.append(areasResBody.getCityShort());
            }
        }
        openCitys = sb.toString();
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "open_city", openCitys);
    }

    public boolean isOpenCity(String cityName){
        // Loads the city string from preferences only while the cached value is empty, so
        // setOpenCitys and this share one cache.
        if(StringUtils.isEmpty(openCitys)){
            openCitys = SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "open_city", "");
        }
        LogUtil.e("--------------定位城市，处理前："+cityName);
        // When "市" appears after the first character, getFirstNumStr is called with the length
        // minus one, and the name it returns is what gets matched.
        if (StringUtils.isNotEmpty(cityName)&&cityName.lastIndexOf("市")>0){
            cityName=StringUtils.getFirstNumStr(cityName,cityName.length()-1);
        }
        LogUtil.e("--------------定位城市，处理后："+cityName);
        // Matches a substring of the joined names; an empty cityName always matches, and a null
        // one makes String.contains throw NullPointerException.
        return openCitys.contains(cityName);
    }
    
    public boolean openCitysIsEmpty(){
    	// Tries the stored value before answering, so this is true only when neither memory nor
    	// preferences hold any open city.
    	if(StringUtils.isEmpty(openCitys)){
            openCitys = SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "open_city", "");
        }
    	return StringUtils.isEmpty(openCitys);
    }
    
    /**
     * 获取是否已经下载过配置
     * @return true已经下载
     */
    public boolean isLoadConfig(){
    	return SharePreferenceUtil.getBoolean(ApplicationUtil.getApplication(), "is_load_config");
    }
    /**
     * 设置是否已经下载了配置
     * @param value 是否下载：true 已经下载
     */
    public void setLoadConfigValue(boolean value){
    	SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "is_load_config", Boolean.valueOf(value));
    }
    /**
     * 设置升级创客场景
     * @param type 升级场景
     */
    public void setUpgradeVipForm(String type){
    	SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "upgrade_vip_form", type);
    }
    public String getUpgradeVipForm(){
    	return SharePreferenceUtil.getString(ApplicationUtil.getApplication(), "upgrade_vip_form","");
    }

    /**
     * 创客指引页是否显示
     * @return true显示
     */
    public boolean makerGuidActivityShowFlag() {
        return SharePreferenceUtil.getBoolean(ApplicationUtil.getApplication(), "maker_guid_show_flag");
    }

    /**
     * 设置创客指引页是否显示
     * @param showFlag true 显示
     */
    public void setMakerGuidActivityShowFlag(boolean showFlag) {
        // Stored under "maker_guid_show_flag", the same key makerGuidActivityShowFlag reads.
        SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), "maker_guid_show_flag", Boolean.valueOf(showFlag));
    }

    public boolean isNeedModifyPws() {
        // True only for users registered through HELP_REG whose lastLoginTime is null, meaning the
        // login data carried no earlier login time.
        return registerWay == ReferralChannel.HELP_REG.getValue() && lastLoginTime == null;
    }
    public boolean isBindWx(){
        // A non-empty WeChat number counts as bound; isBindAli applies the same rule to the Alipay
        // number.
        return !TextUtils.isEmpty(weixinNo);
    }

    public boolean isBindAli() {
        return !TextUtils.isEmpty(alipayNo);
    }
}
