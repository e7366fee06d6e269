package com.fenrozo.bean.busiss;

/**
 * 搜索自动补全/历史记录的一项
 */
public class SearchAutoData {

    private String content;

    public String getContent() {
        return content;
    }

    /**
     * Returns this so creation and filling can chain, as in new SearchAutoData().setContent(text).
     */
    public SearchAutoData setContent(String content) {
        this.content = content;
        return this;
    }
}
