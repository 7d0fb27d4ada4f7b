/*
 * Oracle tests on the gdc3 and idata connections that write and read all_dbtype values through
 * JDBC. They cover strings, files and byte buffers into LOB columns, BLOBs saved back to a file,
 * timestamps, a URL column, and getObject with a type map. The BLOB inserts first store
 * empty_blob() and then fill the value with an UPDATE keyed on col4, so the insert must run first.
 */
package com.lorrevan.oracle;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class OracleLOBTest extends OracleConnection {
	
	@Test
	public void insertValuesViaObject() throws Exception {
		// setObject lets the driver choose the SQL type from the Java class: an Integer for col4
		// and plain Strings for the two LOB-labelled columns.
		PreparedStatement pstm  =  gdc3.prepareStatement("insert into all_dbtype (col4,col13, col14) values (?,?,?)");
		pstm.setObject(1, Integer.valueOf(99));
		pstm.setObject(2, "clob test as String");
		pstm.setObject(3, "Nclob test as String");
		pstm.execute();
		pstm.close();
	}
	
	@Test
	public void insertLOB() throws Exception {
		PreparedStatement pstm  =  gdc3.prepareStatement("insert into all_dbtype (col4,col13, col14, col15, col6 ) values (?,?,?,?,?)");
		// The same file is opened twice, once as a byte stream for the binary column and once as a
		// character reader.
		InputStream is = new FileInputStream("D:\\Update SS Order\\3-22.sql");
		Reader reader = new FileReader("D:\\Update SS Order\\3-22.sql");
		try {
			pstm.setInt(1, 1234511);
			pstm.setString(2, "clob test as String");
			pstm.setString(3, "Nclob test as String");
			pstm.setBinaryStream(4, is);
			// The int length argument tells the driver how many characters to take from the
			// reader, here 4001.
			pstm.setCharacterStream(5,reader, 4001);
			pstm.execute();
			pstm.close();
		} finally {
			// The finally block closes both file streams even when the insert throws.
			is.close();
			reader.close();
		}
	}
	
	@Test
	public void insertCLOBFromFile() throws Exception {
		PreparedStatement pstm  =  gdc3.prepareStatement("insert into all_dbtype (col4,col14, col13) values (?, ?, ?)");
		pstm.setInt(1, 123);
		Reader reader = new FileReader("D:\\Update SS Order\\dw_realtimebkbase_sp.sql");
		pstm.setCharacterStream(2, reader);
		Reader reader2 = new FileReader("/test.txt");
		pstm.setCharacterStream(3, reader2);
		pstm.execute();
		pstm.close();
		reader.close();
		reader2.close();
	}
	
	@Test
	public void insertBLOBFromBuffer() throws Exception{
		InputStream is = new ByteArrayInputStream("update blob with InputStream object".getBytes());
		// empty_blob() gives the new row an empty BLOB, which the UPDATE below fills from the
		// stream for col4=1234.
		PreparedStatement pstm  =  gdc3.prepareStatement("insert into all_dbtype (col4,col15) values (?,empty_blob())");
		pstm.setInt(1, 1234);
		pstm.execute();
		pstm.close();
		
		pstm = getGdc3().prepareStatement("update all_dbtype set col15=? where col4=1234");
		pstm.setBinaryStream(1,  is);
		pstm.execute();
		pstm.close();
	}
	
	@Test
	public void insertBLOBFromClass() throws Exception{
		// The relative resource name resolves against this class's package, and is stays null when
		// no resource is found, so the close below is guarded.
		InputStream is = getClass().getResourceAsStream("./config/oracle.xml");
		PreparedStatement pstm  =  gdc3.prepareStatement("insert into all_dbtype (col4,col15) values (?,empty_blob())");
		pstm.setInt(1, 12);
		pstm.execute();
		pstm.close();
		
		pstm = getGdc3().prepareStatement("update all_dbtype set col15=? where col4=12");
		pstm.setBinaryStream(1,  is);
		pstm.execute();
		pstm.close();
		if (is != null)
			is.close();
	}
	
	@Test
	public void saveBlob2File() throws Exception {
		Statement stm = gdc3.createStatement();
		// Only the first matching row with col4 = 234 is used, since rs.next() is called once.
		ResultSet rs  = stm.executeQuery("select col15 from all_dbtype where col4 = 234");
		InputStream is = null;
		if(rs.next()) {
			is = rs.getBinaryStream(1);
		}
		FileOutputStream of =new FileOutputStream("/test.txt");
		int c = 0;
		byte[] buffer = new byte[4096];
		// read returns how many bytes it placed in the buffer, up to 4096, or -1 at the end, so
		// only the first c bytes are written each time.
		while((c = is.read(buffer)) != -1) {
			of.write(buffer,0,c);
		}
		of.flush();
		of.close();
		is.close();
		// The stream is read from the open result set, so it is closed only now.
		rs.close();stm.close();
	}
	@Test
	public void saveBlobAsOjbect() throws Exception {
		Statement stm = gdc3.createStatement();
		ResultSet rs  = stm.executeQuery("select col15 from all_dbtype where col4 = 234");
		System.out.println(rs.getFetchSize());
		InputStream is = null;
		if(rs.next()) {
			// getObject gives a BLOB column as a Blob.
			is = ((Blob) rs.getObject(1)).getBinaryStream();
		}
		FileOutputStream of =new FileOutputStream("/test.txt");
		int c = 0;
		byte[] buffer = new byte[4096];
		while((c = is.read(buffer)) != -1) {
			of.write(buffer,0,c);
		}
		of.flush();
		of.close();
		is.close();
		rs.close();stm.close();
		
	}
	
	@Test
	public void testObjectMethod() throws Exception {
		// setObject with a Timestamp binds both col5 and col36 to the current time.
		PreparedStatement pstm  =  gdc3.prepareStatement("insert into all_dbtype (col5,col36) values (?,?)");
		pstm.setObject(1, new Timestamp(System.currentTimeMillis()));
		pstm.setObject(2, new Timestamp(System.currentTimeMillis()));
		pstm.execute();
		pstm.close();
	}
	
	@Test
	public void testGetObject() throws Exception {
		// Maps the type names TIMESTAMP and DATE to the classes Timestamp and String; the map is
		// set on idata and also passed directly to getObject below.
		Map<String,Class<?>> map= new HashMap<String,Class<?>>();
		map.put("TIMESTAMP", Timestamp.class);
		map.put("DATE", String.class);
		idata.setTypeMap(map);
		
		Statement stm = idata.createStatement();
		
		// Removes the SYS.ANYDATA and SYS.ANYTYPE entries from the map that getTypeMap returns.
		idata.getTypeMap().remove("SYS.ANYDATA");
		idata.getTypeMap().remove("SYS.ANYTYPE");
		
		ResultSet rs = stm.executeQuery("select col5, col36 from all_dbtype where col1='00'");
		if(rs.next()) {
			Object date = rs.getObject(1);
			Object timestamp = rs.getObject(2, map);
			
			// The assertion below expects col5 to read as the same value with and without the map.
			Object str = rs.getObject(1,map);
			
			Assert.assertEquals(str, date);
			rs.getTimestamp(2);
			// Date here is java.util.Date from the imports, not java.sql.Date.
			Date d  =(Date)date;
			System.out.println(date);
			System.out.println(d);
			Assert.assertEquals(d, date);
			Timestamp t = (Timestamp) timestamp;
			System.out.println(t);
			System.out.println(timestamp);
			Assert.assertEquals(t, timestamp);
			
		}
		rs.close();
	}
	
	@Test
	public void getURI() throws SQLException {
		Statement stm = gdc3.createStatement();
		ResultSet rs = stm.executeQuery("select col21 from all_dbtype");
		while (rs.next()) {
			System.out.println(rs.getString(1));
		}
		rs.close();
		stm.close();
	}
	
	@Test
	public void testURI() throws SQLException, MalformedURLException {
		PreparedStatement pstm = gdc3.prepareStatement("insert into all_dbtype (col21) values (?)");
		// setURL binds a java.net.URL to col21, which getURI above reads back as text.
		pstm.setURL(1,  new URL("http://news.163.com"));
		pstm.execute();
		pstm.close();
	}

}
