package com.fenrozo.bean.busiss;

/**
 * 反馈图片; imgUrl 为 null 的一项是 "添加图片" 占位
 */
public class FeedbackImgBean {

    private String imgUrl;

    public FeedbackImgBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
