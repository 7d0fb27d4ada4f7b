/*
 * Command-line demo that copies DEMO_TABLE into COPY_DEMO_TABLE on one database. The URL, user and
 * password come from the three arguments. The source metadata builds the destination metadata
 * before the session runs init, validate and execute.
 */
package com.lorrevan.demo;

import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.core.meta.db.SourceMetaData;
import com.lorrevan.etl.DataSource;
import com.lorrevan.etl.DataSourceFactory;
import com.lorrevan.etl.impl.SimpleTransferSession;

import java.sql.Connection;
import java.sql.DriverManager;

public class Mysql2Mysql {

	public static void main(String[] args) throws Exception {
		
		// Any argument count other than three prints the usage and exits with status 0.
		if(args.length!=3)
		{
			System.out.println("Demo Usage: Mysql2Mysql URL User Password");
			System.exit(0);
		}	
		String url= args[0]; 
		String user=args[1];
		String password= args[2];
		Connection cnn= DriverManager.getConnection(url, user, password);
		SimpleTransferSession ts= new SimpleTransferSession(System.currentTimeMillis(),"test");
		DataSource ds= DataSourceFactory.createDataSource(cnn, null, null, "DEMO_TABLE");
		SourceMetaData smd= ds.getSourceMetaData();
		ts.setDataSource(ds);
		DestinationMetaData dmd=smd.createDestinationMetaData(cnn);
		dmd.setName("COPY_DEMO_TABLE");
		ts.setDestinationMetaData(dmd);
		ts.setDestConnection(cnn);
		ts.init();
		ts.validate();
		ts.execute();
		cnn.close();
	}
}
