/*
 * Builds source metadata for a free-form SELECT. initMetaData wraps the query so it returns no
 * rows, then reads each result column's name, size and type from ResultSetMetaData. It resolves a
 * DbType for each column from the provider's type configuration, switching to the type's
 * conversion target when precision exceeds the maximum length. The raw query serves as the fetch
 * query for SimpleFetcher.
 */
package com.lorrevan.etl;

import com.lorrevan.config.db.DBProvider;
import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;
import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.fetcher.SimpleFetcher;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * query to specify data-source 
 * make list of DataItem
 *  
 * */
public class QueryDataSource extends DataSource{

	private String query;
	
	public QueryDataSource(Connection cnn,String query){
		super(cnn);
		this.query=query;
	}

	/**
	 *  query : select  * from tablename where ....
	 *validates the query and always returns null
	 * */
	public String[] parseName() throws ParseException{
		String q=query.toUpperCase();
		// The text only needs to contain SELECT followed by a space and FROM with a space on each
		// side: "select a from t" passes, but a query with FROM right after a line break is
		// rejected.
		if(q.indexOf(" FROM ")<0||q.indexOf("SELECT ")<0){
			throw new ParseException("invalid query:"+query);
		}			
		return null;
	}
	/**
	 * make a wrap query from the raw query
	 * @return  wrap query 
	 * */
	public String wrapQuery() throws ParseException{
		String q=query.toUpperCase();
		if(q.indexOf(" FROM ")<0||q.indexOf("SELECT ")<0){
			throw new ParseException("invalid query: "+query);
		}	
		// The alias s and WHERE 1=0 yield the query's columns but no rows; for example, select *
		// from t becomes SELECT * FROM (select * from t ) s WHERE 1=0.
		return "SELECT * FROM ("+query+" ) s WHERE 1=0";
	}
	
	@Override
	public String getFetchQuery() {
		// Fetchers run the unwrapped query.
		return query;
	}

	@Override
	public Fetcher createFetcher() throws SQLException, ParseException,
			TypeConfigException {
		// The fetcher is always a SimpleFetcher over this source and its metadata.
		return new SimpleFetcher(this,getSourceMetaData());
	}

	@Override
	public void initMetaData() throws SQLException, ParseException,
			TypeConfigException {
		
		sourceMetaData= new  SourceMetaData();
		sourceMetaData.setProvider(DBProvider.getProvider(connection));
		
			TypeConfiguration config= TypeConfigurationFactory.createInstance().readProviderConfig(sourceMetaData.getProvider());
		
			Statement statement=connection.createStatement();
		try{
			ResultSet rs=statement.executeQuery(wrapQuery());
			ResultSetMetaData dbmeta= rs.getMetaData();			
			for(int i=1;i<=dbmeta.getColumnCount();i++){
				DataItem col= new DataItem();
				col.setName(dbmeta.getColumnName(i).toUpperCase());
				col.setPrecision(dbmeta.getPrecision(i));
				col.setScale(dbmeta.getScale(i));
				col.setLength(dbmeta.getColumnDisplaySize(i));
				col.setType(dbmeta.getColumnType(i));
				// A missing or empty type name from the driver is treated as VARCHAR2.
				if(dbmeta.getColumnTypeName(i)==null||dbmeta.getColumnTypeName(i).equals("")){
					col.setTypeName("VARCHAR2");
				}
				else{
					col.setTypeName(dbmeta.getColumnTypeName(i).toUpperCase());
				}
				DbType dbtype=config.getDbType(col.getTypeName());
				if(dbtype==null){
					// An unknown type name stops metadata building with a ParseException.
					throw new ParseException("Parse Exception, DB Type Name:[ "+col.getTypeName()+" ]");
				}
				//change the type of large text
				if(col.getPrecision()>dbtype.getMaxLength()&&dbtype.getMaxLength()>0){
					dbtype=config.getDbType(dbtype.getConversion());
				}
				
				col.setDbType(dbtype);
				// The catalog comes from the resolved DbType, after any conversion.
				col.setCatalog(dbtype.getCatalog());
				sourceMetaData.add(col);
			}				
			rs.close();
		}finally{
			// The statement is closed in finally even when reading the metadata fails.
			statement.close();
		}
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	@Override
	public Connection getConnection() {
		return this.connection;
	}

	@Override
	public void setConnection(Connection connection) {
		this.connection=connection;
	}
	
}
