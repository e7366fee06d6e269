/*
 * Wraps an ORMLite DAO for one entity class, taken from the shared database helper at
 * construction, and adds bulk insert, single delete and table clear. After each successful write
 * it notifies content observers on the table's URI from TableRegistry; failures are logged and
 * reported as false instead of thrown.
 */
package com.fenrozo.dao.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.dao.db.helper.AppDatabaseHelper;
import com.fenrozo.dao.db.helper.TableRegistry;

import java.util.List;
import java.util.concurrent.Callable;

public class BaseDao<T, ID> {

	protected static final String tag = BaseDao.class.getSimpleName();
	private Dao<T, ID> dao;
	private Class<T> clazz;

	public BaseDao(Class<T> clazz) {
		try {
			this.clazz = clazz;
			// If this throws, the error is only logged and dao stays null, so saveAll and delete
			// then return false and getDao2 returns null.
			this.dao = AppDatabaseHelper.getInstance().getDao(this.clazz);
		} catch (Exception e) {
			Log.e(tag, "SQL ERROR: OrmSqliteDaoImpl: " + e);
		}
	}

	public boolean saveAll(final List<T> list) {
		try {
			// The inserts run as one ORMLite batch task; if any create throws, control goes to the
			// catch below and no change notification is sent.
			dao.callBatchTasks(new Callable() {
				@Override
				public Object call() throws Exception {
					return createAll();
				}

				public Void createAll() throws Exception {
					for (T t : list) {
						dao.create(t);
					}
					return null;
				}
			});

			this.notifyTableChanged(this.clazz);
			return true;
		} catch (Exception e) {
			Log.e(tag, "SQL ERROR: save(List<T> list): " + e);
			return false;
		}
	}

	public boolean delete(T t) {
		try {
			dao.delete(t);
			this.notifyTableChanged(this.clazz);
			return true;
		} catch (Exception e) {
			Log.e(tag, "SQL ERROR: delete: " + e);
			return false;
		}
	}

	public boolean deleteAll() {
		try {
			// Clears the rows through TableUtils on the helper's connection source, so this path
			// does not use the dao field.
			TableUtils.clearTable(AppDatabaseHelper.getInstance().getConnectionSource(), this.clazz);
			this.notifyTableChanged(this.clazz);
			return true;
		} catch (Exception e) {
			Log.e(tag, "SQL ERROR: deleteAll: " + e);
			return false;
		}
	}

	public Dao<T, ID> getDao2() {
		return dao;
	}

	/**
	 * Notifies observers of the table's content URI that its data changed.
	 * 
	 * @param clazz
	 */
	protected void notifyTableChanged(Class<?> clazz) {
		ApplicationUtil.getApplication().getContentResolver()
				.notifyChange(TableRegistry.getTableUri(clazz), null);
	}

}
