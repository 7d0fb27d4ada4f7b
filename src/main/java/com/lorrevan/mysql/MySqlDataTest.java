/*
 * Tests that write date, time and LOB values into MySQL's all_dbtype table. They also read the
 * text and binary LOB columns back, printing each row's timestamp and then the LOB contents in
 * fixed-size chunks.
 */
package com.lorrevan.mysql;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.Test;

public class MySqlDataTest extends MySqlConnection {
	@Test
	public void insertDate() throws SQLException {
		PreparedStatement pst =mysql.prepareStatement("insert into all_dbtype (date_col, time_col, timestamp_col, datetime_col) values (?,?,?,?)"); 
		// Date.valueOf accepts the unpadded month 3 and yields 2011-03-20.
		pst.setDate(1, Date.valueOf("2011-3-20"));
		pst.setTime(2, Time.valueOf("18:02:45"));
		pst.setTimestamp(3, new Timestamp(System.currentTimeMillis() ) );
		pst.setTimestamp(4, new Timestamp(System.currentTimeMillis() ) );
		pst.executeUpdate();
	}
	
	@Test
	public void insertLOB() throws SQLException {
		PreparedStatement pst =mysql.prepareStatement("insert into all_dbtype (text_col, blob_col) values (?,?)");
		StringReader reader = new StringReader("insert textlob via reader object");
		pst.setCharacterStream(1, reader);
		ByteArrayInputStream is = new ByteArrayInputStream("inser binary lob via inputstream object".getBytes());
		pst.setBinaryStream(2, is);
		pst.executeUpdate();
		pst.close();
	}
	
	@Test
	public void readLOB() throws SQLException, IOException {
		ResultSet rs = mysql.createStatement().executeQuery("select text_col, blob_col,timestamp_col from all_dbtype");
		while(rs.next()) {
			System.out.println(rs.getString(3));
			Reader reader = rs.getCharacterStream(1);
			
			if (reader != null) {
				char[] buff = new char[512];
				// c starts at 0, so the first pass prints an empty chunk before any read. Each
				// later pass copies only the c chars just read, and read returning -1 at end of
				// stream ends the loop.
				for (int c = 0; c != -1; c = reader.read(buff)) {
					char[] s = new char[c];
					System.arraycopy(buff, 0, s, 0, c);
					System.out.println(new String(s));

				}
			}
			// The same chunked copy is used for the blob column with a 100-byte buffer, and the
			// bytes decode with the platform default charset.
			InputStream is = rs.getBinaryStream(2);
			if (is != null) {
				byte[] buff = new byte[100];
				for (int c = 0; c != -1; c = is.read(buff)) {
					byte[] o = new byte[c];
					System.arraycopy(buff, 0, o, 0, c);
					System.out.println(new String(o));

				}
			}
		}
	}
	
	
	
}
