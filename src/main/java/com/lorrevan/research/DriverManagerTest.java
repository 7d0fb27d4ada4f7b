/*
 * Times a JDBC login through DriverManager with a two-second login timeout. The time is printed
 * before the attempt and again in the finally block, so the gap between them shows how long the
 * connect or its failure took. Driver logging goes to a file for the duration of the test.
 */
package com.lorrevan.research;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Calendar;

import oracle.jdbc.OracleDriver;

import org.junit.Test;

public class DriverManagerTest{
	
	@Test
	public void testMySQLDriver()
	{
        // Starts as null so the finally block closes the writer only if it was opened.
        PrintWriter out = null;
        try {
            DriverManager.registerDriver(new OracleDriver());
            DriverManager.setLoginTimeout(2);
            out = new PrintWriter("d:\\conn.log");
            DriverManager.setLogWriter(out);
            //如何在代码中获取登陆超时乍一看貌似没有找到方法
            System.out.println(Calendar.getInstance().getTime());
            Connection cnn = DriverManager.getConnection("jdbc:oracle:thin:@10.224.55.56:1521:gdc3", "test", "<password>");
            cnn.close();
        }catch(Exception e){
            System.out.println("connecting exception");
            System.out.println(Calendar.getInstance().getTime());
        }finally{
            System.out.println(Calendar.getInstance().getTime());
            // Detaches the writer from DriverManager before closing it, so later driver logging
            // does not go to a closed stream.
            DriverManager.setLogWriter(null);
            if (out != null)
                out.close();
        }
        
	}
	


}
