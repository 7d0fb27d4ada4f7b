/*
 * Integration tests that copy the ALL_DBTYPE query result from one database to another through a
 * SimpleTransferSession, using connections inherited from ConnectionOjbect. Each test builds a
 * DataSource on the source connection, derives destination metadata from the source metadata
 * against the destination connection, and adjusts its table name and sometimes its schema. It then
 * runs init, validate and execute in that order. The session is rebuilt before every test, with
 * the current time as its ID.
 */
package com.lorrevan.integration;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

public class IntegrationTransferTest extends ConnectionOjbect {

	private SimpleTransferSession session;

	/**
	 * Without the super call the connection fields would stay null, since JUnit runs only the
	 * overriding method.
	 */
	@Override
	@Before
	public void setUp() throws SQLException {
		super.setUp();
		session = new SimpleTransferSession();
		session.setSessionID(System.currentTimeMillis());
	}

	@Test
	public void mysql2Orcl() throws Exception {
		session.setSessionName("mysql2oracle");
		DataSource ds = DataSourceFactory.createDataSource(mysql, "SELECT * FROM ALL_DBTYPE");

		SourceMetaData smd = ds.getSourceMetaData();
		session.setDataSource(ds);
		session.setDestConnection(orcl);

		DestinationMetaData dmd = smd.createDestinationMetaData(orcl);
		// Only this mysql-to-orcl test drops TIMESTAMP_COL; the other tests keep every source
		// column.
		dmd.remove("TIMESTAMP_COL");
		dmd.setName("MYSQL_ORACLE");
		dmd.setSchema("IDATA");
		session.setDestinationMetaData(dmd);
		session.init();
		session.validate();
		session.execute();
	}

	@Test
	public void orcl2Mysql() throws Exception {
		session.setSessionName("orcl2Mysql");
		DataSource ds = DataSourceFactory.createDataSource(orcl, "SELECT * FROM ALL_DBTYPE");

		SourceMetaData smd = ds.getSourceMetaData();
		session.setDataSource(ds);
		session.setDestConnection(mysql);

		DestinationMetaData dmd = smd.createDestinationMetaData(mysql);
		dmd.setName("oracle_mysql");
		session.setDestinationMetaData(dmd);
		session.init();
		session.validate();
		session.execute();
	}

	@Test
	public void mysql2db2() throws Exception {
		session.setSessionName("mysql2db2");
		DataSource ds = DataSourceFactory.createDataSource(mysql, "SELECT * FROM ALL_DBTYPE");

		SourceMetaData smd = ds.getSourceMetaData();
		session.setDataSource(ds);
		session.setDestConnection(db2);

		DestinationMetaData dmd = smd.createDestinationMetaData(db2);
		dmd.setName("mysql_db22");
		dmd.setSchema("DB2ADMIN");
		session.setDestinationMetaData(dmd);
		session.init();
		session.validate();
		session.execute();
	}
}
