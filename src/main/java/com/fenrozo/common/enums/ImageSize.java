/*
 * Maps the large, medium and small picture sizes to the single-letter marks B, C and D.
 */
package com.fenrozo.common.enums;

/**
 * 下载图片的尺寸标识 (imgSizeMark)
 */
public enum ImageSize {

    PICTURE_B("B"), // 大图
    PICTURE_C("C"), // 中图
    PICTURE_D("D"); // 小图

    private String size;

    ImageSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }
}
