/*
 * Tests that copy ALL_DBTYPE within the same connection through a SimpleTransferSession, once from
 * a SELECT query and once from a directly named table. In both, the destination metadata is
 * derived from the source metadata, given a new table name, and the session then runs init,
 * validate and execute in that order.
 */
package com.lorrevan.mssql;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import org.junit.Test;

public class MSTransferSession extends MssqlConnection {

	@Test
	public void queryTrans() throws Exception {
		SimpleTransferSession ts = new SimpleTransferSession(System.currentTimeMillis(), "mssql");
		DataSource ds = DataSourceFactory.createDataSource(mssql, "SELECT * FROM ALL_DBTYPE");
		SourceMetaData smd = ds.getSourceMetaData();

		ts.setDataSource(ds);
		DestinationMetaData dmd = smd.createDestinationMetaData(mssql);
		dmd.setName("COPY_ALL_DBTYPE3");
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(mssql);
		ts.init();
		ts.validate();
		ts.execute();
	}

	@Test
	public void nativeTrans() throws Exception {
		SimpleTransferSession ts = new SimpleTransferSession(System.currentTimeMillis(), "mssql");
		// Builds the source from a table name rather than an SQL query; the two null arguments are
		// passed as they are.
		DataSource ds = DataSourceFactory.createDataSource(mssql, null, null, "ALL_DBTYPE");
		SourceMetaData smd = ds.getSourceMetaData();

		ts.setDataSource(ds);
		DestinationMetaData dmd = smd.createDestinationMetaData(mssql);
		dmd.setName("COPY_ALL_DBTYPE2");
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(mssql);
		ts.init();
		ts.validate();
		ts.execute();
	}
}
