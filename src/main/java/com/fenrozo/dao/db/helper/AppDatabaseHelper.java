/*
 * Process-wide SQLite open helper for the app database, built lazily from the application context.
 * On first creation it makes one table for each entry in TableRegistry's two maps; on a version
 * change it drops all those tables and recreates them, so stored rows are lost. DAOs get their
 * ORMLite DAOs and connection source from this one instance.
 */
package com.fenrozo.dao.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dao.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrozo.common.utils.ApplicationUtil;

import java.sql.SQLException;

public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String tag = AppDatabaseHelper.class.getSimpleName();
	private static AppDatabaseHelper instance;

	/**
	 * Creates the helper on the first call and returns that same instance on every later call.
	 */
	public static synchronized AppDatabaseHelper getInstance() {
		if (instance == null) {
			synchronized (AppDatabaseHelper.class) {
				if (instance == null) {
					instance = new AppDatabaseHelper(ApplicationUtil.getApplication());
				}
			}
		}
		return instance;
	}

	private AppDatabaseHelper(Context context) {
		// The file name, schema version 2 and the ORMLite config resource are fixed here; raising
		// the version makes onUpgrade run.
		super(context, "legend_mobile.db", null, 2,
				R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			// A failure is only logged, so any tables after the failing one in the loop are not
			// created.
			for (TableInfo tableInfo : TableRegistry.tables.values()) {
				TableUtils.createTable(connectionSource, tableInfo.getTableClass());
			}
			for (TableInfo tableInfo : TableRegistry.emptyTables.values()) {
				TableUtils.createTable(connectionSource, tableInfo.getTableClass());
			}
		} catch (Exception e) {
			Log.e(tag, "onCreate.. exception: " + e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			// ignoreErrors is true, so a missing table does not stop the loop; the schema is then
			// rebuilt through onCreate.
			for (TableInfo tableInfo : TableRegistry.emptyTables.values()) {
				TableUtils.dropTable(connectionSource, tableInfo.getTableClass(), true);
			}
			for (TableInfo tableInfo : TableRegistry.tables.values()) {
				TableUtils.dropTable(connectionSource, tableInfo.getTableClass(), true);
			}
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(tag, "onCreate.. exception: " + e);
		}
	}

	@Override
	public void close() {
		super.close();

	}

}
