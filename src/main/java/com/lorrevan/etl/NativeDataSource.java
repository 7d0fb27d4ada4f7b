/*
 * Builds source metadata for a table named by catalog, schema and name. initMetaData reads each
 * column from DatabaseMetaData.getColumns and adjusts the type name for the Oracle, Mssql and
 * Sybase providers. It resolves a DbType from the provider's type configuration. It then runs the
 * generated select script with WHERE 1=0 to fill length, scale and precision for columns flagged
 * as having a length. createFetcher hands this source and that metadata to FetcherFactory.
 */
package com.lorrevan.etl;

import com.lorrevan.config.db.DBProvider;
import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.config.db.TypeConfiguration;
import com.lorrevan.config.db.TypeConfigurationFactory;
import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * table to specify data-source 
 * make list of DataItem
 *  
 * */
public class NativeDataSource extends DataSource{	

	public NativeDataSource(Connection cnn,String catalog,String schema,String name) {
		super(cnn,catalog,schema,name);

	}

	@Override
	public void initMetaData() throws SQLException, ParseException,
			TypeConfigException {
	
		sourceMetaData= new  SourceMetaData();
		sourceMetaData.setProvider(DBProvider.getProvider(connection));
		sourceMetaData.setName(tableName);
		sourceMetaData.setSchema(schema);
		TypeConfiguration config= TypeConfigurationFactory.createInstance().
                                                readProviderConfig(sourceMetaData.getProvider());
		ResultSet columns= connection.getMetaData().getColumns(catalog, schema, tableName, null);
		try {
			while(columns.next()){
				DataItem item= new DataItem();
				// Type and column names are stored upper-cased, whatever case the driver reports.
				String t=columns.getString("TYPE_NAME").toUpperCase();
				String name=columns.getString("COLUMN_NAME").toUpperCase();
				item.setName(name);
				// The provider is compared case-insensitively, and any provider other than these
				// three keeps the driver's type name unchanged.
				if(sourceMetaData.getProvider().equalsIgnoreCase("Oracle"))
					fillOracleSpecialType(item,t);
				else if(sourceMetaData.getProvider().equalsIgnoreCase("Mssql"))
					fillMsSqlSpecialType(item,t);
				else if(sourceMetaData.getProvider().equalsIgnoreCase("Sybase"))
					fillSybaseSpecialType(item,t);
				else
					item.setTypeName(t);
				// The DbType is looked up from the item only after a provider branch has set its
				// type name.
				DbType dbtype=config.getDbType(item);
				item.setDbType(dbtype);
				sourceMetaData.add(item);
			}
		} finally {
			// The column result set is closed even if a type lookup throws.
			columns.close();
		}
		//first to get fetchquery
		CommonTableHelper helper= new CommonTableHelper(sourceMetaData,connection);
		// fetchQuery must be set here because the metadata query below is built from it.
		this.fetchQuery=helper.selectScript();
		String wrapQuery=fetchQuery+" WHERE 1=0";
		Statement stm=connection.createStatement();		
		ResultSet rs= stm.executeQuery(wrapQuery);
		ResultSetMetaData meta= rs.getMetaData();	
		// Columns are matched to items by position: item i pairs with JDBC column i+1, which
		// assumes the select script lists columns in the same order that getColumns returned them.
		for(int i=0;i<meta.getColumnCount();i++){
			int j=i+1;
		    // Only items flagged as having a length take display size, scale and precision; for
		    // example, a Mssql UNIQUEIDENTIFIER is flagged in fillMsSqlSpecialType.
		    if(sourceMetaData.get(i).isHasLength()){
		    	sourceMetaData.get(i).setLength(meta.getColumnDisplaySize(j));
		    	sourceMetaData.get(i).setScale(meta.getScale(j));
		    	sourceMetaData.get(i).setPrecision(meta.getPrecision(j));
		    }
			
		}	
		rs.close();
		stm.close();      		
	}

	private  void  fillSybaseSpecialType(DataItem item,String t){			
		// A Sybase BIT column gets the NOT NULL attribute and keeps its type name.
		if(t.equalsIgnoreCase("BIT")){
			item.setAttribute("NOT NULL");
		}
		item.setTypeName(t);
	}
	
	private void fillMsSqlSpecialType(DataItem item, String t){
		/**TIMESTAMP is not seen to be timestamp, it is seen as a hex*/
		if(t.equalsIgnoreCase("TIMESTAMP")){
			// The catalog is cleared as well as the type name being changed.
			item.setTypeName("VARBINARY");
			item.setCatalog("");
		}
		else if(t.equalsIgnoreCase("UNIQUEIDENTIFIER")){
			item.setTypeName(t);
			item.setHasLength(true);
		}
		else{
			item.setTypeName(t);
		}
	}

	private void fillOracleSpecialType(DataItem item,String t){
		if(t.equalsIgnoreCase("LONG")){
			// An Oracle LONG column is read as CLOB.
			item.setTypeName("CLOB");
		}else if(t.indexOf("TIMESTAMP")!=-1){
			// Any Oracle type name containing TIMESTAMP becomes TIMESTAMP. Text after the first
			// closing parenthesis is kept as the attribute, so TIMESTAMP(6) WITH TIME ZONE gives
			// the attribute " WITH TIME ZONE".
			item.setTypeName("TIMESTAMP");
			if(t.indexOf(")")>0){
				item.setAttribute(t.substring(t.indexOf(")")+1, t.length()));
			}
		}
		else{
			item.setTypeName(t);
		}
		
	}

	@Override
	public Fetcher createFetcher() throws SQLException, ParseException,
			TypeConfigException {
		return FetcherFactory.newInstance().newFetcher(this, sourceMetaData);
	}	


}
