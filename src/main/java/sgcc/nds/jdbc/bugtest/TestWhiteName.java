/*
 * Runs a plain select on one table through a new Statement and passes if the query executes
 * without error. No rows are checked. An exception from createStatement or executeQuery sets the
 * result to false and logs the message and stack trace.
 */
package sgcc.nds.jdbc.bugtest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcaseoracle.TestCase;
import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

/*
 * 测试点：检测点白名单
 */
public class TestWhiteName extends TestCase {
    private String tablename = "INSERT_TAB";

    private String new_table = "new_table";

    /**
     * Call this before test_whitename to query a table other than INSERT_TAB.
     */
    public void setTablename(String name) {
        tablename = name;
        new_table = "new_" + name;
    }

    public TestWhiteName(Connection connTest, Connection connVerify,
            TestTrace trace) throws SQLException {
        super(connTest, connVerify, trace);
    }

    public ArrayList<String> getMethodNameList() {

        methodNameList.add("test_whitename");
        return methodNameList;

    }

    public Boolean test_whitename() {
        Boolean executeResult = true;
        Statement smt = null;
        try {
            smt = connTest.createStatement();
            // Queries the table setTablename names (INSERT_TAB by default); the result set is
            // never read or closed.
            smt.executeQuery("select * from " + tablename + " where id = 1");
        } catch (Exception e) {
            executeResult = false;
            trace.log("TestQuestion5Proc:test_sequence() 步骤1-2执行期间出现异常: ");
            trace.log(e.getMessage());
            trace.log(Platform.printStack(e));
            return executeResult;
        } finally {
            try {
                // Closing the statement also closes the result set it produced, as JDBC requires;
                // if createStatement threw, smt is null and the empty catch absorbs the failure.
                smt.close();
            } catch (Exception e) {
            }
        }
        return executeResult;

    }

    public static TestCase getTestCaseInstance(Connection p_connTest,
            Connection p_connVerify, TestTrace p_trace) throws Exception {
        return new TestWhiteName(p_connTest, p_connVerify,
                p_trace);
    }
}
