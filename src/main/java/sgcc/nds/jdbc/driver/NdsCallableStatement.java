package sgcc.nds.jdbc.driver;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * SKELETON (generated): every body still to be written.
 */
public class NdsCallableStatement extends NdsPreparedStatement implements java.sql.CallableStatement {

	NdsCallableStatement(NdsConnection conn, String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		super(conn, sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public java.sql.Array getArray(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Array getArray(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.math.BigDecimal getBigDecimal(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.math.BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.math.BigDecimal getBigDecimal(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Blob getBlob(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Blob getBlob(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean getBoolean(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean getBoolean(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public byte getByte(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public byte getByte(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public byte[] getBytes(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public byte[] getBytes(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.io.Reader getCharacterStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.io.Reader getCharacterStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Clob getClob(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Clob getClob(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Date getDate(String arg0, java.util.Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Date getDate(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Date getDate(int arg0, java.util.Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Date getDate(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public double getDouble(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public double getDouble(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public float getFloat(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public float getFloat(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int getInt(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int getInt(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public long getLong(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public long getLong(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.io.Reader getNCharacterStream(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.io.Reader getNCharacterStream(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.NClob getNClob(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.NClob getNClob(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getNString(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getNString(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public Object getObject(String arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public Object getObject(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public Object getObject(int arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public Object getObject(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Ref getRef(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Ref getRef(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.RowId getRowId(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.RowId getRowId(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.SQLXML getSQLXML(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.SQLXML getSQLXML(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public short getShort(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public short getShort(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getString(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public String getString(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Time getTime(String arg0, java.util.Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Time getTime(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Time getTime(int arg0, java.util.Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Time getTime(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Timestamp getTimestamp(String arg0, java.util.Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Timestamp getTimestamp(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Timestamp getTimestamp(int arg0, java.util.Calendar arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.Timestamp getTimestamp(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.net.URL getURL(String arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.net.URL getURL(int arg0) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void registerOutParameter(String arg0, int arg1, String arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void registerOutParameter(String arg0, int arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void registerOutParameter(String arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void registerOutParameter(int arg0, int arg1, String arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void registerOutParameter(int arg0, int arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void registerOutParameter(int arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAsciiStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAsciiStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setAsciiStream(String arg0, java.io.InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBigDecimal(String arg0, java.math.BigDecimal arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBinaryStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBinaryStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBinaryStream(String arg0, java.io.InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBlob(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBlob(String arg0, java.io.InputStream arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBlob(String arg0, java.sql.Blob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBoolean(String arg0, boolean arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setByte(String arg0, byte arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setBytes(String arg0, byte[] arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCharacterStream(String arg0, java.io.Reader arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClob(String arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setClob(String arg0, java.sql.Clob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setDate(String arg0, java.sql.Date arg1, java.util.Calendar arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setDate(String arg0, java.sql.Date arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setDouble(String arg0, double arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setFloat(String arg0, float arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setInt(String arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setLong(String arg0, long arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNClob(String arg0, java.io.Reader arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNClob(String arg0, java.sql.NClob arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNString(String arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNull(String arg0, int arg1, String arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setNull(String arg0, int arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setObject(String arg0, Object arg1, int arg2, int arg3) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setObject(String arg0, Object arg1, int arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setObject(String arg0, Object arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setRowId(String arg0, java.sql.RowId arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setSQLXML(String arg0, java.sql.SQLXML arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setShort(String arg0, short arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setString(String arg0, String arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTime(String arg0, java.sql.Time arg1, java.util.Calendar arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTime(String arg0, java.sql.Time arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTimestamp(String arg0, java.sql.Timestamp arg1, java.util.Calendar arg2) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setTimestamp(String arg0, java.sql.Timestamp arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setURL(String arg0, java.net.URL arg1) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean wasNull() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

}
