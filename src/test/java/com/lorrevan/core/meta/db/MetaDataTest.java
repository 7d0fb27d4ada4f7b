/*
 * Checks MetaData's name lookup, removal and full name, and DataItem's catalog, length flag and
 * clone. item gives each DataItem a DbType of catalog string, so the catalog passed in decides
 * whether the type's catalog is taken.
 */
package com.lorrevan.core.meta.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorrevan.core.db.type.mapping.DbType;

import org.junit.Test;

public class MetaDataTest {

	private static DataItem item(String name, String catalog) {
		DataItem e = new DataItem();
		e.setName(name);
		e.setCatalog(catalog);
		DbType t = new DbType();
		t.setCatalog("string");
		e.setDbType(t);
		return e;
	}

	@Test
	public void findsAndRemovesItemsByNameAndNamesTheTable() {
		SourceMetaData smd = new SourceMetaData();
		DataItem a = item("A_COL", null);
		smd.add(a);
		smd.add(item("B_COL", null));
		assertSame(a, smd.get("a_col"));
		assertNull(smd.get("C_COL"));
		smd.remove("A_COL");
		// Removing A_COL shifts B_COL to index 0.
		assertEquals("B_COL", smd.get(0).getName());
		smd.setName("T");
		assertEquals("T", smd.getFullName());
		smd.setSchema("S");
		assertEquals("S.T", smd.getFullName());
	}

	@Test
	public void typeGivesTheCatalogOnlyToAnItemWithoutOne() {
		DataItem none = item("A", null);
		assertEquals("string", none.getCatalog());
		assertTrue(none.isHasLength());
		DataItem cleared = item("B", "");
		assertEquals("", cleared.getCatalog());
		// The kept empty catalog is not string, so only setHasLength can make the item have a
		// length.
		assertFalse(cleared.isHasLength());
		cleared.setHasLength(true);
		assertTrue(cleared.isHasLength());
		DataItem copy = cleared.clone();
		copy.setName("C");
		// clone copies the name field, so renaming the copy leaves the original unchanged.
		assertEquals("B", cleared.getName());
	}
}
