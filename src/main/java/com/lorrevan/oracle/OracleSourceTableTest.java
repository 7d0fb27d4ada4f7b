package com.lorrevan.oracle;

import com.lorrevan.config.db.TypeConfigException;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.MetaData;
import com.lorrevan.core.meta.db.SourceMetaData;

import org.junit.Assert;
import org.junit.Test;

/**
 * Convert source table to Destination meta data 
 */
public class OracleSourceTableTest extends OracleConnection {

    private SourceMetaData source;
    private MetaData oracleTable;

    public OracleSourceTableTest() {
    }

    /**
     * Test of converting source meta data to destination meta data.
     */
    @Test
    public void testConvert() throws TypeConfigException {
        // The asserts expect the first column of TEST.CHARS_TABLE to have precision 64 and scale 0
        // on both sides and to map to VARCHAR2, so they depend on that table's definition.
        source = new SourceMetaData();
        source.setName("CHARS_TABLE");
        source.setSchema("TEST");
        source.setProvider("Oracle");
        oracleTable = source.createDestinationMetaData();
        // The destination keeps the source table name.
        Assert.assertEquals(oracleTable.getName(), source.getName());
        DataItem dest = oracleTable.getDataItems().get(0);
        DataItem src = source.getDataItems().get(0);
        Assert.assertEquals(src.getPrecision(), 64L);
        Assert.assertEquals(src.getScale(), 0L);
        Assert.assertEquals(dest.getTypeName(), "VARCHAR2");
        Assert.assertEquals(dest.getPrecision(), 64L);
        Assert.assertEquals(dest.getScale(), 0L);
    }

    /**
     * @return the source
     */
    public SourceMetaData getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(SourceMetaData source) {
        this.source = source;
    }

    /**
     * @return the oracleTable
     */
    public MetaData getOracleTable() {
        return oracleTable;
    }

    /**
     * @param oracleTable the oracleTable to set
     */
    public void setOracleTable(MetaData oracleTable) {
        this.oracleTable = oracleTable;
    }
}
