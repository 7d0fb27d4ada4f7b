/*
 * Copies table all_dbtype into the session temp table #temp and pages through it by row number on
 * the inherited mssql connection. An identity column numbers the copied rows 1, 2, 3 and so on.
 * Each page is then selected as a range of those numbers.
 */
package com.lorrevan.paging;

import com.lorrevan.common.ResultSetUtil;
import com.lorrevan.mssql.MssqlConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

/**
 * 使用临时表方式进行分页
 *
 */
public class MSTempTableTest extends MssqlConnection {

    @Test
    public void useTempTable() throws SQLException {

        Statement stm = mssql.createStatement();
        // SELECT INTO creates #temp, and identity(bigint, 1, 1) starts rowid at 1 and steps by 1.
        // Both queries run on the same statement, so they see the temp table in the same session.
        stm.execute("select rowid=identity(bigint, 1,1), * into #temp from all_dbtype");

        // BETWEEN includes both ends, so rows 10 to 20 make a page of 11 rows.
        ResultSet rs1 = stm.executeQuery("select * from #temp where rowid between 10 and 20");
        ResultSetUtil.print(rs1);
        rs1.close();

        ResultSet rs2 = stm.executeQuery("select * from #temp where rowid between 25 and 100");
        ResultSetUtil.print(rs2);

        stm.close();

    }
}
