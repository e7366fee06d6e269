/*
 * Lists, in two read-only maps keyed by table name, the entity classes the database helper creates
 * and drops, and builds the content URI for table change notifications.
 */
package com.fenrozo.dao.db.helper;

import android.net.Uri;

import com.j256.ormlite.table.DatabaseTable;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TableRegistry {

	public final static Map<String, TableInfo> tables;

	public final static Map<String, TableInfo> emptyTables;

	static {
		Map<String, TableInfo> _tables = new HashMap<String, TableInfo>();
		_tables.put("T_LOCAL_CITYS", new TableInfo("T_LOCAL_CITYS",
				"本地城市地址表", GetAreasResBody.class, false));
		tables = Collections.unmodifiableMap(_tables);
		Map<String, TableInfo> _emptyTables = new HashMap<String, TableInfo>();
		// This map has no entries, so the helper's loops over it do nothing.
		emptyTables = Collections.unmodifiableMap(_emptyTables);
	}

	public static Uri getTableUri(Class<?> clazz) {
		// A class without @DatabaseTable leaves table null and the next step throws; a table name
		// "t_a" yields path /T_A.
		DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
		StringBuffer sb = new StringBuffer();
		sb.append("content://");
		sb.append("com.welvetec.sxtc");
		sb.append("/").append(table.tableName().toUpperCase());
		return Uri.parse(sb.toString());
	}
}
