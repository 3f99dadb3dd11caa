/*
 * Runs DatabaseMetaData calls through the NDS driver against an NdsStandInServer on a free port.
 * It compares the answers with fixed values or with HSQLDB's own metadata for the same in-memory
 * database. Class-wide setup creates two tables linked by a foreign key, plus an index and a
 * procedure, all prefixed MT_, so tests filter on that prefix. Every test shares the connection
 * and metadata object, and teardown closes them in reverse order of opening.
 */
package sgcc.nds.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.NdsStandInServer;

public class NdsDatabaseMetaDataTest {
	private static NdsStandInServer server;

	private static Connection conn;

	/** The stand-in's own HSQLDB database, what the answers come from. */
	private static Connection hsql;

	private static DatabaseMetaData md;

	@BeforeClass
	public static void start() throws Exception {
		Properties props = new Properties();
		// Port 0 lets the system choose a free port; start returns the one bound.
		props.setProperty("nds.port", "0");
		// This name matches the HSQLDB URL jdbc:hsqldb:mem:NDSMETA below, so both connections see
		// the same tables.
		props.setProperty("nds.databases", "NDSMETA");
		server = new NdsStandInServer(props);
		int port = server.start();
		Class.forName("sgcc.nds.jdbc.driver.NdsDriver");
		conn = DriverManager.getConnection("jdbc:nds://localhost:" + port + "/", "SYSDBA", "SYSDBA");
		try (Statement st = conn.createStatement()) {
			st.execute("CREATE TABLE MT_PARENT (ID INT PRIMARY KEY, NAME VARCHAR(20) NOT NULL)");
			st.execute("CREATE INDEX MT_NAME ON MT_PARENT (NAME)");
			st.execute("CREATE TABLE MT_CHILD (ID INT PRIMARY KEY, PID INT,"
					+ " CONSTRAINT MT_FK FOREIGN KEY (PID) REFERENCES MT_PARENT (ID))");
			st.execute("CREATE PROCEDURE MT_PROC (IN A INT) MODIFIES SQL DATA DELETE FROM MT_CHILD WHERE ID = A");
		}
		md = conn.getMetaData();
		// Opened after the DDL so it finds the MT_ objects; its URL switches on HSQLDB's Oracle
		// syntax mode.
		hsql = DriverManager.getConnection("jdbc:hsqldb:mem:NDSMETA;sql.syntax_ora=true", "SA", "");
	}

	@AfterClass
	public static void stop() throws SQLException {
		// Each close is guarded because a failed setup can leave any of these null.
		if (hsql != null)
			hsql.close();
		if (conn != null)
			conn.close();
		if (server != null)
			server.close();
	}

	/** The values of one column over the rows, read as strings. */
	private static List<String> column(ResultSet rs, String name) throws SQLException {
		List<String> v = new ArrayList<>();
		// Reads to the end, so the result set is exhausted afterwards.
		while (rs.next())
			v.add(rs.getString(name));
		return v;
	}

	@Test
	public void tablesAndColumns() throws SQLException {
		// Rows come ordered by table name, so MT_CHILD comes before MT_PARENT.
		ResultSet rs = md.getTables(null, null, "MT_%", new String[] { "TABLE" });
		assertTrue(rs.next());
		assertEquals("MT_CHILD", rs.getString("TABLE_NAME"));
		assertEquals("PUBLIC", rs.getString("TABLE_SCHEM"));
		assertEquals("TABLE", rs.getString("TABLE_TYPE"));
		// each metadata result keeps its own rows while another is read
		assertEquals(List.of("ID", "PID"), column(md.getColumns(null, null, rs.getString(3), null), "COLUMN_NAME"));
		assertTrue(rs.next());
		assertEquals("MT_PARENT", rs.getString(3));
		assertFalse(rs.next());
		// A null type array admits every table type; the exact name and schema narrow the result
		// to one table.
		assertEquals(List.of("MT_PARENT"), column(md.getTables(null, "PUBLIC", "MT_PARENT", null), "TABLE_NAME"));

		rs = md.getColumns(null, null, "MT_PARENT", null);
		assertTrue(rs.next());
		assertEquals("ID", rs.getString("COLUMN_NAME"));
		assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
		// As a primary key, ID is NOT NULL, so it reports columnNoNulls.
		assertEquals(DatabaseMetaData.columnNoNulls, rs.getInt("NULLABLE"));
		assertTrue(rs.next());
		assertEquals("NAME", rs.getString(4));
		assertEquals(Types.VARCHAR, rs.getInt(5));
		// COLUMN_SIZE is the declared VARCHAR length of 20.
		assertEquals(20, rs.getInt("COLUMN_SIZE"));
		assertEquals(2, rs.getInt("ORDINAL_POSITION"));
		assertFalse(rs.next());
		assertEquals(List.of("NAME"), column(md.getColumns(null, "PUBLIC", "MT_PARENT", "NA%"), "COLUMN_NAME"));
	}

	/** Rows past the first 32 KiB block come through cmd 23 until the over flag. */
	@Test
	public void resultOfManyBlocks() throws SQLException {
		// Every column of every schema, system ones included, makes a result large enough to need
		// many blocks. The lists are compared in order, so a lost or repeated block would show.
		List<String> nds = column(md.getColumns(null, null, null, null), "COLUMN_NAME");
		List<String> own = column(hsql.getMetaData().getColumns(null, null, null, null), "COLUMN_NAME");
		assertTrue(own.size() > 500);
		assertEquals(own, nds);
	}

	@Test
	public void keysAndIndexes() throws SQLException {
		ResultSet rs = md.getPrimaryKeys(null, null, "MT_PARENT");
		assertTrue(rs.next());
		assertEquals("ID", rs.getString("COLUMN_NAME"));
		assertEquals(1, rs.getShort("KEY_SEQ"));
		assertFalse(rs.next());

		rs = md.getIndexInfo(null, null, "MT_PARENT", false, false);
		List<String> names = new ArrayList<>();
		while (rs.next()) {
			names.add(rs.getString("COLUMN_NAME"));
			// NON_UNIQUE is true only for the MT_NAME index on NAME; the primary key index on ID
			// is unique.
			assertEquals(rs.getString("COLUMN_NAME").equals("NAME"), rs.getBoolean("NON_UNIQUE"));
		}
		assertTrue(names.contains("NAME") && names.contains("ID"));
		// With unique set to true, NAME's non-unique index drops out.
		assertEquals(List.of("ID"), column(md.getIndexInfo(null, null, "MT_PARENT", true, false), "COLUMN_NAME"));

		rs = md.getImportedKeys(null, null, "MT_CHILD");
		assertTrue(rs.next());
		assertEquals("MT_PARENT", rs.getString("PKTABLE_NAME"));
		assertEquals("ID", rs.getString("PKCOLUMN_NAME"));
		assertEquals("PID", rs.getString("FKCOLUMN_NAME"));
		assertEquals("MT_FK", rs.getString("FK_NAME"));
		assertEquals(1, rs.getShort("KEY_SEQ"));
		assertFalse(rs.next());
	}

	@Test
	public void proceduresSchemasCatalogs() throws SQLException {
		assertEquals(List.of("MT_PROC"), column(md.getProcedures(null, "PUBLIC", "MT_%"), "PROCEDURE_NAME"));
		List<String> schemas = column(md.getSchemas(), "TABLE_SCHEM");
		assertTrue(schemas.contains("PUBLIC") && schemas.contains("INFORMATION_SCHEMA"));
		assertEquals(List.of("PUBLIC"), column(md.getCatalogs(), "TABLE_CAT"));
	}

	@Test
	public void scalarAttributes() throws SQLException {
		DatabaseMetaData own = hsql.getMetaData();
		assertEquals("HSQL Database Engine", md.getDatabaseProductName());
		// Version, keywords and function lists are compared with HSQLDB's own answers rather than
		// fixed text, so they follow the HSQLDB in use.
		assertEquals(own.getDatabaseProductVersion(), md.getDatabaseProductVersion());
		assertEquals(own.getDatabaseMajorVersion(), md.getDatabaseMajorVersion());
		assertEquals(own.getSQLKeywords(), md.getSQLKeywords());
		assertEquals(own.getStringFunctions(), md.getStringFunctions());
		assertEquals("\"", md.getIdentifierQuoteString());
		assertEquals(128, md.getMaxColumnNameLength());
		assertEquals(128, md.getMaxTableNameLength());
		assertTrue(md.storesUpperCaseIdentifiers());
		assertFalse(md.supportsMixedCaseIdentifiers());
		assertTrue(md.supportsMixedCaseQuotedIdentifiers());
		assertTrue(md.nullsAreSortedAtStart());
		assertTrue(md.supportsSchemasInTableDefinitions());
		assertTrue(md.supportsCatalogsInDataManipulation());
	}
}
