package com.lorrevan.etl;

/**
 * 
 * description:constant value for model
 * */
public final class ModelConstant {
	
/**
 * default thread number of channel model 
 * */
public static final int DEFAULT_CHANNEL_THREAD=6;
 
}
