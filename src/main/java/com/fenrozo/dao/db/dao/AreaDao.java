/*
 * Gives area records two read queries on top of the generic base DAO: a substring match on the
 * CITYNAME column and a full table read.
 */
package com.fenrozo.dao.db.dao;

import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;

import java.sql.SQLException;
import java.util.List;

public class AreaDao extends BaseDao {

	public AreaDao() {
		super(GetAreasResBody.class);
	}

	/**
	 * 根据城市名模糊查询
	 */
	public List<GetAreasResBody> searchByCityName(String cityName) {
		// Stays null if the query throws, so callers get null rather than an empty list; the
		// pattern built below makes "an" match any city name containing it.
		List<GetAreasResBody> list = null;
		try {
			list = getDao2().queryBuilder().where()
					.like("CITYNAME", "%" + cityName + "%").query();
		} catch (SQLException e) {
			e.printStackTrace();
			LogUtil.e(AreaDao.class.getSimpleName(), "查询关键字数据库发生错误");
		}
		return list;
	}

	public List<GetAreasResBody> queryAll() {
		List<GetAreasResBody> list = null;
		try {
			list = getDao2().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

}
