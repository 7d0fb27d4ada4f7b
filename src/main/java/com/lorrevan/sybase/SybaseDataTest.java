/*
 * Inserts one row into ALL_DBTYPE that binds each of the ten columns with a different JDBC setter.
 * The values are bytes, a character stream from a file, a binary stream from another file, the
 * current date, time and timestamp, a bit, a string and a typed null.
 */
package com.lorrevan.sybase;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

/**
 * sybase 数据测试
 *
 */
public class SybaseDataTest extends SybaseConnection {

	@Test
	public void insert() throws SQLException, IOException{
		String sql = "INSERT INTO ALL_DBTYPE (BINARY_COL, TEXT_COL, VARBINARY_COL, IMAGE_COL, DATE_COL, DATETIME_COL, TIME_COL, BIT_COL, BIGTIME_COL, TINYINT_COL)VALUES (?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement pstm = sybase.prepareStatement(sql);
		
		byte[] bytes = new byte[]{1, 2, 3, 4, 5, 99, 10, 102, 122, 32, 23};
		pstm.setBytes(1, bytes);
		
		FileReader reader = new FileReader("d:\\1.sql");
		// The reader supplies TEXT_COL as a character stream, so it must stay open until execute
		// runs.
		pstm.setCharacterStream(2, reader);
		
		FileInputStream fis = new FileInputStream("d:\\test.txt");
		pstm.setBytes(3, bytes);
		// IMAGE_COL is read from the file stream at execute time, while VARBINARY_COL gets the
		// same byte array as BINARY_COL.
		pstm.setBinaryStream(4, fis);
		
		pstm.setDate(5, new Date(System.currentTimeMillis()));
		
		pstm.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
		
		pstm.setTime(7, new Time(System.currentTimeMillis()));
		
		// BIT_COL receives 0.
		pstm.setByte(8, (byte)0);
		
		//BIGTIME 以字符串形式写入
		pstm.setString(9, "09:03:59.999999 PM");
		
		// TINYINT_COL is set to NULL with the type given as VARCHAR.
		pstm.setNull(10, Types.VARCHAR);
		
		pstm.execute();
		
		pstm.close();
		// The streams are closed only after execute and close, once the driver has consumed them.
		fis.close();
		reader.close();
		
	}
}
