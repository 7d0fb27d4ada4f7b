/*
 * Checks the MySQL type configuration read from the factory's _MYSQL_CONFIG source. INT among the
 * number types maps by default to java.lang.Integer, and java.lang.String maps by default to
 * VARCHAR.
 */
package com.lorrevan.mysql;

import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;
import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.db.type.mapping.JavaType;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MysqlConfigTest {

	private TypeConfiguration config;

	@Before
	public void setUp() {
		TypeConfigurationFactory typefactory = TypeConfigurationFactory
				.createInstance();
		config = typefactory.readConfig(TypeConfigurationFactory._MYSQL_CONFIG);
	}

	@Test
	public void testInt() {
		DbType dbtype = config.getNumberTypes().get("INT");
		Assert.assertEquals(dbtype.getName(), "INT");
		Assert.assertEquals(dbtype.getDefaultDb2Java().getName(),
				"java.lang.Integer");
		// INT must carry exactly four database-to-Java mappings.
		Assert.assertEquals(dbtype.getDb2javas().size(), 4);
	}

	@Test
	public void testJavatype() {
		JavaType javatype = config.getJavaTypes().get("java.lang.String");
		Assert.assertEquals(javatype.getDefaultJava2Db().getName(), "VARCHAR");

		// Index 1 is the second Java-to-database mapping for String, expected to be CLOB.
		Assert.assertEquals(javatype.getJava2Dbs().get(1).getName(), "CLOB");
	}

}
