/*
 * Prepares and runs a parameterized select on newmew_tab with id bound to 1, and passes if the
 * driver executes it without throwing. The result is never read, so only the absence of an
 * exception counts. Any failure sets the result to false and logs the message and stack trace,
 * including a missing table or column.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class Test44PreStmtRespError extends TestCase {
	private String tablename = "INSERT_TAB";
	private String new_table = "new_table";
    
    public void setTablename(String name) {
		tablename = name;
		new_table = "new_"+name;
	}

    public Test44PreStmtRespError(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {
       methodNameList.add("test_prestmtresperror");
       return methodNameList;
    }
   
	public Boolean test_prestmtresperror(){
		Boolean executeResult = true;
		Statement smt = null;
		try {      
			// The single placeholder is the id filter; newmew_tab must have all six named columns
			// for the prepare or execute to succeed.
			String query_sql_p ="select id , name, blob_col, clob_col, date_col, timestamp_col from newmew_tab where id=?";
	         PreparedStatement pstmt = connTest.prepareStatement(query_sql_p);
	         smt = pstmt;
	         pstmt.setInt(1, 1);
	         // execute returns whether a result set came back, and that value is ignored here.
	         pstmt.execute();
	         System.out.println("ok");
	         pstmt.close();
		}
		catch (Exception e){
		 executeResult = false;
		 trace.log("Test44PreStmtRespError:test_prestmtresperror() 步骤1-2执行期间出现异常: ");
		 trace.log(e.getMessage());
         trace.log(Platform.printStack(e));
         return executeResult;
		}
		finally {
			try {
				// smt is pstmt, so it is closed on the failure path too; if prepareStatement threw,
				// smt is null and the empty catch swallows the close.
				smt.close();
			} catch (Exception e) {
			}
		}
		return executeResult;
	
	}
	
	public static  TestCase getTestCaseInstance(Connection p_connTest, Connection p_connVerify,TestTrace p_trace) throws Exception{
		return new Test44PreStmtRespError(p_connTest, p_connVerify, p_trace);
	}

	
}
