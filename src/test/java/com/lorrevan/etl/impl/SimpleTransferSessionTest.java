/*
 * Copies the ALL_TYPES table through SimpleTransferSession and compares the result with the source
 * row by row. Every test builds its session through session(), which sets the data source,
 * destination metadata and connection before init(). The test then calls validate() and execute().
 * Destination tables are dropped on both connections before each test so that each copy starts
 * fresh.
 */
package com.lorrevan.etl.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lorrevan.TestDb;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.ETLException;
import com.lorrevan.etl.ParseException;

import java.sql.Connection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SimpleTransferSessionTest {

	/** 1,201 rows, more than two pages; every column of every 100th row but the key is NULL */
	static final String ALL_TYPES = "CREATE TABLE ALL_TYPES (ID INT PRIMARY KEY, IU INT UNSIGNED,"
			+ " BU BIGINT UNSIGNED, MI MEDIUMINT, TI TINYINT, BT BIT, DE DECIMAL(10,2), FL FLOAT,"
			+ " DB DOUBLE, CH CHAR(10), VC VARCHAR(1000), TT TINYTEXT, TX TEXT, MT MEDIUMTEXT,"
			+ " LT LONGTEXT, BI BINARY(4), VB VARBINARY(300), BL BLOB, LB LONGBLOB, DA DATE,"
			+ " TM TIME, DT DATETIME, TS TIMESTAMP NULL, YR YEAR, EN ENUM('a','b'), ST SET('x','y'))";

	private Connection cnn;
	/**
	 * A second connection from connect2, used as a separate destination for the copies.
	 */
	private Connection cnn2;

	@BeforeClass
	public static void createAllTypes() throws Exception {
		Connection cnn = TestDb.connect();
		// The result is 512 hex digits, for bytes 00 to FF, which UNHEX turns into 256 bytes for
		// VB and BL.
		StringBuilder bytes = new StringBuilder();
		for (int b = 0; b < 256; b++) {
			bytes.append(String.format("%02X", b));
		}
		// Each column value is n, plus its expression, plus END, so rows 100, 200, …, 1200 (12
		// rows) are NULL outside ID. Examples: BU counts down from the top of the unsigned range,
		// TI stays in 0..127, VC repeats an 11-character non-ASCII phrase 75 times (825
		// characters), and DT adds seq minutes so that every row differs.
		String n = "CASE WHEN seq % 100 = 0 THEN NULL ELSE ";
		TestDb.execute(cnn, "DROP TABLE IF EXISTS ALL_TYPES", ALL_TYPES,
				"INSERT INTO ALL_TYPES SELECT seq, " + n + "4000000000 + seq END, "
						+ n + "18446744073709551615 - seq END, " + n + "-seq END, " + n + "seq % 128 END, "
						+ n + "seq % 2 END, " + n + "12.34 END, " + n + "1.25 END, " + n + "seq / 3 END, "
						+ n + "'c' END, " + n + "REPEAT('Grüße, мир ', 75) END, " + n + "'tiny' END, "
						+ n + "REPEAT('t', 3000) END, " + n + "'medium' END, " + n + "REPEAT('l', 5000) END, "
						+ n + "x'00FF7F80' END, " + n + "UNHEX('" + bytes + "') END, "
						+ n + "UNHEX('" + bytes + "') END, " + n + "REPEAT('b', 300) END, "
						+ n + "DATE '2024-02-29' END, " + n + "TIME '23:59:58' END, "
						+ n + "TIMESTAMP '1999-12-31 23:59:59' + INTERVAL seq MINUTE END, "
						+ n + "TIMESTAMP '2024-01-02 03:04:05' END, " + n + "2024 END, "
						+ n + "'b' END, " + n + "'x,y' END FROM seq_1_to_1201");
		cnn.close();
	}

	@Before
	public void setUp() throws Exception {
		cnn = TestDb.connect();
		cnn2 = TestDb.connect2();
		TestDb.execute(cnn, "DROP TABLE IF EXISTS COPY_Q, COPY_N, COPY_REMOVED, COPY_SHORT");
		TestDb.execute(cnn2, "DROP TABLE IF EXISTS COPY_Q, COPY_N");
	}

	@After
	public void tearDown() throws Exception {
		cnn.close();
		cnn2.close();
	}

	private SimpleTransferSession session(DataSource ds, Connection dest, DestinationMetaData dmd)
			throws Exception {
		// Session id 42 and name "test"; the id is checked again on the exception in the last
		// test.
		SimpleTransferSession ts = new SimpleTransferSession(42L, "test");
		ts.setDataSource(ds);
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(dest);
		ts.init();
		return ts;
	}

	/**
	 * Builds the destination metadata for the given connection, names the table, then copies it
	 * and requires all 1201 rows to equal the source in ID order.
	 */
	private void copy(DataSource ds, Connection dest, String name) throws Exception {
		DestinationMetaData dmd = ds.getSourceMetaData().createDestinationMetaData(dest);
		dmd.setName(name);
		SimpleTransferSession ts = session(ds, dest, dmd);
		ts.validate();
		ts.execute();
		List<List<String>> copied = TestDb.rows(dest, "SELECT * FROM " + name + " ORDER BY ID");
		assertEquals(1201, copied.size());
		assertEquals(TestDb.rows(cnn, "SELECT * FROM ALL_TYPES ORDER BY ID"), copied);
	}

	@Test
	public void copiesEveryValueByQueryAndByTableName() throws Exception {
		// The four calls cover query versus table-name sources, copying within the same connection
		// and into the second one.
		copy(DataSourceFactory.createDataSource(cnn, "SELECT * FROM ALL_TYPES"), cnn, "COPY_Q");
		copy(DataSourceFactory.createDataSource(cnn, null, null, "ALL_TYPES"), cnn, "COPY_N");
		copy(DataSourceFactory.createDataSource(cnn, "SELECT * FROM ALL_TYPES"), cnn2, "COPY_Q");
		copy(DataSourceFactory.createDataSource(cnn, null, null, "ALL_TYPES"), cnn2, "COPY_N");
	}

	@Test
	public void removedColumnIsLeftOut() throws Exception {
		DataSource ds = DataSourceFactory.createDataSource(cnn, "SELECT ID, VC, TS FROM ALL_TYPES");
		DestinationMetaData dmd = ds.getSourceMetaData().createDestinationMetaData(cnn);
		// Removing VC from the destination metadata must leave only ID and TS in the copied table.
		dmd.remove("VC");
		dmd.setName("COPY_REMOVED");
		SimpleTransferSession ts = session(ds, cnn, dmd);
		ts.validate();
		ts.execute();
		assertEquals(TestDb.rows(cnn, "SELECT ID, TS FROM ALL_TYPES ORDER BY ID"),
				TestDb.rows(cnn, "SELECT * FROM COPY_REMOVED ORDER BY ID"));
	}

	@Test(expected = ParseException.class)
	public void queryWithoutFromIsRefused() throws Exception {
		// The ParseException must come from building the data source, since the query has no FROM.
		DataSourceFactory.createDataSource(cnn, "SELECT 1");
	}

	/** a table with fewer columns than the source, and one with as many but another name */
	@Test
	public void validateRefusesATableWithoutASourceColumn() throws Exception {
		for (String columns : new String[] { "ID INT, VC VARCHAR(1000)",
				"ID INT, VC VARCHAR(1000), OTHER TEXT" }) {
			TestDb.execute(cnn, "DROP TABLE IF EXISTS COPY_SHORT",
					"CREATE TABLE COPY_SHORT (" + columns + ")");
			DataSource ds = DataSourceFactory.createDataSource(cnn, "SELECT ID, VC, TX FROM ALL_TYPES");
			DestinationMetaData dmd = ds.getSourceMetaData().createDestinationMetaData(cnn);
			dmd.setName("COPY_SHORT");
			SimpleTransferSession ts = session(ds, cnn, dmd);
			try {
				// validate must throw ETLException for both tables. The AssertionError from fail
				// is not an ETLException, so a table that validates still fails the test.
				ts.validate();
				fail("validated COPY_SHORT (" + columns + ")");
			} catch (ETLException e) {
				assertEquals(42L, e.getSessionID());
			}
		}
	}
}
