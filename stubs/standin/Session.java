/*
 * Stand-in for the NDS database server (not the real server): one client connection's type-5
 * commands, run on its own HSQLDB connection.
 */
package standin;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hsqldb.jdbc.JDBCConnection;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.NdsMsg;

class Session {
	private static final Pattern CALL = Pattern.compile("^\\s*\\{?\\s*call\\s+([\\w$.\"]+)",
			Pattern.CASE_INSENSITIVE);

	final Connection conn;

	/**
	 * Set once the HSQLDB session is gone: the reply carries vendor code 3127 and the socket closes.
	 */
	boolean gone;

	private final Map<Integer, Handle> handles = new HashMap<>();

	private final Meta meta;

	private int nextHandle = 1;

	/**
	 * The SQL text of the command, for the detail of its error.
	 */
	private String sql;

	Session(String database) throws SQLException {
		// Every session opens its own JDBC connection to an in-memory HSQLDB database named after
		// the requested database, with Oracle syntax mode on and user SA. All commands therefore
		// run on HSQLDB instead of an NDS server, and the data lives only in this JVM's memory.
		conn = DriverManager.getConnection("jdbc:hsqldb:mem:" + database + ";sql.syntax_ora=true", "SA", "");
		meta = new Meta(conn);
	}

	void close() {
		try {
			conn.close();
		} catch (SQLException e) {
			// the session is going anyway
		}
	}

	Reply command(NdsMsg req) {
		int cmd = req.getShort(8);
		sql = "";
		try {
			// after the SQL DISCONNECT the HSQLDB session is closed while the connection says open
			if (conn.isClosed() || ((JDBCConnection) conn).getSession().isClosed()) {
				gone = true;
				return error(cmd, new SQLException("the database session is closed", "08003", 3127), null);
			}
			switch (cmd) {
			case Const.CMD_CREATE_STMT:
				Handle h = new Handle(nextHandle++, req.getInt(44));
				handles.put(h.id, h);
				return ok(cmd).stmt(h.id);
			case Const.CMD_CLOSE_STMT:
				h = handles.remove(req.getStmtId());
				if (h != null)
					h.close();
				return ok(cmd);
			case Const.CMD_EXECUTE:
				return execute(handle(req), req);
			case Const.CMD_PREPARE_STMT:
				return prepare(req);
			case Const.CMD_EXECUTE_PREPARED:
				return executePrepared(handle(req), req);
			case Const.CMD_FETCH:
				return fetch(handle(req), req.getLong(40));
			case Const.CMD_MORE_RESULT:
				h = handle(req);
				if (h.current == null)
					throw new SQLException("the statement has not been executed", "HY010");
				return result(new Reply(cmd), h, h.current.getMoreResults());
			case Const.CMD_CREATE_SVPT:
				return savepoint("SAVEPOINT ", req);
			case Const.CMD_REMOVE_SVPT:
				return savepoint("RELEASE SAVEPOINT ", req);
			case Const.CMD_COMMIT:
				conn.commit();
				return ok(cmd);
			case Const.CMD_ROLLBACK:
				if (req.getReserved() != 0)
					return savepoint("ROLLBACK TO SAVEPOINT ", req);
				conn.rollback();
				return ok(cmd);
			case Const.CMD_SET_ATTR:
				return setAttr(req);
			case Const.CMD_GET_ATTR:
				return getAttr(req);
			case Const.CMD_UPDATE_RESULT:
				return updateResult(handle(req), req);
			case Const.CMD_EXECUTE_BATCH:
				return batch(handle(req), req);
			case Const.CMD_NATIVE_SQL:
				sql = sqlText(req, 40);
				return ok(cmd).putText(conn.nativeSQL(sql));
			case Const.CMD_CANCEL:
				h = handles.get(req.getStmtId());
				if (h != null && h.current != null)
					h.current.cancel();
				return ok(cmd);
			case Const.CMD_BLOB_GET_BYTES:
			case Const.CMD_BLOB_GET_LEN:
				return lob(handle(req), req);
			case Const.CMD_PUT_DATA:
				return putData(handle(req), req);
			case Const.CMD_GET_ATTR_RS:
				return metaData(req);
			default:
				throw new SQLException("unknown command " + cmd, "HY000");
			}
		} catch (SQLException e) {
			return error(cmd, e, null);
		} catch (RuntimeException e) {
			return error(cmd, new SQLException(e.toString(), "HY000"), null);
		}
	}

	/**
	 * The one dispatch point for DatabaseMetaData requests: the cmd 15 sub-codes not answered in
	 * getAttr and cmd 23 (the next block of a metadata result), answered in Meta.
	 */
	private Reply metaData(NdsMsg req) throws SQLException {
		return meta.answer(req);
	}

	private Reply execute(Handle h, NdsMsg req) throws SQLException {
		sql = sqlText(req, 44);
		h.sql = sql;
		Statement st = h.plain(conn);
		if (req.getInt(40) == Const.EXECUTE_UPDATE) {
			int n = st.executeUpdate(sql);
			h.clear();
			Reply r = ok(Const.CMD_EXECUTE).putByte(0);
			r.setRowCount(n);
			return r;
		}
		return result(ok(Const.CMD_EXECUTE), h, st.execute(sql));
	}

	/**
	 * hasResult byte, then the column descriptions and the first block of rows, or the update count.
	 */
	private Reply result(Reply r, Handle h, boolean isResult) throws SQLException {
		r.setResultSetId(h.id);
		if (!isResult) {
			h.clear();
			r.setRowCount(h.current.getUpdateCount());
			return r.putByte(0);
		}
		h.load(h.current.getResultSet());
		r.putByte(1);
		Rows.columns(r, h.md);
		r.setColumnCount((short) h.ctypes.length);
		r.reserved(r.pos);
		r.setStmtId(h.block(r, 0));
		r.setRowCount(h.rows.size());
		return r;
	}

	private Reply fetch(Handle h, long from) throws SQLException {
		if (h.rows == null || from < 0 || from >= h.rows.size())
			return ok(Const.CMD_FETCH).sqlcode(Const.NDS_SQLCODE_DB_FETCH_NO_DATA);
		Reply r = ok(Const.CMD_FETCH);
		r.setStmtId(h.block(r, (int) from));
		r.setRowCount(from);
		return r;
	}

	private Reply prepare(NdsMsg req) throws SQLException {
		sql = sqlText(req, 48);
		Handle h = new Handle(nextHandle, req.getInt(44));
		h.sql = sql;
		h.callable = req.getStmtId() == Const.CALLABLE_STMT;
		h.prepared = h.callable ? conn.prepareCall(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, h.concurrency)
				: conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, h.concurrency);
		h.current = h.prepared;
		ParameterMetaData pmd = h.prepared.getParameterMetaData();
		int n = pmd.getParameterCount();
		String[] names = h.callable ? procParamNames(sql, n) : null;
		h.md = h.prepared.getMetaData();
		int cols = h.md == null ? 0 : h.md.getColumnCount();
		Reply r = ok(Const.CMD_PREPARE_STMT).reserved(Const.NDS_HAS_DESC).putInt(n).putInt(cols);
		h.modes = new int[n];
		h.ptypes = new int[n];
		for (int i = 0; i < n; i++) {
			h.modes[i] = pmd.getParameterMode(i + 1);
			h.ptypes[i] = Rows.ctype(pmd.getParameterType(i + 1));
			Rows.describe(r, h.ptypes[i], pmd.getPrecision(i + 1), pmd.getScale(i + 1),
					pmd.isNullable(i + 1) != ParameterMetaData.parameterNoNulls, false, h.modes[i],
					names == null ? "" : names[i], pmd.getParameterTypeName(i + 1), "", "", "");
		}
		if (cols > 0)
			Rows.columns(r, h.md);
		handles.put(nextHandle++, h);
		r.setParamNum(n);
		r.setColumnCount((short) cols);
		return r.stmt(h.id);
	}

	/**
	 * The procedure's parameter names in order, when its columns match the parameter markers.
	 */
	private String[] procParamNames(String sql, int n) throws SQLException {
		Matcher m = CALL.matcher(sql);
		if (!m.find())
			return null;
		String[] parts = m.group(1).split("\\.");
		String proc = unquote(parts[parts.length - 1]);
		String schema = parts.length > 1 ? unquote(parts[parts.length - 2]) : conn.getSchema();
		List<String> names = new ArrayList<>();
		try (ResultSet rs = conn.getMetaData().getProcedureColumns(null, schema, proc, null)) {
			while (rs.next()) {
				int t = rs.getInt("COLUMN_TYPE");
				if (t == DatabaseMetaData.procedureColumnIn || t == DatabaseMetaData.procedureColumnInOut
						|| t == DatabaseMetaData.procedureColumnOut)
					names.add(rs.getString("COLUMN_NAME"));
			}
		}
		return names.size() == n ? names.toArray(new String[n]) : null;
	}

	private static String unquote(String s) {
		return s.startsWith("\"") ? s.substring(1, s.length() - 1) : s.toUpperCase();
	}

	private Reply executePrepared(Handle h, NdsMsg req) throws SQLException {
		PreparedStatement ps = prepared(h);
		sql = h.sql;
		h.pending.clear();
		h.piece.reset();
		h.tags = new int[h.modes.length];
		int off = 40;
		for (int i = 0; i < req.getParamNum(); i++)
			off = bind(h, ps, req, off, true);
		return h.pending.isEmpty() ? runPrepared(h) : needData(h);
	}

	/**
	 * Binds one parameter record (int index, inOut, jdbcType, prec, scale, dataLen, bytes) and
	 * returns the offset after it. A LONGVARCHAR/CLOB/LONGVARBINARY/BLOB value of length 0 is long
	 * data still to come when longData is set, else an empty value.
	 */
	private int bind(Handle h, PreparedStatement ps, NdsMsg req, int off, boolean longData)
			throws SQLException {
		int index = req.getInt(off);
		int type = req.getInt(off + 8);
		int len = req.getInt(off + 20);
		off += 24;
		if (len == -1) {
			int io = req.getInt(off - 20);
			if (h.modes[index] != ParameterMetaData.parameterModeOut && io != ParameterMetaData.parameterModeOut)
				ps.setNull(index + 1, type);
			return off;
		}
		if (len == 0 && longData && (type == Types.LONGVARCHAR || type == Types.CLOB
				|| type == Types.LONGVARBINARY || type == Types.BLOB)) {
			h.pending.add(index);
			h.tags[index] = type;
			return off;
		}
		ps.setObject(index + 1, Rows.decode(type, req.getBytes(off, len)));
		return off + len;
	}

	private Reply needData(Handle h) {
		Reply r = ok(Const.CMD_EXECUTE_PREPARED).sqlcode(Const.NDS_SQLCODE_NEED_DATA);
		r.setParamNum(h.pending.peek() + 1);
		return r;
	}

	/**
	 * cmd 21: 40 isOver byte, 41 int len, 45 bytes of the parameter at paramNum (1-based).
	 */
	private Reply putData(Handle h, NdsMsg req) throws SQLException {
		int index = req.getParamNum() - 1;
		if (h.pending.isEmpty() || h.pending.peek() != index)
			throw new SQLException("no long data expected for parameter " + (index + 1), "HY010");
		int len = req.getInt(41);
		if (len > 0)
			h.piece.write(req.getBuffer(), 45, len);
		if (req.getByte(40) == 0)
			return ok(Const.CMD_PUT_DATA);
		h.pending.poll();
		prepared(h).setObject(index + 1, Rows.decode(h.tags[index], h.piece.toByteArray()));
		h.piece.reset();
		return h.pending.isEmpty() ? runPrepared(h) : needData(h);
	}

	/**
	 * Executes; out values (short len, -1 null, bytes) precede the hasResult byte.
	 */
	private Reply runPrepared(Handle h) throws SQLException {
		sql = h.sql;
		boolean isResult = h.prepared.execute();
		h.current = h.prepared;
		Reply r = ok(Const.CMD_EXECUTE_PREPARED);
		if (h.callable) {
			CallableStatement cs = (CallableStatement) h.prepared;
			int outs = 0;
			for (int i = 0; i < h.modes.length; i++) {
				if (h.modes[i] == ParameterMetaData.parameterModeIn)
					continue;
				byte[] v = Rows.encode(h.ptypes[i], cs.getObject(i + 1));
				r.putShort(v == null ? -1 : v.length);
				if (v != null)
					r.putBytes(v);
				outs++;
			}
			r.setParamNum(outs);
		}
		return result(r, h, isResult);
	}

	private Reply batch(Handle h, NdsMsg req) throws SQLException {
		int rows = (int) req.getRowCount();
		int[] counts = new int[rows];
		int done = 0;
		try {
			int off = 40;
			if (req.getReserved() == Const.SQL) {
				Statement st = h.plain(conn);
				for (; done < rows; done++) {
					sql = sqlText(req, off);
					off += 4 + req.getInt(off);
					counts[done] = st.executeUpdate(sql);
				}
			} else {
				PreparedStatement ps = prepared(h);
				sql = h.sql;
				for (; done < rows; done++) {
					for (int i = 0; i < req.getParamNum(); i++)
						off = bind(h, ps, req, off, false);
					counts[done] = ps.executeUpdate();
				}
			}
		} catch (SQLException e) {
			return error(Const.CMD_EXECUTE_BATCH, e, Arrays.copyOf(counts, done));
		}
		h.clear();
		Reply r = ok(Const.CMD_EXECUTE_BATCH);
		r.setRowCount(rows);
		for (int c : counts)
			r.putInt(c);
		return r;
	}

	/**
	 * cmd 16: 40 int flag (1 insert, 2 delete, 3 update), then per column int colIndex (0-based),
	 * int 1, int jdbcType, int prec, int scale, int dataLen (-1 null), bytes.
	 */
	private Reply updateResult(Handle h, NdsMsg req) throws SQLException {
		ResultSet rs = h.updatable;
		if (rs == null)
			throw new SQLException("the result set is not updatable", "24000");
		long row = req.getRowCount();
		int flag = req.getInt(40);
		if (flag == Const.INSERT) {
			// HSQLDB wants every column set on the insert row: the ones not sent are null
			rs.moveToInsertRow();
			for (int i = 1; i <= h.ctypes.length; i++)
				rs.updateNull(i);
		} else if (!h.has(0, row) || !rs.absolute((int) row + 1))
			throw new SQLException("no row " + (row + 1) + " in the result set", "24000");
		if (flag == Const.DELETE) {
			rs.deleteRow();
			return ok(Const.CMD_UPDATE_RESULT);
		}
		for (int off = 44; off < req.getLength();) {
			int col = req.getInt(off) + 1;
			int len = req.getInt(off + 20);
			off += 24;
			if (len == -1) {
				rs.updateNull(col);
				continue;
			}
			rs.updateObject(col, Rows.decode(req.getInt(off - 16), req.getBytes(off, len)));
			off += len;
		}
		if (flag == Const.INSERT) {
			rs.insertRow();
			rs.moveToCurrentRow();
		} else {
			rs.updateRow();
			h.rows.set((int) row, Rows.values(h.ctypes, rs::getObject));
		}
		return ok(Const.CMD_UPDATE_RESULT);
	}

	/**
	 * cmd 22: the byte length at 40 (-1 null), rewinding the LOB; cmd 20: its next chunk, 40 int len
	 * and the bytes, reserved 1 on the last one. Column (0-based) at 14, row (0-based) at 18.
	 */
	private Reply lob(Handle h, NdsMsg req) {
		int col = req.getColumnCount();
		long row = req.getRowCount();
		int cmd = req.getShort(8);
		if (!h.has(col, row))
			return ok(cmd).sqlcode(Const.NDS_SQLCODE_N0_DATA).putInt(-1);
		byte[] v = h.rows.get((int) row)[col];
		long key = row << 16 | col;
		if (cmd == Const.CMD_BLOB_GET_LEN) {
			h.lobPos.put(key, 0);
			return ok(cmd).putInt(v == null ? -1 : v.length);
		}
		int pos = h.lobPos.getOrDefault(key, 0);
		int size = v == null ? 0 : v.length;
		if (pos > size)
			return ok(cmd).sqlcode(Const.NDS_SQLCODE_N0_DATA);
		int n = Math.min(Const.MAX_BLOB_LEN_PER_MSG, size - pos);
		Reply r = ok(cmd);
		if (v == null)
			r.putInt(-1);
		else
			r.putInt(n).putBytes(Arrays.copyOfRange(v, pos, pos + n));
		pos += n;
		if (pos == size) {
			r.reserved(1);
			pos++;
		}
		h.lobPos.put(key, pos);
		return r;
	}

	private Reply setAttr(NdsMsg req) throws SQLException {
		int v = req.getInt(40);
		switch (req.getReserved()) {
		case Const.CONN_AUTOCMT:
			conn.setAutoCommit(v != 0);
			break;
		case Const.CONN_CATALOG:
			conn.setCatalog(string(req, 40));
			break;
		case Const.CONN_TRAN_ISOLATION:
			conn.setTransactionIsolation(v);
			break;
		case Const.CONN_READONLY:
			conn.setReadOnly(v != 0);
			break;
		case Const.STMT_MAX_FIELD_SIZE:
			Handle h = handle(req);
			h.maxFieldSize = v;
			h.apply();
			break;
		case Const.STMT_QUERY_TIME_OUT:
			h = handle(req);
			h.queryTimeout = v;
			h.apply();
			break;
		default:
			throw new SQLException("attribute " + req.getReserved() + " cannot be set", "HY092");
		}
		return ok(Const.CMD_SET_ATTR);
	}

	private Reply getAttr(NdsMsg req) throws SQLException {
		Reply r = ok(Const.CMD_GET_ATTR);
		int sub = req.getReserved();
		switch (sub) {
		case Const.CONN_AUTOCMT:
			return r.putInt(conn.getAutoCommit() ? 1 : 0);
		case Const.CONN_CATALOG:
			byte[] b = String.valueOf(conn.getCatalog()).getBytes();
			return r.putInt(b.length).putBytes(b);
		case Const.CONN_TRAN_ISOLATION:
			return r.putInt(conn.getTransactionIsolation());
		case Const.CONN_READONLY:
			return r.putInt(conn.isReadOnly() ? 1 : 0);
		case Const.DB_SERVERCODING:
			return r.putInt(Const.CODING_GBK);
		case Const.STMT_MAX_FIELD_SIZE:
			return r.putInt(handle(req).maxFieldSize);
		case Const.STMT_QUERY_TIME_OUT:
			return r.putInt(handle(req).queryTimeout);
		case Const.PARAM_IS_SIGNED:
			return r.putInt(prepared(handle(req)).getParameterMetaData().isSigned(req.getParamNum()) ? 1 : 0);
		}
		if (sub < Const.RESULTSET_IS_AUTO_INCREMENT || sub > Const.RESULTSET_IS_READ_ONLY)
			return metaData(req);
		Handle h = handle(req);
		if (h.md == null)
			throw new SQLException("the statement has no result set", "24000");
		int col = req.getColumnCount() + 1;
		boolean v;
		switch (sub) {
		case Const.RESULTSET_IS_AUTO_INCREMENT:
			v = h.md.isAutoIncrement(col);
			break;
		case Const.RESULTSET_IS_CASE_SENSITIVE:
			v = h.md.isCaseSensitive(col);
			break;
		case Const.RESULTSET_IS_SEARCHABLE:
			v = h.md.isSearchable(col);
			break;
		case Const.RESULTSET_IS_CURRENCY:
			v = h.md.isCurrency(col);
			break;
		case Const.RESULTSET_IS_SIGNED:
			v = h.md.isSigned(col);
			break;
		default:
			v = h.md.isReadOnly(col);
		}
		return r.putInt(v ? 1 : 0);
	}

	private Handle handle(NdsMsg req) throws SQLException {
		Handle h = handles.get(req.getStmtId());
		if (h == null)
			throw new SQLException("invalid statement handle " + req.getStmtId(), "HY000");
		return h;
	}

	private static PreparedStatement prepared(Handle h) throws SQLException {
		if (h.prepared == null)
			throw new SQLException("the statement is not prepared", "HY010");
		return h.prepared;
	}

	/**
	 * Savepoints go as SQL (HSQLDB's JDBC rollback(Savepoint) drops the savepoint); the name is at
	 * 40 as int len + bytes.
	 */
	private Reply savepoint(String statement, NdsMsg req) throws SQLException {
		sql = statement + '"' + string(req, 40).replace("\"", "\"\"") + '"';
		try (Statement st = conn.createStatement()) {
			st.execute(sql);
		}
		return ok(req.getShort(8));
	}

	/**
	 * int len, then SQL text in UTF-16LE ending in a 2-byte terminator.
	 */
	private static String sqlText(NdsMsg req, int off) {
		int len = req.getInt(off);
		return req.getString(off + 4, Math.max(0, len - 2), "UTF-16LE");
	}

	/**
	 * int len, then the bytes of String.getBytes().
	 */
	private static String string(NdsMsg req, int off) {
		return new String(req.getBuffer(), off + 4, req.getInt(off));
	}

	private static Reply ok(int cmd) {
		return new Reply(cmd);
	}

	/**
	 * -5001 (or -5004 with the update counts done): SQLState, message and the failing SQL, each as
	 * int len + UTF-16LE.
	 */
	private Reply error(int cmd, SQLException e, int[] done) {
		Reply r = new Reply(cmd).sqlcode(done == null ? Const.NDS_SQLCODE_DB_ERROR : Const.NDS_SQLCODE_BATCH_ERROR);
		r.setInt(e.getErrorCode(), 30);
		if (done != null) {
			r.putInt(done.length);
			for (int c : done)
				r.putInt(c);
		}
		return r.putText(e.getSQLState()).putText(e.getMessage()).putText(sql);
	}
}
