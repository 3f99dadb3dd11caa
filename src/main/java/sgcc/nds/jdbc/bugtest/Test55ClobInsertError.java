/*
 * Inserts a whole file's text into a CLOB column. It creates new_table with one clob column, reads
 * the file fully into memory, binds the text with setString and executes the insert. "ok" lines
 * are printed between steps, so the console output shows how far the test got. A failure at any
 * step, including reading the file, logs to the trace and returns false. new_table is left in
 * place after the test.
 */
package sgcc.nds.jdbc.bugtest;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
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
		PreparedStatement smt = null;
        // The file is the one the setting nds.clobFile names, by default F:\test_destructuring\test8M.txt.
        String path = System.getProperty("nds.clobFile", "F:\\test_destructuring\\test8M.txt");
        System.out.println("file url:" + path);
        File file = new File(path);
        System.out.println("ok");
        System.out.println("ok");
		try {   
            // The DDL runs through a PreparedStatement with no parameters, and smt is closed
            // before it is reused for the insert.
            smt = connTest.prepareStatement("create table new_table(clob_col clob)");
            smt.execute();
            smt.close();
            System.out.println("ok");
            smt = connTest.prepareStatement("insert into new_table (clob_col) values (?)");
            // readAllBytes loads the entire file, and new String decodes it with the platform
            // default charset; the text is bound as a plain character parameter, not through a
            // Clob object.
            smt.setString(1, new String(Files.readAllBytes(file.toPath())));
            System.out.println("ok");
            smt.execute();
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
		return new Test55ClobInsertError(p_connTest, p_connVerify, p_trace);
	}

	
}
