package com.lorrevan.etl.impl;

import com.lorrevan.core.dataset.DataUtilFactory;
import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.Deliver;
import com.lorrevan.etl.ETLException;
import com.lorrevan.etl.Fetcher;
import com.lorrevan.etl.deliver.SimpleDeliver;
import com.lorrevan.log.IDataLogger;
import com.lorrevan.log.SessionLogger;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * description : transfers the rows of one data source into one destination table, page by page
 * */
public class SimpleTransferSession {

	private long sessionID;
	private String sessionName;
	private DataSource dataSource;
	private DestinationMetaData destinationMetaData;
	private Connection destConnection;
	private Connection srcConnection;
	private Fetcher fetcher;
	private Deliver deliver;
	private CommonTableHelper helper;
	private IDataLogger logger;

	public SimpleTransferSession() {
	}

	public SimpleTransferSession(long id, String name) {
		this.sessionID = id;
		this.sessionName = name;
	}

	/**
	 * Takes the data source's fetcher unless one was set, creates the destination table when it
	 * is missing and prepares the deliver.
	 */
	public void init() throws Exception {
		logger = new SessionLogger(sessionName);
		if (srcConnection != null) {
			dataSource.setConnection(srcConnection);
		}
		if (fetcher == null) {
			fetcher = dataSource.createFetcher();
		}
		fetcher.setIDataLogger(logger);

		helper = new CommonTableHelper(destinationMetaData, destConnection);
		helper.setIDataLogger(logger);
		if (!helper.exist()) {
			logger.info("creating " + destinationMetaData.getFullName());
			helper.create();
		}

		// destination column -> position of the source column of the same name
		SourceMetaData smd = dataSource.getSourceMetaData();
		ArrayList<Integer> colRef = new ArrayList<Integer>();
		for (DataItem e : destinationMetaData.getDataItems()) {
			colRef.add(smd.getDataItems().indexOf(smd.get(e.getName())));
		}
		deliver = new SimpleDeliver();
		deliver.setDilverModel(Deliver.IDATA_BATCH_DELIVER);
		deliver.setConnection(destConnection);
		deliver.setDestinationMetaData(destinationMetaData);
		deliver.setDataUtil(DataUtilFactory.newInstance().createDataUtil(
				destinationMetaData.getProvider()));
		deliver.setColRef(colRef);
		deliver.setIDataLogger(logger);
		deliver.prepare();
	}

	/**
	 * every destination column has to be found in the destination table
	 */
	public void validate() throws Exception {
		if (!helper.validate()) {
			throw new ETLException("destination table " + destinationMetaData.getFullName()
					+ " does not match the source", sessionID);
		}
	}

	/**
	 * Delivers every page until the fetcher returns an empty one, then closes both.
	 */
	public void execute() throws Exception {
		TabularDataSegment segment = fetcher.fetch();
		while (segment.size() > 0) {
			deliver.deliver(segment);
			segment = fetcher.fetch();
		}
		fetcher.close();
		deliver.close();
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setDestinationMetaData(DestinationMetaData destinationMetaData) {
		this.destinationMetaData = destinationMetaData;
	}

	public void setDestConnection(Connection destConnection) {
		this.destConnection = destConnection;
	}

	public void setSrcConnection(Connection srcConnection) {
		this.srcConnection = srcConnection;
	}

	public void setFetcher(Fetcher fetcher) {
		this.fetcher = fetcher;
	}
}
