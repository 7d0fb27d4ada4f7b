package com.lorrevan.core.meta.db;

import com.lorrevan.core.db.type.mapping.DbType;

/**
 * One column of a table or query: its names, sizes and the configured database type.
 */
public class DataItem implements Cloneable {
	private String name;
	private String typeName;
	/**
	 * java.sql.Types code
	 */
	private int type;
	private int precision;
	private int scale;
	private int length;
	private String catalog;
	private String attribute;
	private DbType dbType;
	private boolean hasLength;

	/**
	 * A copy that shares the DbType with this item.
	 */
	@Override
	public DataItem clone() {
		try {
			return (DataItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An item has a length when it is marked so, or when its catalog is string.
	 */
	public boolean isHasLength() {
		return hasLength || "string".equalsIgnoreCase(catalog);
	}

	public void setHasLength(boolean hasLength) {
		this.hasLength = hasLength;
	}

	public DbType getDbType() {
		return dbType;
	}

	/**
	 * The type's catalog is taken only when the item has none yet; a cleared ("") catalog stays.
	 */
	public void setDbType(DbType dbType) {
		this.dbType = dbType;
		if (catalog == null && dbType != null) {
			catalog = dbType.getCatalog();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
}
