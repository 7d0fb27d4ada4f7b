/*
 * JUnit tests against the Oracle connection idata inherited from OracleConnection.
 * bufferedTransfer drains each non-null col14 value of all_dbtype into a string and wraps it in a
 * StringReader. Once the query is closed, it batch-inserts the buffered values with the current
 * timestamp into LOB_table. testNull and testNullObject each insert one all_dbtype row with three
 * columns bound to null through setObject. They differ only in the declared type of the null
 * variables and in the col2 text that labels the row.
 */
package com.lorrevan.oracle;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

public class OracleLobTransfer extends OracleConnection {

    @Test
    public void testCharBuffer() {
        System.out.println(-2);
        char[] buff = new char[Integer.MAX_VALUE];
    }

    /**
     * Reads the CLOB column as character streams and inserts the buffered
     * content into LOB_table in a batch.
     *
     * @throws java.sql.SQLException
     * @throws java.io.IOException
     */
    @Test
    public void bufferedTransfer() throws SQLException, IOException {
        // Holds one single-element row per non-null col14 value; rows whose stream is null are
        // skipped, so the list can be shorter than the result set.
        ArrayList<ArrayList<Object>> set = new ArrayList<ArrayList<Object>>();
        Statement stm = idata.createStatement();
        ResultSet rs = stm.executeQuery("select  col14 from all_dbtype");
        while (rs.next()) {
            ArrayList<Object> row = new ArrayList<Object>(1);
            StringWriter writer = new StringWriter();
            Reader reader = rs.getCharacterStream("col14");
            if (reader == null) {
                continue;
            }
            char[] buffer = new char[8 * 1024];
            // c starts at 0 so the first write copies nothing; each later pass writes the count
            // just read, and a read returning -1 at end of stream ends the loop before that value
            // reaches write.
            for (int c = 0; c != -1;
                    c = reader.read(buffer)) {
                writer.write(buffer, 0, c);
            }
            System.out.println(writer.getBuffer().toString());
            // The text is copied into a StringReader because the result set and statement are
            // closed before the inserts, so the column's own stream cannot be used there.
            StringReader r = new StringReader(writer.getBuffer().toString());
            row.add(r);
            set.add(row);
        }
        rs.close();
        stm.close();

        PreparedStatement pstm = idata.prepareStatement("insert into LOB_table (COL14, STAMP) values (?,?)");
        for (ArrayList<Object> e : set) {
            System.out.println(e.get(0) instanceof Reader);
            if (e.get(0) == null) {
                pstm.setNull(1, Types.CLOB);
            } else {
                pstm.setCharacterStream(1, (Reader) e.get(0));
            }
            pstm.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
            pstm.addBatch();
        }
        pstm.executeBatch();
        pstm.close();
        // Needs at least one buffered row, otherwise get(0) throws before the assertion runs.
        Assert.assertEquals(set.get(0).get(0).getClass(), StringReader.class);
    }

    @Test
    public void testStringBuffer() {
        StringBuffer sb = new StringBuffer();
        System.out.println(Long.MAX_VALUE); // 9223372036854775807
        System.out.println(Integer.MAX_VALUE); // 2147483647
        for (long l = 0; l < Long.MAX_VALUE; l++) {
            if (l > Integer.MAX_VALUE - 10) {
                System.out.println(l);
            }
            sb.append("c");
        }
    }

    @Test
    public void testNull() throws SQLException {
        PreparedStatement pstm = idata.prepareStatement("insert into all_dbtype (col1, col2, col3, col5) values (?,?,?,?)");
        String str = null;
        Double dub = null;
        Date date = null;
        // All four setObject calls resolve to the setObject(int, Object) overload, so these typed
        // null variables bind the same way as the Object ones in testNullObject.
        pstm.setObject(1, str);
        pstm.setObject(2, "test null object with type declared");
        pstm.setObject(3, dub);
        pstm.setObject(4, date);
        pstm.executeUpdate();
        pstm.close();
    }

    @Test
    public void testNullObject() throws SQLException {
        PreparedStatement pstm = idata.prepareStatement("insert into all_dbtype (col1, col2, col3, col5) values (?,?,?,?)");
        Object str = null;
        Object dub = null;
        Object date = null;
        pstm.setObject(1, str);
        pstm.setObject(2, "test null object");
        pstm.setObject(3, dub);
        pstm.setObject(4, date);
        pstm.executeUpdate();
        pstm.close();
    }
}
