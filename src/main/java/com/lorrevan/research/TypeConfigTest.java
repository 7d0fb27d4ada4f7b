/*
 * Describes a VARCHAR column with zero precision and scale and gives it a DbType whose catalog is
 * "string". It has no assertions, so it only checks that these setters accept the values.
 */
package com.lorrevan.research;

import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.meta.db.DataItem;

import org.junit.Test;

public class TypeConfigTest {

	@Test
	public void testROWID(){
		DataItem di = new DataItem();
		di.setName("rowid_col");
		di.setPrecision(0);
		di.setScale(0);
		di.setTypeName("VARCHAR");
		DbType dbtype = new DbType();
		dbtype.setCatalog("string");
		di.setDbType(dbtype);
	}
}
