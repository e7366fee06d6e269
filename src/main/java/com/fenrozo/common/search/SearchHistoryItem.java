/*
 * Holds one history entry's text, empty by default; setText returns the item so calls can be
 * chained.
 */
package com.fenrozo.common.search;

public class SearchHistoryItem {
    private String title = "";
    private String text = "";

    public String getText() {
        return text;
    }

    public SearchHistoryItem setText(String text) {
        this.text = text;
        return this;
    }
}
