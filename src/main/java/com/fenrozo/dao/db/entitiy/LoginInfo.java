/*
 * ORMLite entity for table T_LOCAL_LOGIN_INFO that holds a user's id, password, session id and
 * session key, and implements Serializable.
 */
package com.fenrozo.dao.db.entitiy;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 保存用户登陆信息的实体类
 */
@DatabaseTable(tableName = "T_LOCAL_LOGIN_INFO")
public class LoginInfo implements Serializable {

	private static final long serialVersionUID = 5259651479713373625L;

	/**
	 * The user id column is the primary key, so the table keeps at most one row per user id.
	 */
	@DatabaseField(columnName = "FUSERID", id = true)
	private String userId;

	@DatabaseField(columnName = "FPASSWORD")
	private String password;

	@DatabaseField(columnName = "FSESSIONID")
	private String sessionId;

	@DatabaseField(columnName = "FSESSIONKEY")
	private String sessionKey;

	/**
	 * ORMLite needs a no-argument constructor to build rows it reads; being private, it leaves app
	 * code only the four-argument one.
	 */
	private LoginInfo() {
	}

	public LoginInfo(String userId, String password, String sessionId, String sessionKey) {
		this.userId = userId;
		this.password = password;
		this.sessionId = sessionId;
		this.sessionKey = sessionKey;
	}

	/**
	 * Returns userId, the primary key.
	 */
	public String getUsername() {
		return userId;
	}

	public String getPassword() {
		return password;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
