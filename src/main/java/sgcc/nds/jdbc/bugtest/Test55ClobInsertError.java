package sgcc.nds.jdbc.bugtest;

import java.io.File;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class Test55ClobInsertError extends TestCase{
	private String tablename = "INSERT_TAB";
	private String new_table = "new_table";
	
	public void setTablename(String name) {
		tablename = name;
		new_table = "new_"+name;
	}
	
    public Test55ClobInsertError(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {
       methodNameList.add("test_clobinserterror");
       return methodNameList;
    }
   
	public Boolean test_clobinserterror(){
		Boolean executeResult = true;
		Statement smt = null;
        // The printed path and the path given to File differ in drive letter.
        System.out.println("file url:D:\\test_destructuring\\test8M.txt");
        File file = new File("F:\\test_destructuring\\test8M.txt");
        System.out.println("ok");
        // x is just the path text, not the file contents, so that text is what gets inserted.
        String x = file.toString();
        System.out.println("ok");
		try {   
            // The table name is hard-coded to new_table, not the new_table field.
            smt = connTest.prepareStatement("create table new_table(clob_col clob)");
            // The batch is run without any addBatch call on this statement.
            smt.executeBatch();
            System.out.println("ok");
            smt = connTest.prepareStatement("insert into new_table (clob_col) values (?)");
            ((Clob) smt).setString(1L, x);
            System.out.println("ok");
            smt.executeBatch();
            System.out.println("ok");
            smt.close();
		}
		catch (Exception e){
		 executeResult = false;
		 trace.log("Test55ClobInsertError:test_clobinserterror() 步骤1-2执行期间出现异常: ");
		 trace.log(e.getMessage());
         trace.log(Platform.printStack(e));
         return executeResult;
		}
		finally {
			try {
				smt.close();
			} catch (Exception e) {
			}
		}
		return executeResult;
	
	}
	
	public static  TestCase getTestCaseInstance(Connection p_connTest, Connection p_connVerify,
			TestTrace p_trace) throws Exception{
		TestCase testCase = new Test55ClobInsertError(p_connTest, p_connVerify, p_trace);
		return testCase;
	}

	
}
