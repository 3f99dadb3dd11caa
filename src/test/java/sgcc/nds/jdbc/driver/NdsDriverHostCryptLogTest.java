/*
 * Starts NdsStandInServer instances on free ports and connects through NdsDriver.connect with URL
 * options. It covers four driver features: choosing among several hosts, encrypted sessions with
 * keytool-made certificates, rejecting bad errorLevel settings, and which failures reach the trace
 * files. Each server started is kept in servers and closed after every test. The run value from
 * nanoTime tags table names, so searches in the shared trace files match only this run's
 * statements.
 */
package sgcc.nds.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.NdsStandInServer;

public class NdsDriverHostCryptLogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final List<NdsStandInServer> servers = new ArrayList<>();

	private final long run = System.nanoTime();

	@After
	public void stopServers() {
		for (NdsStandInServer s : servers)
			s.close();
	}

	private int start(String... settings) throws Exception {
		Properties p = new Properties();
		p.setProperty("nds.port", "0");
		// Each server gets its own database name, HC0, HC1 and so on, from how many were started
		// before it.
		p.setProperty("nds.databases", "HC" + servers.size());
		// settings alternate key and value.
		for (int i = 0; i < settings.length; i += 2)
			p.setProperty(settings[i], settings[i + 1]);
		NdsStandInServer s = new NdsStandInServer(p);
		servers.add(s);
		return s.start();
	}

	private static Connection connect(String url, String... props) throws SQLException {
		Properties p = new Properties();
		p.setProperty("user", "SYSDBA");
		p.setProperty("password", "SYSDBA");
		for (int i = 0; i < props.length; i += 2)
			p.setProperty(props[i], props[i + 1]);
		// Calls the driver directly, so no DriverManager registration is needed.
		return new NdsDriver().connect(url, p);
	}

	@Test
	public void cheapestAnsweringHostIsChosen() throws Exception {
		// busy gets an extra connection below. dead is a port that was bound and then released, so
		// nothing listens on it.
		int busy = start(), idle = start(), dead;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			dead = s.getLocalPort();
		}
		try (Connection load = connect("jdbc:nds://127.0.0.1:" + busy + "/");
				Connection c = connect("jdbc:nds://127.0.0.1:" + busy + ",127.0.0.1:" + dead + ",127.0.0.1:" + idle + "/")) {
			assertEquals(String.valueOf(idle), ((NdsConnection) c).getPortNumber());
		}
	}

	/**
	 * An RSA 1024 key pair in name.p12 and its certificate in name.cer; returns the path without
	 * the suffix.
	 */
	private String keys(String name) throws Exception {
		String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		String p12 = new File(tmp.getRoot(), name + ".p12").getPath();
		// Both keytool runs use one PKCS12 store: the first makes a key pair valid for 2 days, and
		// the second exports its certificate.
		String[][] runs = {
				{ "-genkeypair", "-keyalg", "RSA", "-keysize", "1024", "-validity", "2", "-dname", "CN=" + name },
				{ "-exportcert", "-file", new File(tmp.getRoot(), name + ".cer").getPath() } };
		for (String[] r : runs) {
			List<String> cmd = new ArrayList<>(List.of(keytool, "-alias", name, "-storetype", "PKCS12",
					"-keystore", p12, "-storepass", "KEYSTORE_PASSWORD"));
			// Inserts the subcommand right after the keytool path, where keytool expects it.
			cmd.addAll(1, List.of(r));
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			// Output is discarded, so only a nonzero exit code reports a keytool failure.
			assertEquals(0, p.waitFor());
		}
		return new File(tmp.getRoot(), name).getPath();
	}

	@Test
	public void encryptedConnectionRunsAQueryAndAWrongCertificateIsRefused() throws Exception {
		// One key pair per side: the server holds its store and trusts the driver's certificate,
		// and the driver holds its store and trusts the server's.
		String server = keys("server"), jdbc = keys("jdbc");
		int port = start("nds.serverKeyStore", server + ".p12", "nds.jdbcCert", jdbc + ".cer");
		String url = "jdbc:nds://127.0.0.1:" + port + "/?send_encrypt=true&recv_decrypt=true";
		try (Connection c = connect(url, "server_cert_path", server + ".cer", "jdbc_p12_path", jdbc + ".p12");
				ResultSet rs = c.createStatement().executeQuery("select 'sealed both ways' from dual")) {
			assertTrue(rs.next());
			assertEquals("sealed both ways", rs.getString(1));
		}
		try {
			// Offering the driver's own certificate as the server certificate must make the
			// connection fail with an SQLException.
			connect(url, "server_cert_path", jdbc + ".cer", "jdbc_p12_path", jdbc + ".p12").close();
			fail("a connection with the wrong server certificate");
		} catch (SQLException e) {
			// refused
		}
	}

	@Test
	public void errorLevelUrlErrors() {
		// Each pair is a URL query and a fragment the error message must contain. An empty or
		// blank item in errorLogInfo, as in a, or a,,b, is invalid.
		String[][] cases = { { "errorLogInfo=a", "no errorLevel" },
				{ "errorLevel=full&errorLogInfo=a", "errorLevel is full" },
				{ "errorLevel=noResultSet&errorLogInfo=a", "errorLevel is noResultSet" },
				{ "errorLevel=noJDBC&errorLogInfo=a", "errorLevel is noJDBC" },
				{ "errorLevel=onLine", "no errorlogInfo" },
				{ "errorLevel=onLine&errorLogInfo=a,", "errorlogInfo is invalid" },
				{ "errorLevel=onLine&errorLogInfo=,a", "errorlogInfo is invalid" },
				{ "errorLevel=onLine&errorLogInfo=a,,b", "errorlogInfo is invalid" },
				{ "errorLevel=onLine&errorLogInfo=a, ,b", "errorlogInfo is invalid" },
				{ "errorLevel=some", "logLevel is invalid" } };
		for (String[] c : cases) {
			try {
				// Port 1 suffices because the message check shows the options themselves were
				// rejected.
				connect("jdbc:nds://127.0.0.1:1/?" + c[0]);
				fail(c[0]);
			} catch (SQLException e) {
				assertTrue(c[0] + ": " + e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
	}

	private static String traceFile(String name) throws Exception {
		// The trace directory ndsJdbcTrace sits beside the driver's code source, a jar or class
		// folder. A missing file reads as an empty string.
		File f = new File(new File(new File(NdsTrace.class.getProtectionDomain().getCodeSource().getLocation()
				.toURI()).getParentFile(), "ndsJdbcTrace"), name);
		// ISO-8859-1 maps every byte to one char, so any log content reads without a decoding
		// error.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
	}

	private static void fails(Connection c, String sql) {
		try (Statement st = c.createStatement()) {
			st.executeQuery(sql);
			fail(sql);
		} catch (SQLException e) {
			// the server's error
		}
	}

	@Test
	public void onLineLogsOnlyTheErrorsItNames() throws Exception {
		// errorLogInfo names what to log: logged_ plus run is listed and skipped_ is not, while
		// the item nothing matches neither query.
		String url = "jdbc:nds://127.0.0.1:" + start() + "/?errorLevel=onLine&errorLogInfo=nothing,logged_" + run;
		try (Connection c = connect(url)) {
			fails(c, "select * from logged_" + run);
			fails(c, "select * from skipped_" + run);
		}
		String log = traceFile("NdsError.log");
		// The table name appears upper-case in the log. A stack frame from NdsMsgFiller must
		// follow it, and the unlisted SKIPPED_ name must be absent.
		int at = log.indexOf("LOGGED_" + run);
		assertTrue(at >= 0);
		assertTrue(log.indexOf("\tat sgcc.nds.jdbc.driver.NdsMsgFiller", at) > at);
		assertFalse(log.contains("SKIPPED_" + run));
	}

	@Test
	public void noResultSetKeepsTheJdbcTraceAndNoJdbcDropsIt() throws Exception {
		int port = start();
		for (String level : new String[] { "noResultSet", "noJDBC" })
			try (Connection c = connect("jdbc:nds://127.0.0.1:" + port + "/?errorLevel=" + level)) {
				fails(c, "select * from " + level + "_" + run);
			}
		String trace = traceFile("NdsJdbcApi.log");
		// noResultSet keeps the executeQuery call in NdsJdbcApi.log. noJDBC leaves no trace of its
		// statement, checked case-insensitively.
		assertTrue(trace.contains("executeQuery(select * from noResultSet_" + run));
		assertFalse(trace.toLowerCase().contains("nojdbc_" + run));
	}
}
