/*
 * Carries a recommend type and a recommend mobile, both strings. Three constructors let a caller
 * give neither, only the type, or both; any value not given stays null until its setter is called.
 */
package com.fenrozo.bean.event;

public class RecommendUserEvent {

    private String recommendType;
    private String recommendMobile;

    public RecommendUserEvent() {
    }

    public RecommendUserEvent(String recommendType) {
        this.recommendType = recommendType;
    }

    public RecommendUserEvent(String recommendType, String recommendMobile) {
        this.recommendType = recommendType;
        this.recommendMobile = recommendMobile;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }
}
