package com.lorrevan.core.dataset;

import com.lorrevan.config.db.DBProvider;

/**
 * Gives the DataUtil of a provider: Oracle and MySQL have their own, the others the common one.
 */
public class DataUtilFactory {

	public static DataUtilFactory newInstance() {
		return new DataUtilFactory();
	}

	public DataUtil createDataUtil(String provider) {
		if (DBProvider.ORACLE.equalsIgnoreCase(provider)) {
			return new OracleDataUtil();
		}
		if (DBProvider.MYSQL.equalsIgnoreCase(provider)) {
			return new MySQLDataUtil();
		}
		return new CommDataUtil();
	}
}
