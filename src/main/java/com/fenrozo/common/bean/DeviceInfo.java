/*
 * Mutable holder that describes the device, its system, network, display and carrier. Every field
 * is a String with a plain getter and setter. Nothing here fills, checks or converts the values,
 * so each stays null until a caller sets it.
 */
package com.fenrozo.common.bean;

public class DeviceInfo {
    private String device;	     //设备
    private String system;	     //操作系统
    private String network;	     //网络
    private String IP;	         //IP地址
    private String resolution;	 //分辨率
    /**
     * productVision and systemVision keep these spellings in their getters and setters, so
     * renaming a field also means renaming its accessors.
     */
    private String productVision;//手机厂商版本号
    private String systemVision; //系统版本号
    private String carrierOperator;//运营商
    /**
     * Stored as a String rather than a boolean, so any text value is accepted.
     */
    private String isBreakout;   //是否越狱

    /**
     * Free-form text for details that do not fit the other fields.
     */
    private String extraInformation;        //额外信息

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getProductVision() {
        return productVision;
    }

    public void setProductVision(String productVision) {
        this.productVision = productVision;
    }

    public String getSystemVision() {
        return systemVision;
    }

    public void setSystemVision(String systemVision) {
        this.systemVision = systemVision;
    }

    public String getCarrierOperator() {
        return carrierOperator;
    }

    public void setCarrierOperator(String carrierOperator) {
        this.carrierOperator = carrierOperator;
    }

    public String getIsBreakout() {
        return isBreakout;
    }

    public void setIsBreakout(String isBreakout) {
        this.isBreakout = isBreakout;
    }

    public String getExtraInformation() {
        return extraInformation;
    }

    public void setExtraInformation(String extraInformation) {
        this.extraInformation = extraInformation;
    }
}
