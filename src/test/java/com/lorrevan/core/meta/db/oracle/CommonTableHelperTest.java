/*
 * Checks the SQL that CommonTableHelper builds from metadata. Column descriptions come from a
 * MySQL table, or are assembled by hand, and are turned into DestinationMetaData for a target
 * provider through createDestinationMetaData. Each test then compares the helper's script strings
 * with exact text, or runs create() and inserts through a live connection. The name and primary
 * key are set on the destination metadata before the helper is built, so the scripts can use them.
 */
package com.lorrevan.core.meta.db.oracle;

import static org.junit.Assert.assertEquals;

import com.lorrevan.TestDb;
import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;
import com.lorrevan.core.dataset.DataUtil;
import com.lorrevan.core.dataset.DataUtilFactory;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CommonTableHelperTest {

	/**
	 * Each row pairs a provider name, passed to createDestinationMetaData, with the column list
	 * expected between the parentheses of CREATE TABLE for that provider. The columns keep the
	 * order of the MySQL table TO_OTHERS, ID to VB.
	 */
	private static final String[][] CREATE = {
			{ "Oracle", "ID NUMBER,\nVC VARCHAR2(1000),\nDE NUMBER,\nDT TIMESTAMP,\nDA DATE,\n"
					+ "TX CLOB,\nBL BLOB,\nVB RAW(30)" },
			{ "DB2", "ID INTEGER,\nVC VARCHAR(1000),\nDE DECFLOAT,\nDT TIMESTAMP,\nDA DATE,\n"
					+ "TX CLOB(1G),\nBL BLOB(1G),\nVB VARBINARY(30)" },
			{ "Mssql", "ID INT,\nVC NVARCHAR(1000),\nDE DECIMAL(38,10),\nDT DATETIME2,\nDA DATE,\n"
					+ "TX NVARCHAR(MAX),\nBL VARBINARY(MAX),\nVB VARBINARY(30)" },
			{ "Sybase", "ID INT,\nVC VARCHAR(1000),\nDE NUMERIC(38,10),\nDT DATETIME,\nDA DATE,\n"
					+ "TX TEXT,\nBL IMAGE,\nVB VARBINARY(30)" } };

	@Test
	public void buildsEachProvidersScriptsFromAMySqlTableByQueryAndByName() throws Exception {
		Connection cnn = TestDb.connect();
		TestDb.execute(cnn, "DROP TABLE IF EXISTS TO_OTHERS", "CREATE TABLE TO_OTHERS (ID INT,"
				+ " VC VARCHAR(1000), DE DECIMAL(10,2), DT DATETIME, DA DATE, TX TEXT, BL BLOB,"
				+ " VB VARBINARY(30))");
		// One source is built from a query and one from a table name, and each provider's
		// expectations must hold for both of them.
		DataSource[] sources = { DataSourceFactory.createDataSource(cnn, "SELECT * FROM TO_OTHERS"),
				DataSourceFactory.createDataSource(cnn, null, null, "TO_OTHERS") };
		for (DataSource ds : sources) {
			for (String[] provider : CREATE) {
				// The destination metadata is rebuilt for every provider, so the name and key set
				// for one provider cannot leak into the next.
				DestinationMetaData dmd = ds.getSourceMetaData().createDestinationMetaData(provider[0]);
				dmd.setName("TO_OTHERS");
				// The ID key supplies the WHERE ID=? of the update and delete scripts, while the
				// update's SET list still names ID with the other columns.
				dmd.addPrimaryKey("ID");
				// Only script strings are requested here, so no connection is given; the last test
				// passes one because it calls create().
				CommonTableHelper helper = new CommonTableHelper(dmd, null);
				assertEquals("CREATE TABLE TO_OTHERS (" + provider[1] + ")\n", helper.createScript());
				assertEquals("INSERT INTO TO_OTHERS(ID,VC,DE,DT,DA,TX,BL,VB\n ) VALUES (?,?,?,?,?,?,?,?)",
						helper.insertScript());
				assertEquals("UPDATE TO_OTHERS \n SET ID=?,VC=?,DE=?,DT=?,DA=?,TX=?,BL=?,VB=? \n WHERE ID=?\n ",
						helper.updateScript());
				assertEquals("SELECT  t.ID,\n t.VC,\n t.DE,\n t.DT,\n t.DA,\n t.TX,\n t.BL,\n t.VB\n FROM TO_OTHERS t",
						helper.selectScript());
				assertEquals("DELETE FROM TO_OTHERS \n WHERE ID=?\n ", helper.deleteScript());
			}
		}
		cnn.close();
	}

	@Test
	public void bindsAnOracleUriThroughTheUriFactoryAndReadsItThroughGetUrl() throws Exception {
		SourceMetaData smd = new SourceMetaData();
		smd.setProvider("Oracle");
		smd.setName("DOCS");
		TypeConfiguration oracle = TypeConfigurationFactory.createInstance().readProviderConfig(
				"Oracle");
		DataItem uri = new DataItem();
		uri.setName("URL");
		uri.setTypeName("SYS.URITYPE");
		uri.setDbType(oracle.getDbType(uri.getTypeName()));
		smd.add(uri);
		// For a URITYPE column, the select clause reads the value through getURL() and aliases it
		// back to the column name.
		assertEquals("SELECT  t.URL.getURL() as URL", new CommonTableHelper(smd, null).selectClause());
		DestinationMetaData dmd = smd.createDestinationMetaData(smd.getProvider());
		CommonTableHelper helper = new CommonTableHelper(dmd, null);
		// On insert, the placeholder is wrapped in SYS.URIFACTORY.GETURI, and the create script
		// names the type without its SYS. prefix.
		assertEquals("INSERT INTO DOCS(URL\n ) VALUES (SYS.URIFACTORY.GETURI(?))",
				helper.insertScript());
		assertEquals("CREATE TABLE DOCS (URL URITYPE)\n", helper.createScript());
	}

	/** a value of each default Java type */
	private static final Map<String, Object> VALUES = new HashMap<String, Object>();
	static {
		// Keys are the class names that getDefaultDb2Java().getName() returns for each type. A
		// type whose Java class has no key gets null from the lookup, so that column is NULL in
		// both inserted rows.
		VALUES.put("java.lang.Boolean", Boolean.TRUE);
		VALUES.put("java.lang.Byte", Byte.valueOf((byte) 1));
		VALUES.put("java.lang.Short", Short.valueOf((short) 2));
		VALUES.put("java.lang.Integer", 3);
		VALUES.put("java.lang.Long", 4L);
		// 18446744073709551615 is the largest unsigned 64-bit value, one beyond what Long can
		// hold.
		VALUES.put("java.math.BigInteger", new BigInteger("18446744073709551615"));
		VALUES.put("java.math.BigDecimal", new BigDecimal("12.34"));
		VALUES.put("java.lang.Float", 1.25f);
		VALUES.put("java.lang.Double", 2.5);
		VALUES.put("java.lang.String", "text");
		// Clob and URL columns are given plain strings, and Blob columns a byte array, so setValue
		// receives those forms for such columns.
		VALUES.put("java.sql.Clob", "long text");
		VALUES.put("byte[]", new byte[] { 0, -1 });
		VALUES.put("java.sql.Blob", new byte[] { 1, 2, 3 });
		VALUES.put("java.sql.Date", Date.valueOf("2024-02-29"));
		VALUES.put("java.sql.Time", Time.valueOf("23:59:58"));
		VALUES.put("java.sql.Timestamp", Timestamp.valueOf("2024-01-02 03:04:05"));
		VALUES.put("java.util.Date", Timestamp.valueOf("2024-01-02 03:04:05"));
		VALUES.put("java.net.URL", "http://localhost/");
	}

	/**
	 * Every type of each provider, as QueryDataSource builds its items, makes a table on MySQL,
	 * which takes a row of values and a row of NULLs.
	 */
	@Test
	public void createsAndFillsAMySqlTableFromEveryTypeOfTheOtherProviders() throws Exception {
		Connection cnn = TestDb.connect();
		DataUtil util = DataUtilFactory.newInstance().createDataUtil("MySQL");
		for (String provider : new String[] { "Oracle", "DB2", "Mssql", "Sybase" }) {
			TypeConfiguration config = TypeConfigurationFactory.createInstance()
					.readProviderConfig(provider);
			SourceMetaData smd = new SourceMetaData();
			smd.setProvider(provider);
			// One column is made for every type name in the provider's configuration, named from
			// the current count: C0, C1, and so on. Every column is given precision 20.
			for (String type : config.getDbtypes().keySet()) {
				DataItem col = new DataItem();
				col.setName("C" + smd.getDataItems().size());
				col.setTypeName(type);
				col.setPrecision(20);
				col.setDbType(config.getDbType(type));
				smd.add(col);
			}
			DestinationMetaData dmd = smd.createDestinationMetaData("MySQL");
			dmd.setName("FROM_" + provider.toUpperCase());
			CommonTableHelper helper = new CommonTableHelper(dmd, cnn);
			// The table is dropped first so that create() starts from nothing on every run.
			TestDb.execute(cnn, "DROP TABLE IF EXISTS " + dmd.getName());
			helper.create();
			PreparedStatement ps = cnn.prepareStatement(helper.insertScript());
			// The first pass binds real values and the second binds NULLs, reusing one prepared
			// statement.
			for (boolean nulls : new boolean[] { false, true }) {
				for (int i = 0; i < dmd.getDataItems().size(); i++) {
					// The value is picked by the source item's Java type but bound to the
					// destination item at the same index, so this relies on both lists having the
					// same order and length.
					String java = smd.get(i).getDbType().getDefaultDb2Java().getName();
					util.setValue(ps, i + 1, dmd.get(i), nulls ? null : VALUES.get(java));
				}
				ps.executeUpdate();
			}
			ps.close();
			// Two rows are expected: one of values and one of NULLs.
			assertEquals(2, TestDb.rows(cnn, "SELECT * FROM " + dmd.getName()).size());
		}
		cnn.close();
	}
}
