/*
 * Runs the MySQL-to-MySQL demo against the test database and checks the copy. A second test starts
 * the demo in a separate JVM with the wrong number of arguments and checks the usage text and the
 * exit code.
 */
package com.lorrevan.demo;

import static org.junit.Assert.assertEquals;

import com.lorrevan.TestDb;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

import org.junit.Test;

public class Mysql2MysqlTest {

	@Test
	public void copiesDemoTable() throws Exception {
		Connection cnn = TestDb.connect();
		InputStream sql = getClass().getResourceAsStream("/demo/demo_table.sql");
		// The script is split on a semicolon followed by a newline, so a statement ending any
		// other way stays joined to the next one.
		for (String statement : new String(sql.readAllBytes(), StandardCharsets.UTF_8).split(";\n")) {
			TestDb.execute(cnn, statement);
		}
		// The demo takes URL, user and password in that order, read from the test settings.
		Mysql2Mysql.main(new String[] { TestDb.setting("etl.test.url"),
				TestDb.setting("etl.test.user"), TestDb.setting("etl.test.password") });
		assertEquals(TestDb.rows(cnn, "SELECT * FROM DEMO_TABLE ORDER BY ID"),
				TestDb.rows(cnn, "SELECT * FROM COPY_DEMO_TABLE ORDER BY ID"));
		// The equality check alone would also pass with two empty tables, so the row count pins
		// the copy at three rows.
		assertEquals(3, TestDb.rows(cnn, "SELECT * FROM COPY_DEMO_TABLE").size());
		cnn.close();
	}

	@Test
	public void printsUsageForOtherArguments() throws Exception {
		// The child JVM uses the same Java home and class path, and stderr is merged into stdout,
		// so the message is read whichever stream carries it.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				Mysql2Mysql.class.getName(), "only-a-url").redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor());
		assertEquals("Demo Usage: Mysql2Mysql URL User Password", out.trim());
	}
}
