package com.lorrevan.core.db.type.mapping;

/**
 * Base of the database and Java types read from the type configuration; its text is the name.
 */
public class Type {
    private String name;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString()
    {
    	return name;
    }
}
