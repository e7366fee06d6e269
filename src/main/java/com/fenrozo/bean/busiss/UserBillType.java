package com.fenrozo.bean.busiss;

/**
 * 账单筛选分类: type 为查询用的 userBillType (见 UserBillQueryTypeEnum 的值), desc 为显示名称
 */
public class UserBillType {

    private String type;
    private String desc;

    public UserBillType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
