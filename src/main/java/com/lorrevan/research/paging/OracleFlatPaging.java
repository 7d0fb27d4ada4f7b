/*
 * Measures a flat forward scan as a paging method by reading a query on the inherited idata
 * connection in 100 rounds of up to 500 rows and printing each round's time in milliseconds. Once
 * the rows run out, each round stops at its first failed next().
 */
package com.lorrevan.research.paging;

import com.lorrevan.oracle.OracleConnection;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * 使用平面扫描方式进行分页
 *
 */
public class OracleFlatPaging extends OracleConnection{

	
	@Test
	public void fetch() throws Exception{
		Statement stm = idata.createStatement();
		// Asks the driver to fetch 50 rows per round trip, so each 500-row round needs about 10
		// fetches.
		stm.setFetchSize(50);
		ResultSet rs = stm.executeQuery("select * from all_dbtype_copy");

		//100轮，每轮500行
		for (int c=0; c<100; c++){
			long s = System.currentTimeMillis();
			for (int i=0; i<500; i++){
				if (!rs.next()){
					break;
				}
			}
			System.out.println(System.currentTimeMillis() - s);
		}
		
		rs.close();
		stm.close();
	}

}
