/*
 * Prepares SQL on the server when the statement is built, then binds values into it, runs it and
 * batches it through the connection's message filler. The prepare reply is kept in dbInfo and
 * supplies the parameter descriptions that become params. Each value-binding setter checks the
 * 1-based index through getParam, then lets one NdsSetValue encode the Java value into that
 * parameter using its described JDBC type, precision, scale and the server encoding.
 * executePrivate sends params with dbInfo and takes the reply as the new dbInfo. addBatch stores
 * clones of params for each row, and executeBatch sends them all and then drops them.
 */
package sgcc.nds.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

/**
 * A statement prepared on the server (cmd 6), which hands back its handle and the descriptions of
 * its parameters and columns. Values are bound into the described parameters through
 * NdsSetValue, in the form of each parameter's described type.
 */
public class NdsPreparedStatement extends NdsStatement implements PreparedStatement {
	// the described parameters; their values travel with each execute
	NdsParameter[] params;
	// copies of params, one per addBatch
	private ArrayList batchParams = null;
	/**
	 * All binding setters encode through this one instance. The target form comes from the
	 * parameter's description, not from the setter that was called.
	 */
	private NdsSetValue setValue = new NdsSetValue();

	NdsPreparedStatement(NdsConnection conn, String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		// The five-argument form prepares as Const.PREPARED_STMT. The six-argument constructor
		// lets a caller pass another statement type on to prepareSQL.
		this(conn, sql, resultSetType, resultSetConcurrency, resultSetHoldability, Const.PREPARED_STMT);
	}

	/**
	 * No handle is allocated first: the prepare itself answers with the statement's handle.
	 */
	NdsPreparedStatement(NdsConnection conn, String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability, int stmtType) throws SQLException {
		super();
		connection = conn;
		msgFiller = conn.getMsgFiller();
		this.resultSetType = resultSetType;
		this.resultSetConcurrency = resultSetConcurrency;
		// These defaults are set before the prepare: forward fetching, and one row per fetch.
		fetch_direction = ResultSet.FETCH_FORWARD;
		fetchSize = 1;
		// Null or empty SQL fails here, before any message reaches the server.
		checkNullOrEmpty(sql);
		// The reply carries the parameter and column descriptions. executePrivate later passes
		// this object back and replaces it with the new reply.
		dbInfo = msgFiller.prepareSQL(this, sql, stmtType);
		// a statement without parameters gets no descriptions, so an empty list stands for them
		params = dbInfo.getParamsInfo() == null ? new NdsParameter[0] : dbInfo.getParamsInfo();
	}

	/**
	 * Checks the index and returns the parameter to bind; index 1 is params[0].
	 */
	NdsParameter getParam(int index, String method, Object x) throws SQLException {
		// Last-use time in whole seconds. Each bind, execute and batch call refreshes it.
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		// The value is logged through string concatenation, so null prints as "null" and a byte
		// array prints as its identity rather than its contents.
		connection.log(connection + "." + this + "." + method + "(" + index + "," + x + ")");
		// With three described parameters, indexes 1 to 3 pass and 0 or 4 fail. A statement
		// without parameters rejects every index, because params is empty.
		if (index < 1 || index > params.length) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SEQUENCE_NUMBER);
		}
		// The live parameter is returned, so a setter writes straight into the state that the next
		// execute sends and the next addBatch copies.
		return params[index - 1];
	}

	private void executePrivate() throws SQLException {
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		// Warnings of an earlier run are dropped, so the chain holds only this execution's
		// warnings.
		clearWarnings();
		try {
			dbInfo = msgFiller.executePrepared(this, params, dbInfo);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		// executeQuery returns currentRs right after this call.
		getResultSetPrivate();
	}

	public ResultSet executeQuery() throws SQLException {
		connection.log(connection + "." + this + ".executeQuery() begin");
		executePrivate();
		connection.log(connection + "." + this + ".executeQuery() end->" + currentRs);
		return currentRs;
	}

	public int executeUpdate() throws SQLException {
		connection.log(connection + "." + this + ".executeUpdate()");
		// Only the update path checks the read-only flag; execute() sends its SQL without this
		// check.
		if (connection.isReadOnly())
			DBError.throwSQLException(ErrorDefinition.ECJDBC_READ_ONLY_CONNECTION);
		executePrivate();
		// The reply's row count, narrowed from long to int.
		return (int) dbInfo.getRowCount();
	}

	public boolean execute() throws SQLException {
		connection.log(connection + "." + this + ".execute()");
		executePrivate();
		// Reports whether the reply says the statement produced a result set.
		return dbInfo.getHasResultSet();
	}

	/**
	 * Keeps a copy of the bound parameters, so the next row can be bound into the same ones.
	 */
	public void addBatch() throws SQLException {
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		connection.log(connection + "." + this + ".addBatch()");
		// Created on the first addBatch. While it is null nothing is batched, and executeBatch
		// sends nothing.
		if (batchParams == null) {
			batchParams = new ArrayList(10);
		}
		// Clones are stored instead of the live parameters, because the next row's setters
		// overwrite the live ones.
		NdsParameter[] copy = new NdsParameter[params.length];
		for (int i = 0; i < params.length; i++) {
			copy[i] = (NdsParameter) params[i].clone();
		}
		batchParams.add(copy);
	}

	public void clearBatch() throws SQLException {
		// The inherited batch is cleared as well. Setting batchParams to null makes a following
		// executeBatch send nothing.
		super.clearBatch();
		batchParams = null;
	}

	public int[] executeBatch() throws SQLException {
		connection.log(connection + "." + this + ".executeBatch() begin");
		if (connection.isReadOnly()) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_READ_ONLY_CONNECTION);
		}
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		try {
			// Without batched rows the result is an empty array, and no message is sent.
			int[] updateCounts = new int[0];
			if (batchParams != null) {
				try {
					// When a warning is thrown, updateCounts stays empty. The call then returns no
					// counts, while the warning is chained.
					updateCounts = msgFiller.executePreparedBatch(this, batchParams, dbInfo);
				} catch (SQLWarning w) {
					m_warnings = DBError.addSQLWarning(m_warnings, w);
				}
			}
			for (int i = 0; i < updateCounts.length; i++) {
				// A single EXECUTE_FAILED entry turns the whole call into a BatchUpdateException
				// carrying all counts. For example, {1, EXECUTE_FAILED, 1} is thrown rather than
				// returned.
				if (updateCounts[i] == Statement.EXECUTE_FAILED) {
					throw new BatchUpdateException(updateCounts);
				}
			}
			connection.log(connection + "." + this + ".executeBatch() end");
			return updateCounts;
		} finally {
			// Runs on success, on a warning and on an exception alike. Afterwards the rows are
			// gone and must be added again before another executeBatch.
			clearBatch();
		}
	}

	public void clearParameters() throws SQLException {
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		for (int i = 0; i < params.length; i++) {
			// Only the bound values are cleared. The described parameters stay, so every index
			// remains valid.
			params[i].clearInParam();
		}
	}

	/**
	 * Null when the statement describes no result columns.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		// The column descriptions come from the prepare, so metadata is available before any
		// execute.
		if (dbInfo.getColumnsInfo() == null) {
			return null;
		}
		return new NdsResultSetMetaData(this, dbInfo.getColumnsInfo(), 0, connection);
	}

	public ParameterMetaData getParameterMetaData() throws SQLException {
		lastTime = System.currentTimeMillis() / 1000;
		checkClosed();
		return new NdsParameterMetaData(this);
	}

	public void setNull(int index, int sqlType) throws SQLException {
		NdsParameter p = getParam(index, "setNull", sqlType);
		// sqlType is only logged. The null is stored in the value whatever type is given.
		setValue.setNull(p.value);
	}

	public void setNull(int index, int sqlType, String typeName) throws SQLException {
		// typeName is ignored.
		setNull(index, sqlType);
	}

	public void setBoolean(int index, boolean x) throws SQLException {
		NdsParameter p = getParam(index, "setBoolean", x);
		// NdsSetValue picks the encoding from the parameter's described JDBC type, precision and
		// scale. The typed setters below follow the same pattern.
		setValue.setBoolean(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setByte(int index, byte x) throws SQLException {
		NdsParameter p = getParam(index, "setByte", x);
		setValue.setByte(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setShort(int index, short x) throws SQLException {
		NdsParameter p = getParam(index, "setShort", x);
		setValue.setShort(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setInt(int index, int x) throws SQLException {
		NdsParameter p = getParam(index, "setInt", x);
		setValue.setInt(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setLong(int index, long x) throws SQLException {
		NdsParameter p = getParam(index, "setLong", x);
		setValue.setLong(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setFloat(int index, float x) throws SQLException {
		NdsParameter p = getParam(index, "setFloat", x);
		setValue.setFloat(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setDouble(int index, double x) throws SQLException {
		NdsParameter p = getParam(index, "setDouble", x);
		setValue.setDouble(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setBigDecimal(int index, BigDecimal x) throws SQLException {
		NdsParameter p = getParam(index, "setBigDecimal", x);
		setValue.setBigDecimal(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setString(int index, String x) throws SQLException {
		NdsParameter p = getParam(index, "setString", x);
		setValue.setString(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setBytes(int index, byte[] x) throws SQLException {
		NdsParameter p = getParam(index, "setBytes", x);
		setValue.setBytes(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setDate(int index, Date x) throws SQLException {
		NdsParameter p = getParam(index, "setDate", x);
		setValue.setDate(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setTime(int index, Time x) throws SQLException {
		NdsParameter p = getParam(index, "setTime", x);
		setValue.setTime(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setTimestamp(int index, Timestamp x) throws SQLException {
		NdsParameter p = getParam(index, "setTimestamp", x);
		setValue.setTimestamp(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	// The calendar is not used: values go to the server as the text of the local time.
	public void setDate(int index, Date x, Calendar cal) throws SQLException {
		setDate(index, x);
	}

	public void setTime(int index, Time x, Calendar cal) throws SQLException {
		setTime(index, x);
	}

	public void setTimestamp(int index, Timestamp x, Calendar cal) throws SQLException {
		setTimestamp(index, x);
	}

	public void setObject(int index, Object x) throws SQLException {
		NdsParameter p = getParam(index, "setObject", x);
		setValue.setObject(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	/**
	 * x is first cast to the target type, then bound in the parameter's described type.
	 */
	public void setObject(int index, Object x, int targetSqlType, int scale) throws SQLException {
		setObject(index, NdsType.dataTypeCast(x, targetSqlType, scale));
	}

	public void setObject(int index, Object x, int targetSqlType) throws SQLException {
		// A target type given without a scale is cast with scale 0.
		setObject(index, x, targetSqlType, 0);
	}

	public void setAsciiStream(int index, InputStream x, int length) throws SQLException {
		NdsParameter p = getParam(index, "setAsciiStream", x);
		setValue.setAsciiStream(p.value, x, length, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setUnicodeStream(int index, InputStream x, int length) throws SQLException {
		NdsParameter p = getParam(index, "setUnicodeStream", x);
		setValue.setUnicodeStream(p.value, x, length, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setBinaryStream(int index, InputStream x, int length) throws SQLException {
		NdsParameter p = getParam(index, "setBinaryStream", x);
		setValue.setBinaryStream(p.value, x, length, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setCharacterStream(int index, Reader reader, int length) throws SQLException {
		NdsParameter p = getParam(index, "setCharacterStream", reader);
		setValue.setCharacterStream(p.value, reader, length, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setAsciiStream(int index, InputStream x, long length) throws SQLException {
		// The length is narrowed to int, so a length of 2147483648 becomes -2147483648.
		setAsciiStream(index, x, (int) length);
	}

	public void setBinaryStream(int index, InputStream x, long length) throws SQLException {
		setBinaryStream(index, x, (int) length);
	}

	public void setCharacterStream(int index, Reader reader, long length) throws SQLException {
		setCharacterStream(index, reader, (int) length);
	}

	/**
	 * A stream of unknown length is read to its end first.
	 */
	private static ByteArrayInputStream readAll(InputStream x) throws SQLException {
		try {
			// The whole stream is read into memory. A null stream stays null, and an IOException
			// becomes an SQLException carrying the exception's text.
			return x == null ? null : new ByteArrayInputStream(x.readAllBytes());
		} catch (IOException ioex) {
			throw new SQLException(ioex.toString());
		}
	}

	public void setAsciiStream(int index, InputStream x) throws SQLException {
		ByteArrayInputStream in = readAll(x);
		// available() on a fresh ByteArrayInputStream is the number of bytes read. A null stream
		// is bound with length 0.
		setAsciiStream(index, in, in == null ? 0 : in.available());
	}

	public void setBinaryStream(int index, InputStream x) throws SQLException {
		ByteArrayInputStream in = readAll(x);
		setBinaryStream(index, in, in == null ? 0 : in.available());
	}

	// NdsSetValue reads a Reader of unknown length to its end.
	public void setCharacterStream(int index, Reader reader) throws SQLException {
		setObject(index, reader);
	}

	public void setBlob(int index, Blob x) throws SQLException {
		NdsParameter p = getParam(index, "setBlob", x);
		// No encoding is passed for a Blob, unlike the character setters.
		setValue.setBlob(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale());
	}

	public void setClob(int index, Clob x) throws SQLException {
		NdsParameter p = getParam(index, "setClob", x);
		setValue.setClob(p.value, x, p.getJdbcSqlType(), p.getPrecision(), p.getScale(), getServerEncoding());
	}

	public void setBlob(int index, InputStream x, long length) throws SQLException {
		// A Blob given as a stream is bound as a binary stream, with the same narrowing of the
		// length to int.
		setBinaryStream(index, x, length);
	}

	public void setBlob(int index, InputStream x) throws SQLException {
		setBinaryStream(index, x);
	}

	public void setClob(int index, Reader reader, long length) throws SQLException {
		setCharacterStream(index, reader, length);
	}

	public void setClob(int index, Reader reader) throws SQLException {
		setCharacterStream(index, reader);
	}

	public void setNString(int index, String value) throws SQLException {
		// National-character setters bind like their plain counterparts. The parameter's
		// description alone decides the encoding.
		setString(index, value);
	}

	public void setNCharacterStream(int index, Reader value, long length) throws SQLException {
		setCharacterStream(index, value, length);
	}

	public void setNCharacterStream(int index, Reader value) throws SQLException {
		setCharacterStream(index, value);
	}

	public void setNClob(int index, NClob value) throws SQLException {
		setClob(index, value);
	}

	public void setNClob(int index, Reader reader, long length) throws SQLException {
		setCharacterStream(index, reader, length);
	}

	public void setNClob(int index, Reader reader) throws SQLException {
		setCharacterStream(index, reader);
	}

	public void setRef(int index, Ref x) throws SQLException {
		// Ref, Array, URL, RowId and SQLXML parameters are refused through DBError, and nothing is
		// bound.
		DBError.throwUnsupportedSQLException();
	}

	public void setArray(int index, Array x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void setURL(int index, URL x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void setRowId(int index, RowId x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void setSQLXML(int index, SQLXML xmlObject) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}
}
