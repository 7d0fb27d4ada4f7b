package com.lorrevan.etl;

import com.lorrevan.config.db.TypeConfigException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * creates data sources with initialized meta data
 * */
public class DataSourceFactory {

	/**
	 * The constructor is private because the class only has static factory methods.
	 */
	private DataSourceFactory(){		
	}
	
	/**
	 * @param cnn  db-connection object
	 * @param query  select statement for query
	 * */
	public static DataSource createDataSource(Connection cnn,String query) throws SQLException, ParseException, TypeConfigException{
		// The returned source already has its metadata, so callers can use getSourceMetaData() at
		// once.
		QueryDataSource qds= new QueryDataSource(cnn,query);
		qds.initMetaData();
		return qds;
	}
	
	/**
	 * @param cnn db-connection
	 * @param catalog target-catalog 
	 * @param schema target-schema
	 * @param name target-table
	 * */
	public static DataSource createDataSource(Connection cnn,String catalog,String schema,String name ) throws SQLException, ParseException, TypeConfigException{
		// If initMetaData throws, the exception reaches the caller and no data source is returned.
		NativeDataSource nds= new NativeDataSource(cnn,catalog,schema,name);
		nds.initMetaData();
		return nds;
	}
	
}
