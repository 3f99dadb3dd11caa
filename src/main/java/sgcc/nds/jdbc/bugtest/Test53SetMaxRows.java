/*
 * Checks that a row limit set on a statement reads back unchanged. setMaxRows(5) followed by
 * getMaxRows must yield 5, or the test throws, logs to the trace and returns false. No query runs,
 * so only the driver's stored setting is exercised.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class Test53SetMaxRows extends TestCase{
	private String tablename = "INSERT_TAB";
	private String new_table = "new_table";
	
	public void setTablename(String name) {
		tablename = name;
		new_table = "new_"+name;
	}
	
    public Test53SetMaxRows(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {
       methodNameList.add("test_setmaxrows");
       return methodNameList;
    }
   
	public Boolean test_setmaxrows(){
		Boolean executeResult = true;
		Statement smt = null;
		try {      
			smt=connTest.createStatement(); 
			smt.setMaxRows(5);
            // A mismatch, such as the driver returning 0, raises a plain Exception that the catch
            // records like any driver error.
            if(smt.getMaxRows()!=5) throw new Exception("返回结果异常");
			smt.close();
            
		}
		catch (Exception e){
		 executeResult = false;
		 trace.log("Test53SetMaxRows:test_setmaxrows() 步骤1-2执行期间出现异常: ");
		 trace.log(e.getMessage());
         trace.log(Platform.printStack(e));
         return executeResult;
		}
		finally {
			try {
				// Under JDBC, closing a Statement that is already closed has no effect, so this
				// second close after success does nothing.
				smt.close();
			} catch (Exception e) {
			}
		}
		return executeResult;
	
	}
	
	public static  TestCase getTestCaseInstance(Connection p_connTest, Connection p_connVerify,
			TestTrace p_trace) throws Exception{
		return new Test53SetMaxRows(p_connTest, p_connVerify, p_trace);
	}

	
}
