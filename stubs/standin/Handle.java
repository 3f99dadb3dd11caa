/*
 * Stand-in for the NDS database server (not the real server): one statement handle of a session
 * and the result it holds.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sgcc.nds.jdbc.dbaccess.Const;

class Handle {
	final int id;

	final int concurrency;

	int maxFieldSize;

	int queryTimeout;

	String sql = "";

	/**
	 * The statement for cmd 5 and statement batches, made on first use.
	 */
	Statement plain;

	/**
	 * The statement of cmd 6 (a CallableStatement when callable).
	 */
	PreparedStatement prepared;

	boolean callable;

	/**
	 * Mode (ParameterMetaData) and C type code of each parameter of the prepared statement.
	 */
	int[] modes;

	int[] ptypes;

	/**
	 * Parameters (0-based) whose long data is still to come through cmd 21, their type tags, and
	 * the pieces of the first one.
	 */
	final ArrayDeque<Integer> pending = new ArrayDeque<>();

	int[] tags;

	final ByteArrayOutputStream piece = new ByteArrayOutputStream();

	/**
	 * The statement whose results are held, the whole result read at execute, and the HSQLDB
	 * result set kept for cmd 16 when it is updatable.
	 */
	Statement current;

	ResultSetMetaData md;

	int[] ctypes;

	List<byte[][]> rows;

	ResultSet updatable;

	/**
	 * Read position of each LOB (row << 16 | column); past the length once its last chunk went.
	 */
	final Map<Long, Integer> lobPos = new HashMap<>();

	Handle(int id, int concurrency) {
		this.id = id;
		this.concurrency = concurrency == ResultSet.CONCUR_UPDATABLE ? concurrency : ResultSet.CONCUR_READ_ONLY;
	}

	Statement plain(Connection conn) throws SQLException {
		if (plain == null) {
			plain = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, concurrency);
			apply();
		}
		return current = plain;
	}

	void apply() throws SQLException {
		for (Statement s : new Statement[] { plain, prepared })
			if (s != null) {
				s.setMaxFieldSize(maxFieldSize);
				s.setQueryTimeout(queryTimeout);
			}
	}

	void load(ResultSet rs) throws SQLException {
		md = rs.getMetaData();
		ctypes = new int[md.getColumnCount()];
		for (int i = 0; i < ctypes.length; i++)
			ctypes[i] = Rows.ctype(md.getColumnType(i + 1));
		rows = new ArrayList<>();
		lobPos.clear();
		while (rs.next())
			rows.add(Rows.values(ctypes, rs::getObject));
		updatable = rs.getConcurrency() == ResultSet.CONCUR_UPDATABLE ? rs : null;
	}

	void clear() {
		rows = null;
		updatable = null;
	}

	/**
	 * Writes the records from row `from` on, at most 32 KiB of them (at least one), and returns
	 * their count.
	 */
	int block(Reply r, int from) throws SQLException {
		int size = 0, n = 0;
		for (int i = from; i < rows.size(); i++) {
			byte[] rec = Rows.record(ctypes, rows.get(i));
			if (n > 0 && size + rec.length > Const.MSG_MAX_LEN)
				break;
			r.putBytes(rec);
			size += rec.length;
			n++;
		}
		return n;
	}

	boolean has(int col, long row) {
		return rows != null && row >= 0 && row < rows.size() && col >= 0 && col < ctypes.length;
	}

	void close() throws SQLException {
		if (plain != null)
			plain.close();
		if (prepared != null)
			prepared.close();
	}
}
