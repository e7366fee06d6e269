/*
 * A stored area row in T_LOCAL_CITYS, read through ORMLite, with province, city and district codes
 * and names, a hot flag and a logo URL. It is Serializable. Only the UI flag chooseed has a
 * setter.
 */
package com.fenrozo.dao.db.entitiy;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 地区 (public/home/getAreas 返回), 开通城市保存在本地表 T_LOCAL_CITYS
 */
@DatabaseTable(tableName = "T_LOCAL_CITYS")
public class GetAreasResBody implements Serializable {

	/**
	 * areaCode is the id column, so each code matches at most one stored row.
	 */
	@DatabaseField(columnName = "AREACODE", id = true)
	private Long areaCode;

	@DatabaseField(columnName = "PROVINCENAME")
	private String provinceName;

	@DatabaseField(columnName = "CITYCODE")
	private Integer cityCode;

	@DatabaseField(columnName = "CITYNAME")
	private String cityName;

	//城市简称
	@DatabaseField(columnName = "CITYSHORT")
	private String cityShort;

	@DatabaseField(columnName = "DISTRICTCODE")
	private Long districtCode;

	@DatabaseField(columnName = "DISTRICTNAME")
	private String districtName;

	//城市名拼音首字母
	@DatabaseField(columnName = "FIRSTLETTER")
	private String firstLetter;

	//是否热门城市: 1 是
	@DatabaseField(columnName = "ISHOT")
	private Integer isHot;

	@DatabaseField(columnName = "LOGOURL")
	private String logoUrl;

	//列表中是否选中 (仅界面使用)
	private boolean chooseed;

	public Long getAreaCode() {
		return areaCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public Integer getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityShort() {
		return cityShort;
	}

	/**
	 * Codes are wrapper types, so a missing column comes back as null, not 0.
	 */
	public Long getDistrictCode() {
		return districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	/**
	 * Can be null; compare with equals, or unboxing into int throws. The comment on the field says
	 * 1 means hot.
	 */
	public Integer getIsHot() {
		return isHot;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public boolean isChooseed() {
		return chooseed;
	}

	public void setChooseed(boolean chooseed) {
		this.chooseed = chooseed;
	}
}
