/*
 * Builds a very wide row and then calls a stored procedure that returns ten VARCHAR out
 * parameters. LONG_TABLE gets col_cnt columns of VARCHAR2(4000), and one row fills every column
 * with 4000 'a' characters. Then proc2 is called and the table is dropped. The three stages run in
 * order, each in its own try; the first failure logs its step numbers and returns false without
 * running later stages, so a failure before the drop leaves LONG_TABLE in place. col_cnt is static
 * and is assigned by test_respError, so the helpers read it only after that assignment.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class Test26RespError extends TestCase{
	private String tablename = "INSERT_TAB";
	private String new_table = "new_table";
	static int col_cnt;
	
	public void setTablename(String name) {
		tablename = name;
		new_table = "new_"+name;
	}
	
    public Test26RespError(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {
       methodNameList.add("test_respError");
       return methodNameList;
    }
   
	public Boolean test_respError(){
		Boolean executeResult = true;
		CallableStatement cs = null;	
		// With 200 columns of 4000 characters each, the inserted row carries 800000 characters of
		// literal data.
		col_cnt = 200;
		try {  
			// Creates LONG_TABLE, then inserts into it.
			create_table();
			insertData();
		}
		catch (Exception e){
		 executeResult = false;
		 trace.log("Test26RespError:test_respError() 步骤3-4执行期间出现异常: ");
		 trace.log(e.getMessage());
         trace.log(Platform.printStack(e));
         return executeResult;
		}
	   
		try {
			 cs = connTest.prepareCall("{call proc2(?,?,?,?,?,?,?,?,?,?)}");							
			 // i runs from 1 through 10 because JDBC parameter indexes start at 1; the count
			 // matches the ten placeholders in the call text.
			 for(int i = 1;i<11;i++){
			 	cs.registerOutParameter(i, java.sql.Types.VARCHAR);}
			 cs.execute();
		     System.out.println("ok");
			 cs.close();
		}catch (Exception e){
		 executeResult = false;
		 try {
			 if (cs != null) cs.close();
		 } catch (Exception e1) {
		 }
		 trace.log("Test26RespError:test_respError() 步骤5-6执行期间出现异常: ");
		 trace.log(e.getMessage());
         trace.log(Platform.printStack(e));
         return executeResult;
		}
			
		
		try {
			drop_table();
		}catch (Exception e){
		 executeResult = false;
		 trace.log("Test26RespError:test_respError() 步骤7-8执行期间出现异常: ");
		 trace.log(e.getMessage());
         trace.log(Platform.printStack(e));
         return executeResult;
		}
		finally {
			try {
				if (cs != null) cs.close();							
			} catch (Exception e) {
			}
		}
		return executeResult;
	
	}
	
	/**
	 * 创建长表
	 * @throws Exception
	 */
	public void create_table  ()throws Exception {
        String sql;
        //把所有字段拼成一个长sql
        Statement smt = connTest.createStatement();
        sql = "create table LONG_TABLE (";
        // For col_cnt 3 the text becomes "create table LONG_TABLE (test0 VARCHAR2(4000), test1
        // VARCHAR2(4000), test2 VARCHAR2(4000) )"; the separator is skipped after the last column.
        for(int i = 0; i < col_cnt; i++) {
            sql += "test" + i + " VARCHAR2(4000)";
            if(i!=col_cnt-1) {
                sql += ", ";
            }
        }
        sql += " )";
        smt.execute(sql);
        smt.close();
    }
	
	/**
	 * 向表中插入数据
	 * @throws Exception
	 */
	public void insertData () throws Exception {
		
		// Exactly 4000 'a' characters, matching the VARCHAR2(4000) width of every column.
		char[] cs = new char[4000];
		for(int i = 0; i < 4000; i++) {
			cs[i] = 'a';
		}
		String str = new String(cs);
		
		String sql = "insert into LONG_TABLE ( ";
        //把所有字段拼成一个长sql
        for(int i = 0; i < col_cnt; i++) {
            sql += "test" + i;
            if(i!=col_cnt-1) {
                sql += ", ";
            }
        }
        sql += " ) values (";
        // Each value goes in as a quoted literal rather than a bind parameter, so the statement
        // text grows by about 4004 characters per column: 4002 for the quoted value plus 2 for the
        // separator.
        for(int i=0;i<col_cnt;i++) {
            sql += "'"+str+"'";
            if(i!=col_cnt-1) {
                sql += ", ";
            }            
        }
        sql += " )";
        Statement smt = connTest.createStatement();
		smt.executeUpdate(sql);
		smt.close();
	}
	
	/**
	 * Throws if LONG_TABLE does not exist, which test_respError records as a failure in steps 7-8.
	 */
	public void drop_table() throws Exception{
	    Statement stmt = connTest.createStatement();
        String sql = "drop table LONG_TABLE";
        stmt.executeUpdate(sql);
        stmt.close();
	}

	public static  TestCase getTestCaseInstance(Connection p_connTest, Connection p_connVerify,
			TestTrace p_trace) throws Exception{
		return new Test26RespError(p_connTest, p_connVerify, p_trace);
	}

	
}
