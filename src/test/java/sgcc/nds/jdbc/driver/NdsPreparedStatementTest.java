/*
 * Runs prepared and callable statements through one shared connection to database PREP on an
 * NdsStandInServer, set up once with tables t, k, lob and lobs. Tests bind every column type,
 * check conversions and refused values, and run batches. They write and read LOBs larger than one
 * chunk through Clob and Blob streams, NdsClobReader and NdsInputStream, and exercise savepoints,
 * updatable result sets and metadata. All tests share conn and table k, so each works on its own
 * key range (1 to 5, 100 to 102, 200 to 202). Tests that change connection state put it back in a
 * finally block.
 */
package sgcc.nds.jdbc.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Properties;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sgcc.nds.jdbc.dbaccess.DBError;
import standin.NdsStandInServer;

/**
 * Prepared and callable statements, LOBs, savepoints and updatable result sets through the driver
 * against the stand-in server.
 */
public class NdsPreparedStatementTest {
	private static NdsStandInServer server;

	private static Connection conn;

	@BeforeClass
	public static void start() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("nds.port", "0");
		settings.setProperty("nds.databases", "PREP");
		server = new NdsStandInServer(settings);
		int port = server.start();
		Class.forName("sgcc.nds.jdbc.driver.NdsDriver");
		conn = DriverManager.getConnection("jdbc:nds://127.0.0.1:" + port + "/PREP", "SYSDBA", "SYSDBA");
		try (Statement st = conn.createStatement()) {
			st.executeUpdate("create table t (i int, l bigint, d double, n decimal(10,2), s varchar(20),"
					+ " dt date, ts timestamp, b varbinary(10))");
			st.executeUpdate("create table k (id int primary key, v varchar(10))");
			st.executeUpdate("create table lob (id int, c clob, b blob)");
			st.executeUpdate("create table lobs (id int, c clob, b blob)");
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		if (conn != null)
			conn.close();
		if (server != null)
			server.close();
	}

	@Test
	public void preparedInsertAndSelectKeepEveryType() throws Exception {
		Date date = Date.valueOf("2024-02-29");
		Timestamp ts = Timestamp.valueOf("2024-03-01 12:34:56.5");
		// Eight placeholders in the column order of t, one per type.
		try (PreparedStatement ins = conn.prepareStatement("insert into t values (?, ?, ?, ?, ?, ?, ?, ?)")) {
			ins.setInt(1, -7);
			// 1L << 40 is 1099511627776, beyond int range, so the bigint path is the one tested.
			ins.setLong(2, 1L << 40);
			ins.setDouble(3, 2.5);
			ins.setBigDecimal(4, new BigDecimal("12345.67"));
			ins.setString(5, "中文 text");
			ins.setDate(6, date);
			ins.setTimestamp(7, ts);
			ins.setBytes(8, new byte[] { 1, -2, 3 });
			assertEquals(1, ins.executeUpdate());
			// Bound values stay set between executions: the second row reuses every parameter
			// except 1 and 5.
			ins.setInt(1, 8);
			ins.setNull(5, Types.VARCHAR);
			assertEquals(1, ins.executeUpdate());
		}
		try (PreparedStatement sel = conn.prepareStatement("select * from t where i = ?")) {
			sel.setInt(1, -7);
			ResultSet rs = sel.executeQuery();
			assertTrue(rs.next());
			assertEquals(1L << 40, rs.getLong(2));
			assertEquals(2.5, rs.getDouble(3), 0);
			assertEquals(new BigDecimal("12345.67"), rs.getBigDecimal(4));
			assertEquals("中文 text", rs.getString(5));
			assertEquals(date, rs.getDate(6));
			assertEquals(ts, rs.getTimestamp(7));
			assertArrayEquals(new byte[] { 1, -2, 3 }, rs.getBytes(8));
			// Only one row has i = -7, since the second was inserted with i = 8.
			assertFalse(rs.next());
			sel.setInt(1, 8);
			rs = sel.executeQuery();
			assertTrue(rs.next());
			assertNull(rs.getString(5));
			assertTrue(rs.wasNull());
		}
	}

	@Test
	public void parametersAreConvertedToTheirColumnTypeOrRefused() throws Exception {
		conn.createStatement().executeUpdate("create table conv (id int, bt bit, ti tinyint, n decimal(10,2), s varchar(20))");
		// a reader handing out two characters a call, as a slow source does
		Reader twoAtATime = new FilterReader(new StringReader("wxyz")) {
			@Override
			public int read(char[] cbuf, int off, int len) throws IOException {
				// Caps each read at two chars, so the four-character stream arrives in two reads
				// and the driver has to keep reading until it has the stated length.
				return super.read(cbuf, off, Math.min(len, 2));
			}
		};
		try (PreparedStatement ps = conn.prepareStatement("insert into conv values (?, ?, ?, ?, ?)")) {
			// A padded string for the int column reads back as 1, so it is trimmed and converted
			// on the way in.
			ps.setString(1, " 1 ");
			// Values of other Java types go to bit, tinyint and decimal(10,2): ONE reads back as
			// true, 100.0 as 100, and 1.5E+3 as 1500.00 at the column's scale.
			ps.setBigDecimal(2, BigDecimal.ONE);
			ps.setDouble(3, 100);
			ps.setBigDecimal(4, new BigDecimal("1.5E+3"));
			// Two concatenated streams, so a single read can stop after ab and the four bytes need
			// more than one read.
			ps.setAsciiStream(5, new SequenceInputStream(new ByteArrayInputStream("ab".getBytes()),
					new ByteArrayInputStream("cd".getBytes())), 4);
			assertEquals(1, ps.executeUpdate());
			// Only parameter 5 is rebound; the other four keep their values for the second row.
			ps.setCharacterStream(5, twoAtATime, 4);
			assertEquals(1, ps.executeUpdate());
			// out of range, not wrapped to 0 or 44
			try {
				// 256 taken as a byte would be 0, and 300 would be 44 (300 - 256). The setter
				// itself must throw, before any execute.
				ps.setBigDecimal(2, new BigDecimal(256));
				fail("256 accepted for a BIT");
			} catch (SQLException e) {
				assertEquals(DBError.getErrorInfoByErrorCode(6004), e.getMessage());
			}
			try {
				ps.setDouble(3, 300);
				fail("300 accepted for a TINYINT");
			} catch (SQLException e) {
				assertEquals(DBError.getErrorInfoByErrorCode(6004), e.getMessage());
			}
		}
		ResultSet rs = conn.createStatement().executeQuery("select id, bt, ti, n, s from conv");
		// Rows are read in insertion order: the ascii-stream row first, then the reader row.
		for (String s : new String[] { "abcd", "wxyz" }) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertTrue(rs.getBoolean(2));
			assertEquals(100, rs.getInt(3));
			assertEquals(new BigDecimal("1500.00"), rs.getBigDecimal(4));
			assertEquals(s, rs.getString(5));
		}
	}

	@Test
	public void preparedBatchRunsEveryRowAndReportsTheCountsDoneBeforeAFailure() throws Exception {
		// Ids 1 to 3 go in as one batch of three, with a count of 1 each.
		try (PreparedStatement ps = conn.prepareStatement("insert into k values (?, ?)")) {
			for (int i = 1; i <= 3; i++) {
				ps.setInt(1, i);
				ps.setString(2, "v" + i);
				ps.addBatch();
			}
			assertArrayEquals(new int[] { 1, 1, 1 }, ps.executeBatch());
			// Only id is rebound here, so v keeps v3. In 4, 2, 5 the 2 already exists: 4 is
			// inserted, the batch stops at 2 with the single count {1}, and 5 never runs.
			for (int id : new int[] { 4, 2, 5 }) {
				ps.setInt(1, id);
				ps.addBatch();
			}
			try {
				ps.executeBatch();
				fail("duplicate key accepted");
			} catch (BatchUpdateException e) {
				assertArrayEquals(new int[] { 1 }, e.getUpdateCounts());
			}
		}
		// Rows 1 to 4 make 4; ids from other tests are all 100 or more, so they are not counted.
		ResultSet rs = conn.createStatement().executeQuery("select count(*) from k where id <= 5");
		rs.next();
		assertEquals(4, rs.getInt(1));
	}

	/** 30000 characters, every seventh one Chinese */
	private static String lobText() {
		StringBuilder sb = new StringBuilder();
		// Index 0 is divisible by 7, so the text starts with 中, which a later test reads back as
		// its first char; the other chars cycle through a to z.
		for (int i = 0; i < 30000; i++)
			sb.append(i % 7 == 0 ? '中' : (char) ('a' + i % 26));
		return sb.toString();
	}

	private static byte[] lobBytes(int n) {
		byte[] bytes = new byte[n];
		for (int i = 0; i < n; i++)
			bytes[i] = (byte) (i * 31 + i / 256);
		return bytes;
	}

	@Test
	public void lobsLongerThanOnePieceAreWrittenAndReadBackThroughTheirStreams() throws Exception {
		String text = lobText();
		// 70000 bytes span several 20404-byte chunks, so the reads have to cross chunk boundaries.
		byte[] bytes = lobBytes(70000);
		try (PreparedStatement ps = conn.prepareStatement("insert into lob values (1, ?, ?)")) {
			ps.setString(1, text);
			ps.setBinaryStream(2, new ByteArrayInputStream(bytes), bytes.length);
			assertEquals(1, ps.executeUpdate());
			// the spent stream is not sent again; a Clob goes in the server encoding
			ps.clearParameters();
			ps.setClob(1, new SerialClob("中文 clob via setClob".toCharArray()));
			ps.setBytes(2, new byte[] { 4, 5, 6 });
			assertEquals(1, ps.executeUpdate());
		}
		ResultSet rs = conn.createStatement().executeQuery("select c, b from lob");
		assertTrue(rs.next());
		Clob clob = rs.getClob(1);
		assertEquals(text.length(), clob.length());
		// Positions are 1-based, so 29991 is index 29990; asking for 100 chars where only 10
		// remain gives just those 10.
		assertEquals(text.substring(29990), clob.getSubString(29991, 100));
		StringWriter w = new StringWriter();
		// The whole text is read three ways: through the character stream, through the ascii
		// stream decoded back, and through an NdsClobReader over the Clob with GBK.
		clob.getCharacterStream().transferTo(w);
		assertEquals(text, w.toString());
		assertEquals(text, new String(clob.getAsciiStream().readAllBytes()));
		w = new StringWriter();
		new NdsClobReader(clob, "GBK").transferTo(w);
		assertEquals(text, w.toString());

		Blob blob = rs.getBlob(2);
		assertEquals(bytes.length, blob.length());
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		// Three consecutive ranges: 1 to 1000, 1001 to 51000, then 51001 asking for 20000 where
		// only 19000 remain. The last array is short, and together they make the 70000 bytes.
		got.write(blob.getBytes(1, 1000));
		got.write(blob.getBytes(1001, 50000));
		got.write(blob.getBytes(51001, 20000));
		assertArrayEquals(bytes, got.toByteArray());
		// The same positional read twice must give the same bytes, so getBytes keeps no position
		// between calls.
		assertArrayEquals(Arrays.copyOfRange(bytes, 1, 4), blob.getBytes(2, 3));
		assertArrayEquals(Arrays.copyOfRange(bytes, 1, 4), blob.getBytes(2, 3));
		// a buffer of more than one 20404-byte chunk, twice through the same Blob
		for (int round = 0; round < 2; round++) {
			InputStream in = blob.getBinaryStream();
			got.reset();
			byte[] buf = new byte[32768];
			// Reading stops on a return of 0 or less, with -1 marking the end.
			for (int n; (n = in.read(buf)) > 0;)
				got.write(buf, 0, n);
			assertArrayEquals(bytes, got.toByteArray());
		}
		// Over a plain byte array, ten bytes into a sixteen-char buffer give ten chars; byte 1 is
		// 31 and reads back as char 31.
		Reader r = new NdsClobReader(Arrays.copyOf(bytes, 10), "GBK");
		char[] chars = new char[16];
		assertEquals(10, r.read(chars));
		assertEquals(bytes[1] & 0xff, chars[1]);
		assertTrue(rs.next());
		assertEquals("中文 clob via setClob", rs.getClob(1).getSubString(1, 100));
		assertArrayEquals(new byte[] { 4, 5, 6 }, rs.getBlob(2).getBytes(1, 3));
	}

	@Test
	public void lobReadsKeepTheirPlaceAndTakeTheAskedPart() throws Exception {
		String text = lobText();
		byte[] bytes = lobBytes(50000);
		// Row 2 rebinds id and the Clob, while the Blob parameter stays bound from row 1.
		try (PreparedStatement ps = conn.prepareStatement("insert into lobs values (?, ?, ?)")) {
			ps.setInt(1, 1);
			ps.setClob(2, new SerialClob(text.toCharArray()));
			ps.setBlob(3, new SerialBlob(bytes));
			assertEquals(1, ps.executeUpdate());
			ps.setInt(1, 2);
			ps.setClob(2, new SerialClob("plain ascii text".toCharArray()));
			assertEquals(1, ps.executeUpdate());
		}
		ResultSet rs = conn.createStatement().executeQuery("select c, b from lobs order by id");
		assertTrue(rs.next());
		Blob blob = rs.getBlob(2);
		// available counts what is left; asking it (cmd 22) loses no place
		InputStream in = blob.getBinaryStream();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		byte[] buf = new byte[20000];
		// Each read must match the bytes at the current offset and leave available equal to what
		// is left; after a full first read of 20000, it reports 30000.
		for (int n; (n = in.read(buf)) > 0;) {
			assertArrayEquals(Arrays.copyOfRange(bytes, got.size(), got.size() + n), Arrays.copyOf(buf, n));
			got.write(buf, 0, n);
			assertEquals(bytes.length - got.size(), in.available());
		}
		assertArrayEquals(bytes, got.toByteArray());
		// After the stream has reached its end, positional reads still start at the given place,
		// and length is unchanged.
		assertArrayEquals(Arrays.copyOf(bytes, 100), blob.getBytes(1, 100));
		assertEquals(bytes.length, blob.length());
		assertArrayEquals(Arrays.copyOfRange(bytes, 100, 30100), blob.getBytes(101, 30000));
		// A fresh Blob from getBlob on the same row also reads from the start.
		assertArrayEquals(Arrays.copyOf(bytes, 3), rs.getBlob(2).getBytes(1, 3));
		NdsClobReader chars = new NdsClobReader(blob, "GBK");
		char[] cbuf = new char[8];
		// read(cbuf, 2, 4) fills cbuf[2] to cbuf[5] and returns 4. cbuf[3] holds byte 1, so the
		// reader starts at the Blob's first byte, not where the earlier stream stopped.
		assertEquals(4, chars.read(cbuf, 2, 4));
		assertEquals(bytes[1] & 0xff, cbuf[3]);

		Clob clob = rs.getClob(1);
		InputStream ascii = new NdsInputStream(clob, "GBK");
		// The first 32768 bytes of the ascii stream come in one read, and available then reports
		// the rest.
		assertEquals(32768, ascii.read(new byte[32768]));
		assertEquals(text.getBytes().length - 32768, ascii.available());
		chars = new NdsClobReader(clob, "GBK");
		// The first char is 中, from index 0.
		assertEquals('中', chars.read());
		cbuf = "..........".toCharArray();
		// Three chars land in cbuf[5] to cbuf[7], which are text indexes 1 to 3, and the dots
		// around them stay.
		assertEquals(3, chars.read(cbuf, 5, 3));
		assertEquals("....." + text.substring(1, 4) + "..", new String(cbuf));
		// Four chars have been read, so available is text.length() - 4, that is 29996.
		assertEquals(text.length() - 4, chars.available());
		// a Clob kept from an earlier row reads its own row
		assertTrue(rs.next());
		assertEquals("plain", rs.getClob(1).getSubString(1, 5));
		// After the cursor has moved on, the Clob taken from row 1 still returns row 1's text.
		assertEquals(text.substring(0, 5), clob.getSubString(1, 5));
		NdsConnection nc = (NdsConnection) conn;
		String encoding = nc.serverEncoding;
		try {
			// serverEncoding belongs to the whole connection, so it is switched only for this read
			// and restored in finally. In plain ascii text, ascii starts at position 7 and reads
			// the same under UTF-8.
			nc.serverEncoding = "UTF-8";
			assertEquals("ascii", rs.getClob(1).getSubString(7, 5));
		} finally {
			nc.serverEncoding = encoding;
		}
	}

	@Test
	public void unreadableLobParametersAreReported() throws Exception {
		SerialBlob blob = new SerialBlob(new byte[] { 1 });
		// free() makes each LOB unreadable, so each setter must raise SQLException when binding
		// rather than at execute.
		blob.free();
		SerialClob clob = new SerialClob(new char[] { 'x' });
		clob.free();
		try (PreparedStatement ps = conn.prepareStatement("insert into lobs values (9, ?, ?)")) {
			try {
				ps.setBlob(2, blob);
				fail("a Blob that cannot be read was bound");
			} catch (SQLException e) {
				// told
			}
			try {
				ps.setClob(1, clob);
				fail("a Clob that cannot be read was bound");
			} catch (SQLException e) {
				// told
			}
		}
	}

	@Test
	public void callableStatementReturnsItsOutParameterByIndexAndByName() throws Exception {
		// The procedure doubles x into the out parameter y; this Statement is not closed
		// explicitly.
		conn.createStatement().executeUpdate("create procedure twice(in x int, out y int)"
				+ " begin atomic set y = x * 2; end");
		try (CallableStatement cs = conn.prepareCall("{call twice(?, ?)}")) {
			cs.setInt(1, 21);
			cs.registerOutParameter(2, Types.INTEGER);
			cs.execute();
			assertEquals(42, cs.getInt(2));
			// Unquoted names are stored in upper case, so the out parameter is found by the name
			// Y.
			assertEquals(42, cs.getInt("Y"));
		}
	}

	@Test
	public void savepointRollbackUndoesOnlyTheLaterWork() throws Exception {
		// Savepoints need autocommit off, and it is restored in finally because conn is shared.
		conn.setAutoCommit(false);
		try (Statement st = conn.createStatement()) {
			st.executeUpdate("insert into k values (100, 'a')");
			Savepoint kept = conn.setSavepoint("kept");
			st.executeUpdate("insert into k values (101, 'b')");
			// Releasing kept does not undo 101. Rolling back to the later savepoint undoes only
			// 102, leaving ids 100 and 101, a count of 2.
			conn.releaseSavepoint(kept);
			Savepoint undo = conn.setSavepoint();
			st.executeUpdate("insert into k values (102, 'c')");
			conn.rollback(undo);
			conn.commit();
			ResultSet rs = st.executeQuery("select count(*) from k where id >= 100");
			rs.next();
			assertEquals(2, rs.getInt(1));
			try {
				// kept was released above, so rolling back to it must fail.
				conn.rollback(kept);
				fail("rolled back to a released savepoint");
			} catch (java.sql.SQLException e) {
				// released
			}
		} finally {
			conn.setAutoCommit(true);
		}
	}

	@Test
	public void updatableResultSetChangesAreSeenByANewQuery() throws Exception {
		try (Statement st = conn.createStatement()) {
			st.executeUpdate("insert into k values (200, 'x')");
			st.executeUpdate("insert into k values (201, 'y')");
		}
		// Scrollable and updatable: the first row is changed to x2, the second is deleted, and 202
		// is added through the insert row.
		Statement up = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		// HSQLDB makes a query with ORDER BY read-only
		ResultSet rs = up.executeQuery("select id, v from k where id >= 200");
		assertTrue(rs.next());
		rs.updateString(2, "x2");
		rs.updateRow();
		assertTrue(rs.next());
		rs.deleteRow();
		rs.moveToInsertRow();
		rs.updateInt(1, 202);
		rs.updateString(2, "z");
		rs.insertRow();
		up.close();
		// Ordered by id, the rows are 200 with x2, then 202 with z; 201 is gone.
		rs = conn.createStatement().executeQuery("select id, v from k where id >= 200 order by id");
		assertTrue(rs.next());
		assertEquals("x2", rs.getString(2));
		assertTrue(rs.next());
		assertEquals(202, rs.getInt(1));
		assertEquals("z", rs.getString(2));
		assertFalse(rs.next());
	}

	@Test
	public void preparedQueryDescribesItsParametersAndColumns() throws Exception {
		try (PreparedStatement ps = conn.prepareStatement("select id, v from k where id = ? and v = ?")) {
			// Metadata is asked for before any parameter is set: id maps to Integer and v to
			// String.
			ParameterMetaData pmd = ps.getParameterMetaData();
			assertEquals(2, pmd.getParameterCount());
			assertEquals(Integer.class.getName(), pmd.getParameterClassName(1));
			assertEquals(String.class.getName(), pmd.getParameterClassName(2));
			ResultSetMetaData md = ps.getMetaData();
			assertEquals(2, md.getColumnCount());
			assertEquals("V", md.getColumnName(2));
			assertEquals(Types.VARCHAR, md.getColumnType(2));
		}
	}
}
