/*
 * Gives a prepared procedure call the CallableStatement surface: out-parameter registration, typed
 * getters over the out values, and name-keyed forms of every getter and setter.
 * registerOutParameter marks a parameter in the inherited params array. After execution every
 * getter goes through getOutObject, which decodes that parameter's out bytes into one Java object
 * and records wasNull. The typed getters then convert that object with toNumber, getIntegral or
 * toTimestamp. Name-keyed calls turn the name into a 1-based index with findParam and call the
 * index form, so they need the parameters to have been described.
 */
package sgcc.nds.jdbc.driver;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;
import sgcc.nds.util.common.Convertion;

/**
 * A procedure call, "{call proc(?,...)}", prepared as callable. After execute the out values sit
 * in the parameters as bytes, in the form NdsSetValue gives an in-parameter of the parameter's
 * described type; the getters decode them and convert by the rules NdsSetValue keeps.
 */
public class NdsCallableStatement extends NdsPreparedStatement implements CallableStatement {
	/**
	 * Written by every getOutObject call, so it answers for the last getter that read a value; it
	 * is false until the first such call, and getters that throw unsupported leave it unchanged.
	 */
	private boolean wasNull = false;

	NdsCallableStatement(NdsConnection conn, String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		// Const.CALLABLE_STMT tells the inherited constructor that this statement is callable;
		// everything else is the same as for a prepared statement.
		super(conn, sql, resultSetType, resultSetConcurrency, resultSetHoldability, Const.CALLABLE_STMT);
	}

	/**
	 * The 1-based index of the described parameter with this name, case ignored.
	 */
	int findParam(String name) throws SQLException {
		// Linear scan: with duplicate names the first match wins, and a null params array (nothing
		// described) falls through to the error. Example: for params named A and b, findParam("B")
		// returns 2.
		for (int i = 0; params != null && i < params.length; i++) {
			if (params[i].getName().equalsIgnoreCase(name)) {
				return i + 1;
			}
		}
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_PARAMETER_NAME);
		// Only reached if the error call above returns; the return satisfies the compiler's need
		// for a return on this path.
		return 0;
	}

	/**
	 * A parameter described as in/out stays so; any other becomes out only (4), so setParasMsg
	 * sends its registered type with no value.
	 */
	public void registerOutParameter(int index, int sqlType) throws SQLException {
		NdsParameter p = getParam(index, "registerOutParameter", sqlType);
		// The registered type is kept on the parameter; getOutObject falls back on it when the
		// described JDBC type is Types.NULL.
		p.setRegisterParamType(sqlType);
		if (p.getInOutType() != 2) {
			p.setInOutType((short) 4);
		}
	}

	public void registerOutParameter(int index, int sqlType, int scale) throws SQLException {
		// The scale is checked before anything is registered, so a negative scale leaves the
		// parameter as it was.
		if (scale < 0) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SCALE);
		}
		registerOutParameter(index, sqlType);
		// index - 1 because the index is 1-based, the same numbering findParam returns.
		params[index - 1].setRegisterParamScale(scale);
	}

	public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException {
		// The type name is dropped; only the SQL type is registered. The name-keyed form below
		// does the same.
		registerOutParameter(index, sqlType);
	}

	public void registerOutParameter(String name, int sqlType) throws SQLException {
		registerOutParameter(findParam(name), sqlType);
	}

	public void registerOutParameter(String name, int sqlType, int scale) throws SQLException {
		registerOutParameter(findParam(name), sqlType, scale);
	}

	public void registerOutParameter(String name, int sqlType, String typeName) throws SQLException {
		registerOutParameter(findParam(name), sqlType);
	}

	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	/**
	 * The out value as the Java object of the parameter's described type (the registered type
	 * when the server gave no description), or null for SQL NULL.
	 */
	private Object getOutObject(int index) throws SQLException {
		NdsParameter p = getParam(index, "getOutValue", "");
		// The null flag is read first, so an SQL NULL returns without reading getOutValue at all.
		wasNull = p.getIsOutDataNull();
		if (wasNull) {
			return null;
		}
		byte[] b = p.getOutValue();
		// Types.NULL as the described type means there is no description. Example: a parameter
		// described as NULL and registered as INTEGER is decoded with Convertion.getInt.
		int type = p.getJdbcSqlType() == Types.NULL ? p.getRegisterParamType() : p.getJdbcSqlType();
		switch (type) {
		// Fixed-layout types are decoded straight from the bytes. One-byte types use b[0]. Wider
		// integers use the Convertion readers. REAL uses the same double bit layout as DOUBLE and
		// is narrowed to float afterwards.
		case Types.BIT:
		case Types.BOOLEAN:
			return Boolean.valueOf(b[0] != 0);
		case Types.TINYINT:
			return Byte.valueOf(b[0]);
		case Types.SMALLINT:
			return Short.valueOf(Convertion.getShort(b, 0));
		case Types.INTEGER:
			return Integer.valueOf(Convertion.getInt(b, 0));
		case Types.BIGINT:
			return Long.valueOf(Convertion.getLong(b, 0));
		case Types.REAL:
			return Float.valueOf((float) Double.longBitsToDouble(Convertion.getLong(b, 0)));
		case Types.FLOAT:
		case Types.DOUBLE:
			return Double.valueOf(Double.longBitsToDouble(Convertion.getLong(b, 0)));
		// Binary types return the array that getOutValue gave, as it is, with no text decoding.
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return b;
		}
		// Every other type is text in the connection's server encoding. Decimals and date-time
		// values are parsed from that text, and a type with no case below is returned as the
		// String itself.
		String s = Convertion.getString(b, 0, b.length, getServerEncoding());
		switch (type) {
		case Types.DECIMAL:
		case Types.NUMERIC:
			return toBigDecimal(s);
		case Types.DATE:
			return new Date(toTimestamp(s).getTime());
		case Types.TIME:
			return new Time(toTimestamp(s).getTime());
		case Types.TIMESTAMP:
			return toTimestamp(s);
		default:
			return s;
		}
	}

	private static BigDecimal toBigDecimal(String s) throws SQLException {
		try {
			// Surrounding blanks are trimmed before parsing. Example: " 12.50 " gives 12.50 with
			// scale 2, and anything BigDecimal cannot parse becomes the invalid-digital-format
			// error.
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_DIGITAL_FORMAT);
			return null;
		}
	}

	/**
	 * Date-only text gets midnight, as NdsSetValue.setString does for TIMESTAMP; time-only text
	 * gets the date 1970-01-01.
	 */
	private static Timestamp toTimestamp(String s) throws SQLException {
		s = s.trim();
		// Text without ':' is taken as a date only, and text with ':' but no '-' as a time only.
		// Text with both goes unchanged to Timestamp.valueOf, which needs the yyyy-mm-dd
		// hh:mm:ss[.f...] form.
		if (s.indexOf(':') == -1) {
			s = s + " 00:00:00";
		} else if (s.indexOf('-') == -1) {
			s = "1970-01-01 " + s;
		}
		try {
			return Timestamp.valueOf(s);
		} catch (IllegalArgumentException e) {
			// Bad text from any branch becomes the invalid-datetime-format SQLException instead of
			// Timestamp.valueOf's IllegalArgumentException.
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_DATETIME_FORMAT);
			return null;
		}
	}

	private static BigDecimal toNumber(Object o) throws SQLException {
		// Null passes through, so each caller decides what SQL NULL means. Boolean maps to 1 or 0.
		// Number and String are parsed from their text, so Double 1.5 gives 1.5. Other objects,
		// such as a Timestamp or a byte array, are a conversion error.
		if (o == null || o instanceof BigDecimal) {
			return (BigDecimal) o;
		}
		if (o instanceof Boolean) {
			return ((Boolean) o).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
		}
		if (!(o instanceof Number) && !(o instanceof String)) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
		return toBigDecimal(o.toString());
	}

	/**
	 * Drops the fraction, and refuses values outside min..max with 6004 as NdsSetValue does.
	 */
	private long getIntegral(int index, long min, long max) throws SQLException {
		BigDecimal n = toNumber(getOutObject(index));
		// SQL NULL reads as 0, as JDBC getters of primitive types give; wasNull tells it apart
		// from a real zero.
		if (n == null) {
			return 0;
		}
		// RoundingMode.DOWN truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. This
		// happens before the range test, so 127.9 still fits a byte.
		n = n.setScale(0, RoundingMode.DOWN);
		// The test runs on BigDecimal, so values beyond the long range are refused instead of
		// wrapping. Example: 40000 read by getShort fails because 40000 > 32767.
		if (n.compareTo(BigDecimal.valueOf(min)) < 0 || n.compareTo(BigDecimal.valueOf(max)) > 0) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
		}
		return n.longValue();
	}

	private Timestamp getTimestampValue(int index) throws SQLException {
		Object o = getOutObject(index);
		if (o == null || o instanceof Timestamp) {
			return (Timestamp) o;
		}
		// DATE and TIME values come back from getOutObject as java.sql.Date and java.sql.Time,
		// both subclasses of java.util.Date, and are widened to a Timestamp here.
		if (o instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) o).getTime());
		}
		// Text, for example from a VARCHAR parameter, is parsed by toTimestamp. Numbers and byte
		// arrays are a conversion error.
		if (!(o instanceof String)) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
		return toTimestamp((String) o);
	}

	public String getString(int index) throws SQLException {
		Object o = getOutObject(index);
		if (o instanceof byte[]) {
			// Binary values are decoded with the platform default charset, not the server encoding
			// getOutObject uses for text.
			return new String((byte[]) o);
		}
		if (o instanceof BigDecimal) {
			// toPlainString avoids exponent form, so 1E+3 prints as 1000.
			return ((BigDecimal) o).toPlainString();
		}
		return o == null ? null : o.toString();
	}

	/**
	 * Text is false when it is "false" or all zeros, as setString to BIT reads it.
	 */
	public boolean getBoolean(int index) throws SQLException {
		Object o = getOutObject(index);
		if (o == null || o instanceof Boolean) {
			return o != null && ((Boolean) o).booleanValue();
		}
		if (o instanceof String) {
			String s = ((String) o).trim();
			// Example: " 000 " is false, while "0.0" and "no" are true, since only all-zero digits
			// or the word false count as false.
			return !s.equalsIgnoreCase("false") && !s.matches("0+");
		}
		// Any other value is false only when it is numerically zero, so 0.5 is true.
		return toNumber(o).signum() != 0;
	}

	public byte getByte(int index) throws SQLException {
		return (byte) getIntegral(index, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public short getShort(int index) throws SQLException {
		return (short) getIntegral(index, Short.MIN_VALUE, Short.MAX_VALUE);
	}

	public int getInt(int index) throws SQLException {
		return (int) getIntegral(index, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public long getLong(int index) throws SQLException {
		return getIntegral(index, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public double getDouble(int index) throws SQLException {
		Object o = getOutObject(index);
		// Float and Double skip the BigDecimal step; a Float widens to double exactly.
		if (o instanceof Double || o instanceof Float) {
			return ((Number) o).doubleValue();
		}
		// NULL gives 0. BigDecimal, integers, Boolean and numeric text go through toNumber, so
		// text that is not a number raises its error.
		return o == null ? 0 : toNumber(o).doubleValue();
	}

	public float getFloat(int index) throws SQLException {
		// Narrowing from double can lose precision or give infinity beyond the float range; no
		// range test like getIntegral's is made here.
		return (float) getDouble(index);
	}

	public BigDecimal getBigDecimal(int index) throws SQLException {
		return toNumber(getOutObject(index));
	}

	public BigDecimal getBigDecimal(int index, int scale) throws SQLException {
		BigDecimal n = getBigDecimal(index);
		// Rescaling truncates, so 1.239 at scale 2 gives 1.23.
		return n == null ? null : n.setScale(scale, RoundingMode.DOWN);
	}

	public byte[] getBytes(int index) throws SQLException {
		Object o = getOutObject(index);
		if (o == null || o instanceof byte[]) {
			return (byte[]) o;
		}
		if (!(o instanceof String)) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
		// Text is encoded with the platform default charset, the same charset getString uses to
		// decode binary values.
		return ((String) o).getBytes();
	}

	public Date getDate(int index) throws SQLException {
		Timestamp t = getTimestampValue(index);
		// The Date keeps the full millisecond value of the Timestamp, including any time of day.
		return t == null ? null : new Date(t.getTime());
	}

	public Time getTime(int index) throws SQLException {
		Timestamp t = getTimestampValue(index);
		return t == null ? null : new Time(t.getTime());
	}

	public Timestamp getTimestamp(int index) throws SQLException {
		return getTimestampValue(index);
	}

	// The calendar is not used, as in the setters.
	public Date getDate(int index, Calendar cal) throws SQLException {
		return getDate(index);
	}

	public Time getTime(int index, Calendar cal) throws SQLException {
		return getTime(index);
	}

	public Timestamp getTimestamp(int index, Calendar cal) throws SQLException {
		return getTimestamp(index);
	}

	public Object getObject(int index) throws SQLException {
		return getOutObject(index);
	}

	public Object getObject(int index, Map<String, Class<?>> map) throws SQLException {
		// The type map is not consulted.
		return getObject(index);
	}

	public Reader getCharacterStream(int index) throws SQLException {
		String s = getString(index);
		return s == null ? null : new StringReader(s);
	}

	public String getNString(int index) throws SQLException {
		return getString(index);
	}

	public Reader getNCharacterStream(int index) throws SQLException {
		return getCharacterStream(index);
	}

	public <T> T getObject(int index, Class<T> type) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Blob getBlob(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Clob getClob(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public NClob getNClob(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Ref getRef(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Array getArray(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public URL getURL(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public RowId getRowId(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public SQLXML getSQLXML(int index) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	// ---- by parameter name: the same calls on the described parameter of that name

	public String getString(String name) throws SQLException {
		return getString(findParam(name));
	}

	public boolean getBoolean(String name) throws SQLException {
		return getBoolean(findParam(name));
	}

	public byte getByte(String name) throws SQLException {
		return getByte(findParam(name));
	}

	public short getShort(String name) throws SQLException {
		return getShort(findParam(name));
	}

	public int getInt(String name) throws SQLException {
		return getInt(findParam(name));
	}

	public long getLong(String name) throws SQLException {
		return getLong(findParam(name));
	}

	public float getFloat(String name) throws SQLException {
		return getFloat(findParam(name));
	}

	public double getDouble(String name) throws SQLException {
		return getDouble(findParam(name));
	}

	public BigDecimal getBigDecimal(String name) throws SQLException {
		return getBigDecimal(findParam(name));
	}

	public byte[] getBytes(String name) throws SQLException {
		return getBytes(findParam(name));
	}

	public Date getDate(String name) throws SQLException {
		return getDate(findParam(name));
	}

	public Time getTime(String name) throws SQLException {
		return getTime(findParam(name));
	}

	public Timestamp getTimestamp(String name) throws SQLException {
		return getTimestamp(findParam(name));
	}

	public Date getDate(String name, Calendar cal) throws SQLException {
		return getDate(findParam(name));
	}

	public Time getTime(String name, Calendar cal) throws SQLException {
		return getTime(findParam(name));
	}

	public Timestamp getTimestamp(String name, Calendar cal) throws SQLException {
		return getTimestamp(findParam(name));
	}

	public Object getObject(String name) throws SQLException {
		return getObject(findParam(name));
	}

	public Object getObject(String name, Map<String, Class<?>> map) throws SQLException {
		return getObject(findParam(name));
	}

	public <T> T getObject(String name, Class<T> type) throws SQLException {
		return getObject(findParam(name), type);
	}

	public Reader getCharacterStream(String name) throws SQLException {
		return getCharacterStream(findParam(name));
	}

	public String getNString(String name) throws SQLException {
		return getString(findParam(name));
	}

	public Reader getNCharacterStream(String name) throws SQLException {
		return getCharacterStream(findParam(name));
	}

	public Blob getBlob(String name) throws SQLException {
		return getBlob(findParam(name));
	}

	public Clob getClob(String name) throws SQLException {
		return getClob(findParam(name));
	}

	public NClob getNClob(String name) throws SQLException {
		return getNClob(findParam(name));
	}

	public Ref getRef(String name) throws SQLException {
		return getRef(findParam(name));
	}

	public Array getArray(String name) throws SQLException {
		return getArray(findParam(name));
	}

	public URL getURL(String name) throws SQLException {
		return getURL(findParam(name));
	}

	public RowId getRowId(String name) throws SQLException {
		return getRowId(findParam(name));
	}

	public SQLXML getSQLXML(String name) throws SQLException {
		return getSQLXML(findParam(name));
	}

	public void setNull(String name, int sqlType) throws SQLException {
		setNull(findParam(name), sqlType);
	}

	public void setNull(String name, int sqlType, String typeName) throws SQLException {
		// The type name is dropped, as in registerOutParameter.
		setNull(findParam(name), sqlType);
	}

	public void setBoolean(String name, boolean x) throws SQLException {
		setBoolean(findParam(name), x);
	}

	public void setByte(String name, byte x) throws SQLException {
		setByte(findParam(name), x);
	}

	public void setShort(String name, short x) throws SQLException {
		setShort(findParam(name), x);
	}

	public void setInt(String name, int x) throws SQLException {
		setInt(findParam(name), x);
	}

	public void setLong(String name, long x) throws SQLException {
		setLong(findParam(name), x);
	}

	public void setFloat(String name, float x) throws SQLException {
		setFloat(findParam(name), x);
	}

	public void setDouble(String name, double x) throws SQLException {
		setDouble(findParam(name), x);
	}

	public void setBigDecimal(String name, BigDecimal x) throws SQLException {
		setBigDecimal(findParam(name), x);
	}

	public void setString(String name, String x) throws SQLException {
		setString(findParam(name), x);
	}

	public void setNString(String name, String x) throws SQLException {
		// The N-forms map onto the plain String, character-stream and Clob setters, like the
		// N-getters above.
		setString(findParam(name), x);
	}

	public void setBytes(String name, byte[] x) throws SQLException {
		setBytes(findParam(name), x);
	}

	public void setDate(String name, Date x) throws SQLException {
		setDate(findParam(name), x);
	}

	public void setTime(String name, Time x) throws SQLException {
		setTime(findParam(name), x);
	}

	public void setTimestamp(String name, Timestamp x) throws SQLException {
		setTimestamp(findParam(name), x);
	}

	public void setDate(String name, Date x, Calendar cal) throws SQLException {
		setDate(findParam(name), x);
	}

	public void setTime(String name, Time x, Calendar cal) throws SQLException {
		setTime(findParam(name), x);
	}

	public void setTimestamp(String name, Timestamp x, Calendar cal) throws SQLException {
		setTimestamp(findParam(name), x);
	}

	public void setObject(String name, Object x) throws SQLException {
		setObject(findParam(name), x);
	}

	public void setObject(String name, Object x, int targetSqlType) throws SQLException {
		setObject(findParam(name), x, targetSqlType);
	}

	public void setObject(String name, Object x, int targetSqlType, int scale) throws SQLException {
		setObject(findParam(name), x, targetSqlType, scale);
	}

	public void setAsciiStream(String name, InputStream x, int length) throws SQLException {
		setAsciiStream(findParam(name), x, length);
	}

	public void setAsciiStream(String name, InputStream x, long length) throws SQLException {
		setAsciiStream(findParam(name), x, length);
	}

	public void setAsciiStream(String name, InputStream x) throws SQLException {
		setAsciiStream(findParam(name), x);
	}

	public void setBinaryStream(String name, InputStream x, int length) throws SQLException {
		setBinaryStream(findParam(name), x, length);
	}

	public void setBinaryStream(String name, InputStream x, long length) throws SQLException {
		setBinaryStream(findParam(name), x, length);
	}

	public void setBinaryStream(String name, InputStream x) throws SQLException {
		setBinaryStream(findParam(name), x);
	}

	public void setCharacterStream(String name, Reader reader, int length) throws SQLException {
		setCharacterStream(findParam(name), reader, length);
	}

	public void setCharacterStream(String name, Reader reader, long length) throws SQLException {
		setCharacterStream(findParam(name), reader, length);
	}

	public void setCharacterStream(String name, Reader reader) throws SQLException {
		setCharacterStream(findParam(name), reader);
	}

	public void setNCharacterStream(String name, Reader value, long length) throws SQLException {
		setCharacterStream(findParam(name), value, length);
	}

	public void setNCharacterStream(String name, Reader value) throws SQLException {
		setCharacterStream(findParam(name), value);
	}

	public void setBlob(String name, Blob x) throws SQLException {
		setBlob(findParam(name), x);
	}

	public void setBlob(String name, InputStream x, long length) throws SQLException {
		setBlob(findParam(name), x, length);
	}

	public void setBlob(String name, InputStream x) throws SQLException {
		setBlob(findParam(name), x);
	}

	public void setClob(String name, Clob x) throws SQLException {
		setClob(findParam(name), x);
	}

	public void setClob(String name, Reader reader, long length) throws SQLException {
		setClob(findParam(name), reader, length);
	}

	public void setClob(String name, Reader reader) throws SQLException {
		setClob(findParam(name), reader);
	}

	public void setNClob(String name, NClob value) throws SQLException {
		// An NClob is a Clob, so it goes to the plain setClob.
		setClob(findParam(name), value);
	}

	public void setNClob(String name, Reader reader, long length) throws SQLException {
		setClob(findParam(name), reader, length);
	}

	public void setNClob(String name, Reader reader) throws SQLException {
		setClob(findParam(name), reader);
	}

	public void setURL(String name, URL x) throws SQLException {
		setURL(findParam(name), x);
	}

	public void setRowId(String name, RowId x) throws SQLException {
		setRowId(findParam(name), x);
	}

	public void setSQLXML(String name, SQLXML x) throws SQLException {
		setSQLXML(findParam(name), x);
	}
}
