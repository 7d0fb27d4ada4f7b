package com.lorrevan.config.db;

import com.lorrevan.core.db.type.mapping.Type;

/**
 * TypeConfigException 常见异常信息，在配置文件中未指定默认类型时用到
 */
public class TypeConfigException extends Exception {

	/**
	 * Conversion 转换为Java类型的时候没有指定默认的时候异常
	 * 
	 * @param type
	 */
	public TypeConfigException(Type type) {
		// Thrown while loading when a dbtype has no db2javas/javatype marked default="yes".
		super("cannot find default java type for [ " + type + "]");
	}

	/**
	 * Conversion 在没有指定数据库类型的时候采用的异常类型
	 * 
	 * @param dbtypename
	 */
	public TypeConfigException(String dbtypename) {
		super("cannot find javatype for " + dbtypename);
	}
}
