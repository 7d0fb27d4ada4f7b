/*
 * Keeps one statement and result set open across calls. The first fetch, or init, runs the data
 * source's fetch query on its connection, and each later fetch continues from the current cursor
 * position. Each column of the source meta data is read through the DataUtil chosen for the source
 * provider. close releases the result set and statement but not the connection.
 */
package com.lorrevan.etl.fetcher;

import com.lorrevan.core.dataset.DataUtil;
import com.lorrevan.core.dataset.DataUtilFactory;
import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.Fetcher;
import com.lorrevan.log.IDataLogger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * description : runs the fetch query of a data source once and reads it page by page
 * */
public class SimpleFetcher implements Fetcher {

	private DataSource dataSource;
	private SourceMetaData sourceMetaData;
	private DataUtil dataUtil;
	private IDataLogger logger;
	private Statement statement;
	private ResultSet rs;

	public SimpleFetcher(DataSource ds, SourceMetaData smd) {
		this.dataSource = ds;
		this.sourceMetaData = smd;
		this.dataUtil = DataUtilFactory.newInstance().createDataUtil(smd.getProvider());
	}

	@Override
	public void init() throws SQLException {
		statement = dataSource.getConnection().createStatement();
		rs = statement.executeQuery(dataSource.getFetchQuery());
	}

	@Override
	public void close() throws SQLException {
		if (rs != null) {
			rs.close();
		}
		if (statement != null) {
			statement.close();
		}
	}

	/**
	 * At most PAGE_SIZE rows; an empty segment once the rows are read.
	 */
	@Override
	public TabularDataSegment fetch() throws Exception {
		if (rs == null) {
			init();
		}
		TabularDataSegment segment = new TabularDataSegment();
		// The size check comes first, so a full page stops without calling next, which would
		// otherwise move past a row that no page returns.
		while (segment.size() < PAGE_SIZE && rs.next()) {
			// Values are added in the order of the source items, which is the position order that
			// a deliver's colRef points into.
			ArrayList<Object> row = new ArrayList<Object>(sourceMetaData.getDataItems().size());
			for (DataItem item : sourceMetaData.getDataItems()) {
				row.add(dataUtil.getValue(rs, item));
			}
			segment.getRowsets().add(row);
		}
		if (logger != null) {
			logger.info("fetched " + segment.size() + " rows");
		}
		return segment;
	}

	@Override
	public void setIDataLogger(IDataLogger logger) {
		this.logger = logger;
	}
}
