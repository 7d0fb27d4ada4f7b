/*
 * Tests that turn the column metadata of a MySQL query over all_dbtype into destination metadata
 * for a named database type. They then check one mapped column or create a matching table through
 * CommonTableHelper, either in MySQL or in an Oracle schema. Here createDestinationMetaData takes
 * a provider name rather than a connection.
 */
package com.lorrevan.mysql;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.ParseException;
import com.lorrevan.etl.QueryDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Assert;
import org.junit.Test;

public class SourceMetaDataTest extends MySqlConnection {

	
	@Test
	public void testSourceMeta() throws SQLException, ParseException, TypeConfigException {
		DataSource ds = new QueryDataSource(mysql,"select * from all_dbtype");
		SourceMetaData smd = ds.getSourceMetaData();
		
		DestinationMetaData dm = smd.createDestinationMetaData("Mysql");
		
		// Index 6 is expected to be the MEDIU_INT column, mapped to INTEGER in the number catalog.
		DataItem e = dm.get(6);
		Assert.assertEquals(e.getName(), "MEDIU_INT");
		Assert.assertEquals(e.getTypeName(), "INTEGER");
		Assert.assertEquals(e.getCatalog(), "number");
		
		
	}
	@Test
	public void testDestMeta() throws SQLException, ParseException, TypeConfigException {
		DataSource ds = new QueryDataSource(mysql,"select * from all_dbtype");
		SourceMetaData smd = ds.getSourceMetaData();
		
		DestinationMetaData dm = smd.createDestinationMetaData("Mysql");
		CommonTableHelper helper = new CommonTableHelper();
		helper.setConnection(mysql);
		dm.setName("target_table");
		dm.setSchema("test");
		helper.setDestinationMetaData(dm);
		// Dropping an existing target_table first lets create succeed when the test runs again.
		if(helper.exist()) {
			helper.drop();
		}
		helper.create();
	}
	
	@Test
	public void toOracleDB() throws SQLException, ParseException, TypeConfigException{
		DataSource ds = new QueryDataSource(mysql,"select * from all_dbtype");
		SourceMetaData smd = ds.getSourceMetaData();
		
		// With Oracle as the target type, the MySQL columns map to Oracle types for the
		// mysql_oracle table in schema idata.
		DestinationMetaData dm = smd.createDestinationMetaData("Oracle");
		dm.setSchema("idata");
		dm.setName("mysql_oracle");
		
	   	Connection orcl = DriverManager.getConnection("jdbc:oracle:thin:@(DESCRIPTION =  (ADDRESS_LIST =       (ADDRESS = (PROTOCOL = TCP)(HOST = 10.224.69.79)(PORT = 1521))  )  (CONNECT_DATA =       (SERVICE_NAME = ORCL)   )   ) ", "idata","pass");
	   	
		// The base class's tearDown does not manage this Oracle connection, so the finally block
		// closes it even when create throws.
		try {
			CommonTableHelper helper = new CommonTableHelper();
			helper.setDestinationMetaData(dm);
			helper.setConnection(orcl);
			if (helper.exist()) {
				helper.drop();
			}
			helper.create();
		} finally {
			orcl.close();
		}
	}
}
