/*
 * Holds one Java-to-database type mapping entry: catalog, name, default precision, a Default
 * string and a conversion string. Each has a getter and a setter and nothing else, with no
 * validation or derived values. JavaType keeps a list of these entries plus one default.
 */
package com.lorrevan.core.db.type.mapping;

public class Java2Db {
    private String catalog ;
    private String name;
    private int    defaultPrecision;
    private String Default;
    private String conversion;
    
    
    public String getCatalog() {
        return catalog;
    }
    
   
    public String getConversion() {
        return conversion;
    }
   
    
    public String getDefault() {
        return Default;
    }
   
    
    public int getDefaultPrecision() {
        return defaultPrecision;
    }
    
    public String getName() {
        return name;
    }
    
    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
    public void setConversion(String conversion) {
        this.conversion = conversion;
    }
    public void setDefault(final String default1) {
        this.Default = default1;
    }
    public void setDefaultPrecision(final int defaultPrecision) {
        this.defaultPrecision = defaultPrecision;
    }
    public void setName(final String name) {
        this.name = name;
    }

    
    
    
}
