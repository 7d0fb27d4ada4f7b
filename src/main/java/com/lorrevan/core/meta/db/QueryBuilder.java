/*
 * Declares the SQL text builders for one table: truncate, delete, purge, update, insert, create,
 * full select and bare select clause.
 */
package com.lorrevan.core.meta.db;

public interface QueryBuilder {
	public String truncateScript();

	public String deleteScript();

	public String purgeScript();
	
	public String updateScript();

	public String insertScript();

	public String createScript();
	
	public String selectScript();
	
	public String selectClause();
}
