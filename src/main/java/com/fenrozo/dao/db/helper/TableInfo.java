/*
 * Holds one registry entry: table name, a label, the entity class and a flag; only the entity
 * class has a getter.
 */
package com.fenrozo.dao.db.helper;

public class TableInfo {
	private String name;
	private String label;
	private Class<?> tableClass;
	private boolean flag;

	public TableInfo(String name, String label, Class<?> tableClass,
			boolean flag) {
		this.name = name;
		this.label = label;
		this.tableClass = tableClass;
		this.flag = flag;
	}

	public Class<?> getTableClass() {
		return tableClass;
	}

}
