/*
 * JUnit test that fills a table helper's destination metadata with a three-column table in a fixed
 * schema, keyed by number_id, then prints the delete, update and insert scripts built from it.
 * setup runs before each test, so testQuerys always sees the populated metadata. The test asserts
 * nothing and only writes the scripts to standard output.
 */
package com.lorrevan.config.db;

import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class QueryBuilderTest {
	private CommonTableHelper builder;

	@Before
	public void setup() {
		builder = new CommonTableHelper();
		builder.getDestinationMetaData().setName("test_table");
		builder.getDestinationMetaData().setSchema("myschema");
		builder.getDestinationMetaData().setProvider("oracle");
		builder.getDestinationMetaData().addPrimaryKey("number_id");
		ArrayList<DataItem> list = new ArrayList<DataItem>(0);
		DataItem varchar = new DataItem();
		varchar.setName("col1");
		varchar.setTypeName("VARCHAR");
		varchar.setPrecision(64);

		DataItem number = new DataItem();
		number.setName("col2");
		number.setTypeName("number");
		number.setPrecision(30);
		number.setScale(3);

		// The key column gets only a name and type, with no precision or scale set here.
		DataItem id = new DataItem();
		id.setName("number_id");
		id.setTypeName("number");

		list.add(varchar);
		list.add(number);
		list.add(id);
		builder.getDestinationMetaData().setDataItems(list);

	}

	public CommonTableHelper getBuilder() {
		return builder;
	}

	public void setBuilder(CommonTableHelper builder) {
		this.builder = builder;
	}

	@Test
	public void testQuerys() {
		System.out.println(builder.deleteScript());
		System.out.println(builder.updateScript());
		System.out.println(builder.insertScript());
	}
}
