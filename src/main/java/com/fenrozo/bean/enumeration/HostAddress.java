/*
 * Names the server environments. Every constant builds the same addresses from one root read from
 * the sxtc.server system property, so choosing an environment changes only the key.
 */
package com.fenrozo.bean.enumeration;

/**
 * 服务器环境及其地址
 * 服务器根地址只在一处设置：系统属性 sxtc.server（默认本机 http://127.0.0.1:9805/），各环境都连到它
 */
public enum HostAddress {

    DEVELOP("DEVELOP"),

    TEST("TEST"),

    PERFORM("PERFORM"),

    ONLINE("ONLINE");

    /** 服务器根地址，以 / 结尾 */
    private static final String SERVER = System.getProperty("sxtc.server", "http://127.0.0.1:9805/");

    private String key;

    HostAddress(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** 接口地址 */
    public String getAddress() {
        // The root must end with "/" for these joins, as in root + "legend/interface/". The WeChat
        // address has no trailing slash, unlike the other two.
        return SERVER + "legend/interface/";
    }

    /** 网页(H5)地址 */
    public String getPhpaddress() {
        return SERVER + "h5/";
    }

    /** 微信公众号网页地址 */
    public String getWechatAddress() {
        return SERVER + "wx";
    }
}
