package com.lorrevan.config.db;

import java.sql.Connection;
import java.sql.SQLException;

public final class DBProvider {

	/**
	 * Oracle 数据库provider定义
	 */
	public static final String ORACLE = "Oracle";
	/**
	 * DB2 数据库provider定义
	 */
	public static final String DB2 = "DB2";
	/**
	 * Sybase 数据库 Provider定义
	 **/
	public static final String SYBASE = "Sybase";
	/**
	 * Mysql 数据库Provider定义
	 **/
	public static final String MYSQL = "Mysql";
	/**
	 * Mssql 数据库Provider定义
	 **/
	public static final String MSSQL = "Mssql";

	/**
	 * get provider from database product name
	 * 
	 * @param dataBaseProductName
	 *            database product name
	 * @return provider id
	 */
	public static String getProvider(String dataBaseProductName) {
		String provider = null;
		// Branches are checked in order and the first match wins. The single & evaluates both
		// sides. The DB2 test is case-sensitive and needs a longer name, so exactly "DB2" falls
		// through to the last branch.
		if (dataBaseProductName.indexOf(DB2) != -1
				& dataBaseProductName.length() > DB2.length()) {
			provider = DB2;
		} else if (dataBaseProductName.toLowerCase().indexOf("microsoft") != -1
				& dataBaseProductName.length() > 5) {
			provider = MSSQL;
		} else if (dataBaseProductName.toLowerCase().indexOf("adaptive") != -1
				& dataBaseProductName.length() > 5) {
			provider = SYBASE;
		} else {
			// Any other name comes back unchanged. For example "Oracle" stays "Oracle", and
			// readProviderConfig turns it into "oracle.xml".
			provider = dataBaseProductName;
		}
		return provider;
	}

	public static String getProvider(Connection cnn) throws SQLException {
		return getProvider(cnn.getMetaData().getDatabaseProductName());
	}
}
