/*
 * Drives SimpleDeliver by hand: a connection, destination metadata from an existing table, the
 * MySQL DataUtil, two pre-actions and a column mapping. It is then prepared, delivers one two-row
 * segment and is closed. The table's final contents show both the order of the pre-actions and the
 * mapping.
 */
package com.lorrevan.etl.deliver;

import static org.junit.Assert.assertEquals;

import com.lorrevan.TestDb;
import com.lorrevan.core.dataset.DataUtilFactory;
import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.Truncater;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SimpleDeliverTest {

	@Test
	public void runsPreActionsInOrderThenInsertsFromTheReferencedPositions() throws Exception {
		Connection cnn = TestDb.connect();
		// The seeded row 1 'old' exists so that its absence afterwards shows the first pre-action
		// ran.
		TestDb.execute(cnn, "DROP TABLE IF EXISTS DELIVERED",
				"CREATE TABLE DELIVERED (ID INT, NAME VARCHAR(10))",
				"INSERT INTO DELIVERED VALUES (1, 'old')");
		SimpleDeliver deliver = new SimpleDeliver();
		deliver.setConnection(cnn);
		deliver.setDestinationMetaData(DataSourceFactory.createDataSource(cnn, null, null,
				"DELIVERED").getSourceMetaData().createDestinationMetaData(cnn));
		deliver.setDataUtil(DataUtilFactory.newInstance().createDataUtil("MySQL"));
		// Pre-actions run in the order they are added: the delete clears 'old', then row 9 is
		// inserted. In the reverse order, row 9 would be deleted as well.
		deliver.addPreAction(new Truncater(cnn, "DELETE FROM DELIVERED"));
		deliver.addPreAction(new Truncater(cnn, "INSERT INTO DELIVERED VALUES (9, 'kept')"));
		// source rows hold (name, id)
		deliver.setColRef(new ArrayList<Integer>(Arrays.asList(1, 0)));
		deliver.prepare();
		TabularDataSegment segment = new TabularDataSegment();
		segment.getRowsets().add(new ArrayList<Object>(Arrays.asList("x", 3)));
		segment.getRowsets().add(new ArrayList<Object>(Arrays.asList(null, 4)));
		deliver.deliver(segment);
		deliver.close();
		// A NULL name is expected as the text "null" from TestDb.rows.
		assertEquals(Arrays.asList(Arrays.asList("3", "x"), Arrays.asList("4", "null"),
				Arrays.asList("9", "kept")), TestDb.rows(cnn, "SELECT * FROM DELIVERED ORDER BY ID"));
		cnn.close();
	}
}
