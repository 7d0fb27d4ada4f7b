/*
 * Prints how the Sybase driver describes the columns of ALL_DBTYPE, first from a query's
 * result-set metadata and then from the catalog through DatabaseMetaData.getColumns.
 */
package com.lorrevan.sybase;

import com.lorrevan.common.ResultSetUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

/**
 * sybase 数据类型测试
 *
 */
public class DataTypeTest extends SybaseConnection {

	@Test
	public void testDataType() throws SQLException{
		Statement statement = sybase.createStatement();
		ResultSet rs = statement.executeQuery("SELECT * FROM ALL_DBTYPE");
		ResultSetMetaData metadata = rs.getMetaData();
		// JDBC column indexes start at 1, so the loop runs from 1 to the column count inclusive.
		for(int i=1; i<=metadata.getColumnCount();i++)
		{
			// getColumnType gives the java.sql.Types code, while getColumnTypeName gives the
			// server's own type name.
			System.out.println(metadata.getColumnName(i)+"--"+metadata.getColumnType(i)+"---"+metadata.getColumnDisplaySize(i)+"--"+metadata.getColumnTypeName(i)+"--"+metadata.getPrecision(i)+"--"+metadata.getScale(i));
		}
		rs.close();
		statement.close();
	}
	
	@Test
	public void getMetaColumns() throws SQLException{

		System.out.println("==========testColumns==============");
		// The null catalog, schema and column pattern match every column of ALL_DBTYPE in any
		// catalog or schema.
		ResultSet rs = sybase.getMetaData().getColumns(null, null, "ALL_DBTYPE", null);
		ResultSetUtil.print(rs);
	}
}
