/*
 * Stand-in for the NDS database server (not the real server). It speaks the driver's packet
 * protocol on 127.0.0.1 and hands the SQL to an in-memory HSQLDB database, so the driver can be
 * run and tested without the product. Start by hand:
 *
 *   mvn -B -q test-compile exec:java -Dexec.mainClass=standin.NdsStandInServer \
 *       -Dexec.classpathScope=test -Dnds.port=18600
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.util.common.Convertion;

/**
 * Settings: nds.port (18600, 0 for any free port), nds.user and nds.password (SYSDBA),
 * nds.databases (comma list, "SYSTEM"; the empty name is the first), nds.maxConnections (100),
 * and the login reply's nds.cacheSize (20), nds.stmtTime (30) and nds.stmtCount (5). Packet
 * encryption (see CryptChannel) takes nds.serverKeyStore (PKCS12 file of the stand-in's RSA key,
 * password KEYSTORE_PASSWORD) and nds.jdbcCert (X.509 file of the driver's certificate).
 * nds.init (none) names a SQL file run in each database when it is first opened; a line holding
 * only "/" ends each statement.
 */
public class NdsStandInServer {
	private final int port;

	private final String user;

	private final String password;

	private final String[] databases;

	private final int maxConnections;

	private final String loginInfo;

	private final String serverKeyStore;

	private final String jdbcCert;

	private final String init;

	/**
	 * The databases the nds.init file has been run in.
	 */
	private final Set<String> initialized = ConcurrentHashMap.newKeySet();

	private ServerSocket listener;

	private Thread acceptor;

	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

	/**
	 * Connections accepted into a database; the cost the probe (packet type 8) answers.
	 */
	private final AtomicInteger open = new AtomicInteger();

	public NdsStandInServer(Properties settings) {
		port = Integer.parseInt(settings.getProperty("nds.port", "18600"));
		user = settings.getProperty("nds.user", "SYSDBA");
		password = settings.getProperty("nds.password", "SYSDBA");
		databases = settings.getProperty("nds.databases", "SYSTEM").split("\\s*,\\s*");
		maxConnections = Integer.parseInt(settings.getProperty("nds.maxConnections", "100"));
		loginInfo = "OK@" + settings.getProperty("nds.cacheSize", "20") + "@"
				+ settings.getProperty("nds.stmtTime", "30") + "@" + settings.getProperty("nds.stmtCount", "5");
		serverKeyStore = settings.getProperty("nds.serverKeyStore");
		jdbcCert = settings.getProperty("nds.jdbcCert");
		init = settings.getProperty("nds.init");
	}

	/**
	 * Listens on 127.0.0.1 and returns the port bound.
	 */
	public int start() throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		acceptor = new Thread(() -> {
			try {
				while (true) {
					Socket s = listener.accept();
					clients.add(s);
					Thread t = new Thread(() -> serve(s), "nds-standin-client");
					t.setDaemon(true);
					t.start();
				}
			} catch (IOException e) {
				// closed
			}
		}, "nds-standin-" + listener.getLocalPort());
		acceptor.setDaemon(true);
		acceptor.start();
		return listener.getLocalPort();
	}

	/**
	 * Stops listening, drops every client and shuts the in-memory databases down.
	 */
	public void close() {
		try {
			if (listener != null)
				listener.close();
		} catch (IOException e) {
			// closing anyway
		}
		for (Socket s : clients)
			closeQuietly(s);
		for (String db : databases)
			try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:" + db + ";sql.syntax_ora=true", "SA", "")) {
				c.createStatement().execute("SHUTDOWN");
			} catch (SQLException e) {
				// already down
			}
	}

	public static void main(String[] args) throws Exception {
		NdsStandInServer server = new NdsStandInServer(System.getProperties());
		System.out.println("NDS stand-in server listening on 127.0.0.1:" + server.start());
		server.acceptor.join();
	}

	/**
	 * One connection: the handshake packets, then type-5 commands handed to its Session.
	 */
	private void serve(Socket socket) {
		String database = null;
		boolean counted = false;
		Session session = null;
		try {
			Channel ch = new Channel(socket);
			while (true) {
				int type = ch.read();
				byte[] b = ch.msg.getBuffer();
				switch (type) {
				case Const.PACKET_TYPE_CRYPT:
					ch = ch.startCrypt(serverKeyStore, jdbcCert);
					break;
				case Const.PACKET_TYPE_PREPARE_CONNECT:
					byte[] cost = new byte[44];
					Convertion.setInt(cost, 40, open.get());
					ch.send(type, cost, cost.length);
					break;
				case Const.PACKET_TYPE_HEART:
					byte[] heart = { b[0], b[1], b[2], b[3], 2 };
					ch.send(type, heart, heart.length);
					break;
				case Const.PACKET_TYPE_VERSION:
					boolean match = Const.NEW_VERSION.equals(gbk(b, 0));
					send(ch, type, match ? Const.VERSION_MATCH : Const.VERSION_NOT_MATCH,
							match ? "OK" : "version " + gbk(b, 0) + " is not supported, " + Const.NEW_VERSION + " is");
					break;
				case Const.PACKET_TYPE_DATABASE:
					String name = gbk(b, 0);
					database = null;
					for (String db : databases)
						if (database == null && (name.isEmpty() || db.equalsIgnoreCase(name)))
							database = db;
					if (database == null)
						send(ch, type, Const.DATABASE_NOT_FOUND, "database " + name + " does not exist");
					else if (!counted && open.incrementAndGet() > maxConnections) {
						open.decrementAndGet();
						database = null;
						send(ch, type, Const.DATABASE_TOO_MANY_CONNECTION, "too many connections");
					} else {
						counted = true;
						send(ch, type, Const.DATABASE_ACCEPT, database);
					}
					break;
				case Const.PACKET_TYPE_LOGIN:
					String u = gbk(b, 0);
					String p = gbk(b, 2 + Convertion.getShort(b, 0));
					if (database == null || session != null || !user.equals(u) || !password.equals(p)) {
						send(ch, type, Const.LOGIN_REFUSE, "invalid user name or password");
						break;
					}
					try {
						session = new Session(database);
						init(database, session.conn);
					} catch (SQLException | IOException e) {
						send(ch, type, Const.LOGIN_REFUSE, e.getMessage());
						break;
					}
					send(ch, type, Const.LOGIN_ACCEPT, loginInfo);
					break;
				case Const.PACKET_TYPE_SQL_EXECUTE:
					if (session == null)
						return;
					Reply r = session.command(ch.msg);
					ch.send(type, r.getBuffer(), r.finish());
					if (session.gone)
						return;
					break;
				default:
					return;
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			if (session != null)
				session.close();
			if (counted)
				open.decrementAndGet();
			clients.remove(socket);
			closeQuietly(socket);
		}
	}

	/**
	 * Runs the nds.init file in the database the first time it is opened.
	 */
	private synchronized void init(String database, Connection c) throws SQLException, IOException {
		if (init == null || !initialized.add(database))
			return;
		try (Statement st = c.createStatement()) {
			for (String s : Files.readString(Path.of(init)).split("(?m)^\\s*/\\s*$"))
				if (!s.isBlank())
					st.execute(s);
		}
	}

	/**
	 * The handshake replies: result byte, short length, GBK message.
	 */
	private static void send(Channel ch, int type, int code, String message) throws IOException {
		byte[] m = message.getBytes(Rows.GBK);
		byte[] buf = new byte[3 + m.length];
		buf[0] = (byte) code;
		Convertion.setShort(buf, 1, (short) m.length);
		System.arraycopy(m, 0, buf, 3, m.length);
		ch.send(type, buf, buf.length);
	}

	/**
	 * A short length, then that many GBK bytes.
	 */
	private static String gbk(byte[] b, int off) {
		return new String(b, off + 2, Convertion.getShort(b, off), Rows.GBK);
	}

	private static void closeQuietly(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
			// closing anyway
		}
	}
}
