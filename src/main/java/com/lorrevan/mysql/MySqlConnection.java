/*
 * Base class giving each JUnit test a fresh MySQL connection in the protected mysql field, opened
 * before and closed after every test.
 */
package com.lorrevan.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;

public class MySqlConnection {

	protected Connection mysql;
	@Before
	public void setup() throws SQLException {
		mysql = DriverManager.getConnection("jdbc:mysql://10.224.69.79:3306/test", "test",
				"pass");
	}
	
	@After
	public void tearDown() throws SQLException {
		mysql.close();
	}
}
