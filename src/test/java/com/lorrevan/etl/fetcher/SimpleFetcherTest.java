/*
 * Pages through a 1001-row table with the fetcher built by FetcherFactory and checks page sizes up
 * to the first empty page.
 */
package com.lorrevan.etl.fetcher;

import static org.junit.Assert.assertEquals;

import com.lorrevan.TestDb;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.Fetcher;
import com.lorrevan.etl.FetcherFactory;

import java.sql.Connection;

import org.junit.Test;

public class SimpleFetcherTest {

	@Test
	public void fetchesPagesOfAtMostPageSizeThenAnEmptyOne() throws Exception {
		Connection cnn = TestDb.connect();
		// seq_1_to_1001 is a MariaDB sequence table, giving IDs 1 to 1001.
		TestDb.execute(cnn, "DROP TABLE IF EXISTS PAGED",
				"CREATE TABLE PAGED AS SELECT seq AS ID FROM seq_1_to_1001");
		DataSource ds = DataSourceFactory.createDataSource(cnn, null, null, "PAGED");
		Fetcher f = FetcherFactory.newInstance().newFetcher(ds, ds.getSourceMetaData());
		assertEquals(Fetcher.PAGE_SIZE, f.fetch().size());
		assertEquals(Fetcher.PAGE_SIZE, f.fetch().size());
		// The third page starting at 1001 holds only when two full pages cover exactly 1000 rows
		// and rows come back in ID order.
		assertEquals("1001", f.fetch().getRowsets().get(0).get(0).toString());
		// Once the rows run out, fetch returns an empty segment.
		assertEquals(0, f.fetch().size());
		f.close();
		cnn.close();
	}
}
