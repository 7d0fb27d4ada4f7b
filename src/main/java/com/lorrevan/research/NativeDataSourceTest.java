/*
 * Builds a NativeDataSource over ALL_DBTYPE with the inherited gdc3 connection and the arguments
 * shown, then loads its metadata. There are no assertions, so the test passes whenever
 * initMetaData throws nothing.
 */
package com.lorrevan.research;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.etl.NativeDataSource;
import com.lorrevan.etl.ParseException;
import com.lorrevan.integration.ConnectionOjbect;

import java.sql.SQLException;

import org.junit.Test;

/**
 * Native data source test unit
 * 
 *
 */
public class NativeDataSourceTest extends ConnectionOjbect {

	
	@Test
	public void testMeta() throws SQLException, ParseException, TypeConfigException {
		NativeDataSource ds = new NativeDataSource(gdc3, null, "TEST", "ALL_DBTYPE");

		ds.initMetaData();	
	}
}
