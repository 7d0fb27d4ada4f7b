package com.lorrevan.etl;

/**
 * pre action to do extra operation before insert 
 * */
public interface PreAction {
	
	/**
	 * to execute the action 
	 * */
	public void execute() throws Exception;
}
