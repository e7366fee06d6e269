/*
 * Describes one classification entry: id, name, key, a hasChildren marker, an image URL and a logo
 * id. It implements Serializable, and every field is a String or Integer, both of which are
 * serializable, so a whole instance can be written with Java serialization. The five-argument
 * constructor fills every field except classifyImgUrl.
 */
package com.fenrozo.bean.resp;

import java.io.Serializable;

public class ClassifyInfoResp implements Serializable {

    private Integer classifyId;

    private String classifyName;

    private String classifyKey;

    private Integer hasChildren;

    private String classifyImgUrl;

    public String getClassifyLogoId() {
        return classifyLogoId;
    }

    public void setClassifyLogoId(String classifyLogoId) {
        this.classifyLogoId = classifyLogoId;
    }

    private String classifyLogoId;

    public ClassifyInfoResp() {
    }
    /**
     * Takes int for classifyId and hasChildren and autoboxes them into the Integer fields;
     * classifyImgUrl stays null, so new ClassifyInfoResp(3, "a", "k", 1, "L") returns null from
     * getClassifyImgUrl.
     */
    public ClassifyInfoResp(int classifyId, String classifyName,String classifyKey,int hasChildren,String classifyLogoId) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.classifyKey = classifyKey;
        this.hasChildren = hasChildren;
        this.classifyLogoId = classifyLogoId;
    }

    public Integer getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Integer classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyKey() {
        return classifyKey;
    }

    public void setClassifyKey(String classifyKey) {
        this.classifyKey = classifyKey;
    }

    public Integer getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(Integer hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getClassifyImgUrl() {
        return classifyImgUrl;
    }

    public void setClassifyImgUrl(String classifyImgUrl) {
        this.classifyImgUrl = classifyImgUrl;
    }

}
