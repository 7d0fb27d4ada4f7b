package com.lorrevan;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The test databases, named by settings: a system property, else the environment variable of the
 * same name in upper case with '_' for '.' (etl.test.url is ETL_TEST_URL).
 */
public final class TestDb {

	private TestDb() {
	}

	public static String setting(String name) {
		String v = System.getProperty(name, System.getenv(name.toUpperCase().replace('.', '_')));
		if (v == null) {
			throw new IllegalStateException("set " + name + ", see README.md");
		}
		return v;
	}

	/** etl.test.url */
	public static Connection connect() throws SQLException {
		return connect("etl.test.url");
	}

	/** etl.test.url2, a second database on the same server */
	public static Connection connect2() throws SQLException {
		return connect("etl.test.url2");
	}

	private static Connection connect(String url) throws SQLException {
		return DriverManager.getConnection(setting(url), setting("etl.test.user"),
				setting("etl.test.password"));
	}

	public static void execute(Connection cnn, String... sqls) throws SQLException {
		Statement stm = cnn.createStatement();
		for (String sql : sqls) {
			stm.execute(sql);
		}
		stm.close();
	}

	/**
	 * Every row of the query, each value as text that compares numbers by value, bytes by content
	 * and times by their local date and time.
	 */
	public static List<List<String>> rows(Connection cnn, String query) throws SQLException {
		List<List<String>> rows = new ArrayList<List<String>>();
		Statement stm = cnn.createStatement();
		ResultSet rs = stm.executeQuery(query);
		while (rs.next()) {
			List<String> row = new ArrayList<String>();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				row.add(text(rs.getObject(i)));
			}
			rows.add(row);
		}
		stm.close();
		return rows;
	}

	private static String text(Object v) {
		if (v instanceof Number) {
			return new BigDecimal(v.toString()).stripTrailingZeros().toPlainString();
		}
		if (v instanceof byte[]) {
			return Arrays.toString((byte[]) v);
		}
		if (v instanceof Timestamp) {
			return ((Timestamp) v).toLocalDateTime().toString();
		}
		return String.valueOf(v);
	}
}
