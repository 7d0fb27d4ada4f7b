/*
 * Runs SimpleTransferSession end to end in three configurations. Each test takes a data source
 * from DataSourceFactory and derives destination metadata from its source metadata for the
 * destination connection. Only the table name and schema are then overridden, and init, validate
 * and execute are called in that order. nativeTransfer copies a query result within idata,
 * transfer2 copies IDATA.ALL_DBTYPE_COPY from idata to gdc3, and loopNativeTransfer copies
 * HR.EMPLOYEES from gdc3 into idata.
 */
package com.lorrevan.oracle;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import org.junit.Test;

public class SimpleTransferSessionTest extends OracleConnection{
    
    @Test
    public void nativeTransfer() throws Exception {
        
        SimpleTransferSession sts = new SimpleTransferSession(System.currentTimeMillis(),"oracle");
        // Oracle's rownum<2000 limits the query to its first 1999 rows.
        DataSource qds = DataSourceFactory.createDataSource(idata, "select * from ALL_DBTYPE_COPY where rownum<2000");
        sts.setDataSource(qds);
        DestinationMetaData dmd = sts.getDataSource().getSourceMetaData().createDestinationMetaData(idata);
        sts.setDestConnection(idata);
        dmd.setName("ALL_DBTYPE_COPY_Q");
        dmd.setSchema("IDATA");
        sts.setDestinationMetaData(dmd);
        
        sts.setFetcher(qds.createFetcher());
        
        sts.init();
        sts.validate();
        sts.execute();
    }
    
    
    @Test
    public void transfer2() throws Exception {
        
        SimpleTransferSession sts = new SimpleTransferSession();
        sts.setSessionID(System.currentTimeMillis());
        sts.setSessionName("oracle");
        DataSource nds = DataSourceFactory.createDataSource(idata, null, "IDATA", "ALL_DBTYPE_COPY");
        sts.setDataSource(nds);
        // Unlike the other tests, this one also hands the session the source connection
        // explicitly.
        sts.setSrcConnection(idata);
        DestinationMetaData dmd = sts.getDataSource().getSourceMetaData().createDestinationMetaData(gdc3);
        sts.setDestConnection(gdc3);
        dmd.setName("ALL_DBTYPE_COPY_N");
        dmd.setSchema("TEST");
        sts.setDestinationMetaData(dmd);
        
        sts.setFetcher(nds.createFetcher());
        
        sts.init();
        sts.validate();
        sts.execute();
    }
    
    
    
    @Test
    public void loopNativeTransfer() throws Exception {
        
        
        SimpleTransferSession sts = new SimpleTransferSession();
        sts.setSessionID(System.currentTimeMillis());
        sts.setSessionName("oracle");
        DataSource nds = DataSourceFactory.createDataSource(gdc3, "SELECT * FROM HR.EMPLOYEES");
        sts.setDataSource(nds);
        sts.setDestConnection(idata);
        DestinationMetaData dmd = nds.getSourceMetaData().createDestinationMetaData(idata);
        dmd.setName("EMPLOYEES_c");
        dmd.setSchema("IDATA");
        sts.setDestinationMetaData(dmd);
        
        // No fetcher is set here, unlike in the other two tests.
        sts.init();
        sts.validate();
        sts.execute();
        
    }
    
}
