/*
 * Declares no members of its own, so every DataUtil method comes through CommDataUtil.
 */
package com.lorrevan.core.dataset;

public class MySQLDataUtil extends CommDataUtil implements DataUtil{

}
