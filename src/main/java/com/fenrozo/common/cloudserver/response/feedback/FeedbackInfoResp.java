/*
 * Holds a feedback entry id and a parent feedback entry id as strings. Unlike most bodies here, it
 * does not implement Serializable. Its fields have package access, so code in the same package can
 * read them without the getters.
 */
package com.fenrozo.common.cloudserver.response.feedback;

public class FeedbackInfoResp {

    String feedbackInfoId;
    String parentFeedbackInfoId;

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
