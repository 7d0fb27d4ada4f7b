/*
 * Gives test subclasses a Sybase JDBC connection in the field sybase. JUnit calls setUp before
 * each test method and tearDown after it, so each test opens its own connection and closes it when
 * it ends.
 */
package com.lorrevan.sybase;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;

/**
 * Base class providing a sybase connection for tests
 * 
 */

public class SybaseConnection{

	protected Connection sybase;
	
	@Before
	public void setUp() throws SQLException ,
	       InstantiationException, IllegalAccessException, ClassNotFoundException { 
		  // Loads the Sybase driver class by name, instantiates it reflectively and registers it
		  // before the URL is used.
		  DriverManager.registerDriver((Driver)Class.forName("com.sybase.jdbc4.jdbc.SybDriver").newInstance());
	      String url = "jdbc:sybase:Tds:10.224.69.79:5000/sybase";
	      this.sybase = DriverManager.getConnection(url, "sa", "");
	}  
  
	@After
	public void tearDown() throws SQLException {
		// Closes whatever connection the field holds, including one swapped in through setSybase.
		this.sybase.close();
	}

	public Connection getSybase() {
		return sybase;
	}

	public void setSybase(Connection sybase) {
		this.sybase = sybase;
	}

}
