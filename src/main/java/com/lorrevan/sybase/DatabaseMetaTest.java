/*
 * Checks the DatabaseMetaData API of the Sybase driver: the product name, schema and catalog
 * listings, and table lookup by upper- and lowercase name and type. Each test gets its own
 * connection from the base class.
 */
package com.lorrevan.sybase;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Assert;
import org.junit.Test;

/**
 * testing sybase database metadata API
 *
 */
public class DatabaseMetaTest extends SybaseConnection {
	
	@Test
	public void testProductName() throws SQLException{
		// The returned metadata is discarded; the next line fetches it again.
		sybase.getMetaData();
		Assert.assertEquals(sybase.getMetaData().getDatabaseProductName(), "Adaptive Server Enterprise");
	}
	
	@Test
	public void getSchema() throws SQLException{
		ResultSet rs = sybase.getMetaData().getSchemas();
		while (rs.next()){
			// Under JDBC, column 1 of getSchemas is the schema name and column 2 is its catalog.
			System.out.println(rs.getString(1) + "|" + rs.getString(2));
		}
	}
	
	@Test
	public void getCatalog() throws SQLException{
		ResultSet rs = sybase.getMetaData().getCatalogs();
		while (rs.next()){
			System.out.println(rs.getString(1));
		}
	}
	
	@Test
	public void getTable() throws SQLException{
		String[] types = {"TABLE", "VIEW"};
		ResultSet rs = sybase.getMetaData().getTables(null, null, "ALL_DBTYPE", types);
		// Passes if at least one table or view named ALL_DBTYPE is found.
		Assert.assertEquals(rs.next(), true);
	}
	
	/**
	 * 测试小写表的查询，默认情况sybase 是大小写敏感的
	 * @throws SQLException
	 */
	@Test
	public void getTableLowerCase() throws SQLException{
		String[] types = {"table", "view"};
		// Only the names differ from getTable: both the table name and the type names are
		// lowercase here.
		ResultSet rs = sybase.getMetaData().getTables(null, null, "all_dbtype", types);
		Assert.assertEquals(rs.next(), true);
	}
	
}
