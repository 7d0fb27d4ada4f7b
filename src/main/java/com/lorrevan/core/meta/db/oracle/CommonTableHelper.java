/*
 * Builds SQL text and runs DDL for one table described by a MetaData, over a JDBC Connection.
 * Every script starts from meta.getFullName() and meta.getDataItems(), so meta must be set before
 * any of them is called. create runs createScript, and selectScript adds a FROM on alias t to
 * selectClause. With an Oracle provider, URITYPE columns are read through getURL() and written
 * through SYS.URIFACTORY.GETURI. validate compares meta with the live table's columns and reports
 * a mismatch to the logger.
 */
package com.lorrevan.core.meta.db.oracle;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.MetaData;
import com.lorrevan.core.meta.db.QueryBuilder;
import com.lorrevan.core.meta.db.SimpleDDL;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.ParseException;
import com.lorrevan.log.IDataLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CommonTableHelper implements SimpleDDL , QueryBuilder {
	private MetaData meta;
	/**
	 * No constructor assigns this; only setIDataLogger does, and validate writes to it when a
	 * check fails.
	 */
	private IDataLogger logger ;
	private Connection cnn;

	public CommonTableHelper( MetaData meta, Connection cnn){
		this.meta = meta;
		this.cnn = cnn;
	}
	
	public CommonTableHelper(Connection cnn,MetaData meta){
		this.meta = meta;
		this.cnn = cnn;
	}
	
	@Override
	public String truncateScript() {
		return "TRUNCATE TABLE " + meta.getFullName();
	}

	@Override
	public boolean exist() throws SQLException {
		// Looks up tables and views through JDBC getTables with the name uppercased. When meta has
		// no schema, null is passed, which JDBC treats as not narrowing by schema. The name acts
		// as a pattern, so _ and % in it match any character. The result set is closed before the
		// answer is returned.
		String[] types={"TABLE","VIEW"};
		String schema = null;
		if(this.meta.getSchema() != null){
			schema = this.meta.getSchema().toUpperCase();
		}
		
		ResultSet rs = cnn.getMetaData().getTables(
				null, schema,
				meta.getName().toUpperCase(), types);
		boolean r = rs.next();
		rs.close();
		return r;
	}

	@Override
	public String createScript() {
		// Each column line is NAME TYPE, uppercased, then an optional size, then the attribute.
		// Every line ends with a comma and newline.
		String sql = "CREATE TABLE " + meta.getFullName() + " (";
		for (DataItem item : meta.getDataItems()) {
			String catalog = item.getCatalog();
			sql += item.getName().toUpperCase() + " "+ item.getTypeName().toUpperCase();
			// Types in the number, lob, date or other catalogs never get a size. Otherwise
			// precision wins over length, and neither is written when both are zero or less.
			// Example: NAME of type varchar2, catalog outside that list, precision 0, length 20
			// gives NAME VARCHAR2(20).
			if("number".equalsIgnoreCase(catalog)|| "lob".equalsIgnoreCase(catalog) || "date".equalsIgnoreCase(catalog) || "other".equalsIgnoreCase(catalog)){
				;
			}else if(item.getPrecision()>0){
				sql += "("+ item.getPrecision() + ")";
			}else if(item.getLength() > 0){
				sql += "("+ item.getLength()  + ")";
			}
			// Attributes of one character or less are dropped; longer ones are appended as given,
			// after a space.
			if(item.getAttribute() != null && item.getAttribute().length()>1){
				sql += " " + item.getAttribute();
			}
			sql += ",\n";
		}
		// With columns ID and NAME the text ends with the line "NAME VARCHAR2(20)," and its
		// newline. Cutting at the last comma and adding ")\n" closes it as "... NAME
		// VARCHAR2(20))\n".
		sql = sql.substring(0, sql.lastIndexOf(","));
		sql += ")\n";

		return sql;
	}

	@Override
	public void create() throws SQLException {
		String sql = createScript();
		Statement statement = cnn.createStatement();
		try {
			// The JDBC timeout is in seconds, so the CREATE gets ten seconds; drop sets none.
			statement.setQueryTimeout(10);
			statement.execute(sql);
		} finally {
			statement.close();
		}
	}

	@Override
	public void drop() throws SQLException {
		Statement statement = cnn.createStatement();
		String sql = "DROP TABLE " + meta.getFullName();
		try {
			statement.execute(sql);
		} finally {
			statement.close();
		}
	}

	@Override
	public void replace() {
	}

	@Override
	public void alter() {
	}

	@Override
	public String selectScript() {
		// The alias must match the t. prefix that selectClause puts on every column.
		String alias = "t";
		String sql = this.selectClause();
		sql+="\n FROM "+ meta.getFullName() + " "+ alias;
		return sql;
	}

	@Override
	public String deleteScript() {
		String sql = "DELETE FROM " + meta.getFullName() + " \n where ";
		// Each key column adds "COL=?\n and ", and cutting the last four characters drops the
		// final "and ". Keys A and B give "DELETE FROM S.T \n WHERE A=?\n AND B=?\n ". Bind one
		// value per key, in getPrimaryKey order.
		for (String col : meta.getPrimaryKey()) {
			sql += col + "=?\n and ";
		}
		sql = sql.substring(0, sql.length() - 4);
		// The whole statement is uppercased, table and column names included.
		return sql.toUpperCase();
	}

	@Override
	public String updateScript() {
		String sql = "UPDATE " + meta.getFullName() + " \n SET ";
		// SET lists every data item, key columns included. Bind all items in getDataItems order
		// first, then the keys in getPrimaryKey order. Items A and B with key A give "UPDATE S.T
		// \n SET A=?,B=? \n WHERE A=?\n ".
		for (DataItem e : meta.getDataItems()) {
			sql += e.getName() + "=?,";
		}
		sql = sql.substring(0, sql.length() - 1) + " \n where ";
		for (String key : meta.getPrimaryKey()) {
			sql += key + "=?\n and ";
		}
		sql = sql.substring(0, sql.length() - 4);

		return sql.toUpperCase();
	}

	@Override
	public String insertScript() {
		String sql = "INSERT INTO " + this.meta.getFullName() + "(";
		String parmsymbol = "";
		for (DataItem item : this.meta.getDataItems()) {
			sql = sql + item.getName() + ",";
			
			// The provider constant is compared first, so a null provider takes the plain ?
			// branch. A URITYPE column still takes exactly one bound value, passed through
			// SYS.URIFACTORY.GETURI.
			if("Oracle".equalsIgnoreCase(this.meta.getProvider()) 
					&& ("URITYPE".equalsIgnoreCase(item.getTypeName()) || "SYS.URITYPE".equalsIgnoreCase(item.getTypeName())    )){
				parmsymbol = parmsymbol + "SYS.URIFACTORY.GETURI(?),";
			}else{
				parmsymbol = parmsymbol + "?,";
			}
		}
		// Both lists lose their trailing comma. Columns ID and DOC (URITYPE, Oracle provider) give
		// "INSERT INTO S.T(ID,DOC\n ) VALUES (?,SYS.URIFACTORY.GETURI(?))".
		sql = sql.substring(0, sql.length() - 1);
		parmsymbol = parmsymbol.substring(0, parmsymbol.length() - 1);
		
		sql += "\n ) values (" + parmsymbol + ")";
		return sql.toUpperCase();
	}

	/**
	 * Reads the live table's columns through a DataSource built on the same connection, with the
	 * name uppercased. It fails if the live table has fewer columns than meta, or if smd.get finds
	 * no column for some meta column name. Extra live columns are accepted. Both failures call
	 * logger.info, so setIDataLogger must run first.
	 */
	public boolean validate() throws SQLException, ParseException,TypeConfigException {
		DataSource nds = DataSourceFactory.createDataSource(cnn,null,meta.getSchema(),meta.getName().toUpperCase());
		SourceMetaData smd = nds.getSourceMetaData();
		// Check items number
		if (smd.getDataItems().size() < meta.getDataItems().size()) {
			logger.info("destination table columns are not enough!");
			return false;
		}
		// Check items name
		for (DataItem e : meta.getDataItems()) {
			if (smd.get(e.getName()) == null) {
				logger.info("couldn't find the column named " + e.getName()+ " from the destination table");
				return false;
			}
		}
		return true;
	}

	public Connection getConnection() {
		return cnn;
	}

	public void setConnection(Connection cnn) {
	    this.cnn = cnn;
	}

	
	public CommonTableHelper() {
	}
	
	
	public CommonTableHelper(DestinationMetaData metadata,
			Connection connection) {
		this.meta = metadata;
		this.cnn = connection;
	}

	/**
	 * Returns whatever MetaData was set by any constructor, while the setter below accepts only a
	 * DestinationMetaData.
	 */
	public MetaData getDestinationMetaData() {
		return meta;
	}

	public void setDestinationMetaData(DestinationMetaData destinationMetaData) {
		this.meta = destinationMetaData;
	}
	
	@Override
	public String purgeScript() {
		// Unlike truncateScript, this removes every row with a DELETE that has no WHERE clause.
		return "DELETE FROM " + meta.getFullName();
	}
	
	public String innerClause()
	{
		// Gives the same column list on alias t as selectClause, but with no URITYPE rewrite and
		// no provider check.
		String alias = "t";
		String clause = "SELECT ";
		for(DataItem item : meta.getDataItems())
		    clause += " " + alias + "." +item.getName() + ",\n";
		clause = clause.substring(0,clause.lastIndexOf(",\n"));
		return clause;
	}

	@Override
	public String selectClause() {
		String alias = "t";
		String sql = "SELECT ";
		for (DataItem item : meta.getDataItems()) {
			// getProvider() is called on the value itself here, so provider must be non-null. On
			// Oracle, a URITYPE column becomes "t.COL.getURL() as COL", which keeps the column
			// name in the result. Unlike the other scripts, this text is not uppercased.
			if (meta.getProvider().equalsIgnoreCase("Oracle") && (item.getTypeName().equalsIgnoreCase("URITYPE") || item.getTypeName().equalsIgnoreCase("SYS.URITYPE")) ) {
				sql = sql + " " + alias + "." + item.getName() + ".getURL() as " + item.getName() + ",\n";
			}else{
				sql = sql + " " + alias + "." + item.getName() + ",\n";
			}
		}
		// Cuts the final comma and newline, so the clause ends right after the last column.
		sql = sql.substring(0, sql.lastIndexOf(",\n"));
		return sql;
	}

	public IDataLogger getLogger() {
		return logger;
	}

	public void setIDataLogger(IDataLogger logger) {
		this.logger = logger;
	}
	
	
}
