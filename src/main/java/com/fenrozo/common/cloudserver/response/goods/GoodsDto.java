/*
 * Serializable holder for one goods record, with every field set and returned unchanged by its own
 * setter and getter. Identifiers and counts are Long, the price is BigDecimal, status and display
 * flags are Integer codes, and the two timestamps are Date. There is no validation, so any field
 * may be null or hold any value the caller supplies.
 */
package com.fenrozo.common.cloudserver.response.goods;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GoodsDto implements Serializable {

  private Long goodsId;//商品ID
  private String barcode;//商品条码
  private Long goodsCategoryId;//分类Id
  private Long shopId;//店铺Id
  private Long goodsIndex;//商品内部索引
  private String goodsName;//商品名
  private String goodsDesc;//商品描述
  private String goodsDetailDesc;//商品详情
  private String goodsKey;// 商品关键字
  /**
   * Kept at whatever scale the caller sets. No rounding happens here.
   */
  private BigDecimal standardPrice;//商品价格
  private String unitName;//商品销售单位
  /**
   * Held as a Long, not as a URL string.
   */
  private Long goodsLogo;//商品LOGO
  /**
   * Integer code whose allowed values are not defined in this class.
   */
  private Integer goodsStatus;//商品状态
  /**
   * Integer rather than boolean, so it can hold null or any number, not just two states.
   */
  private Integer isShow;//是否展示
  private Long soldNumber;//商品销量
  private String pinyinCode;//拼音缩写
  /**
   * Both Date fields store the reference passed in, not a copy, so mutating that Date afterwards
   * changes this object's value too.
   */
  private Date createTime;//创建时间
  private Date lastUpdateTime;//最后更新时间
  
  public void setGoodsId (Long goodsId) {
    this.goodsId = goodsId;
  }
  
  public Long getGoodsId () {
    return goodsId;
  }
  
  public void setBarcode (String barcode) {
    this.barcode = barcode;
  }
  
  public String getBarcode () {
    return barcode;
  }
  
  public void setGoodsCategoryId (Long goodsCategoryId) {
    this.goodsCategoryId = goodsCategoryId;
  }
  
  public Long getGoodsCategoryId () {
    return goodsCategoryId;
  }
  
  public void setShopId (Long shopId) {
    this.shopId = shopId;
  }
  
  public Long getShopId () {
    return shopId;
  }
  
  public void setGoodsIndex (Long goodsIndex) {
    this.goodsIndex = goodsIndex;
  }
  
  public Long getGoodsIndex () {
    return goodsIndex;
  }
  
  public void setGoodsName (String goodsName) {
    this.goodsName = goodsName;
  }
  
  public String getGoodsName () {
    return goodsName;
  }
  
  public void setGoodsDesc (String goodsDesc) {
    this.goodsDesc = goodsDesc;
  }
  
  public String getGoodsDesc () {
    return goodsDesc;
  }
  
  public void setGoodsDetailDesc (String goodsDetailDesc) {
    this.goodsDetailDesc = goodsDetailDesc;
  }
  
  public String getGoodsDetailDesc () {
    return goodsDetailDesc;
  }
  
  public void setGoodsKey (String goodsKey) {
    this.goodsKey = goodsKey;
  }
  
  public String getGoodsKey () {
    return goodsKey;
  }
  
  public void setStandardPrice (BigDecimal standardPrice) {
    this.standardPrice = standardPrice;
  }
  
  public BigDecimal getStandardPrice () {
    return standardPrice;
  }
  
  public void setUnitName (String unitName) {
    this.unitName = unitName;
  }
  
  public String getUnitName () {
    return unitName;
  }
  
  public void setGoodsLogo (Long goodsLogo) {
    this.goodsLogo = goodsLogo;
  }
  
  public Long getGoodsLogo () {
    return goodsLogo;
  }
  
  public void setGoodsStatus (Integer goodsStatus) {
    this.goodsStatus = goodsStatus;
  }
  
  public Integer getGoodsStatus () {
    return goodsStatus;
  }
  
  public void setIsShow (Integer isShow) {
    this.isShow = isShow;
  }
  
  public Integer getIsShow () {
    return isShow;
  }
  
  public void setSoldNumber (Long soldNumber) {
    this.soldNumber = soldNumber;
  }
  
  public Long getSoldNumber () {
    return soldNumber;
  }
  
  public void setPinyinCode (String pinyinCode) {
    this.pinyinCode = pinyinCode;
  }
  
  public String getPinyinCode () {
    return pinyinCode;
  }
  
  /**
   * Assigns the caller's Date reference directly. The getter returns the same mutable object.
   */
  public void setCreateTime (Date createTime) {
    this.createTime = createTime;
  }
  
  public Date getCreateTime () {
    return createTime;
  }
  
  public void setLastUpdateTime (Date lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }
  
  public Date getLastUpdateTime () {
    return lastUpdateTime;
  }
}
