package sgcc.nds.jdbc.testcaseoracle;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import sgcc.nds.jdbc.testcommon.TestTrace;

/**
 * Base of the regression cases: the connection under test, the one that verifies, the trace, and
 * the names of the methods to run (each returns Boolean, true when it passed).
 */
public class TestCase {
	protected Connection connTest;
	protected Connection connVerify;
	protected TestTrace trace;
	/**
	 * Names of the methods TestRunner calls by reflection, in list order; each must be public and
	 * take no parameters.
	 */
	protected ArrayList<String> methodNameList = new ArrayList<String>();

	/**
	 * Stores the references only; TestRunner opens and closes both connections.
	 */
	public TestCase(Connection connTest, Connection connVerify, TestTrace trace) throws SQLException {
		this.connTest = connTest;
		this.connVerify = connVerify;
		this.trace = trace;
	}

	public ArrayList<String> getMethodNameList() {
		return methodNameList;
	}
}
