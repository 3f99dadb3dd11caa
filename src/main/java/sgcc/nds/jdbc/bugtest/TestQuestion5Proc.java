/*
 * Calls the stored procedure named by proc_name with one INTEGER out parameter and prints the
 * value it returns. The call text becomes "{call lb_fun_get_next_server(?)}". The test passes if
 * execute and getInt finish without an exception. On failure it logs the message and stack trace
 * and returns false.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

public class TestQuestion5Proc extends TestCase {
    private String tablename = "INSERT_TAB";
    private String new_table = "new_table";
    /**
     * Spliced straight into the JDBC call escape, so the value must be a bare procedure name
     * taking exactly one parameter.
     */
    private String proc_name = "lb_fun_get_next_server";

    public void setTablename(String name) {
        tablename = name;
        new_table = "new_" + name;
    }

    public TestQuestion5Proc(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {

        methodNameList.add("test_sequence");
        return methodNameList;

    }

    public Boolean test_sequence() {
        Boolean executeResult = true;
        Statement smt = null;
        CallableStatement csmtTest = null;
        try {
            csmtTest = connTest.prepareCall("{call " + proc_name + "(?)}");
            // The out parameter must be registered before execute; getInt then reads the same
            // index 1 afterwards.
            csmtTest.registerOutParameter(1, Types.INTEGER);
            csmtTest.execute();
            System.out.println(csmtTest.getInt(1));

        } catch (Exception e) {
            executeResult = false;
            trace.log("TestQuestion5Proc:test_sequence() \u951f\u65a4\u62f7\u951f\u65a4\u62f71-2\u6267\u951f\u65a4\u62f7\u951f\u8282\u7877\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u6590\ufffd: ");
            trace.log(e.getMessage());
            trace.log(Platform.printStack(e));
            return executeResult;
        } finally {
            try {
                // The null check skips smt when it was never set; if prepareCall threw, csmtTest
                // is null and the resulting exception ends in the empty catch.
                if (smt != null) smt.close();
                csmtTest.close();
            } catch (Exception e) {
            }
        }
        return executeResult;

    }

    public static TestCase getTestCaseInstance(Connection p_connTest,
            Connection p_connVerify, TestTrace p_trace) throws Exception {
        return new TestQuestion5Proc(p_connTest, p_connVerify,
                p_trace);
    }
}
