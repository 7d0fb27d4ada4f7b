/*
 * JUnit tests that read schema information from the connection supplied by MssqlConnection through
 * JDBC DatabaseMetaData and ResultSetMetaData. Some assert results, such as the product name and
 * that ALL_DBTYPE is found by getTables; others just print schemas, catalogs and column details to
 * standard output for inspection.
 */
package com.lorrevan.mssql;

import com.lorrevan.common.ResultSetUtil;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.junit.Assert;
import org.junit.Test;

public class DBMetaTest extends MssqlConnection{
	
	@Test
	public void getProductName() throws SQLException {
		DatabaseMetaData dbmd = mssql.getMetaData();
		Assert.assertEquals("Microsoft SQL Server", dbmd.getDatabaseProductName());
	}

	@Test
	public void getSchema() throws SQLException {
		ResultSet rs = mssql.getMetaData().getSchemas();
		while (rs.next()) {
			System.out.println(rs.getString(1)+"|"+rs.getString(2));
		}
	}

	@Test
	public void getCatalog() throws SQLException {
		ResultSet rs = mssql.getMetaData().getCatalogs();
		while (rs.next()) {
			System.out.println(rs.getString(1));
		}
	}
	
	@Test
	public void getTable() throws SQLException {
		String[] types = { "TABLE", "VIEW" };
		// Null catalog and schema patterns leave the search unnarrowed by them; the test passes
		// when at least one row matches the table name.
		ResultSet rs = mssql.getMetaData().getTables(null, null, "ALL_DBTYPE", types);
		Assert.assertEquals(rs.next(), true);
	}

	@Test
	public void getTableLowerCase() throws SQLException {
		// Same lookup with lowercase table name and type strings; it passes only if the driver
		// still matches them to the table.
		String[] types = { "table", "view" };
		ResultSet rs = mssql.getMetaData().getTables(null, null, "all_dbtype", types);
		Assert.assertEquals(rs.next(), true);
	}
	
	@Test
	public void getQueryColumns() throws SQLException {
		// The always-false condition 1=0 returns no rows but still yields the column metadata.
		ResultSetMetaData meta = mssql.createStatement().executeQuery("select * from all_dbtype where 1=0").getMetaData();
		System.out.println("ColumnName |  ColumnType ID |  TypeName | ColumnDisplaySize | Precision | Scale");

		for (int i = 1; i < meta.getColumnCount() + 1; i++) {
			System.out.println(meta.getColumnName(i) + "|" 
					+ meta.getColumnType(i) + "|"
					+ meta.getColumnTypeName(i) + "|"
					+ meta.getColumnDisplaySize(i) + "|"
					+ meta.getPrecision(i) + "|" 
					+ meta.getScale(i));
		}
	}
	
	@Test
	public void getMetaColumns() throws SQLException {
		 System.out.println("==========testColumns==============");
         ResultSet rs = mssql.getMetaData().getColumns(null, null, "ALL_DBTYPE", null);
         ResultSetUtil.print(rs);
	}
}
