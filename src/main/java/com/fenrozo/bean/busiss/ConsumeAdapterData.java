/*
 * Pairs a text content with a standard flag; they start as null and false until the setters are
 * called.
 */
package com.fenrozo.bean.busiss;

/**
 * 消费adapter的数据
 */

public class ConsumeAdapterData {
    private String content;
    private boolean isStandard;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isStandard() {
        return isStandard;
    }

    public void setStandard(boolean standard) {
        isStandard = standard;
    }
}
