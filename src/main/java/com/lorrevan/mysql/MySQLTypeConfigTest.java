/*
 * Checks the Mysql provider type configuration, which is read again before each test, resolving
 * both INT and INTEGER UNSIGNED to java.lang.Integer.
 */
package com.lorrevan.mysql;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;
import com.lorrevan.core.db.type.mapping.DbType;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MySQLTypeConfigTest {
	private TypeConfiguration mysql;
	@Before
	public void setUp() {
	  TypeConfigurationFactory factory =TypeConfigurationFactory.createInstance();
	  mysql =  factory.readProviderConfig("Mysql");
	}

	@Test
	public void testInt() {
	   // A direct map lookup by the exact key INT, unlike the getDbType call below.
	   DbType type = mysql.getDbtypes().get("INT"); 
	   Assert.assertEquals(type.getName(), "INT");
	   Assert.assertEquals(type.getDefaultDb2Java().getName(), "java.lang.Integer");
	}
	@Test
	public void testUnsignedInt() throws TypeConfigException {
	   // getDbType is given the lowercase name, and the test expects it to return the entry named
	   // INTEGER UNSIGNED.
	   DbType type = mysql.getDbType("integer unsigned"); 
	   Assert.assertEquals(type.getName(), "INTEGER UNSIGNED");
	   Assert.assertEquals(type.getDefaultDb2Java().getName(), "java.lang.Integer");
	}
}
