/*
 * Extends Type with the Java-to-database mappings for one Java type. It keeps a list of Java2Db
 * entries and a separately stored default entry, and both are set and read directly.
 */
package com.lorrevan.core.db.type.mapping;

import java.util.List;

public class JavaType extends Type {
    private List<Java2Db> java2Dbs;
    private Java2Db defaultJava2Db;
    
    

    public Java2Db getDefaultJava2Db() {
        return defaultJava2Db;
    }
    
    
    public void setDefaultJava2Db(final Java2Db defaultJava2Db) {
        this.defaultJava2Db = defaultJava2Db;
    }
    
    
    public List<Java2Db> getJava2Dbs() {
        return java2Dbs;
    }
    
    
    public void setJava2Dbs(final List<Java2Db> java2Dbs) {
        this.java2Dbs = java2Dbs;
    }
    
    
   
    
}
