/*
 * Tests that print MySQL column metadata for ALL_DBTYPE, once from a query's ResultSetMetaData and
 * once from DatabaseMetaData.getColumns. A third test builds a COPY_ALL_DBTYPE table from the
 * metadata of the table read directly.
 */
package com.lorrevan.mysql;

import com.lorrevan.common.ResultSetUtil;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.NativeDataSource;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.junit.Test;

public class MetaDataTest extends MySqlConnection {

	@Test
	public void testcol() throws SQLException {
		// The always-false WHERE 1=0 returns no rows but still yields the full column metadata.
		ResultSet rs = mysql.createStatement().executeQuery("select * from all_dbtype where 1=0");
		ResultSetMetaData meta = rs.getMetaData();
		System.out.println("ColumnName | TypeName | ColumnTypeID | ColumnDisplaySize | Precision | Scale");
		// JDBC columns are 1-based, so i runs from 1 through getColumnCount() inclusive.
		for(int i =1 ;i< meta.getColumnCount()+1;i++) {
			System.out.println(meta.getColumnName(i)+"|" + meta.getColumnTypeName(i)+"|"+meta.getColumnType(i)+"|"+meta.getColumnDisplaySize(i)+"|"+meta.getPrecision(i)+"|"+meta.getScale(i));
		}
	}
	
	
	@Test
	public void getMetaColumns() throws SQLException {
		System.out.println("==========testColumns==============");
		// Under JDBC, a null catalog and a null schema do not narrow the search.
		ResultSet rs = mysql.getMetaData().getColumns(null, null, "ALL_DBTYPE", null);
		ResultSetUtil.print(rs);
	}
	
	@Test
	public void nativeMeta() throws Exception {
		NativeDataSource nds = new NativeDataSource(mysql, null, null, "ALL_DBTYPE");
		SourceMetaData smd = nds.getSourceMetaData(); 
		DestinationMetaData dmd = smd.createDestinationMetaData(mysql);
		dmd.setName("COPY_ALL_DBTYPE");
		CommonTableHelper cth = new CommonTableHelper(mysql, dmd);
		cth.create();
		
	}
}
