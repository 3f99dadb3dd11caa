package sgcc.nds.jdbc.driver;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;

/**
 * SKELETON (generated): every body still to be written.
 */
public class NdsConnection implements java.sql.Connection {
	NdsMsgFiller msgFiller;
	boolean closed;
	int logLevel;
	String[] errorLogInfo;
	NdsTrace ndsTrace;
	String serverEncoding;

	NdsConnection(String url, String host, String port, String user, String passwd, String database,
			String appname, Properties props, boolean send_encrypt, boolean recv_decrypt,
			String server_cert_path, String jdbc_p12_path, NdsTrace ndsTrace, int logLevel,
			String[] errorLogInfo) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	void log(String info) {
	}

	NdsMsgFiller getMsgFiller() {
		return msgFiller;
	}

	java.util.List<NdsStatement> getStmtList() {
		return null;
	}

	void closeStmtToCache(NdsStatement stmt) throws SQLException {
	}

	void setSvrConnType(int type) {
	}

	int getSvrConnType() {
		return 0;
	}

	void setStmtCnt(int count) {
	}

	void setStmtTimeout(int time) {
	}

	void setCacheSize(int size) {
	}

	String getHostName() {
		return null;
	}

	String getPortNumber() {
		return null;
	}

	String getUrl() {
		return null;
	}

	String getUserName() {
		return null;
	}

	public void abort(java.util.concurrent.Executor arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void clearWarnings() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void close() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void commit() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Blob createBlob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Clob createClob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.NClob createNClob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.SQLXML createSQLXML() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Statement createStatement() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Statement createStatement(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Struct createStruct(String arg0, Object[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean getAutoCommit() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getCatalog() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.util.Properties getClientInfo() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getClientInfo(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int getHoldability() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.DatabaseMetaData getMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int getNetworkTimeout() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getSchema() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int getTransactionIsolation() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.SQLWarning getWarnings() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isClosed() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isReadOnly() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isValid(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String nativeSQL(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.CallableStatement prepareCall(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.PreparedStatement prepareStatement(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void releaseSavepoint(java.sql.Savepoint arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void rollback() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void rollback(java.sql.Savepoint arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAutoCommit(boolean arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCatalog(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClientInfo(String arg0, String arg1) throws java.sql.SQLClientInfoException {
		throw new java.sql.SQLClientInfoException();
	}

	public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException {
		throw new java.sql.SQLClientInfoException();
	}

	public void setHoldability(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setReadOnly(boolean arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Savepoint setSavepoint() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Savepoint setSavepoint(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setSchema(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTransactionIsolation(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTypeMap(java.util.Map<String, Class<?>> arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

}
