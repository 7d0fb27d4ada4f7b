package com.lorrevan.oracle;

import com.lorrevan.common.ResultSetUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class OracleDBTypesTest extends OracleConnection {

	@Test
	public void showOracleDBTypes() throws SQLException {
		Statement statement = gdc3.createStatement();
		ResultSet rs = statement.executeQuery("select * from all_dbtype");
		ResultSetMetaData metadata = rs.getMetaData();
		// Column indexes run from 1 through getColumnCount().
		for (int i = 1; i <= metadata.getColumnCount(); i++) {
			System.out.println(metadata.getColumnName(i) + "--"
					+ metadata.getColumnType(i) + "---"
					+ metadata.getColumnDisplaySize(i) + "--"
					+ metadata.getColumnTypeName(i) + "--"
					+ metadata.getScale(i) + "--" + metadata.getPrecision(i));
		}
		rs.close();
		statement.close();
	}
	/*
	 * TABLE_CAT String => table catalog (may be null) 0 
	 * TABLE_SCHEM String => table schema (may be null) 1 
	 * TABLE_NAME String => table name 2 
	 * COLUMN_NAME String => column name 3 
	 * DATA_TYPE short => SQL type from java.sql.Types 4 
	 * TYPE_NAME String => Data source dependent type name, for a UDT the type name is fully qualified 5 
	 * COLUMN_SIZE int => column size. 6 
	 * BUFFER_LENGTH is not used. 7 
	 * DECIMAL_DIGITS int => the number of fractional digits. Null is returned for data types where DECIMAL_DIGITS is not applicable. 8
	 *  NUM_PREC_RADIX int => Radix (typically either 10 or 2) 9 
	 * NULLABLE int => is NULL allowed. columnNoNulls - might not allow NULL values columnNullable - definitely allows NULL values columnNullableUnknown - nullability unknown 10 
	 * REMARKS String => comment describing column (may be null) 11 
	 * COLUMN_DEF String => default value (may be null) 12 
	 * SQL_DATA_TYPE int => unused 13 
	 * SQL_DATETIME_SUB int => unused 14 
	 * CHAR_OCTET_LENGTH int => for char types the maximum number of bytes in the column 15 
	 * ORDINAL_POSITION int => index of column in table (starting at 1) 16 
	 * IS_NULLABLE String => "NO" means column definitely does not allow NULL values; "YES" means the column might allow NULL values. An empty string means unknown. 17 
	 */
	@Test
	public void testColumns() throws SQLException {
		// getColumns rows follow the layout listed above. The trailing numbers there count from 0,
		// while ResultSet getters count from 1.
		System.out.println("==========testColumns==============");
		// Oracle stores unquoted names in upper case, so schema and table are passed upper-case.
		ResultSet rs = gdc3.getMetaData().getColumns(null, "TEST", "ALL_DBTYPE", null);
		ResultSetUtil.print(rs);
	}
	
	@Test
	public void testAttributes() throws SQLException {
		System.out.println("==========testAttributes==============");
		// getAttributes describes attributes of user-defined types, not table columns.
		ResultSet rs = gdc3.getMetaData().getAttributes(null,  "TEST", "ALL_DBTYPE",null);
		ResultSetUtil.print(rs);
	}
	
}
