/*
 * Holds one database-to-Java type mapping entry: a name, a Default string and a default length,
 * each read and set through plain accessors with no checks.
 */
package com.lorrevan.core.db.type.mapping;

public class Db2Java {
    private String Default;
    private String name;
    private int defaultLength ;
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDefault() {
        return Default;
    }
    
    public void setDefault(final String default1) {
        this.Default = default1;
    }
    public int getDefaultLength() {
        return defaultLength;
    }
    public void setDefaultLength(final int defaultLength) {
        this.defaultLength = defaultLength;
    }
    
    @Override
    public String toString()
    {
    	// Only name and defaultLength are printed; Default is left out of the text.
    	return "[Name]"+this.name + "[defaultLength]"+ this.defaultLength;
    }
}
