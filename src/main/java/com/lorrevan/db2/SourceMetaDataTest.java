/*
 * Runs against DB2 and the all_dbtype table. It checks the product name, builds target_table from
 * the metadata of a query on all_dbtype, and inserts rows using the JDBC setter chosen for each
 * column type. These tests use the connection opened by the inherited fixture and change what is
 * stored in the database.
 */
package com.lorrevan.db2;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.QueryDataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.Assert;
import org.junit.Test;

public class SourceMetaDataTest extends DB2Connction {

	@Test
	public void testDataBaseMeta() throws SQLException{
		Assert.assertEquals(db2.getMetaData().getDatabaseProductName(),"DB2/NT");
	}
	
	@Test
	public void createTable() throws Exception{
		QueryDataSource qds= new QueryDataSource(db2, "select * from all_dbtype");
		SourceMetaData smd=qds.getSourceMetaData();
		// The no-argument overload is used here, so the schema and name are set by hand before
		// CommonTableHelper receives the metadata.
		DestinationMetaData dmd= smd.createDestinationMetaData();
		dmd.setSchema("db2admin");
		dmd.setName("target_table");
		CommonTableHelper helper= new CommonTableHelper(dmd, db2);
		// An existing target_table is dropped first, so a rerun does not fail on create.
		if(helper.exist())
			helper.drop();
		helper.create();
	}
	
	
	@Test
	public void insertData() throws SQLException{
		PreparedStatement pstm= db2.prepareStatement("insert into all_dbtype(smallint_col, varchar_col, vargraphic_col,"+
                                                           "real_col, long_varchar_col, long_vargraphic_col, dbclob_col, clob_col, blob_col, time_col, date_col,timestamp_col) "+
				                                           "values(?,?,?,?,?,?,?,?,?,?,?,?)");
		// Parameters follow the order of the column list: 1 is smallint, 2 is varchar, 3 is
		// vargraphic, and so on up to 12, which is timestamp.
		pstm.setShort(1,Short.valueOf("233"));
		pstm.setString(2, "varchar_col");
		byte[] bytes={1,2,3,4,5,29,99,124,45,78};
		// The byte array becomes a String through the platform default charset before it is bound
		// to the vargraphic column.
		pstm.setString(3, new String(bytes));
		pstm.setDouble(4, 4875.9);
		pstm.setString(5, "long_varchar_col with string");
		StringReader gra= new StringReader("inser long_vargraphic_col via inputstream object");
		// The long vargraphic, dbclob and clob columns are bound from readers, and the blob column
		// from a byte stream, instead of as plain strings.
		pstm.setCharacterStream(6, gra);
		StringReader reader= new StringReader("inser dbblob data with string reader");
		pstm.setCharacterStream(7, reader );
		pstm.setCharacterStream(8, new StringReader("inser clob data with string reader"));
		InputStream is= new ByteArrayInputStream("inser blob column via inputstream object".getBytes());
		pstm.setBinaryStream(9,is);
		// Time, date and timestamp each read the clock separately when their own line runs.
		pstm.setTime(10, new Time(System.currentTimeMillis()));
		pstm.setDate(11, new Date( System.currentTimeMillis()));
		pstm.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
		pstm.executeUpdate();	
	}
	
	@Test
	public void insertBytes() throws SQLException{
		PreparedStatement pstm= db2.prepareStatement("insert into all_dbtype(varchar_col, vargraphic_col) values (?,?)");
		byte[] x={0x26,2,2,3,3,9,0x7f,90};
		// The same raw bytes are bound to both character columns with setBytes.
		pstm.setBytes(1,x);
		pstm.setBytes(2,x);
		pstm.execute();
	}
	
	
	
}
