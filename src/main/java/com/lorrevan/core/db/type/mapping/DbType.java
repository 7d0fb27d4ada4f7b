/*
 * Describes a database type. It extends Type with a catalog, a compatible rank, a numeric code, a
 * conversion string and a maximum length, plus its Db2Java mappings and one default mapping kept
 * apart from the list. Instances sort by compatible in ascending order, so sorting a list of them
 * puts lower compatible values first. The setter stores the list reference it is given.
 */
package com.lorrevan.core.db.type.mapping;

import java.util.List;

public class DbType extends Type implements Comparable<DbType>{
    private String catalog;
    private Integer compatible;
    private Integer code;
    private String conversion;
    private int maxLength;
    
    private List<Db2Java> db2javas;
    private Db2Java defaultDb2Java;
    
    public Db2Java getDefaultDb2Java() {
        return defaultDb2Java;
    }
    public void setDefaultDb2Java(Db2Java defaultDb2Java) {
        this.defaultDb2Java = defaultDb2Java;
    }
    public Integer getCode() {
        return code;
    }
    public void setCode(Integer code) {
        this.code = code;
    }
    public String getCatalog() {
        return catalog;
    }
    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
    public Integer getCompatible() {
        return compatible;
    }
    public void setCompatible(Integer compatible) {
        this.compatible = compatible;
    }
    public List<Db2Java> getDb2javas() {
        return db2javas;
    }
    public void setDb2javas(List<Db2Java> db2javas) {
        this.db2javas = db2javas;
    }
    public String getConversion() {
        return conversion;
    }
    public void setConversion(String conversion) {
        this.conversion = conversion;
    }
    @Override
    public int compareTo(DbType o) {
        // Both objects need compatible set, because intValue on a null Integer throws; for
        // example, 2 compared with 5 gives -3, so the first sorts ahead.
        return this.compatible.intValue()-o.getCompatible().intValue();
    }
    public int getMaxLength() {
        return maxLength;
    }
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
    
    
}
