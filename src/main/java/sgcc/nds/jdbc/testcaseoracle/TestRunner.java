/*
 * Loads the NDS driver and opens two connections with the same URL and credentials. For each named
 * case class, it reflectively calls the static getTestCaseInstance, then invokes every listed
 * method with no arguments. A method passes only when it returns Boolean.TRUE; a thrown exception
 * or any other result counts as a failure, and the stack is logged first. The process exits 0 when
 * all pass, 1 otherwise, and 2 when fewer than three arguments are given.
 */
package sgcc.nds.jdbc.testcaseoracle;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import sgcc.nds.jdbc.testcommon.Platform;
import sgcc.nds.jdbc.testcommon.TestTrace;

/**
 * Runs the regression cases of sgcc.nds.jdbc.bugtest:
 * TestRunner url user password [case ...] (all cases when none is named).
 */
public class TestRunner {
	/**
	 * Default case names, each resolved as a class in sgcc.nds.jdbc.bugtest; used when the command
	 * line names no case.
	 */
	static final List<String> CASES = Arrays.asList("Test15StatementTimeout", "Test26RespError",
			"Test44PreStmtRespError", "Test53SetMaxRows", "Test55ClobInsertError", "TestQuestion5Proc",
			"TestStringClobBlobBound", "TestWhiteName");

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.out.println("usage: TestRunner url user password [case ...]");
			System.exit(2);
		}
		System.exit(run(args) ? 0 : 1);
	}

	/**
	 * Runs the cases and logs one line per method and the count; true when every method passed.
	 */
	static boolean run(String[] args) throws Exception {
		// Arguments after the password are case names; e.g. url user pw Test53SetMaxRows runs only
		// that class.
		List<String> cases = args.length > 3 ? Arrays.asList(args).subList(3, args.length) : CASES;
		Class.forName("sgcc.nds.jdbc.driver.NdsDriver");
		TestTrace trace = new TestTrace("ndsBugTest.log");
		int passed = 0, total = 0;
		// Both connections close when the loop ends or throws. A case class that fails to load or
		// instantiate propagates out of run, so no summary is logged.
		try (Connection connTest = DriverManager.getConnection(args[0], args[1], args[2]);
				Connection connVerify = DriverManager.getConnection(args[0], args[1], args[2])) {
			for (String name : cases) {
				Class<?> c = Class.forName("sgcc.nds.jdbc.bugtest." + name);
				TestCase testCase = (TestCase) c.getMethod("getTestCaseInstance", Connection.class,
						Connection.class, TestTrace.class).invoke(null, connTest, connVerify, trace);
				for (String method : testCase.getMethodNameList()) {
					Object result;
					try {
						result = c.getMethod(method).invoke(testCase);
					} catch (Exception e) {
						trace.log(Platform.printStack(e));
						result = false;
					}
					// Boolean.TRUE.equals treats null, false and non-Boolean results alike as a
					// failure.
					boolean ok = Boolean.TRUE.equals(result);
					passed += ok ? 1 : 0;
					total++;
					trace.log(name + "." + method + ": " + (ok ? "passed" : "FAILED"));
				}
			}
		}
		trace.log(passed + " of " + total + " passed");
		trace.close();
		// With zero methods run, 0 == 0, so the run counts as passed.
		return passed == total;
	}
}
