package com.lorrevan.research;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

public class InputStreamTest {

	@Test
	public void createInputStream() throws IOException {
		byte[] buff = new byte[8192];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(buff);
		
		// This reads the same array directly. read(byte[]) returns the count of bytes read, all 8192
		// of them.
		ByteArrayInputStream in = new ByteArrayInputStream(buff);
		Assert.assertEquals(in.read(new byte[8192]), 8192);
	}
}
