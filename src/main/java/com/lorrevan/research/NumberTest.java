/*
 * Prints long, BigInteger and BigDecimal values to see how each shows numbers at and beyond the
 * range of long.
 */
package com.lorrevan.research;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class NumberTest{
	
	
	
	
	@Test
	public void testLong(){
		long l = 0L;
		System.out.println(l);
		System.out.println(Long.MAX_VALUE);
	}
	
	@Test
	public void testBigInteger(){
		BigInteger bi1=new BigInteger("9223372036854775807223");        
		System.out.println(bi1);  
		
		// The value is larger than Long.MAX_VALUE, and longValue keeps only its low 64 bits, so
		// this prints a different number from the line above.
		System.out.println(bi1.longValue());
	}
	
	@Test
	public void testBigDecimal(){
		BigDecimal bd = new BigDecimal("9223372036854775807223.101928301923019");
		System.out.println(bd);
	}
}
