/*
 * JUnit tests that insert rows into ALL_DBTYPE over the inherited connection, probing how the
 * driver binds binary values, nulls, timestamps, character streams and binary streams as
 * PreparedStatement parameters.
 */
package com.lorrevan.mssql;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

public class MssqlDataTest extends MssqlConnection{
	
	@Test
	public void testBinary() throws Exception {
		PreparedStatement pstm = mssql
				.prepareStatement("insert into all_dbtype(tinyint_col,binary_col, varbinary_col) values (12, ?,?)");
		// Binary columns are bound to NULL typed as their own binary types, since SQL Server does
		// not convert VARCHAR to binary; tinyint_col gets the literal 12.
		pstm.setNull(1, Types.BINARY);
		pstm.setNull(2, Types.VARBINARY);

		pstm.execute();
		pstm.close();
	}

	//prepared statement  setNull 第二个参数设置需要确认，需要用-3
	@Test
	public void testNullBinary() throws Exception {
		PreparedStatement pstm = mssql
				.prepareStatement("insert into all_dbtype(tinyint_col,binary_col, varbinary_col) values (12, ?,?)");
		// Same insert as testBinary with the types swapped: the BINARY column gets a
		// VARBINARY-typed null and the VARBINARY column a BINARY-typed null.
		pstm.setNull(1, Types.VARBINARY);
		pstm.setNull(2, Types.BINARY);

		pstm.execute();
		pstm.close();
	}


	@Test
	public void testBinary2() throws Exception {
		PreparedStatement pstm = mssql
				.prepareStatement("insert into all_dbtype(binary_col, varbinary_col) values (?,?)");
		// setObject with a byte array leaves the driver to choose the binary type; the same 12
		// bytes go into both columns.
		byte[] bs = { 1,2,3,4,5,6,7,8,9,10,0x12,0x22 };
		pstm.setObject(1, bs);
		pstm.setObject(2, bs);
		pstm.execute();
		pstm.close();
	}

	@Test
	public void testData() throws SQLException, IOException {
		PreparedStatement pstm = mssql
				.prepareStatement("insert into all_dbtype (bit_col, bigint_col, datetime2_col, text_col, image_col)  values (?,?,?,?,?) ");
		pstm.setByte(1, (byte) 1);
		pstm.setObject(2, null);
		// Timestamp.valueOf accepts up to nine fractional digits, all nine used here, to see what
		// datetime2_col keeps.
		Timestamp ts = Timestamp.valueOf("2009-12-12 10:20:34.093831021");
		pstm.setTimestamp(3, ts);
		pstm.setCharacterStream(4, new StringReader("insert text data via StringReader Object"));
		// The file stream must stay open until execute has read it, so it is closed only
		// afterwards.
		FileInputStream fis = new FileInputStream("d:\\1.sql");
		try {
			pstm.setBinaryStream(5, fis);
			pstm.execute();
		} finally {
			fis.close();
		}
		pstm.close();
	}
	
	@Test
	public void testNull() throws SQLException {
		PreparedStatement pstm = mssql.prepareStatement("insert into all_dbtype (bit_col, bigint_col, datetime2_col, text_col, image_col)  values (?,?,?,?,?) ");
		try {
			// Each parameter is bound with setObject(null) and no SQL type, unlike the typed
			// setNull calls in testBinary.
			pstm.setObject(1,null);
			pstm.setObject(2,null);
			pstm.setObject(3,null);
			pstm.setObject(4,null);
			pstm.setObject(5,null);
			pstm.execute();
		} finally {
			pstm.close();
		}
	}
}
