/*
 * JUnit tests that copy the ALL_DBTYPE table within the same MySQL connection through a
 * SimpleTransferSession, once reading it as a table and once through a SELECT query. Each test
 * derives destination metadata from the source metadata and renames it. It then hands the source,
 * the destination metadata and the connection to the session and calls init, validate and execute
 * in that order.
 */
package com.lorrevan.mysql;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import org.junit.Test;

public class MYTransferSession extends MySqlConnection {

	@Test
	public void nativeTransfer() throws Exception {
		SimpleTransferSession ts = new SimpleTransferSession(System.currentTimeMillis(),"mysql");
		DataSource ds = DataSourceFactory.createDataSource(mysql, null,  null, "ALL_DBTYPE");
		SourceMetaData smd = ds.getSourceMetaData(); 
		
		ts.setDataSource(ds); 
		DestinationMetaData dmd = smd.createDestinationMetaData(mysql);
		// A distinct target name per test keeps the two copies apart: COPY_ALL_DBTYPE1 here and
		// COPY_ALL_DBTYPE2 below.
		dmd.setName("COPY_ALL_DBTYPE1");
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(mysql);
		ts.init();
		ts.validate();
		ts.execute();
		
	}
	@Test
	public void queryTrans() throws Exception {
		SimpleTransferSession ts = new SimpleTransferSession(System.currentTimeMillis(),"mysql");
		DataSource ds = DataSourceFactory.createDataSource(mysql, "SELECT * FROM ALL_DBTYPE");
		SourceMetaData smd = ds.getSourceMetaData(); 
		
		ts.setDataSource(ds); 
		DestinationMetaData dmd = smd.createDestinationMetaData(mysql);
		dmd.setName("COPY_ALL_DBTYPE2");
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(mysql);
		ts.init();
		ts.validate();
		ts.execute();
		
	}
}
