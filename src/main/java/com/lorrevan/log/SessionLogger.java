package com.lorrevan.log;

import java.util.logging.Logger;

/**
 * Writes the messages of one transfer session to java.util.logging, under the session's name.
 */
public class SessionLogger implements IDataLogger {
	private Logger logger;

	public SessionLogger(String sessionName) {
		logger = Logger.getLogger("com.lorrevan.etl." + sessionName);
	}

	@Override
	public void info(String message) {
		logger.info(message);
	}
}
