package com.lorrevan.etl;

import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.log.IDataLogger;

import java.sql.SQLException;

/**
 *   
 * description :fetching interface 
 * */
public interface Fetcher {

	/**
	 * while fetching once ,the  max number of rows to read 
	 * */
	public static final int PAGE_SIZE=500;
	
	/**
	 * batch fetch
	 * */
	public static final int IDATA_BATCH_FETCH=20;
	/**
	 * single channel fetch
	 * */
	public static final int IDATA_SINGLE_CHANNEL_FETCH=21;
	/**
	 * multi channel fetch
	 * */
	public static final int IDATA_MULTI_CHANNEL_FETCH=22;
	/**
	 * initial the fetch,validate the fetch
	 * */
	public void init() throws SQLException;
	/**
	 * close the fetch
	 * */
	public void close() throws SQLException;
	/**
	 * get a data segment from data source
	 * @return TabularDataSegment object
	 * */
	public TabularDataSegment fetch() throws Exception;
	
	public void setIDataLogger(IDataLogger logger);
}
