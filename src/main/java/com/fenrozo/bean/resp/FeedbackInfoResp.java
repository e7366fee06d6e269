/*
 * Holds a feedback entry's id and the id of its parent entry, both as strings, with plain getters
 * and setters; neither is checked or parsed here.
 */
package com.fenrozo.bean.resp;

public class FeedbackInfoResp {
    String feedbackInfoId ;

    String parentFeedbackInfoId ;

    public String getFeedbackInfoId() {
        return feedbackInfoId;
    }

    public void setFeedbackInfoId(String feedbackInfoId) {
        this.feedbackInfoId = feedbackInfoId;
    }

    public String getParentFeedbackInfoId() {
        return parentFeedbackInfoId;
    }

    public void setParentFeedbackInfoId(String parentFeedbackInfoId) {
        this.parentFeedbackInfoId = parentFeedbackInfoId;
    }

}
