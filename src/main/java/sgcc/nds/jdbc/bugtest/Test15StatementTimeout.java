/*
 * Checks that a statement can still run a query after sitting idle. It recreates table name with
 * one row, queries it and prints the result metadata. It then prints two timestamps thirty seconds
 * apart and queries again on the same statement. The runner finds the single test through
 * getMethodNameList and builds instances through getTestCaseInstance. Any exception sets the
 * result to false and is written to the trace.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class Test15StatementTimeout extends TestCase{
	private String tablename = "INSERT_TAB";
	private String new_table = "new_table";
	
	public void setTablename(String name) {
		tablename = name;
		new_table = "new_"+name;
	}
	
    public Test15StatementTimeout(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {
       // Appends to the list held by TestCase and returns that same list, which is how the runner
       // learns the test method's name.
       methodNameList.add("test_statementTimeout");
       return methodNameList;
    }
   
	public Boolean test_statementTimeout(){
		Boolean executeResult = true;
		Statement smt = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		try { 
			// hh is the 12-hour clock field, so 14:05:09 prints as 02-05-09 with no AM/PM marker.
			DateFormat df =new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
			smt = connTest.createStatement();
			// The table may not exist yet, so a failed drop is passed over; any other failure here
			// lands in the catch and fails the whole test.
			try {
				smt.execute("drop table name");
			} catch (SQLException e) {
			}
			smt.execute("create table name(id number,name varchar(1000),mum number)");
			smt.execute("insert into name(id,name,mum) values('1001','小明','1')");
			rs = smt.executeQuery("select id from name where mum=1");
			rsmd = rs.getMetaData();
			System.out.println(rsmd);
			String timeStr1 = df.format(Calendar.getInstance().getTime());
			System.out.println(timeStr1);
			// The thread blocks for 30000 ms, so the connection and smt sit unused for thirty
			// seconds before the second query.
			Thread.sleep(30000);
			String timeStr2 = df.format(Calendar.getInstance().getTime());
			System.out.println(timeStr2);
			// The statement created here is closed at once; the second query still goes through smt.
			connTest.createStatement().close();
			// The first result set is replaced here; closing smt in finally also closes the
			// ResultSet it last produced, as JDBC requires.
			rs = smt.executeQuery("select id from name where mum=1");
			rsmd = rs.getMetaData();
			System.out.println(rsmd);
	 	}
		 catch(Exception e){
			executeResult = false;
			trace.log("TestStatementTimeout:test_statementTimeout() 步骤1-2执行期间出现异常: ");
			trace.log(e.getMessage());
			trace .log(Platform.printStack(e));
			return executeResult;
		} finally {
			try {
				// If createStatement threw, smt is null and the resulting exception ends in the
				// empty catch.
				smt.close();
			} catch (Exception e) {
			}
		}
		return executeResult;
	
	}
	
	public static  TestCase getTestCaseInstance(Connection p_connTest, Connection p_connVerify,
			TestTrace p_trace) throws Exception{
		return new Test15StatementTimeout(p_connTest, p_connVerify, p_trace);
	}

	
}
