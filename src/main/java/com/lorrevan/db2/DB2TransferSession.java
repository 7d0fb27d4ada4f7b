/*
 * Copies the DB2 table ALL_DBTYPE through SimpleTransferSession in two ways: one test reads from a
 * SELECT query, the other from a table named by schema and name. Each test builds the data source
 * and derives destination metadata from the source metadata on the same connection. It then
 * renames the destination table and calls init, validate and execute in that order.
 */
package com.lorrevan.db2;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import org.junit.Test;

public class DB2TransferSession extends DB2Connction{

	@Test
	public void queryTrans() throws Exception{
		SimpleTransferSession session= new SimpleTransferSession();
		// The current time in milliseconds serves as the session ID.
		session.setSessionID(System.currentTimeMillis());
		session.setSessionName("db2interTrans");
		DataSource dataSource=DataSourceFactory.createDataSource(db2,"SELECT * FROM ALL_DBTYPE");
		session.setDataSource(dataSource);
		SourceMetaData smd=dataSource.getSourceMetaData();
		DestinationMetaData dmd=smd.createDestinationMetaData(db2);
		session.setDestConnection(db2);
		session.setDestinationMetaData(dmd);
		dmd.setName("ALL_DBTYPE_COPY1");
		session.init();
		session.validate();
		session.execute();
	}
	
	@Test
	public void nativeTrans() throws Exception{
		SimpleTransferSession session= new SimpleTransferSession();
		session.setSessionID(System.currentTimeMillis());
		session.setSessionName("db2interTrans");
		// The catalog is passed as null, so the column lookup in NativeDataSource is not narrowed
		// by catalog.
		DataSource dataSource=DataSourceFactory.createDataSource(db2, null, "DB2ADMIN", "ALL_DBTYPE");
		session.setDataSource(dataSource);
		SourceMetaData smd=dataSource.getSourceMetaData();
		DestinationMetaData dmd=smd.createDestinationMetaData(db2);
		session.setDestinationMetaData(dmd);
		session.setDestConnection(db2);
		dmd.setName("ALL_DBTYPE_COPY2");
		session.init();
		session.validate();
		session.execute();
	}
}
