/*
 * Base fixture that opens a DB2 JDBC connection into the protected db2 field before each test, for
 * subclasses to use, and closes it afterwards.
 */
package com.lorrevan.db2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;

public class DB2Connction {
	
	protected Connection db2 ;
	
	@Before
	public void setUp() throws SQLException{
		db2=DriverManager.getConnection("jdbc:db2://10.224.69.79:50000/db2:retrieveMessagesFromServerOnGetMessage=true;","db2admin","password");
	}
	@After
	public void tearDown() throws SQLException{
		db2.close();
	}
	
}
