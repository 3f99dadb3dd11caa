/*
 * Runs plain statements through DriverManager on one shared connection to database STMT; start()
 * creates table t with ids 1 to 1000. Tests read t forward and through a scrollable cursor, check
 * update counts and getMoreResults, and run batches both on the server and past 5000 entries. They
 * also commit and roll back, check that a read-only connection refuses work, and check how server
 * errors, escape syntax and typed getters come through. The count helper reads the first column of
 * the first row of a query. Tests that change autocommit or read-only mode put it back in finally,
 * because later tests share conn.
 */
package sgcc.nds.jdbc.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sgcc.nds.jdbc.dbaccess.DBError;
import standin.NdsStandInServer;

/**
 * Statements, result sets, transactions and errors through DriverManager against the stand-in
 * server. Table T holds 1000 rows of about 170 bytes, more than one 32 KiB block.
 */
public class NdsStatementTest {
	private static NdsStandInServer server;

	private static String url;

	private static Connection conn;

	@BeforeClass
	public static void start() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("nds.port", "0");
		settings.setProperty("nds.databases", "STMT");
		server = new NdsStandInServer(settings);
		url = "jdbc:nds://localhost:" + server.start() + "/";
		Class.forName("sgcc.nds.jdbc.driver.NdsDriver");
		conn = DriverManager.getConnection(url, "SYSDBA", "SYSDBA");
		try (Statement st = conn.createStatement()) {
			st.executeUpdate("create table t (id int primary key, name varchar(200))");
			// rpad gives n followed by 159 x, and then the id is appended, so row 7's name ends in
			// x7.
			assertEquals(1000, st.executeUpdate("insert into t select x, rpad('n', 160, 'x') || x"
					+ " from unnest(sequence_array(1, 1000, 1)) as u(x)"));
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		if (conn != null)
			conn.close();
		if (server != null)
			server.close();
	}

	private static int count(String sql) throws SQLException {
		// Asserts that a row exists before reading column 1; this Statement is not closed here.
		ResultSet rs = conn.createStatement().executeQuery(sql);
		assertTrue(rs.next());
		return rs.getInt(1);
	}

	@Test
	public void forwardQueryIsFetchedBlockByBlockToTheEnd() throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("select id, name from t order by id");
		int n = 0;
		while (rs.next()) {
			n++;
			assertEquals(n, rs.getInt(1));
			// Rows arrive in id order and each one is checked, so a lost or repeated row breaks
			// the match at its place.
			assertTrue(rs.getString("NAME").endsWith("x" + n));
		}
		assertEquals(1000, n);
	}

	@Test
	public void scrollInsensitiveCursorMovesAcrossBlocks() throws Exception {
		Statement st = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ResultSet rs = st.executeQuery("select id, name from t order by id");
		assertTrue(rs.last());
		assertTrue(rs.isLast());
		assertEquals(1000, rs.getInt(1));
		assertEquals(1000, rs.getRow());
		assertTrue(rs.first());
		assertTrue(rs.isFirst());
		assertEquals(1, rs.getInt(1));
		assertTrue(rs.absolute(500));
		assertEquals(500, rs.getInt(1));
		// From row 500, relative(-10) lands on 490 and previous on 489; absolute(-2) counts from
		// the end, giving 999.
		assertTrue(rs.relative(-10));
		assertEquals(490, rs.getInt(1));
		assertTrue(rs.previous());
		assertEquals(489, rs.getInt(1));
		assertTrue(rs.absolute(-2));
		assertEquals(999, rs.getInt(1));
		rs.afterLast();
		assertTrue(rs.isAfterLast());
		assertTrue(rs.previous());
		assertEquals(1000, rs.getInt(1));
		rs.beforeFirst();
		assertTrue(rs.isBeforeFirst());
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		// Past the last row, absolute returns false and leaves the cursor after the last row.
		assertFalse(rs.absolute(1001));
		assertTrue(rs.isAfterLast());
		// setMaxRows applies to the next query on this statement, so that query's last row is id
		// 700.
		st.setMaxRows(700);
		rs = st.executeQuery("select id, name from t order by id");
		assertTrue(rs.last());
		assertEquals(700, rs.getInt(1));
	}

	@Test
	public void updateCountsAndMoreResults() throws Exception {
		Statement st = conn.createStatement();
		// Ids 1 to 10 exist, so ten rows count as updated even though no value changes.
		assertEquals(10, st.executeUpdate("update t set name = name where id <= 10"));
		assertFalse(st.execute("update t set name = name where id <= 20"));
		assertNull(st.getResultSet());
		assertEquals(20, st.getUpdateCount());
		// The count is given once, and asking again returns -1.
		assertEquals(-1, st.getUpdateCount());
		assertTrue(st.execute("select id from t where id = 3"));
		assertEquals(-1, st.getUpdateCount());
		ResultSet rs = st.getResultSet();
		assertTrue(rs.next());
		assertEquals(3, rs.getInt(1));
		// No further result follows the query, so getResultSet becomes null and the update count
		// stays -1.
		assertFalse(st.getMoreResults());
		assertNull(st.getResultSet());
		assertEquals(-1, st.getUpdateCount());
	}

	@Test
	public void batchesOnTheServerAndOneByOnePast5000() throws Exception {
		Statement st = conn.createStatement();
		st.executeUpdate("create table b (id int primary key)");
		st.addBatch("insert into b values (1)");
		st.addBatch("update b set id = id");
		// The update touches only row 1, so both entries count 1.
		assertArrayEquals(new int[] { 1, 1 }, st.executeBatch());
		st.addBatch("insert into b values (2)");
		// 2 goes in and 1 is a duplicate, so the counts stop at {1}, 3 never runs, and the
		// SQLState is 23505 for the duplicate key.
		st.addBatch("insert into b values (1)");
		st.addBatch("insert into b values (3)");
		try {
			st.executeBatch();
			fail();
		} catch (BatchUpdateException e) {
			assertArrayEquals(new int[] { 1 }, e.getUpdateCounts());
			assertEquals("23505", e.getSQLState());
		}
		// past 5000 entries each runs alone: 1 when done, 0 from the first failure on
		for (int i = 0; i < 5001; i++)
			st.addBatch("insert into b values (" + (i < 5000 ? 10 + i : 1) + ")");
		int[] counts = st.executeBatch();
		assertEquals(5001, counts.length);
		assertEquals(5000, Arrays.stream(counts).sum());
		assertEquals(0, counts[5000]);
		assertEquals(5002, count("select count(*) from b"));
	}

	@Test
	public void commitAndRollbackWithAutocommitOff() throws Exception {
		Statement st = conn.createStatement();
		st.executeUpdate("create table tx (id int)");
		conn.setAutoCommit(false);
		try {
			// With autocommit off, the rollback undoes id 1 and the commit keeps id 2.
			st.executeUpdate("insert into tx values (1)");
			conn.rollback();
			assertEquals(0, count("select count(*) from tx"));
			st.executeUpdate("insert into tx values (2)");
			conn.commit();
		} finally {
			conn.setAutoCommit(true);
		}
		// A second connection sees only id 2, so the commit reached the server.
		try (Connection other = DriverManager.getConnection(url, "SYSDBA", "SYSDBA")) {
			ResultSet rs = other.createStatement().executeQuery("select id from tx");
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertFalse(rs.next());
		}
	}

	@Test
	public void readOnlyConnectionRefusesUpdatesAndBatches() throws Exception {
		Statement st = conn.createStatement();
		// Read-only mode is set after the statement was created, and still applies to that
		// statement.
		conn.setReadOnly(true);
		try {
			try {
				st.executeUpdate("delete from t");
				fail();
			} catch (SQLException e) {
				assertEquals(DBError.getErrorInfoByErrorCode(6008), e.getMessage());
			}
			// A batch is refused with the same error as a single update.
			st.addBatch("delete from t");
			try {
				st.executeBatch();
				fail();
			} catch (SQLException e) {
				assertEquals(DBError.getErrorInfoByErrorCode(6008), e.getMessage());
			}
		} finally {
			conn.setReadOnly(false);
		}
		// Neither delete ran, so all 1000 rows remain.
		assertEquals(1000, count("select count(*) from t"));
	}

	@Test
	public void serverErrorsKeepSqlStateAndVendorCode() throws Exception {
		try {
			conn.createStatement().executeQuery("select * from nosuch");
			fail();
		} catch (SQLException e) {
			// HSQLDB's own state and code for an unknown table
			assertEquals("42501", e.getSQLState());
			assertEquals(-5501, e.getErrorCode());
			// The message names the table in upper case.
			assertTrue(e.getMessage(), e.getMessage().contains("NOSUCH"));
		}
		// vendor code 3127: the server has closed the session and the driver drops its socket, so
		// the connection is left unclosed here (closing its statements would fail)
		Statement st = DriverManager.getConnection(url, "SYSDBA", "SYSDBA").createStatement();
		st.execute("disconnect");
		try {
			st.executeQuery("select 1 from dual");
			fail();
		} catch (SQLException e) {
			assertEquals(3127, e.getErrorCode());
			assertTrue(e.getMessage(), e.getMessage().endsWith(",the connection is closed."));
		}
	}

	@Test
	public void nativeSqlAndEscapeProcessing() throws Exception {
		// nativeSQL drops the {fn } escape braces and keeps the function call.
		String sql = conn.nativeSQL("select {fn abs(-3)} from dual");
		assertFalse(sql, sql.contains("{"));
		assertTrue(sql, sql.contains("abs(-3)"));
		Statement st = conn.createStatement();
		st.setEscapeProcessing(true);
		// With escape processing on, the same escape runs and abs(-3) returns 3.
		ResultSet rs = st.executeQuery("select {fn abs(-3)} from dual");
		assertTrue(rs.next());
		assertEquals(3, rs.getInt(1));
	}

	@Test
	public void gettersByIndexAndLabelWithWasNull() throws Exception {
		Statement st = conn.createStatement();
		st.executeUpdate("create table ty (i int, s smallint, ti tinyint, b bigint, d decimal(10,2), f double,"
				+ " r real, c char(3), v varchar(10), bo boolean, dt date, tm time, ts timestamp, vb varbinary(4))");
		st.executeUpdate("insert into ty values (7, -3, 5, 9000000000, 12.34, 1.5, 2.5, 'xy', 'abc', true,"
				+ " DATE '2020-01-02', TIME '03:04:05', TIMESTAMP '2020-01-02 03:04:05.5', X'01FF')");
		// A second row where i is set to null and every other column is null too.
		st.executeUpdate("insert into ty (i) values (null)");
		// nulls last puts the full row first.
		ResultSet rs = st.executeQuery("select * from ty order by i nulls last");
		assertEquals(Types.DECIMAL, rs.getMetaData().getColumnType(5));
		assertTrue(rs.next());
		assertEquals(7, rs.getInt("I"));
		assertFalse(rs.wasNull());
		assertEquals(-3, rs.getShort(2));
		assertEquals(5, rs.getByte("TI"));
		assertEquals(9000000000L, rs.getLong(4));
		assertEquals(new BigDecimal("12.34"), rs.getBigDecimal("D"));
		assertEquals(1.5, rs.getDouble(6), 0);
		assertEquals(2.5f, rs.getFloat("R"), 0);
		// char(3) pads xy to three characters.
		assertEquals("xy ", rs.getString(8));
		assertEquals("abc", rs.getString("V"));
		assertTrue(rs.getBoolean(10));
		assertEquals(Date.valueOf("2020-01-02"), rs.getDate("DT"));
		assertEquals(Time.valueOf("03:04:05"), rs.getTime(12));
		assertEquals(Timestamp.valueOf("2020-01-02 03:04:05.5"), rs.getTimestamp("TS"));
		assertArrayEquals(new byte[] { 1, -1 }, rs.getBytes(14));
		// getObject on a decimal column gives a BigDecimal.
		assertTrue(rs.getObject("D") instanceof BigDecimal);
		assertTrue(rs.next());
		// On a null, getInt gives 0 and getDate gives null, with wasNull true after each.
		assertEquals(0, rs.getInt(1));
		assertTrue(rs.wasNull());
		assertNull(rs.getDate("DT"));
		assertTrue(rs.wasNull());
		assertFalse(rs.next());
	}
}
