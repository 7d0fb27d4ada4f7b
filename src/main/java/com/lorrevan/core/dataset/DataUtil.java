/*
 * Declares how a column value is read from a ResultSet row and how one is bound to a
 * PreparedStatement parameter, each column described by a DataItem.
 */
package com.lorrevan.core.dataset;

import com.lorrevan.core.meta.db.DataItem;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface DataUtil{
	public Object getValue(ResultSet rs ,DataItem col) throws Exception;
	
	public void setValue(PreparedStatement ps ,int index, DataItem col, Object v) throws SQLException;

}
