/*
 * Creates a table in schema IDATA on the orcl connection, shaped from the metadata of
 * TEST.ALL_DBTYPE read over the gdc3 connection. Both connections come from ConnectionOjbect.
 */
package com.lorrevan.oracle;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.NativeDataSource;
import com.lorrevan.integration.ConnectionOjbect;

import org.junit.Test;

public class NativeMetaDataTest extends ConnectionOjbect {

	@Test
	public void nativeTransfer() throws Exception {
		NativeDataSource nds = new NativeDataSource(gdc3, null, "TEST", "ALL_DBTYPE");
		// The metadata is loaded with initMetaData before getSourceMetaData reads it.
		nds.initMetaData();
		SourceMetaData smd = nds.getSourceMetaData(); 
		DestinationMetaData dmd = smd.createDestinationMetaData(orcl);
		dmd.setSchema("IDATA");
		CommonTableHelper cth = new CommonTableHelper(orcl, dmd);
		cth.create();
		
	}
}
