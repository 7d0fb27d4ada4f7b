package com.lorrevan.etl;

import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.fetcher.SimpleFetcher;

/**
 * description : creates the fetcher of a data source
 * */
public class FetcherFactory {

	public static FetcherFactory newInstance() {
		return new FetcherFactory();
	}

	public Fetcher newFetcher(DataSource ds, SourceMetaData smd) {
		return new SimpleFetcher(ds, smd);
	}
}
