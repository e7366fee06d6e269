/*
 * Holds the content of one share: a title, a summary, an image given either as a network URL or as
 * a local resource id, and separate target URLs for the wx and qq channels. The showNetImg flag
 * records which of the two image sources applies. Callers fill it through the setters, and readers
 * use the getters.
 */
package com.fenrozo.common.bean;

/**
 * 分享内容
 */
public class Share {

    //标题
    private String title;
    //摘要
    private String summary;
    /**
     * Network image address, the source that applies when showNetImg is true.
     */
    private String imageUrl;
    /**
     * Local image resource id; a primitive, so it is 0 until it is set.
     */
    private int imageResId;
    //是否使用网络图片
    private boolean showNetImg;
    /**
     * Link opened from a share on the wx channel; qqTargetUrl below is the same for qq.
     */
    private String wxTargetUrl;
    private String qqTargetUrl;
    private String appName;
    private String site;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setShowNetImg(boolean showNetImg) {
        this.showNetImg = showNetImg;
    }

    public void setWxTargetUrl(String wxTargetUrl) {
        this.wxTargetUrl = wxTargetUrl;
    }

    public void setQqTargetUrl(String qqTargetUrl) {
        this.qqTargetUrl = qqTargetUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getWxTargetUrl() {
        return wxTargetUrl;
    }

    public String getQqTargetUrl() {
        return qqTargetUrl;
    }
}
