/*
 * Reproduces the JZ0BE error named in the class comment by copying large and binary columns of
 * ALL_DBTYPE into COPY_ALL_DBTYPE2 on the same connection. duplicateLobs reads and binds TEXT and
 * IMAGE values through the Sybase DataUtil and sends them as one batch. duplicateBinary copies
 * BINARY and VARBINARY values with plain getBytes and setBytes, one insert per row. Each insert
 * also sets BIT_COL to 1.
 */
package com.lorrevan.sybase;

import com.lorrevan.core.dataset.DataUtil;
import com.lorrevan.core.dataset.DataUtilFactory;
import com.lorrevan.core.meta.db.DataItem;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * java.sql.SQLException: JZ0BE: 读取 IMAGE/CHAR FOR BIT DATA 字段使用getString() 函数
 * 
 * 以下是重现sybase对image 等大数据类型进行数据传输时的异常问题
 *
 */
public class Jz0beBugDuplicator extends SybaseConnection{

	@Test
	public void duplicateLobs() throws Exception{
		
		Statement stm = sybase.createStatement();
		ResultSet rs = stm.executeQuery("SELECT TEXT_COL, IMAGE_COL FROM ALL_DBTYPE");

		// The util is obtained for "Sybase", so the Sybase handling for reading and binding is
		// used.
		DataUtil du = DataUtilFactory.newInstance().createDataUtil("Sybase");
		
		PreparedStatement pstm = sybase.prepareStatement("INSERT INTO COPY_ALL_DBTYPE2 (TEXT_COL, IMAGE_COL, BIT_COL) VALUES(?,?,1)");
		// Only the name is set on each DataItem.
		DataItem text = new DataItem();
		text.setName("TEXT_COL");
		DataItem image = new DataItem();
		image.setName("IMAGE_COL");
		while (rs.next()){
			// Each value is read and bound through the data util, as a transfer does.
			du.setValue(pstm, 1, text, du.getValue(rs, text));
			du.setValue(pstm, 2, image, du.getValue(rs, image));
			pstm.addBatch();
		}
		// All rows queued by addBatch are sent together here, after the source result set has been
		// fully read.
		pstm.executeBatch();
		rs.close();
		stm.close();
		pstm.close();
	}
	
	
	@Test
	public void duplicateBinary() throws Exception{
		
		Statement stm = sybase.createStatement();
		ResultSet rs = stm.executeQuery("SELECT BINARY_COL, VARBINARY_COL FROM ALL_DBTYPE");

		PreparedStatement pstm = sybase.prepareStatement("INSERT INTO COPY_ALL_DBTYPE2 (BINARY_COL, VARBINARY_COL, BIT_COL) VALUES(?,?,1)");
		while (rs.next()){
			byte[] b = rs.getBytes("BINARY_COL"); 
			byte[] vb = rs.getBytes("VARBINARY_COL");
			pstm.setBytes(1, b);
			pstm.setBytes(2, vb);
			// Each row is inserted at once while the source result set is still open on the same
			// connection.
			pstm.executeUpdate();
		}
		rs.close();
		stm.close();
		pstm.close();
	}
	
}
