/*
 * Base class that opens two Oracle connections, gdc3 and idata, before each JUnit test and closes
 * both after it. Subclasses reach them through the protected fields or the getters.
 */
package com.lorrevan.oracle;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.After;
import org.junit.Before;

public class OracleConnection {
	
	protected Connection idata;
	
	protected Connection gdc3;
	
	@Before
	public void setUp() throws Exception {
		// A 15-second login timeout, set before either connection is made, makes an unreachable
		// server fail the test instead of hanging.
		DriverManager.setLoginTimeout(15);
		gdc3 = DriverManager.getConnection("jdbc:oracle:thin:@10.224.55.56:1521:gdc3", "test", "test");
		idata = DriverManager.getConnection("jdbc:oracle:thin:@(DESCRIPTION =  (ADDRESS_LIST =       (ADDRESS = (PROTOCOL = TCP)(HOST = 10.224.69.79)(PORT = 1521))  )  (CONNECT_DATA =       (SERVICE_NAME = ORCL)   )   ) ", "idata","pass");
	   
	}
	@After
	public void tearDown() throws Exception {
		gdc3.close();
		idata.close();
	}

	public Connection getIdata() {
		return idata;
	}

	public void setIdata(Connection idata) {
		this.idata = idata;
	}

	public Connection getGdc3() {
		return gdc3;
	}

	public void setGdc3(Connection gdc3) {
		this.gdc3 = gdc3;
	}

}
