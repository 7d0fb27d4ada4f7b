package com.lorrevan.etl;

/**
 * description: to inform the message while data transfer failed
 * */

public class ETLException extends Exception{

/**
 * The message is kept in this class, so setMessage changes what getMessage returns; the message
 * given to the super constructor stays as it was.
 */
private String message; 
	/**
	 *sessionId 
	** long number to identify the transfer session
	**/
	private long sessionID;
	
	public ETLException(String mes,long sessionId) {
		super(mes);
		this.message=mes;
		this.sessionID=sessionId;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public long getSessionID() {
		return sessionID;
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}
	
}
