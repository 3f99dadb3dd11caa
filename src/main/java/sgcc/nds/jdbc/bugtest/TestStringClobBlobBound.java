/*
 * Empties the table that setTablename names, then inserts one row that binds long strings from
 * Common to desc_col and clob_col with setString. Each statement is prepared, run and closed
 * before the next one starts. psmtTest is a field holding the current statement, so the catch can
 * close whichever statement was open when the failure hit. Any exception is logged both to the
 * trace and to standard output, and the method returns false.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Common;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class TestStringClobBlobBound extends TestCase{
    private PreparedStatement psmtTest = null;
    private String tablename = "INSERT_TAB";
    private String new_table = "new_table";
     
    public void setTablename(String name) {
		tablename = name;
		new_table = "new_"+name;
	}
    
    public TestStringClobBlobBound(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {
        methodNameList.add("test_string_clob_blob_bound");
        return methodNameList;
    }

    public Boolean test_string_clob_blob_bound(){
        Boolean executeResult = true;
        try{
            //清空内容表
            psmtTest = connTest.prepareStatement("truncate table "+tablename);  
            psmtTest.execute();
            psmtTest.close();
              
            //插入一条数据
            psmtTest = connTest.prepareStatement("insert into "+tablename+" (id,name," +
                    "desc_col,clob_col,date_col,timestamp_col,float_col,double_col) values (?,?,?,?,?,?,?,?)");
            psmtTest.setInt(1,8);
            psmtTest.setString(2, "Dailey");
            psmtTest.setString(3, Common.str_80K);
            psmtTest.setString(4, Common.str_5K);
            // Date.valueOf parses yyyy-[m]m-[d]d, and Timestamp.valueOf parses yyyy-mm-dd
            // hh:mm:ss[.f...]; the fraction .2 here means 200 milliseconds.
            psmtTest.setDate(5, Date.valueOf("2006-08-01"));
            psmtTest.setTimestamp(6, Timestamp.valueOf("2006-08-01 02:00:00.2"));
            psmtTest.setFloat(7, 65.28f);    
            // The literal 0.00900 is just the double 0.009; the trailing zeros carry no meaning.
            psmtTest.setDouble(8, 0.00900);
            psmtTest.execute();
            psmtTest.close();
            // Returns straight from the try; if a call above throws, the catch closes the statement.
            return executeResult;
        } catch(Exception e){
            executeResult = false;
            try {
                psmtTest.close();
            } catch (Exception e1) {
            }
            trace.log("TestStringClobBlobBound:test_string_clob_blob_bound 步骤1执行期间出现异常: ");
            trace.log(e.getMessage());
            trace.log(Platform.printStack(e));
            System.out.println(e.getMessage());
            System.out.println(Platform.printStack(e));
            return executeResult;
        }
    }

	public static  TestCase getTestCaseInstance(Connection p_connTest, Connection p_connVerify,TestTrace p_trace) throws Exception{
		return new TestStringClobBlobBound(p_connTest, p_connVerify, p_trace);
	}
}
