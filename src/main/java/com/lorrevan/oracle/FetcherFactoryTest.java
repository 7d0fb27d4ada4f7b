/*
 * Oracle test that reads the TEST.ALL_DBTYPE table through a data source from DataSourceFactory
 * and gets a Fetcher from FetcherFactory for that source and its metadata. It prints the rowset
 * count and expects one fetch to return a segment of size 8.
 */
package com.lorrevan.oracle;

import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.Fetcher;
import com.lorrevan.etl.FetcherFactory;

import org.junit.Assert;
import org.junit.Test;

public class FetcherFactoryTest extends OracleConnection {

	@Test
	public void createFetcher() throws Exception {
		DataSource nds = DataSourceFactory.createDataSource(gdc3, null, "TEST", "ALL_DBTYPE");
		SourceMetaData smd = nds.getSourceMetaData();

		Fetcher f = FetcherFactory.newInstance().newFetcher(nds, smd);
		TabularDataSegment dsg = f.fetch();
		System.out.println(dsg.getRowsets().size());
		Assert.assertEquals(dsg.size(), 8);
	}

}
