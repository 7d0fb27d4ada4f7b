/*
 * Setters configure it; prepare runs the queued pre-actions and then prepares one insert on the
 * destination connection. Each deliver call binds every row of a segment through the DataUtil,
 * adds it to the batch and sends the batch, and close releases the statement. The statement is
 * shared state, so prepare must come before any deliver. The connection, destination meta data,
 * DataUtil and colRef must all be set before that.
 */
package com.lorrevan.etl.deliver;

import com.lorrevan.core.dataset.DataUtil;
import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.core.meta.db.DataItem;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.oracle.CommonTableHelper;
import com.lorrevan.etl.Deliver;
import com.lorrevan.etl.PreAction;
import com.lorrevan.log.IDataLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * description : writes each data segment into the destination table as one batch of inserts
 * */
public class SimpleDeliver implements Deliver {

	private int model = IDATA_BATCH_DELIVER;
	private Connection connection;
	private DestinationMetaData destinationMetaData;
	private DataUtil dataUtil;
	private ArrayList<PreAction> preActions = new ArrayList<PreAction>();
	private ArrayList<Integer> colRef;
	private IDataLogger logger;
	/**
	 * Null until prepare, then reused for every segment; each executeBatch clears the batch,
	 * leaving it empty for the next segment.
	 */
	private PreparedStatement statement;

	@Override
	public void setDilverModel(int model) {
		this.model = model;
	}

	/**
	 * Destination column i takes the value at source position colRef.get(i) of each row.
	 */
	@Override
	public void deliver(TabularDataSegment data) throws SQLException {
		ArrayList<DataItem> items = destinationMetaData.getDataItems();
		for (ArrayList<Object> row : data.getRowsets()) {
			for (int i = 0; i < items.size(); i++) {
				// Parameters are 1-based, so item 0 goes to parameter 1, and each colRef entry
				// must be a valid index into the row. For example, colRef [2, 0] puts row[2] into
				// parameter 1 and row[0] into parameter 2.
				dataUtil.setValue(statement, i + 1, items.get(i), row.get(colRef.get(i)));
			}
			statement.addBatch();
		}
		statement.executeBatch();
		if (logger != null) {
			logger.info("delivered " + data.size() + " rows into "
					+ destinationMetaData.getFullName());
		}
	}

	@Override
	public void setConnection(Connection cnn) {
		this.connection = cnn;
	}

	@Override
	public void setDestinationMetaData(DestinationMetaData dmd) {
		this.destinationMetaData = dmd;
	}

	@Override
	public void setDataUtil(DataUtil dus) {
		this.dataUtil = dus;
	}

	@Override
	public void addPreAction(PreAction preAction) {
		preActions.add(preAction);
	}

	@Override
	public void setColRef(ArrayList<Integer> ref) {
		this.colRef = ref;
	}

	@Override
	public void setIDataLogger(IDataLogger logger) {
		this.logger = logger;
	}

	/**
	 * Runs the pre-actions in the order they were added, then prepares the insert.
	 */
	@Override
	public void prepare() throws Exception {
		for (PreAction action : preActions) {
			action.execute();
		}
		CommonTableHelper helper = new CommonTableHelper(destinationMetaData, connection);
		statement = connection.prepareStatement(helper.insertScript());
	}

	@Override
	public void close() throws Exception {
		if (statement != null) {
			statement.close();
		}
	}
}
