/*
 * Builds the share payload: a fixed title, summary, app name and logo, combined with
 * registration-page links for two referral channels.
 */
package com.welvetec.sxtc.util;

import com.fenrozo.common.bean.Share;
import com.fenrozo.common.enums.ReferralChannel;
import com.welvetec.sxtc.R;

public class ShareUtils {

    public static Share getDefaultShare(){
        String logoImgPath = "http://picture.example/group1/M00/00/00/wKiog1h9vX6ANK71AAAumgvgFU0924.jpg";// 分享LOGO
        return getShare(logoImgPath);
    }

    public static Share getShare(String logoImgPath) {
        // Each target URL is the registration page tagged with its own referral channel.
        // isNetImageUrl is false here, although logoImgPath is still stored on the Share.
        Share share = buildShare(logoImgPath, ApiUrls.getRegisterPageUrl(ReferralChannel.SHARE_WX), ApiUrls.getRegisterPageUrl(ReferralChannel.SHARE_QQ), false,
                "三享通", "成为三享通会员，吃喝玩乐享全城超低折，消费还返现");

        return share;

    }

    public static Share buildShare(String logoImgPath, String wxTargetUrl, String qqTargetUrl, boolean isNetImageUrl, String shareTitle, String shareContent) {
        Share share = new Share();
        share.setWxTargetUrl(wxTargetUrl);
        share.setQqTargetUrl(qqTargetUrl);
        share.setTitle(shareTitle);// 标题
        share.setImageUrl(logoImgPath);
        share.setImageResId(R.mipmap.logo);
        share.setShowNetImg(isNetImageUrl);
        share.setSummary(shareContent);// 摘要
        share.setAppName("三享通");
        share.setSite("三享通YOUR_QQ_APP_ID");
        return share;
    }

}
