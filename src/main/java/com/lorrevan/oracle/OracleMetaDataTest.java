/*
 * Derives Oracle destination metadata from the columns of a select over all_dbtype and creates the
 * table dest_table in schema idata through CommonTableHelper, replacing any existing one. The test
 * keeps the data source, source metadata and destination metadata in fields that the getters and
 * setters expose.
 */
package com.lorrevan.oracle;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.ParseException;
import com.lorrevan.etl.QueryDataSource;

import java.sql.SQLException;

import org.junit.Test;

public class OracleMetaDataTest extends OracleConnection {

    private SourceMetaData sourceMeta;
    private QueryDataSource datasource;
    
    private DestinationMetaData destMeta;

    /**
     * @return the source
     */
    public SourceMetaData getSource() {
        return sourceMeta;
    }

    /**
     * @param source the source to set
     */
    public void setSource(SourceMetaData source) {
        this.sourceMeta = source;
    }

    /**
     * @return the dest
     */
    public DestinationMetaData getDest() {
        return destMeta;
    }

    /**
     * @param dest the dest to set
     */
    public void setDest(DestinationMetaData dest) {
        this.destMeta = dest;
    }

    @Test
    public void testTransferTable() throws SQLException, ParseException, TypeConfigException {
        // The destination metadata below is derived from this query's source metadata, and only
        // its name and schema are set afterwards.
        datasource = new QueryDataSource(idata, "select * from all_dbtype");
        sourceMeta = datasource.getSourceMetaData();
        //init dest meta
        destMeta = sourceMeta.createDestinationMetaData("Oracle");
        destMeta.setSchema("idata");
        destMeta.setName("dest_table");
        CommonTableHelper destTable = new CommonTableHelper(destMeta, idata);
        // Dropping an existing table first means create runs against a name that no longer exists.
        if(destTable.exist()){
            destTable.drop();
        }
        destTable.create();
        System.out.println("table created");
    }

    /**
     * @return the datasource
     */
    public QueryDataSource getDatasource() {
        return datasource;
    }

    /**
     * @param datasource the datasource to set
     */
    public void setDatasource(QueryDataSource datasource) {
        this.datasource = datasource;
    }
}
