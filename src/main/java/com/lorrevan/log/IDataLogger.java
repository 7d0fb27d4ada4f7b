package com.lorrevan.log;

/**
 * Receives the messages of a transfer session and its parts.
 */
public interface IDataLogger {
	public void info(String message);
}
