/*
 * Pre-action that runs one stored SQL statement on a caller-supplied connection each time execute
 * is called.
 */
package com.lorrevan.etl.impl;

import com.lorrevan.etl.PreAction;

import java.sql.Connection;
import java.sql.Statement;

public class Truncater implements PreAction {
	private String query;
	private Connection connection;

	public Truncater(Connection connection, String query) {
		this.connection = connection;
		this.query = query;
	}

	@Override
	public void execute() throws Exception {
		Statement stm = connection.createStatement();
		try {
			stm.execute(query);
		} finally {
			// Closed even when the query throws; the connection stays open.
			stm.close();
		}
	}
}
