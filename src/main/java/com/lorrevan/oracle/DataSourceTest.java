/*
 * Oracle test that fetches all of all_dbtype through a QueryDataSource's Fetcher into one
 * TabularDataSegment. The source, fetcher and segment are kept in fields, and the first two are
 * exposed by getters and setters.
 */
package com.lorrevan.oracle;

import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.etl.Fetcher;
import com.lorrevan.etl.QueryDataSource;

import org.junit.Assert;
import org.junit.Test;

public class DataSourceTest extends OracleConnection {

	private QueryDataSource dataSource;
	private Fetcher fetcher;
	private TabularDataSegment datasegment;

	public QueryDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(QueryDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Test
	public void testFetcher() throws Exception {
			dataSource = new QueryDataSource(idata, "select * from all_dbtype");
			fetcher = dataSource.createFetcher();
			datasegment = fetcher.fetch();
			// The fetched segment is expected to have size 25.
			Assert.assertEquals(datasegment.size(), 25);
	}

	public Fetcher getFetcher() {
		return fetcher;
	}

	public void setFetcher(Fetcher fetcher) {
		this.fetcher = fetcher;
	}

}
