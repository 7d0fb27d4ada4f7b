/*
 * JUnit checks on the type configuration read from the Oracle resource file through the shared
 * factory instance. setUp reads the file again before each test, so every test gets a fresh
 * TypeConfiguration. The assertions pin counts and mappings in that file: four Java mappings for
 * INT with Integer as default, nine string, nine number and five date types, and DATE defaulting
 * to java.util.Date with compatible 10. Editing the file can break them.
 */
package com.lorrevan.config.db;

import com.lorrevan.core.db.type.mapping.DbType;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TypeCfgFactoryTest {
	private TypeConfiguration config;

	@Before
	public void setUp() {
		TypeConfigurationFactory typefactory = TypeConfigurationFactory
				.createInstance();
		config = typefactory.readConfig(TypeConfigurationFactory._ORACLE_CONIFIG);
	}

	@Test
	public void testINT() {
		DbType dbtype = config.getDbtypes().get("INT");
		Assert.assertEquals(dbtype.getName(), "INT");
		Assert.assertEquals(dbtype.getDefaultDb2Java().getName(),
				"java.lang.Integer");
		Assert.assertEquals(dbtype.getDb2javas().size(), 4L);

	}

	@Test
	public void testReadConfig() {
		DbType dbtype = config.getDbtypes().get("SMALLINT");
		Assert.assertEquals(dbtype.getCatalog(), "number");
	}

	@Test
	public void testStringCatalog() {
		Assert.assertEquals(config.getStringTypes().size(), 9L);
	}

	@Test
	public void testNumberCatalog() {
		Assert.assertEquals(config.getNumberTypes().size(), 9L);
	}

	@Test
	public void testDateCatalog() {
		Assert.assertEquals(
				config.getDateTypes().get("DATE").getDefaultDb2Java().getName(),
				"java.util.Date");

	}

	@Test
	public void testDefaultType() {
		Assert.assertEquals(config.getDateTypes().size(), 5L);
		DbType dbtype = config.getDateTypes().get("DATE");
		Assert.assertEquals(dbtype.getCompatible().intValue(), 10L);

	}

	public TypeConfiguration getConfig() {
		return config;
	}

	public void setConfig(TypeConfiguration config) {
		this.config = config;
	}

}
