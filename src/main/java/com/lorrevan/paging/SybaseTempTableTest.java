/*
 * Pages through ALL_DBTYPE on the inherited sybase connection by first copying it into the temp
 * table #TEMP with a numbered ROWID column. Each page is then selected as an inclusive range of
 * those numbers, so 10 to 20 yields 11 rows and 25 to 100 yields 76.
 */
package com.lorrevan.paging;

import com.lorrevan.common.ResultSetUtil;
import com.lorrevan.sybase.SybaseConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

/**
 * 使用sybase临时表进行分页
 *
 */
public class SybaseTempTableTest extends SybaseConnection{

	@Test
	public void temp() throws SQLException{
		Statement stm = sybase.createStatement();
		// IDENTITY(12) makes ROWID a numeric identity column of precision 12, filled 1, 2, 3 in
		// insert order.
		stm.execute("SELECT ROWID=IDENTITY(12), * INTO #TEMP FROM ALL_DBTYPE");
		
		ResultSet rs1 = stm.executeQuery("SELECT * FROM #TEMP WHERE ROWID BETWEEN 10 AND 20");
		ResultSetUtil.print(rs1);
		rs1.close();
		
		ResultSet rs2 = stm.executeQuery("SELECT * FROM #TEMP WHERE ROWID BETWEEN 25 AND 100");
		ResultSetUtil.print(rs2);
		
		stm.close();
	}
}
