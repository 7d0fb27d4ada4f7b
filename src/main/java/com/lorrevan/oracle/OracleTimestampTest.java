/*
 * Reads times_col and TIMEST_COL of all_dbtype through the inherited gdc3 connection with
 * getTimestamp and discards the values, so each test passes only if no getter throws. testGetter
 * reads each column by position and by label, while testGetter2 reads by position only.
 */
package com.lorrevan.oracle;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class OracleTimestampTest extends OracleConnection {

    public OracleTimestampTest() {
    }

    @Test
    public void testGetter() throws SQLException {
        Statement stm = gdc3.createStatement();
        try {
            ResultSet rs = stm.executeQuery("select times_col,TIMEST_COL from all_dbtype");
            while (rs.next()) {
                // Positions 1 and 2 and the two labels name the same columns, so each value is
                // read twice per row.
                rs.getTimestamp(1);
                rs.getTimestamp(2);
                rs.getTimestamp("times_col");
                rs.getTimestamp("TIMEST_COL");
            }
            rs.close();
        } finally {
            // Closing the statement closes its result set too, also when a getter throws.
            stm.close();
        }
    }

    @Test
    public void testGetter2() throws SQLException {
        Statement stm = gdc3.createStatement();
        try {
            ResultSet rs = stm.executeQuery("select times_col,TIMEST_COL from all_dbtype");
            while (rs.next()) {
                rs.getTimestamp(1);
                rs.getTimestamp(2);
            }
            rs.close();
        } finally {
            stm.close();
        }
    }
}
