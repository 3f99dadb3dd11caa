/*
 * Drives the NDS JDBC driver through DriverManager against NdsStandInServer instances: one is
 * shared by the class, and others are started inside a test with their own limits. @BeforeClass
 * starts the shared server, builds a base URL ending in a slash so tests can append a database
 * name or query, and loads NdsDriver before any lookup. @AfterClass closes that server. The tests
 * cover URL parsing and acceptance, property info, a successful login, refused logins, the
 * connection limit, and statement reuse after an idle pause.
 */
package sgcc.nds.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.NdsStandInServer;

/**
 * URL parsing, connect and the login handshake through DriverManager against the stand-in server.
 */
public class NdsDriverTest {
	private static NdsStandInServer server;

	private static String url;

	@BeforeClass
	public static void start() throws Exception {
		server = start("DRV", "100");
		url = "jdbc:nds://localhost:" + server.start() + "/";
		// The driver class has to be loaded before DriverManager.getDriver or getConnection is
		// asked for an nds URL.
		Class.forName("sgcc.nds.jdbc.driver.NdsDriver");
	}

	@AfterClass
	public static void stop() {
		if (server != null)
			server.close();
	}

	/** more: further settings, as name and value pairs */
	private static NdsStandInServer start(String databases, String maxConnections, String... more) {
		Properties settings = new Properties();
		settings.setProperty("nds.port", "0");
		settings.setProperty("nds.databases", databases);
		settings.setProperty("nds.maxConnections", maxConnections);
		// Settings in more are read two at a time, so more must have an even length; with an odd
		// length, more[i + 1] throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < more.length; i += 2)
			settings.setProperty(more[i], more[i + 1]);
		return new NdsStandInServer(settings);
	}

	@Test
	public void urlsAreParsedAndForeignOnesLeftToOtherDrivers() throws Exception {
		Driver d = DriverManager.getDriver(url);
		assertTrue(d instanceof NdsDriver);
		// Two hosts, with a port only on the first: hostnum counts them as 2, appname keeps its
		// case and errorLevel comes back lower-cased.
		Properties p = ((NdsDriver) d).parseURL("jdbc:nds://h1:1601,h2/db?appname=App&errorLevel=FULL", null);
		assertEquals("h1", p.getProperty("host1"));
		assertEquals("1601", p.getProperty("port1"));
		assertEquals("h2", p.getProperty("host2"));
		assertEquals("2", p.getProperty("hostnum"));
		assertEquals("db", p.getProperty("dbName"));
		assertEquals("App", p.getProperty("appname"));
		assertEquals("full", p.getProperty("errorLevel"));
		// Other subprotocols, and an nds URL without //, are refused so DriverManager can offer
		// them to other drivers; connect likewise returns null rather than throwing.
		assertFalse(d.acceptsURL("jdbc:oracle:thin:@h:1521:db"));
		assertFalse(d.acceptsURL("jdbc:nds:h1/db"));
		assertNull(d.connect("jdbc:oracle:thin:@h:1521:db", new Properties()));
		Properties info = new Properties();
		info.setProperty("user", "SYSDBA");
		DriverPropertyInfo[] dpi = d.getPropertyInfo(url, info);
		assertEquals(5, dpi.length);
		assertEquals(url.substring(url.lastIndexOf(':') + 1, url.length() - 1), dpi[1].value);
		// Entry 3 echoes the user passed in info, and entries 0, 3 and 4 are marked required.
		assertEquals("SYSDBA", dpi[3].value);
		assertTrue(dpi[0].required && dpi[3].required && dpi[4].required);
	}

	@Test
	public void loginToANamedDatabaseRunsSql() throws Exception {
		// The server was configured with DRV, so the lower-case drv in the URL still finds it.
		try (Connection c = DriverManager.getConnection(url + "drv", "SYSDBA", "SYSDBA")) {
			ResultSet rs = c.createStatement().executeQuery("select 6 * 7 from dual");
			assertTrue(rs.next());
			assertEquals(42, rs.getInt(1));
		}
		// user and password in the URL keep their case
		DriverManager.getConnection(url + "drv?user=SYSDBA&password=SYSDBA").close();
	}

	@Test
	public void refusedLoginUnknownDatabaseAndTooManyConnectionsReachTheCaller() throws Exception {
		try {
			// The URL names no database, and the error still reports the bad password.
			DriverManager.getConnection(url, "SYSDBA", "wrong");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("invalid user name or password"));
		}
		try {
			DriverManager.getConnection(url + "NOSUCHDB", "SYSDBA", "SYSDBA");
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NOSUCHDB"));
		}
		// A separate server allows a single connection, so a second getConnection while the first
		// is open must fail with exactly this message.
		NdsStandInServer one = start("DRV1", "1");
		try {
			String url1 = "jdbc:nds://localhost:" + one.start() + "/";
			try (Connection c = DriverManager.getConnection(url1, "SYSDBA", "SYSDBA")) {
				DriverManager.getConnection(url1, "SYSDBA", "SYSDBA");
				fail();
			} catch (SQLException e) {
				assertEquals("too many connections", e.getMessage());
			}
		} finally {
			one.close();
		}
	}

	@Test
	public void idleReleaseLeavesHeldStatementsOpen() throws Exception {
		// With nds.stmtCount 1 and nds.stmtTime 0, and a pause of over a second before another
		// createStatement, the statement held from before must still run a query.
		NdsStandInServer idle = start("IDLE", "100", "nds.stmtCount", "1", "nds.stmtTime", "0");
		try (Connection c = DriverManager.getConnection("jdbc:nds://localhost:" + idle.start() + "/", "SYSDBA", "SYSDBA")) {
			Statement held = c.createStatement();
			assertTrue(held.executeQuery("select 1 from dual").next());
			Thread.sleep(1100);
			c.createStatement();
			assertTrue(held.executeQuery("select 2 from dual").next());
		} finally {
			idle.close();
		}
	}
}
