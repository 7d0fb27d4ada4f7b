/*
 * Holds the type mappings loaded from one database's XML file and converts column definitions with
 * them. Database type names map to DbType entries and Java class names to JavaType entries; the
 * four catalog tables hold subsets of the database types split by catalog. A column is converted
 * from its database type to its default Java type and back to that Java type's default database
 * type, with precision and scale adjusted per catalog. The tables start empty and are filled from
 * outside, so conversions only work after the factory has loaded them.
 */
package com.lorrevan.config.db;

import com.lorrevan.core.db.type.mapping.Db2Java;
import com.lorrevan.core.db.type.mapping.DbType;
import com.lorrevan.core.db.type.mapping.JavaType;
import com.lorrevan.core.meta.db.DataItem;

import java.util.Hashtable;

/**
 * The helper 用户获取配置文件里面的类型转换，从而达到数据库类型的转换
 */
public class TypeConfiguration {
	/**
	 * Used only in error messages, to say which configuration failed.
	 */
	private String fileName;
	// database type mapping
	private Hashtable<String, DbType> dbtypes;
	// original java type mapping
	private Hashtable<String, JavaType> javaTypes;

	private Hashtable<String, DbType> stringTypes;
	private Hashtable<String, DbType> numberTypes;
	private Hashtable<String, DbType> dateTypes;
	private Hashtable<String, DbType> lobTypes;

	public TypeConfiguration() {
		dbtypes = new Hashtable<String, DbType>(0);
		javaTypes = new Hashtable<String, JavaType>(0);
		stringTypes = new Hashtable<String, DbType>(0);
		numberTypes = new Hashtable<String, DbType>(0);
		dateTypes = new Hashtable<String, DbType>(0);
		lobTypes = new Hashtable<String, DbType>(0);
	}

	/**
	 * Builds the result on e.clone() but reads the type mappings from e, whose DbType must already
	 * be set.
	 */
	public DataItem convertDateType(DataItem e) throws TypeConfigException {

		DataItem r = e.clone();

		Db2Java db2java = e.getDbType().getDefaultDb2Java();

		JavaType javaType = javaTypes.get(db2java.getName());

		// If the default Java type is not configured here, the first other mapping that is
		// configured is used; default entries are skipped because the default was already tried.
		if (javaType == null) {
			for (Db2Java t : e.getDbType().getDb2javas()) {
				if ("yes".equalsIgnoreCase(t.getDefault()))
					continue;
				if (javaTypes.get(t.getName()) != null) {
					javaType = javaTypes.get(t.getName());
					break;
				}
			}

		}
		if (javaType == null) {
			throw new TypeConfigException("cannot find java type ["
					+ db2java.getName() + "] for dbtype: [" + e.getTypeName()
					+ "] in config " + fileName);
		}
		// Maps back through the Java type's default database type.
		String typeName = javaType.getDefaultJava2Db().getName();
		DbType dbtype = dbtypes.get(typeName);
		if (dbtype == null) {
			throw new TypeConfigException("cannot find DB type for ["
					+ typeName + "]");
		}
		// Precision above a positive max length switches to the type named by conversion; a max
		// length of 0 or less counts as no limit. For example, precision 5000 against max length
		// 4000 takes the conversion type.
		if (e.getPrecision() > dbtype.getMaxLength()
				&& dbtype.getMaxLength() > 0) {
			dbtype = dbtypes.get(dbtype.getConversion());
		}
		// String types keep the given precision, except that 0 or a negative value takes the Java
		// mapping's default precision and scale 0.
		if (dbtype.getCatalog().equalsIgnoreCase("string")) {
			if (e.getPrecision() <= 0) {
				r.setPrecision(javaType.getDefaultJava2Db()
						.getDefaultPrecision());
				r.setScale(0);
			}
		}
		// Number and lob types drop precision and scale to 0.
		if (dbtype.getCatalog().equalsIgnoreCase("number")) {
			r.setPrecision(0);
			r.setScale(0);
		}
		if (dbtype.getCatalog().equalsIgnoreCase("lob")) {
			r.setPrecision(0);
			r.setScale(0);
		}
		r.setTypeName(dbtype.getName());
		r.setCatalog(dbtype.getCatalog());
		return r;

	}

	/**
	 * convert a database type to another database type,which is used for
	 * converting data into different database
	 * 
	 * @param src
	 * @return
	 */
	public String convertType(String src) {
		// Translates through the source type's default Java mapping; returns null when that Java
		// type is not configured.
		DbType dbtype = this.dbtypes.get(src);
		Db2Java db2Java = dbtype.getDefaultDb2Java();
		JavaType javaType = this.javaTypes.get(db2Java.getName());
		return javaType == null ? null : javaType.getDefaultJava2Db().getName();
	}

	/**
	 * findCatalog 查找类型的类目，如（SMALLINT为number）
	 * 
	 * @param type
	 * @return
	 */
	public String findCatalog(String type) {
		DbType dbtype = this.dbtypes.get(type);
		return dbtype == null ? null : dbtype.getCatalog();
	}

	public Hashtable<String, DbType> getDbtypes() {
		return dbtypes;
	}

	public void setDbtypes(Hashtable<String, DbType> dbtypes) {
		this.dbtypes = dbtypes;
	}

	public Hashtable<String, JavaType> getJavaTypes() {
		return javaTypes;
	}

	public void setJavaTypes(Hashtable<String, JavaType> javaTypes) {
		this.javaTypes = javaTypes;
	}

	public Hashtable<String, DbType> getStringTypes() {
		return stringTypes;
	}

	public void setStringTypes(Hashtable<String, DbType> stringTypes) {
		this.stringTypes = stringTypes;
	}

	public Hashtable<String, DbType> getNumberTypes() {
		return numberTypes;
	}

	public void setNumberTypes(Hashtable<String, DbType> numberTypes) {
		this.numberTypes = numberTypes;
	}

	public Hashtable<String, DbType> getDateTypes() {
		return dateTypes;
	}

	public void setDateTypes(Hashtable<String, DbType> dateTypes) {
		this.dateTypes = dateTypes;
	}

	public Hashtable<String, DbType> getLobTypes() {
		return lobTypes;
	}

	public void setLobTypes(Hashtable<String, DbType> lobTypes) {
		this.lobTypes = lobTypes;
	}

	public DbType getDbType(DataItem item) throws TypeConfigException {
		// A TIMESTAMP with a non-empty attribute is looked up under the name and attribute joined,
		// so attribute X gives the key TIMESTAMPX.
		if (item.getTypeName().equalsIgnoreCase("TIMESTAMP")) {
			if (item.getAttribute() != null
					&& item.getAttribute().length() > 0) {
				return getDbType(item.getTypeName() + item.getAttribute());
			}
		}
		return getDbType(item.getTypeName());
	}

	public DbType getDbType(String type) throws TypeConfigException {
		// The key is upper-cased, so only entries configured with upper-case names can match;
		// unlike findCatalog, a miss throws rather than returning null.
		DbType t = dbtypes.get(type.toUpperCase());
		if (t == null)
			throw new TypeConfigException("cannot find database type: [" + type
					+ "] in config " + fileName);
		return t;

	}

	public JavaType getJavaType(String name) {
		return javaTypes.get(name);

	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
