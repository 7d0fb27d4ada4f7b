package com.lorrevan.core.meta.db;

import java.util.ArrayList;

/**
 * A table or query described by its provider, schema, name, columns and primary key.
 */
public abstract class MetaData {
	protected String provider;
	protected String schema;
	protected String name;
	protected ArrayList<DataItem> dataItems = new ArrayList<DataItem>();
	protected ArrayList<String> primaryKey = new ArrayList<String>();

	/**
	 * schema.name, or the name alone when there is no schema
	 */
	public String getFullName() {
		if (schema == null || schema.length() == 0) {
			return name;
		}
		return schema + "." + name;
	}

	public DataItem get(int index) {
		return dataItems.get(index);
	}

	/**
	 * The item of that column name, in any case; null when there is none.
	 */
	public DataItem get(String colName) {
		for (DataItem e : dataItems) {
			if (e.getName().equalsIgnoreCase(colName)) {
				return e;
			}
		}
		return null;
	}

	public void add(DataItem item) {
		dataItems.add(item);
	}

	public void remove(String colName) {
		dataItems.remove(get(colName));
	}

	public void addPrimaryKey(String colName) {
		primaryKey.add(colName);
	}

	public ArrayList<String> getPrimaryKey() {
		return primaryKey;
	}

	public ArrayList<DataItem> getDataItems() {
		return dataItems;
	}

	public void setDataItems(ArrayList<DataItem> dataItems) {
		this.dataItems = dataItems;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
