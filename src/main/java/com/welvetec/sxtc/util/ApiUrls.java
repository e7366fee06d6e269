/*
 * Builds the server and web-page URLs the app requests or opens. Most are format templates in
 * static fields, built from base addresses read once when the class initializes. Their getters
 * fill the positional placeholders with the platform value, the app version name, or the current
 * user's token, user id and location code taken from UserMsgManager. The protocol pages instead
 * join the base address at each call. The two help getters return fixed strings with nothing
 * filled in.
 */
package com.welvetec.sxtc.util;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.enums.AppName;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.enums.ReferralChannel;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.welvetec.sxtc.LegendApplication;

import java.util.Locale;

/**
 * 项目中与API相关的URL
 */
public class ApiUrls {

    /**
     * Placeholders in order: attachment id, client system type, app version name, image size mark.
     */
    private static final String downloadFileUrl = LegendApplication.a.getAddress()+"public/common/downloadFile?attachementId=%1$s&clientSystemType=%2$s&appVersion=%3$s&imgSizeMark=%4$s";
    public static String registerPath = "register";
    public static String recommendPath = "Recommend/index";
    // 注册页面的URL，带有推荐人相关的参数
    private static String registerPageUrl = LegendApplication.a.getPhpaddress()+"register/"+registerPath+"?code=%1$s&type=%2$s";// code-推荐券,type-标识哪里来的
    // 商城URL，带入地域的参数
    private static String mallUrl = LegendApplication.a.getPhpaddress()+"Mall/index.html?token=%1$s&uid=%2$s&areaCode=%3$s";
    // 红包地址，参数为token、uid和红包ID
    private static String redPacketUrl = LegendApplication.a.getPhpaddress()+"Redpacket/index.html?token=%1$s&uid=%2$s&rpid=%3$s";
    // 推荐界面的WebView地址
    private static String recommendUrl = LegendApplication.a.getPhpaddress()+"Recommend/index.html?token=%1$s&uid=%2$s&type=%3$s&tab=%4$s&phone=%5$s";

    //商店点击分享时进入的webView
    private static String shareShopUrl = LegendApplication.a.getPhpaddress()+
            "/Share/Shop?sid=%s";

    /**
     * 微信公众号app升级页面
     */
    private static String appUpgradeUrl =
            LegendApplication.a.getWechatAddress()+
                    "/Order/view.html?type=appUpgrade&uid=%1$s&token=%2$s";
    /**
     * 客户端升级及版本信息检查
     * URI: {host}/common/checkVersion
     */
    private static String checkVersionUrl =
            LegendApplication.a.getAddress()+ "common/checkVersion?appName=%1$s"
                    + "&curVersion=%2$s&clientSystemType=%3$s&appVersion=%4$s";
    //帮助页面的webview
    private static String helpUrl = LegendApplication.a.getPhpaddress()+
            "Help/index.html?type=c";
    //帮助分类的webview
    private static String helpCategoryUrl = LegendApplication.a.getPhpaddress()+
            "Help/category.html?type=c";

    public static String getDownloadUrl(String attachmentId){
        // Passes null for the size mark; String.format writes a null argument as the text null.
        return String.format(downloadFileUrl, attachmentId,
                ClientPlatform.C_ANDROID.getValue(),
                AppUtils.getVersionName(ApplicationUtil.getApplication()),
                null);
    }
    /**
     * Same template as getDownloadUrl, but the caller chooses the imgSizeMark value.
     */
    public static String getDownloadUrlWithSizeMark(String attachmentId, String imgSizeMark) {
        return String.format(downloadFileUrl, attachmentId,
                ClientPlatform.C_ANDROID.getValue(),
                AppUtils.getVersionName(ApplicationUtil.getApplication()),
                imgSizeMark);
    }
	/*检查版本升级的url*/
    public static String getCheckVersionUrl() {
        // The version name fills both curVersion and appVersion, and the C_ANDROID constants of
        // AppName and ClientPlatform fill appName and clientSystemType.
        return String.format(
                checkVersionUrl,
                AppName.C_ANDROID.getValue(),
                AppUtils.getVersionName(ApplicationUtil.getApplication()),
                ClientPlatform.C_ANDROID.getValue(),
                AppUtils.getVersionName(ApplicationUtil.getApplication())
        );
    }
	/*注册页面的url，包含推荐人的code和来源类型*/
    public static String getRegisterPageUrl(ReferralChannel channel) {
        // The user's spec code from UserMsgManager fills code, and the channel's value fills type.
        return String.format(Locale.CHINA, registerPageUrl,
                UserMsgManager.getSingleton().getSpecCode(), "" + channel.getValue());
    }

    public static String getShareShopUrl(String sid) {
        return String.format(Locale.CHINA, shareShopUrl, sid);
    }

    public static String getMallUrl() {
        // Token, user id and location code are read from UserMsgManager on every call, so the URL
        // reflects whoever is logged in at that moment.
        return String.format(Locale.CHINA, mallUrl,
                UserMsgManager.getSingleton().getToken(),
                UserMsgManager.getSingleton().getUserId(),
                UserMsgManager.getSingleton().getLocationCode());
    }

    public static String getRedPacketUrl(String rpid) {
        // The caller's red packet id fills rpid after the current user's token and id.
        return String.format(Locale.CHINA, redPacketUrl,
                UserMsgManager.getSingleton().getToken(),
                UserMsgManager.getSingleton().getUserId(),rpid);
    }
    public static String getUserProtocolUrl() {
        // Unlike the static templates, these three read the base address each time they are
        // called.
        return LegendApplication.a.getPhpaddress()+ "Protocol/user.html";
    }
    public static String getAboutUrl() {
        return LegendApplication.a.getPhpaddress()+ "Protocol/about.html";
    }
    public static String getPayCodeUrl() {
        return LegendApplication.a.getPhpaddress()+ "Protocol/payCode.html";
    }

    // 获取推荐界面的地址，type固定为1
    public static String getRecommendUrl(String tab, String phone) {
        return String.format(Locale.CHINA, recommendUrl,
                UserMsgManager.getSingleton().getToken(),
                UserMsgManager.getSingleton().getUserId(),
                1,tab,phone);
    }
    //帮助页面的url
    public static String getHelpUrl() {
        // Prebuilt at class initialization, with no user parameters.
        return helpUrl;
    }
    //帮助分类的URL
    public static String getHelpCategoryUrl() {
        return helpCategoryUrl;
    }
    //微信公众号app升级页面
    public static String getAppUpgradeUrl()
    {
        // In this template uid is %1$s and token is %2$s, so the arguments go user id first,
        // unlike the other user URLs.
        return String.format(Locale.CANADA, appUpgradeUrl,
                UserMsgManager.getSingleton().getUserId(),
                UserMsgManager.getSingleton().getToken());
    }
}
