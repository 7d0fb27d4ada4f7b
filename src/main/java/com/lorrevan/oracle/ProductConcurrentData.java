/*
 * Builds per-quarter-hour rows from meeting data. setUp opens a source and a destination Oracle
 * connection. calc runs a join query on the source, fetches the rows through QueryDataSource and
 * Fetcher, and expands each row with calcConcurrent into one row per 15-minute slot it spans. It
 * inserts those rows into pro_concurrent on the destination. JUnit runs setUp before and tearDown
 * after the test, so both connections are open only during calc.
 */
package com.lorrevan.oracle;

import com.lorrevan.core.dataset.TabularDataSegment;
import com.lorrevan.etl.Fetcher;
import com.lorrevan.etl.QueryDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * get raw data from pro, calc concurrent data, and save to new table
 */
public class ProductConcurrentData {

    private Connection prpt;
    private Connection orcl;

    @Before
    public void setUp() throws Exception {
        String url = "jdbc:oracle:thin:@(DESCRIPTION =   (LOAD_BALANCE = ON)     (FAILOVER = ON)     (ADDRESS = (PROTOCOL = TCP)(HOST = db-01a.corp.example)(PORT=1571))     (ADDRESS = (PROTOCOL = TCP)(HOST = db-01b.corp.example)(PORT=1571))   (CONNECT_DATA =     (SERVICE_NAME = PRPT.corp.example)   (FAILOVER_MODE=(TYPE=SELECT)(METHOD=BASIC)))) ";
        prpt = DriverManager.getConnection(url,"report_user","<password>");
        orcl = DriverManager.getConnection("jdbc:oracle:thin:@(DESCRIPTION =  (ADDRESS_LIST =       (ADDRESS = (PROTOCOL = TCP)(HOST = 10.224.69.79)(PORT = 1521))  )  (CONNECT_DATA =       (SERVICE_NAME = ORCL)   )   ) ","idata","<password>");
    }

    @Test
    public void calc() throws Exception {
        // Start and end are shifted by the matched gmtoffset; the (+) outer joins keep meetings
        // that have no timezone row, and NVL then adds 0. The four columns land at row indices 0
        // to 3, which calcConcurrent relies on.
        String query = "SELECT   m.companyid,          u.confid,          u.starttime + NVL (t.gmtoffset, 0) as starttime,          u.endtime + NVL (t.gmtoffset, 0)  as endtime    FROM   xxrpt_hgsmeetinguserreport u,          xxrpt_hgsmeetingreport m,          xxrpt_hgstimezone t  WHERE       m.confid = u.confid          AND m.hgssiteid = u.hgssiteid          AND MOD (u.timezone, 256) = t.timezoneid(+)          AND m.starttime BETWEEN t.startdate(+) AND t.enddate(+)          AND m.hgssiteid = 13104          AND m.starttime >= '1-Feb-2011'          AND m.starttime < '28-May-2011' ";
        
        QueryDataSource ds = new QueryDataSource(prpt, query);
        ds.initMetaData();
        
        Fetcher fetcher = ds.createFetcher();
        TabularDataSegment seg = fetcher.fetch();
        
        // The eight parameters take the four query columns, followed by the report date, hour,
        // minute and number that calcConcurrent appends.
        PreparedStatement pstm = orcl.prepareStatement("insert into pro_concurrent (companyid , confid , starttime , endtime , reportdate , reporthour , reportminute , reportnumber ) values (?,?,?,?,?,?,?,?) ");
        
        for(ArrayList<Object> row:seg.getRowsets()){
            ArrayList<ArrayList<Object>> rowsets = calcConcurrent(row);
            for(ArrayList<Object> rowset : rowsets){
                pstm.setObject(1, rowset.get(0));
                pstm.setObject(2, rowset.get(1));
                pstm.setObject(3, rowset.get(2));
                pstm.setObject(4, rowset.get(3));
                pstm.setObject(5, rowset.get(4));
                pstm.setObject(6, rowset.get(5));
                pstm.setObject(7, rowset.get(6));
                pstm.setObject(8, rowset.get(7));
                pstm.addBatch();
                // Executing and clearing after every addBatch sends each slot row as its own
                // one-row batch.
                pstm.executeBatch();
                pstm.clearBatch();
            }
        }
        pstm.close();
    }

    
    /**
     * Returns one copy of row per 15-minute step from starttime while the step is before endtime,
     * and an end not after the start yields an empty list. Example: 10:07 to 10:40 gives steps at
     * 10:07, 10:22 and 10:37, that is slots (10,15), (10,30) and (10,45).
     */
    private ArrayList<ArrayList<Object>> calcConcurrent(ArrayList<Object> row){
        ArrayList<ArrayList<Object>> concurrentList = new ArrayList<ArrayList<Object>>();
        //get time quantum
        Calendar start = Calendar.getInstance();
        start.setTime((Date)row.get(2));
        Calendar end = Calendar.getInstance();
        end.setTime((Date)row.get(3));
        Calendar reportDate = Calendar.getInstance();
        //strip hour, minute, second
        reportDate.setTime(start.getTime());
        // reportDate is the start's day in the default Calendar time zone; it is kept across
        // iterations and moves forward only when a slot rolls past midnight.
        reportDate.set(Calendar.HOUR_OF_DAY, 0);
        reportDate.set(Calendar.MINUTE, 0);
        reportDate.set(Calendar.SECOND, 0);
        
        while(start.before(end)){
            ArrayList<Object> concurrent = new ArrayList<Object>();
            concurrent.addAll(row);
            //report_date,report_hour,report_minute,report_number
            
            int h = start.get(Calendar.HOUR_OF_DAY);
            int m = start.get(Calendar.MINUTE);
            //00, 15, 30, 45, 00, 
            int c = ((m / 15)+1)*15;
            c=c%60;
            if(c==0){
                h++;
                // At 23:50 the hour becomes 24 and wraps to 0, so the slot falls on the next day
                // and reportDate advances once; later steps after midnight find it already
                // advanced.
                h = h % 24;
                if(h==0){
                    reportDate.add(Calendar.DAY_OF_YEAR, 1);
                }
            }
                                    
            java.sql.Date sdate = new java.sql.Date(reportDate.getTime().getTime());
            concurrent.add(sdate);
            concurrent.add(h);
            concurrent.add(c);
            // A constant 1 per slot, so summing reportnumber over rows with the same date, hour
            // and minute counts the rows covering that slot.
            concurrent.add(1);
            start.add(Calendar.MINUTE, 15);
            concurrentList.add(concurrent);
        }
        return concurrentList;
    }

    @After
    public void tearDown() throws SQLException {
        prpt.close();
        orcl.close();
    }
}
