/*
 * Declares table-level DDL operations, each allowed to throw SQLException: existence check,
 * create, drop, replace and alter.
 */
package com.lorrevan.core.meta.db;

import java.sql.SQLException;

public interface SimpleDDL {
	public boolean exist() throws SQLException;
	
	public void create() throws SQLException;
	
	public void drop() throws SQLException;

	public void replace() throws SQLException;

	public void alter() throws SQLException;
}
