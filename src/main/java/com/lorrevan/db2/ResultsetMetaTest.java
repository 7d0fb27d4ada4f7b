/*
 * Prints the column metadata of ALL_DBTYPE in two ways: from the ResultSetMetaData of an empty
 * query, and from DatabaseMetaData.getColumns printed by ResultSetUtil.
 */
package com.lorrevan.db2;

import com.lorrevan.common.ResultSetUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.junit.Test;

public class ResultsetMetaTest extends DB2Connction{

	@Test
	public void testMeta() throws SQLException{
		// The condition 1=0 returns no rows, so only the column metadata is read.
		ResultSet rs= db2.createStatement().executeQuery("select * from all_dbtype where 1=0");
		ResultSetMetaData meta= rs.getMetaData();
		System.out.println(meta.getCatalogName(1));
		System.out.println(meta.getSchemaName(1));
		// JDBC columns are numbered from 1, so the loop runs from 1 through the column count.
		for(int i=1;i<meta.getColumnCount()+1;i++)
		System.out.println(meta.getColumnName(i)+"|"+meta.getColumnTypeName(i)+"|"+meta.getColumnType(i)+"|"+meta.getPrecision(i)+"|"+meta.getScale(i));
	}
	
	@Test
	public void getMetaColumns() throws SQLException{
		System.out.println("==========testColumns==============");
		ResultSet rs= db2.getMetaData().getColumns(null,null,"ALL_DBTYPE",null);
		ResultSetUtil.print(rs);
	}
	
}
