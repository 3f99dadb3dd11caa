/*
 * Holds one server session. The constructor logs in through an NdsMsgFiller, which also hands over
 * the server's statement limits and cache size, and then reads the server encoding. Transaction,
 * attribute and catalog calls go to that filler, and SQLWarning replies are collected into one
 * chain instead of being thrown. Every statement made here is recorded in stmtList. A statement
 * its user closes is pushed into stmtCache, and addStmt really closes cached ones that have been
 * idle too long once the list reaches the server's limit.
 */
package sgcc.nds.jdbc.driver;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

/**
 * One logged-in session with an NDS server. The NdsMsgFiller made in the constructor does the
 * handshake and every later server call; the statements made here are kept in a list until they
 * are really closed.
 */
public class NdsConnection implements Connection {
	/**
	 * Shared with the statements through getMsgFiller; it is set only in the constructor.
	 */
	NdsMsgFiller msgFiller;
	/**
	 * Set only by close; checkClosed reads it before server calls, but getters such as isReadOnly
	 * and getWarnings do not.
	 */
	boolean closed = false;
	/**
	 * Compared in log against the full and noResultSet levels; any other value turns the trace
	 * off.
	 */
	int logLevel;
	String[] errorLogInfo;
	NdsTrace ndsTrace;
	// Java charset name of the server's character data
	String serverEncoding;

	private String url;
	private String host;
	private String port;
	private String user;
	/**
	 * Filled in by setSvrConnType during login; 0 until then.
	 */
	private int svrConnType = 0;
	/**
	 * Local copy of the server's auto-commit setting, true at first. commit, rollback and the
	 * savepoint calls refuse to run while it is true.
	 */
	private boolean autoCommit = true;
	private boolean readOnly = false;
	/**
	 * Chain of SQLWarnings caught from the server calls below, built with DBError.addSQLWarning;
	 * clearWarnings drops all of it.
	 */
	private SQLWarning m_warnings = null;
	private NdsDatabaseMetaData metaData = null;
	// the per-connection JDBC trace, opened on the first line logged at level full or noResultSet
	private FileOutputStream jdbcLog = null;

	/**
	 * Every statement made here and not yet really closed, including those closed into the cache.
	 */
	private List<NdsStatement> stmtList = new ArrayList<NdsStatement>();
	/**
	 * Size 0 until setCacheSize replaces it with the size from the login reply.
	 */
	private NdsStatementStack stmtCache = new NdsStatementStack(0);
	/**
	 * From the login reply: once more than stmtCnt statements are open, those idle for more than
	 * stmtTimeout seconds are released.
	 */
	private int stmtCnt = 0;
	private int stmtTimeout = 0;

	NdsConnection(String url, String host, String port, String user, String passwd, String database,
			String appname, Properties props, boolean send_encrypt, boolean recv_decrypt,
			String server_cert_path, String jdbc_p12_path, NdsTrace ndsTrace, int logLevel,
			String[] errorLogInfo) throws SQLException {
		this.url = url;
		this.host = host;
		this.port = port;
		this.user = user;
		this.ndsTrace = ndsTrace;
		this.logLevel = logLevel;
		this.errorLogInfo = errorLogInfo;
		try {
			// logs in, and calls back setSvrConnType, setStmtCnt, setStmtTimeout and setCacheSize
			msgFiller = new NdsMsgFiller(this, user, passwd, database, appname, send_encrypt,
					recv_decrypt, server_cert_path, jdbc_p12_path, ndsTrace);
		} catch (IOException e) {
			// Only the IOException's message is kept, not its cause.
			throw new SQLException(e.getMessage());
		}
		// Asked once msgFiller exists, because the encoding comes from a server attribute call.
		serverEncoding = getEncodingName(msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_SERVERCODING));
		log(this + " connected to " + url + " as " + user + ", server encoding " + serverEncoding);
	}

	/**
	 * Maps the server's encoding code to a Java charset name; ANSI, UTF-7 and unknown codes take
	 * the platform default.
	 */
	static String getEncodingName(int code) {
		switch (code) {
		case Const.ENCODING_UNICODE:
			return Const.ODBC_WCHAR_ENCODING;
		case Const.ENCODING_UNICODE_BIGEND:
			return "UTF-16BE";
		case Const.ENCODING_UTF8:
			return "UTF-8";
		case Const.CODING_LATIN1:
			return "ISO-8859-1";
		case Const.CODING_GBK:
			return "GBK";
		case Const.CODING_GB2312:
			return "GB2312";
		default:
			return Charset.defaultCharset().name();
		}
	}

	/**
	 * Writes one line of the JDBC trace; only log levels full (0) and noResultSet (1) write anything.
	 */
	void log(String info) {
		if (logLevel != Const.LOG_LEVEL_FULL && logLevel != Const.LOG_LEVEL_NORESULTSET) {
			return;
		}
		// The file is opened on the first line written at an active level, so a connection that
		// logs nothing makes no file.
		if (jdbcLog == null) {
			jdbcLog = ndsTrace.createLogFile("NdsJdbcApi.log");
		}
		// If no file could be made, the line is dropped and a later call tries again.
		if (jdbcLog != null) {
			try {
				ndsTrace.logJdbcInfo(info, jdbcLog);
			} catch (IOException e) {
				// After a write failure the stream is forgotten, so the next log call asks
				// createLogFile for a new one.
				jdbcLog = null;
			}
		}
	}

	NdsMsgFiller getMsgFiller() {
		return msgFiller;
	}

	List<NdsStatement> getStmtList() {
		return stmtList;
	}

	/**
	 * A statement closed by its user waits in the cache; the cache really closes the oldest one
	 * when it is full.
	 */
	void closeStmtToCache(NdsStatement stmt) throws SQLException {
		log(this + "." + stmt + ".close()->cache");
		// The statement stays in stmtList, so addStmt and close can still reach it.
		stmtCache.push(stmt);
	}

	/**
	 * Registers a new statement, first releasing the idle ones that wait in the cache when too
	 * many are open; a statement its user still holds stays open.
	 */
	private <T extends NdsStatement> T addStmt(T stmt) throws SQLException {
		// The sweep runs only once the list has reached stmtCnt; with stmtCnt 0 it runs before
		// every new statement.
		if (stmtList.size() >= stmtCnt) {
			// Whole seconds, the unit of stmtTimeout.
			long now = System.currentTimeMillis() / 1000;
			// Iterating a copy keeps the loop valid if innerClose changes stmtList.
			for (NdsStatement s : new ArrayList<NdsStatement>(stmtList)) {
				// remove must succeed, so only statements waiting in the cache are closed.
				// Example: with stmtTimeout 60, a cached statement last used 61 seconds ago is
				// closed and one used 60 seconds ago is kept.
				if (now - s.getLastTime() > stmtTimeout && stmtCache.remove(s)) {
					s.innerClose();
				}
			}
		}
		// The new statement is added even when nothing was released, so the list can grow past
		// stmtCnt.
		stmtList.add(stmt);
		return stmt;
	}

	void setSvrConnType(int type) {
		svrConnType = type;
	}

	int getSvrConnType() {
		return svrConnType;
	}

	void setStmtCnt(int count) {
		stmtCnt = count;
	}

	void setStmtTimeout(int time) {
		stmtTimeout = time;
	}

	void setCacheSize(int size) {
		// Replaces the cache with a new, empty one of this size.
		stmtCache = new NdsStatementStack(size);
	}

	String getHostName() {
		return host;
	}

	String getPortNumber() {
		return port;
	}

	String getUrl() {
		return url;
	}

	String getUserName() {
		return user;
	}

	private void checkClosed() throws SQLException {
		if (closed) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_CONNECTION_CLOSED);
		}
	}

	public Statement createStatement() throws SQLException {
		// Logging comes before checkClosed, so calls on a closed connection are still traced.
		log(this + ".createStatement()");
		checkClosed();
		return addStmt(new NdsStatement(this));
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		// Holdability defaults to CLOSE_CURSORS_AT_COMMIT, the only holdability getHoldability
		// reports.
		return createStatement(resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		log(this + ".createStatement(" + resultSetType + "," + resultSetConcurrency + ")");
		checkClosed();
		return addStmt(new NdsStatement(this, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		// Forward-only, read-only defaults; prepareCall uses the same defaults.
		return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		return prepareStatement(sql, resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		log(this + ".prepareStatement(" + sql + "," + resultSetType + "," + resultSetConcurrency + ")");
		checkClosed();
		return addStmt(new NdsPreparedStatement(this, sql, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		return prepareCall(sql, resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		log(this + ".prepareCall(" + sql + "," + resultSetType + "," + resultSetConcurrency + ")");
		checkClosed();
		return addStmt(new NdsCallableStatement(this, sql, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public String nativeSQL(String sql) throws SQLException {
		log(this + ".nativeSQL(" + sql + ")");
		checkClosed();
		return msgFiller.nativeSql(sql);
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		log(this + ".setAutoCommit(" + autoCommit + ")");
		checkClosed();
		try {
			// The server gets 1 or 0. A warning reply is chained and the change still takes effect
			// locally, but any other SQLException leaves the local flag as it was.
			msgFiller.setConnIntAttr(Const.CMD_SET_ATTR, Const.CONN_AUTOCMT, autoCommit ? 1 : 0);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		this.autoCommit = autoCommit;
	}

	public boolean getAutoCommit() throws SQLException {
		checkClosed();
		return autoCommit;
	}

	public void commit() throws SQLException {
		log(this + ".commit()");
		checkClosed();
		// Checked against the local flag, without asking the server.
		if (autoCommit) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_COMMIT_IN_AUTOCOMMIT_MODE);
		}
		try {
			msgFiller.commitWork();
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}

	public void rollback() throws SQLException {
		log(this + ".rollback()");
		checkClosed();
		if (autoCommit) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_ROLLBACK_IN_AUTOCOMMIT_MODE);
		}
		try {
			msgFiller.rollbackWork();
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}

	public Savepoint setSavepoint() throws SQLException {
		log(this + ".setSavepoint()");
		checkClosed();
		if (autoCommit) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_SAVEPOINT_IN_AUTOCOMMIT_MODE);
		}
		return new NdsSavepoint(this);
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		log(this + ".setSavepoint(" + name + ")");
		checkClosed();
		if (autoCommit) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_SAVEPOINT_IN_AUTOCOMMIT_MODE);
		}
		// A null or empty name is refused; the no-argument form gives an unnamed savepoint.
		if (name == null || name.length() == 0) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SAVEPOINT_NAME);
		}
		return new NdsSavepoint(name, this);
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		log(this + ".releaseSavepoint(" + savepoint + ")");
		checkClosed();
		if (autoCommit) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_RELEASE_SAVEPOINT_IN_AUTOCOMMIT_MODE);
		}
		// The cast means a Savepoint from another driver raises ClassCastException instead of an
		// SQLException.
		NdsSavepoint svpt = (NdsSavepoint) savepoint;
		if (svpt.getReleasedFlag()) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_SAVEPOINT_RELEASED);
		}
		// Release is handed to the savepoint itself, not to the filler.
		svpt.releaseSavepoint();
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		log(this + ".rollback(" + savepoint + ")");
		checkClosed();
		if (autoCommit) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_ROLLBACK_TO_SAVEPOINT_IN_AUTOCOMMIT_MODE);
		}
		NdsSavepoint svpt = (NdsSavepoint) savepoint;
		if (svpt.getReleasedFlag()) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_SAVEPOINT_RELEASED);
		}
		try {
			msgFiller.rollbackWork(svpt);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}

	public void setTransactionIsolation(int level) throws SQLException {
		log(this + ".setTransactionIsolation(" + level + ")");
		checkClosed();
		// Only the four standard JDBC levels pass, so TRANSACTION_NONE is refused here.
		if (level != TRANSACTION_READ_UNCOMMITTED && level != TRANSACTION_READ_COMMITTED
				&& level != TRANSACTION_REPEATABLE_READ && level != TRANSACTION_SERIALIZABLE) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_TRAN_ISOLATION);
		}
		try {
			msgFiller.setConnIntAttr(Const.CMD_SET_ATTR, Const.CONN_TRAN_ISOLATION, level);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}

	public int getTransactionIsolation() throws SQLException {
		checkClosed();
		// Read from the server on every call, unlike autoCommit, which is answered from the local
		// flag.
		return msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.CONN_TRAN_ISOLATION);
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		log(this + ".setReadOnly(" + readOnly + ")");
		checkClosed();
		try {
			msgFiller.setConnIntAttr(Const.CMD_SET_ATTR, Const.CONN_READONLY, readOnly ? 1 : 0);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() throws SQLException {
		// Returns the local flag and does not check closed.
		return readOnly;
	}

	public void setCatalog(String catalog) throws SQLException {
		log(this + ".setCatalog(" + catalog + ")");
		checkClosed();
		try {
			msgFiller.setCatalog(catalog);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}

	public String getCatalog() throws SQLException {
		checkClosed();
		return msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.CONN_CATALOG);
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		// Made on first use and reused afterwards; closed is not checked.
		if (metaData == null) {
			metaData = new NdsDatabaseMetaData(this);
		}
		return metaData;
	}

	public SQLWarning getWarnings() throws SQLException {
		return m_warnings;
	}

	public void clearWarnings() throws SQLException {
		m_warnings = null;
	}

	/**
	 * Really closes every statement still open or cached, then the session's socket.
	 */
	public void close() throws SQLException {
		// A second close returns at once, so close can be called again safely.
		if (closed) {
			return;
		}
		log(this + ".close()");
		try {
			// A copy is iterated, as in addStmt. An exception from one innerClose stops the loop,
			// but the finally block still clears both lists and closes the filler.
			for (NdsStatement stmt : new ArrayList<NdsStatement>(stmtList)) {
				stmt.innerClose();
			}
		} finally {
			stmtCache.clear();
			stmtList.clear();
			msgFiller.close();
			closed = true;
			if (jdbcLog != null) {
				try {
					jdbcLog.close();
				} catch (IOException e) {
				}
				jdbcLog = null;
			}
		}
	}

	public boolean isClosed() throws SQLException {
		return closed;
	}

	public boolean isValid(int timeout) throws SQLException {
		// Only the local flag is tested; the server is not contacted and the timeout is ignored.
		return !closed;
	}

	public int getHoldability() throws SQLException {
		// Fixed value; setHoldability is unsupported.
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public void setHoldability(int holdability) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		// A new empty map on each call.
		return new HashMap<String, Class<?>>();
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public Clob createClob() throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Blob createBlob() throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public NClob createNClob() throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public SQLXML createSQLXML() throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		throw new SQLClientInfoException();
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		throw new SQLClientInfoException();
	}

	public String getClientInfo(String name) throws SQLException {
		return null;
	}

	public Properties getClientInfo() throws SQLException {
		return new Properties();
	}

	public void setSchema(String schema) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public String getSchema() throws SQLException {
		return null;
	}

	public void abort(Executor executor) throws SQLException {
		// The executor is not used; abort closes in the calling thread.
		close();
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public int getNetworkTimeout() throws SQLException {
		return 0;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// unwrap gives null for every interface, and isWrapperFor gives false.
		return null;
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}
}
