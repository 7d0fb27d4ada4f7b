/*
 * JUnit fixture base that opens six JDBC connections before each test and closes them after,
 * exposing them as protected fields to subclasses such as the transfer tests.
 */
package com.lorrevan.integration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;

public class ConnectionOjbect {

	/**
	 * One connection per database server; setUp reassigns each for every test, and only gdc3 and
	 * orcl have getters and setters.
	 */
	protected Connection db2;
	protected Connection gdc3;
	protected Connection mysql;
	protected Connection orcl;
	protected Connection sybase;
	protected Connection mssql;

	public Connection getGdc3() {
		return gdc3;
	}

	public Connection getOrcl() {
		return orcl;
	}

	public void setGdc3(Connection gdc3) {
		this.gdc3 = gdc3;
	}

	public void setOrcl(Connection orcl) {
		this.orcl = orcl;
	}

	/**
	 * Runs before each test method, and JUnit creates a new instance per test, so every test gets
	 * its own fresh connections.
	 */
	@Before
	public void setUp() throws SQLException {
		mysql = DriverManager.getConnection("jdbc:mysql://10.224.69.79:3306/test", "test", "pass");

		gdc3 = DriverManager.getConnection("jdbc:oracle:thin:@10.224.55.56:1521:gdc3", "test", "test");

		// The orcl URL is a thin-driver connect descriptor built by concatenation that names a
		// service instead of a SID as gdc3 does.
		orcl = DriverManager.getConnection("jdbc:oracle:thin:@(DESCRIPTION" + " =" + "  (ADDRESS_LIST =" + "       (ADDRESS = (PROTOCOL = TCP)(HOST = 10.224.69.79)(PORT = 1521))" + "  )" + "  (CONNECT_DATA =" + "       (SERVICE_NAME = ORCL)" + "   )" + "   ) ", "idata",
				"pass");

		db2 = DriverManager.getConnection("jdbc:db2://10.224.69.79:50000/db2:retrieveMessagesFromServerOnGetMessage=true;", "db2admin", "test");

		sybase = DriverManager.getConnection("jdbc:sybase:Tds:10.224.69.79:5000/sybase", "sa", "");

		mssql = DriverManager.getConnection("jdbc:sqlserver://10.224.69.79:1433;databaseName=mssql", "sa", "pass");

	}

	/**
	 * Runs after each test, whether it passed or failed, and closes all six connections opened by
	 * setUp.
	 */
	@After
	public void clearDown() throws SQLException {
		gdc3.close();
		orcl.close();
		mysql.close();
		db2.close();
		sybase.close();
		mssql.close();
	}
}
