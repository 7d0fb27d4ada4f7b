package com.lorrevan.common;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Prints result sets for the probes.
 */
public class ResultSetUtil {

	/**
	 * Prints the column names, then every row, one line each with values split by "|".
	 */
	public static void print(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		StringBuilder line = new StringBuilder();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			line.append(i > 1 ? "|" : "").append(meta.getColumnName(i));
		}
		System.out.println(line);
		while (rs.next()) {
			line.setLength(0);
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				line.append(i > 1 ? "|" : "").append(rs.getString(i));
			}
			System.out.println(line);
		}
	}
}
