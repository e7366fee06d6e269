/*
 * Serializable holder describing a column, including a parent id, two URL strings and three
 * Integer flags. Every accessor stores or returns its field unchanged, with no validation.
 */
package com.fenrozo.common.cloudserver.response.search;

import java.io.Serializable;

public class ColumnDto implements Serializable {
	private Long columnId;
	private String columnName;
	private String columnDesc;
	/**
	 * The index is a Long, not an int, and nothing here enforces uniqueness or ordering among
	 * columns.
	 */
	private Long columnIndex;
	private Integer status;
	/**
	 * Has the same type as columnId, but nothing here checks that it refers to an existing column
	 * or stops a column from naming itself.
	 */
	private Long parentColumnId;
	private String columnImgUrl;
	private String columnUrl;
	/**
	 * These flags are nullable Integer values rather than booleans, and any int is accepted.
	 * Unboxing a null one into an int throws NullPointerException.
	 */
	private Integer isPersonal;
	private Integer isSelfEmployed;
	private Integer isCompany;

	public void setColumnId(Long columnId){
		this.columnId=columnId;
	}
	public Long getColumnId(){
		return columnId;
	}

	public void setColumnName(String columnName){
		this.columnName=columnName;
	}
	public String getColumnName(){
		return columnName;
	}

	public void setColumnDesc(String columnDesc){
		this.columnDesc=columnDesc;
	}
	public String getColumnDesc(){
		return columnDesc;
	}

	public void setColumnIndex(Long columnIndex){
		this.columnIndex=columnIndex;
	}
	public Long getColumnIndex(){
		return columnIndex;
	}

	public void setStatus(Integer status){
		this.status=status;
	}
	public Integer getStatus(){
		return status;
	}

	public void setParentColumnId(Long parentColumnId){
		this.parentColumnId=parentColumnId;
	}
	public Long getParentColumnId(){
		return parentColumnId;
	}
	public void setColumnImgUrl(String columnImgUrl){
		this.columnImgUrl=columnImgUrl;
	}
	public String getColumnImgUrl(){
		return columnImgUrl;
	}
	public void setColumnUrl(String columnUrl){
		this.columnUrl=columnUrl;
	}
	public String getColumnUrl(){
		return columnUrl;
	}
	public void setIsPersonal(Integer isPersonal){
		this.isPersonal=isPersonal;
	}
	public Integer getIsPersonal(){
		return isPersonal;
	}
	public void setIsSelfEmployed(Integer isSelfEmployed){
		this.isSelfEmployed=isSelfEmployed;
	}
	public Integer getIsSelfEmployed(){
		return isSelfEmployed;
	}
	public void setIsCompany(Integer isCompany){
		this.isCompany=isCompany;
	}
	public Integer getIsCompany(){
		return isCompany;
	}

}
