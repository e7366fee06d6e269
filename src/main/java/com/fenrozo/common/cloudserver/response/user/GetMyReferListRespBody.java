/*
 * Describes one entry in a referral list as a serializable response: who was referred, the
 * referral type and time, a percentage and some counts. The accessors only store and return
 * values, and no field is derived from another.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetMyReferListRespBody implements Serializable {

    /**
     * 会员推荐的人的nickname
     */
    private String nickName;
    /**
     * 推荐者userId或者shopId
     */
    private Long referUserId;
    /**
     * 推荐类型：1-推荐用户，2-推荐店铺
     */
    private Integer referType;

    /**
     * Percentage with no stated scale; it is returned as set and may be null.
     */
    private BigDecimal percentage;
    /**
     * 推荐者手机号
     */
    private String mobile;
    /**
     * 推荐店铺名称
     */
    private String shopName;
    /**
     * 推荐时间
     */
    private String createTime;

    /**
     * 生成的推荐信息类型
     */
    private Integer recommendType;

    /**
     * Package-private primitives: memberLevel and the two counts read 0 until set, and code in
     * this package can reach them directly without the accessors.
     */
    int memberLevel;

    int referUserNum;

    int referShopNum;

    /**
     * Kept separate from referUserId; the class does not check that the two agree.
     */
    private Long shopId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getReferUserId() {
        return referUserId;
    }

    public void setReferUserId(Long referUserId) {
        this.referUserId = referUserId;
    }

    /**
     * No check restricts referType to its documented values, so any Integer, including null, is
     * stored.
     */
    public Integer getReferType() {
        return referType;
    }

    public void setReferType(Integer referType) {
        this.referType = referType;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The creation time is a String and is not parsed or formatted here, so its format is whatever
     * the producer wrote.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getReferUserNum() {
        return referUserNum;
    }

    public void setReferUserNum(int referUserNum) {
        this.referUserNum = referUserNum;
    }

    public int getReferShopNum() {
        return referShopNum;
    }

    public void setReferShopNum(int referShopNum) {
        this.referShopNum = referShopNum;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
