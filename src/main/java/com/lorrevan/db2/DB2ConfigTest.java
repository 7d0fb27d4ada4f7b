/*
 * Checks the IBM DB2 type mapping read by TypeConfigurationFactory. Each test looks up one DB type
 * or Java type by name and asserts its mapping count, its default counterpart and its attributes.
 */
package com.lorrevan.db2;

import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;
import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.db.type.mapping.JavaType;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DB2ConfigTest {

	private TypeConfiguration config;
	
	@Before
	public void setUp(){
		TypeConfigurationFactory typefactory= TypeConfigurationFactory.createInstance();
		// The configuration is read again before every test, so no test depends on state left by
		// another.
		config=typefactory.readConfig(TypeConfigurationFactory._IBMDB2_CONFIG);
	}
	
	@Test
	public void testINTEGER(){
		DbType integer= config.getDbtypes().get("INTEGER");
		Assert.assertEquals(integer.getName(),"INTEGER");
		// INTEGER is expected to map to four Java types, with java.lang.Integer marked as the
		// default by the string "yes".
		Assert.assertEquals(integer.getDb2javas().size(),4);
		Assert.assertEquals(integer.getCatalog(),"number");
		Assert.assertEquals(integer.getCompatible(), Integer.valueOf(11));
		Assert.assertEquals(integer.getDefaultDb2Java().getName(),"java.lang.Integer");
		Assert.assertEquals(integer.getDefaultDb2Java().getDefault(),"yes");
	}
	@Test
	public void testSMALLINT(){
		DbType smallint= config.getDbtypes().get("SMALLINT");
		Assert.assertEquals(smallint.getName(),"SMALLINT");
		Assert.assertEquals(smallint.getDb2javas().size(),4);
		
	} 
	@Test
	public void testJava2DB(){
		JavaType str=config.getJavaTypes().get("java.lang.String");
		Assert.assertEquals(str.getName(),"java.lang.String");
		// String is expected to map to two DB types, with VARCHAR as the default in the string
		// catalog and implicit conversion.
		Assert.assertEquals(str.getJava2Dbs().size(),2);
		Assert.assertEquals(str.getDefaultJava2Db().getName(),"VARCHAR");
		Assert.assertEquals(str.getDefaultJava2Db().getCatalog(),"string");
		Assert.assertEquals(str.getDefaultJava2Db().getConversion(),"implicit");
	}
}
