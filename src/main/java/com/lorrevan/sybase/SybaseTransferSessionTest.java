/*
 * Runs SimpleTransferSession with the inherited Sybase connection as both source and destination.
 * navtiveTransfer reads from table ALL_DBTYPE and writes to COPY_ALL_DBTYPE2, and queryTransfer
 * reads from a SELECT and writes to COPY_ALL_DBTYPE3. Both follow the same sequence. A source is
 * created and its metadata is taken, and destination metadata is built from it and renamed to the
 * target table. The session is then given the source, destination metadata and connection,
 * followed by init, validate and execute.
 */
package com.lorrevan.sybase;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import org.junit.Test;

/**
 * simple transfer session test with sybase
 *
 */
public class SybaseTransferSessionTest extends SybaseConnection {

	@Test 
	public void navtiveTransfer() throws Exception{
		
        SimpleTransferSession ts = new SimpleTransferSession(System.currentTimeMillis(), "sybase");
        // This overload builds the source from a table name; queryTransfer uses the overload that
        // takes SQL text.
        DataSource ds = DataSourceFactory.createDataSource(sybase, null, null, "ALL_DBTYPE");
        
        SourceMetaData smd = ds.getSourceMetaData();
        ts.setDataSource(ds);

        // The destination metadata is derived from the source metadata, then renamed so that rows
        // go to the copy table.
        DestinationMetaData dmd = smd.createDestinationMetaData(sybase);
        dmd.setName("COPY_ALL_DBTYPE2");
        ts.setDestinationMetaData(dmd);
        // The destination connection is the same connection the source reads from.
        ts.setDestConnection(sybase);

        ts.init();

        ts.validate();
        ts.execute();
	}
	
	@Test
	public void queryTransfer() throws Exception{

		SimpleTransferSession ts = new SimpleTransferSession(System.currentTimeMillis(), "sybase");
		// The source is the result of this query rather than a named table.
		DataSource ds = DataSourceFactory.createDataSource(sybase, "SELECT * FROM ALL_DBTYPE");
	
		SourceMetaData smd = ds.getSourceMetaData();
		ts.setDataSource(ds);
	
		DestinationMetaData dmd = smd.createDestinationMetaData(sybase);
		dmd.setName("COPY_ALL_DBTYPE3");
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(sybase);
	
		ts.init();
	
		ts.validate();
		ts.execute();
	}

}
