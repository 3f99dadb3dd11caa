package sgcc.nds.jdbc.driver;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * SKELETON (generated): every body still to be written.
 */
public class NdsPreparedStatement extends NdsStatement implements java.sql.PreparedStatement {
	NdsParameter[] params;

	NdsPreparedStatement(NdsConnection conn, String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		super(conn, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public void addBatch() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void clearParameters() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean execute() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.ResultSet executeQuery() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int executeUpdate() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setArray(int arg0, java.sql.Array arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAsciiStream(int arg0, java.io.InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBigDecimal(int arg0, java.math.BigDecimal arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBinaryStream(int arg0, java.io.InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBlob(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBlob(int arg0, java.io.InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBlob(int arg0, java.sql.Blob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBoolean(int arg0, boolean arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setByte(int arg0, byte arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBytes(int arg0, byte[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClob(int arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClob(int arg0, java.sql.Clob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setDate(int arg0, java.sql.Date arg1, java.util.Calendar arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setDate(int arg0, java.sql.Date arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setDouble(int arg0, double arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setFloat(int arg0, float arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setInt(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setLong(int arg0, long arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNClob(int arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNClob(int arg0, java.sql.NClob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNString(int arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNull(int arg0, int arg1, String arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNull(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setObject(int arg0, Object arg1, int arg2, int arg3) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setObject(int arg0, Object arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setObject(int arg0, Object arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setRef(int arg0, java.sql.Ref arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setRowId(int arg0, java.sql.RowId arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setSQLXML(int arg0, java.sql.SQLXML arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setShort(int arg0, short arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setString(int arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTime(int arg0, java.sql.Time arg1, java.util.Calendar arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTime(int arg0, java.sql.Time arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTimestamp(int arg0, java.sql.Timestamp arg1, java.util.Calendar arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTimestamp(int arg0, java.sql.Timestamp arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setURL(int arg0, java.net.URL arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setUnicodeStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

}
