package com.lorrevan.etl;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.core.meta.db.SourceMetaData;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * source of data to transfer: a query or a table, with its meta data and fetch query
 * */
public abstract class DataSource {

	protected Connection connection;
	protected String catalog;
	protected String schema;
	protected String tableName;
	protected String fetchQuery;
	protected SourceMetaData sourceMetaData;

	public DataSource(Connection cnn) {
		this.connection = cnn;
	}

	public DataSource(Connection cnn, String catalog, String schema, String name) {
		this.connection = cnn;
		this.catalog = catalog;
		this.schema = schema;
		this.tableName = name;
	}

	/**
	 * to read the columns of the source into the source meta data
	 * */
	public abstract void initMetaData() throws SQLException, ParseException,
			TypeConfigException;

	public abstract Fetcher createFetcher() throws SQLException, ParseException,
			TypeConfigException;

	/**
	 * The meta data is read on first use when initMetaData was not called.
	 */
	public SourceMetaData getSourceMetaData() throws SQLException, ParseException,
			TypeConfigException {
		if (sourceMetaData == null) {
			initMetaData();
		}
		return sourceMetaData;
	}

	public String getFetchQuery() {
		return fetchQuery;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
