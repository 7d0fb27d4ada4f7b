/*
 * MetaData for a target table; the four-argument constructor fills the inherited provider, schema,
 * name and dataItems fields directly.
 */
package com.lorrevan.core.meta.db;

import java.util.ArrayList;

public class DestinationMetaData extends MetaData {
    
    public DestinationMetaData(){}
    public DestinationMetaData(String provider, String schema, String name, ArrayList<DataItem> items)
    {
        this.provider = provider;
        this.schema = schema;
        this.name = name;
        this.dataItems = items;
    }
     
}
