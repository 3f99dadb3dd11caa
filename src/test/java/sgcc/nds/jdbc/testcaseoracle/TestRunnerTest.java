package sgcc.nds.jdbc.testcaseoracle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

import standin.NdsStandInServer;

public class TestRunnerTest {

	@Test
	public void runsTheNamedCasesAndReportsEachMethod() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("nds.port", "0");
		settings.setProperty("nds.databases", "BUGTEST");
		settings.setProperty("nds.init", "stubs/bugtest.sql");
		NdsStandInServer server = new NdsStandInServer(settings);
		String url = "jdbc:nds://localhost:" + server.start() + "/";
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(out, true, "UTF-8"));
			assertFalse(TestRunner.run(new String[] { url, "SYSDBA", "SYSDBA", "Test53SetMaxRows", "TestWhiteName",
					"Test44PreStmtRespError", "Test55ClobInsertError" }));
		} finally {
			System.setOut(console);
			server.close();
		}
		String report = out.toString("UTF-8");
		assertTrue(report, report.contains("Test53SetMaxRows.test_setmaxrows: passed"));
		assertTrue(report, report.contains("TestWhiteName.test_whitename: passed"));
		assertTrue(report, report.contains("Test44PreStmtRespError.test_prestmtresperror: passed"));
		assertTrue(report, report.contains("Test55ClobInsertError.test_clobinserterror: FAILED"));
		assertTrue(report, report.contains("3 of 4 passed"));
	}
}
