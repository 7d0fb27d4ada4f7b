/*
 * Base JUnit fixture that opens a connection into the protected mssql field before each test and
 * closes it after each test.
 */
package com.lorrevan.mssql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;

public class MssqlConnection {

	protected Connection mssql;
	
	@Before
	public void negotiate() throws SQLException {
		String url = "jdbc:sqlserver://10.224.69.79:1433;databaseName=mssql";
		mssql = DriverManager.getConnection(url, "sa", "pass");
	}

	@After
	public void byebye() throws SQLException {
		mssql.close();
	}
}
