/*
 * Runs six named test cases through TestRunner against an NdsStandInServer whose in-memory BUGTEST
 * database is seeded from stubs/bugtest.sql, while System.out is swapped for a buffer so the
 * printed report can be checked afterwards. The nds.clobFile property and the redirected console
 * must be in place before TestRunner.run, and the finally block undoes both and closes the server
 * even when the run or the read-back fails. After the run, new_table must hold the temp file's
 * text in clob_col.
 */
package sgcc.nds.jdbc.testcaseoracle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Test;

import standin.NdsStandInServer;

public class TestRunnerTest {

	@Test
	public void runsTheNamedCasesAndReportsEachMethod() throws Exception {
		Properties settings = new Properties();
		// Port 0 lets start() bind any free port, which it returns for the URL.
		settings.setProperty("nds.port", "0");
		settings.setProperty("nds.databases", "BUGTEST");
		settings.setProperty("nds.init", "stubs/bugtest.sql");
		NdsStandInServer server = new NdsStandInServer(settings);
		String url = "jdbc:nds://localhost:" + server.start() + "/";
		File text = File.createTempFile("clob", ".txt");
		text.deleteOnExit();
		Files.write(text.toPath(), "text of the file".getBytes("UTF-8"));
		// Set before the run so the cases can see the temp file, and cleared in finally so later
		// tests do not inherit it.
		System.setProperty("nds.clobFile", text.getPath());
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean allPassed;
		try {
			// Autoflush is on, so each report line reaches the buffer as soon as it is printed.
			System.setOut(new PrintStream(out, true, "UTF-8"));
			// The fixture has none of the tables Test55ClobInsertError, Test26RespError and
			// Test15StatementTimeout create.
			allPassed = TestRunner.run(new String[] { url, "SYSDBA", "SYSDBA", "Test53SetMaxRows", "TestWhiteName",
					"Test44PreStmtRespError", "Test55ClobInsertError", "Test26RespError", "Test15StatementTimeout" });
			// A fresh connection after the run reads back the row that the file's text was
			// inserted into.
			try (Connection c = DriverManager.getConnection(url, "SYSDBA", "SYSDBA");
					ResultSet rs = c.createStatement().executeQuery("select clob_col from new_table")) {
				assertTrue(rs.next());
				assertEquals("text of the file", rs.getString(1));
			}
		} finally {
			System.setOut(console);
			System.clearProperty("nds.clobFile");
			server.close();
		}
		// Read only after System.out is restored, so nothing printed later is mixed into the
		// report.
		String report = out.toString("UTF-8");
		assertTrue(report, report.contains("Test53SetMaxRows.test_setmaxrows: passed"));
		assertTrue(report, report.contains("TestWhiteName.test_whitename: passed"));
		assertTrue(report, report.contains("Test44PreStmtRespError.test_prestmtresperror: passed"));
		assertTrue(report, report.contains("Test55ClobInsertError.test_clobinserterror: passed"));
		assertTrue(report, report.contains("Test26RespError.test_respError: passed"));
		assertTrue(report, report.contains("Test15StatementTimeout.test_statementTimeout: passed"));
		// The six names passed to run give the six in this count.
		assertTrue(report, report.contains("6 of 6 passed"));
		assertTrue(report, allPassed);
	}
}
