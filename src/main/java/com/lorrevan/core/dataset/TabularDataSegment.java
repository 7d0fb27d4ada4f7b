package com.lorrevan.core.dataset;

import java.util.ArrayList;

/**
 * One page of fetched rows; each row holds the values of the source columns in their order.
 */
public class TabularDataSegment {
	private ArrayList<ArrayList<Object>> rowsets = new ArrayList<ArrayList<Object>>();

	public int size() {
		return rowsets.size();
	}

	public ArrayList<ArrayList<Object>> getRowsets() {
		return rowsets;
	}
}
