/*
 * Runs a two-row query on the test database and checks what print writes, with System.out swapped
 * for a buffer and restored in the finally block even when the query fails.
 */
package com.lorrevan.common;

import static org.junit.Assert.assertEquals;

import com.lorrevan.TestDb;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;

import org.junit.Test;

public class ResultSetUtilTest {

	@Test
	public void printsColumnNamesThenEveryRow() throws Exception {
		Connection cnn = TestDb.connect();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			ResultSetUtil.print(cnn.createStatement().executeQuery(
					"SELECT 1 AS A, 'x' AS B UNION ALL SELECT 2, NULL"));
		} finally {
			System.setOut(stdout);
		}
		cnn.close();
		// Platform line separators are turned into \n; the SQL NULL in the second row prints as
		// null.
		assertEquals("A|B\n1|x\n2|null\n", out.toString().replace(System.lineSeparator(), "\n"));
	}
}
