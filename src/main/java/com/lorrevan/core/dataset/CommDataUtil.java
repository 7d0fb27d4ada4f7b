package com.lorrevan.core.dataset;

import com.lorrevan.core.meta.db.DataItem;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Types;

/**
 * Reads and binds values through the plain JDBC object methods; LOBs and XML are read whole, so a
 * value outlives its result set.
 */
public class CommDataUtil implements DataUtil {

	@Override
	public Object getValue(ResultSet rs, DataItem col) throws Exception {
		Object v = rs.getObject(col.getName());
		if (v instanceof Clob) {
			Clob clob = (Clob) v;
			return clob.getSubString(1, (int) clob.length());
		}
		if (v instanceof Blob) {
			Blob blob = (Blob) v;
			return blob.getBytes(1, (int) blob.length());
		}
		if (v instanceof SQLXML) {
			return ((SQLXML) v).getString();
		}
		return v;
	}

	@Override
	public void setValue(PreparedStatement ps, int index, DataItem col, Object v)
			throws SQLException {
		if (v == null) {
			ps.setNull(index, sqlType(col));
		} else if (v instanceof BigInteger) {
			// not every driver binds a BigInteger past the range of long
			ps.setBigDecimal(index, new BigDecimal((BigInteger) v));
		} else if (v instanceof String && "lob".equalsIgnoreCase(col.getCatalog())) {
			String s = (String) v;
			ps.setCharacterStream(index, new StringReader(s), s.length());
		} else {
			ps.setObject(index, v);
		}
	}

	/**
	 * the item's java.sql.Types code, else that of its configured type
	 */
	private int sqlType(DataItem col) {
		if (col.getType() == Types.NULL && col.getDbType() != null
				&& col.getDbType().getCode() != null) {
			return col.getDbType().getCode();
		}
		return col.getType();
	}
}
