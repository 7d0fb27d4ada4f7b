package com.lorrevan.etl;

import com.lorrevan.core.dataset.DataUtil;
import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.core.meta.db.DestinationMetaData;
import com.lorrevan.log.IDataLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 
 * description : interface to deliver data segments to a destination
 * */
public interface Deliver {	

	/**
	 *  batch deliver 
	 */
	public static final int IDATA_BATCH_DELIVER=10;
	/**
	 * single channel deliver
	 * */
	public static final int IDATA_SINGLE_CHANNEL_DELIVER=11;
	/**
	 * multi channel deliver
	 * */
	public static final int IDATA_MULTI_CHANNEL_DELIVER=12;
	/**
	 * @param model  delivier model type
	 * */
	public void setDilverModel(int model);	
	/**
	 * @param data data segment to deliver
	 * */
	public void deliver(TabularDataSegment data) throws SQLException;
	/**
	 * @param cnn database connection
	 * */
	public void setConnection(Connection cnn);	
	/**
	 * @param dmd ,destination meta data 
	 * */
	public void setDestinationMetaData(DestinationMetaData dmd);	
	/**
	 * @param dus class to handle shard data mange 
	 * */
	public void setDataUtil(DataUtil dus);
	/**
	 * @param preAction pre-deliver action ,eg.to truncate table
	 * */
	public void addPreAction(PreAction preAction);	
	/**
	 * @param ref   destination column reference to source column position
	 * */
	public void setColRef(ArrayList<Integer> ref);
	
	public void setIDataLogger(IDataLogger logger);
	
	/**
	 * to initial the delivier object
	 * */
	public void prepare() throws Exception;
	/**
	 * to close resource used by the deliver object ,such as connection or IO stream 
	 * */
	public void close() throws Exception;
}
