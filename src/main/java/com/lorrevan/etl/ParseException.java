package com.lorrevan.etl;

/**
 * description: to inform that a query or a name of a data source cannot be used
 * */
public class ParseException extends Exception {

	public ParseException(String mes) {
		super(mes);
	}
}
