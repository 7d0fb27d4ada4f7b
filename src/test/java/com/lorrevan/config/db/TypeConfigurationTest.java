/*
 * Reads the type configuration of each provider and checks how it names providers, looks up types
 * and converts a column described by a DataItem into a type of another provider. item builds that
 * DataItem from a type name and precision with scale 2, resolving the DbType through the source
 * configuration. The converted result can then be checked for type name, precision, scale and
 * catalog.
 */
package com.lorrevan.config.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrevan.core.meta.db.DataItem;

import org.junit.Test;

public class TypeConfigurationTest {

	static final String[] PROVIDERS = { "Mysql", "Oracle", "DB2", "Mssql", "Sybase" };

	static TypeConfiguration config(String provider) {
		return TypeConfigurationFactory.createInstance().readProviderConfig(provider);
	}

	static DataItem item(TypeConfiguration config, String typeName, int precision)
			throws TypeConfigException {
		DataItem e = new DataItem();
		e.setName("C");
		e.setTypeName(typeName);
		e.setPrecision(precision);
		e.setScale(2);
		e.setDbType(config.getDbType(typeName));
		return e;
	}

	@Test
	public void namesTheProviderOfEachProductAndReadsItsFile() {
		// Pairs of a database product name and the provider name expected back; several DB2
		// products map to one provider.
		String[][] names = { { "Oracle", "Oracle" }, { "DB2/NT", "DB2" }, { "DB2/LINUXX8664", "DB2" },
				{ "Microsoft SQL Server", "Mssql" }, { "Adaptive Server Enterprise", "Sybase" },
				{ "MySQL", "MySQL" } };
		for (String[] n : names) {
			assertEquals(n[1], DBProvider.getProvider(n[0]));
			assertNotNull(n[0], config(DBProvider.getProvider(n[0])));
		}
	}

	/** short and past every max-length, so that conversion types are reached too */
	@Test
	public void convertsEveryTypeOfEveryProviderIntoATypeOfEveryOther() throws Exception {
		TypeConfiguration[] configs = new TypeConfiguration[PROVIDERS.length];
		for (int i = 0; i < PROVIDERS.length; i++) {
			configs[i] = config(PROVIDERS[i]);
		}
		for (TypeConfiguration src : configs) {
			// Every type name of every source, at both precisions, must convert to a name the
			// destination configuration knows; the assertion message names the pair that failed.
			for (String type : src.getDbtypes().keySet()) {
				for (TypeConfiguration dest : configs) {
					for (int precision : new int[] { 20, 100000 }) {
						DataItem r = dest.convertDateType(item(src, type, precision));
						assertTrue(src.getFileName() + " " + type + " -> " + dest.getFileName(),
								dest.getDbtypes().containsKey(r.getTypeName()));
					}
				}
			}
		}
	}

	@Test
	public void longTextSwitchesToItsConversionAndTheCatalogKeepsOrDropsPrecision()
			throws Exception {
		TypeConfiguration mysql = config("Mysql");
		DataItem varchar = mysql.convertDateType(item(mysql, "VARCHAR", 1000));
		assertEquals("VARCHAR", varchar.getTypeName());
		assertEquals(1000, varchar.getPrecision());
		// A precision of 0 gets 255 instead of being kept.
		assertEquals(255, mysql.convertDateType(item(mysql, "VARCHAR", 0)).getPrecision());
		DataItem text = mysql.convertDateType(item(mysql, "VARCHAR", 5000));
		// Past the VARCHAR limit the type switches to LONGTEXT and the precision is dropped; its
		// lob catalog is what makes CommDataUtil bind a String as a character stream.
		assertEquals("LONGTEXT", text.getTypeName());
		assertEquals("lob", text.getCatalog());
		assertEquals(0, text.getPrecision());
		DataItem decimal = mysql.convertDateType(item(mysql, "DECIMAL", 10));
		// DECIMAL converts to a fixed DECIMAL(65,20) type name, and the scale is reset to 0 rather
		// than kept at 2.
		assertEquals("DECIMAL(65,20)", decimal.getTypeName());
		assertEquals(0, decimal.getScale());
		assertEquals(19, mysql.convertDateType(item(mysql, "DATETIME", 19)).getPrecision());
		assertEquals("CLOB", config("Oracle").convertDateType(item(mysql, "VARCHAR", 5000))
				.getTypeName());
	}

	/** as a table read by name gives Oracle's TIMESTAMP(6) WITH TIME ZONE and TIMESTAMP(6) */
	@Test
	public void aTimestampIsLookedUpWithItsAttribute() throws Exception {
		TypeConfiguration oracle = config("Oracle");
		DataItem e = new DataItem();
		e.setTypeName("TIMESTAMP");
		e.setAttribute(" WITH TIME ZONE");
		assertEquals("TIMESTAMP WITH TIME ZONE", oracle.getDbType(e).getName());
		e.setAttribute("");
		assertEquals("TIMESTAMP", oracle.getDbType(e).getName());
	}

	@Test
	public void aTypeWithoutDefaultJavaTypeRefusesTheFile() {
		// readConfig gives null rather than throwing for such a file.
		assertNull(TypeConfigurationFactory.createInstance().readConfig("nodefault.xml"));
	}
}
