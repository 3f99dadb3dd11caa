/*
 * Converts a Java value given to a prepared-statement setter into what an NdsParamValue holds: a
 * byte array, text, an unread stream, or a Blob or Clob, together with a JDBC type code in its
 * setType field. Each setter switches on the target sqlType. When it owns that target it writes
 * the value and setType itself. Otherwise it converts x and calls the setter that owns the target,
 * so calls chain across methods such as setBoolean to setByte to setString. Narrowing conversions
 * test the range first and raise an overflow error. A target a setter does not accept raises a
 * data conversion error. Null input goes to setNull.
 */
package sgcc.nds.jdbc.driver;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;
import sgcc.nds.util.common.Convertion;

/**
 * The class has no fields, so each method depends only on its arguments and on the one paraVal it
 * is given, whose value and setType it overwrites. Calls between setters mostly pass sqlType on
 * unchanged, so a chain ends in the method that writes that type. Date, time and decimal targets
 * switch to Types.VARCHAR instead.
 */
public class NdsSetValue {

	/**
	 * 用于支持<code>setNull</code>功能. 设置参数为null值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setNull(NdsParamValue paraVal) throws SQLException {
		// The null checks in the other setters all end here, so a null BigDecimal, String, array,
		// date, stream, Blob or Clob is stored the same way as an explicit setNull. Blank text for
		// numeric, date, time and boolean targets is stored this way too.
		paraVal.setInNull();
		paraVal.setType = Types.NULL;
	}

	/**
	 * 用于支持<code>setBoolean</code>功能. 设置参数为布尔类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            布尔值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setBoolean(NdsParamValue paraVal, boolean x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		// true maps to 1 and false to 0, and that int goes to the setter that owns sqlType.
		// VARCHAR goes through setByte and so is sent as "1" or "0". CHAR, LONGVARCHAR and CLOB
		// get "true" or "false" from String.valueOf.
		int value = (x) ? 1 : 0;
		switch (sqlType) {
		case Types.BIT:
		case Types.TINYINT:
		case Types.VARCHAR:
			setByte(paraVal, (byte) value, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			setLong(paraVal, value, sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			setBigDecimal(paraVal, new BigDecimal(value), sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			setInt(paraVal, value, sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			setShort(paraVal, (short) value, sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			setDouble(paraVal, value, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			// Only the BOOLEAN target is written here directly, as the byte form of 0 or 1.
			paraVal.setType = Types.BOOLEAN;
			paraVal.setInValue(Convertion.byteToByteArray((byte) value));
			break;
		default:
			// Any target not listed above, such as DATE or BINARY, is rejected instead of being
			// coerced.
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setByte</code>功能. 设置参数为Byte类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Byte值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setByte(NdsParamValue paraVal, byte x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		switch (sqlType) {
		case Types.BIT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			// Any nonzero byte collapses to 1, so -5 and 127 both become BIT 1.
			if (x == 0) {
				x = 0;
			} else {
				x = 1;
			}
			paraVal.setType = Types.BIT;
			paraVal.setInValue(Convertion.byteToByteArray(x));
			break;
		case Types.TINYINT:
			// TINYINT is owned here. The byte is stored unchanged, since every byte value fits.
			paraVal.setType = Types.TINYINT;
			paraVal.setInValue(Convertion.byteToByteArray(x));
			break;
		case Types.BIGINT:
			// Wider integer, decimal, floating and text targets receive the byte widened to their
			// Java type. Widening cannot lose information, so none of these paths tests the range.
			setLong(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CLOB:
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			setBigDecimal(paraVal, new BigDecimal(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			setInt(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			setShort(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			setDouble(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			// Only zero maps to false. Every other byte, including negative ones, maps to true.
			setBoolean(paraVal, x != 0, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setShort</code>功能. 设置参数为Short类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Short值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setShort(NdsParamValue paraVal, short x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		switch (sqlType) {
		case Types.BIT:
			// The range test runs before the collapse to 0 or 1. So 200 fails even though it is
			// nonzero, while 5 passes and becomes 1.
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			if (x == 0) {
				x = 0;
			} else {
				x = 1;
			}
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			// The test runs before the cast, so (byte) never wraps silently. For example, 200
			// raises an overflow error instead of becoming -56.
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			setLong(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			setBigDecimal(paraVal, new BigDecimal(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			setInt(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			// SMALLINT is owned here and written from Convertion.shortToByteArray without a check,
			// since any short fits.
			paraVal.setType = Types.SMALLINT;
			paraVal.setInValue(Convertion.shortToByteArray(x));
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			setDouble(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			setBoolean(paraVal, x != 0, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setInt</code>功能. 设置参数为Int类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Int值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setInt(NdsParamValue paraVal, int x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		switch (sqlType) {
		case Types.BIT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			if (x == 0) {
				x = 0;
			} else {
				x = 1;
			}
			// The collapsed 0 or 1 goes to setByte, whose BIT branch stores it.
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			setLong(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BINARY:
			// big-endian bytes, right-aligned into a buffer of length prec
			byte b[] = new byte[4];
			// prec must not be negative, because new byte[prec] would throw
			// NegativeArraySizeException. A prec of 0 yields an empty value.
			byte c[] = new byte[prec];
			int temp = x;
			int position = 3;
			// The shifts fill b from the last index down, so the most significant byte ends up
			// first. For x = 258, b is {0, 0, 1, 2}.
			b[position--] = (byte) (temp & 0xff);
			b[position--] = (byte) (temp >>> 8);
			b[position--] = (byte) (temp >>> 16);
			b[position--] = (byte) (temp >>> 24);
			// With prec of 4 or less, only the low-order prec bytes are kept: 258 with prec 1
			// gives {2}, and with prec 2 gives {1, 2}. A larger prec pads leading zeros: prec 6
			// gives {0, 0, 0, 0, 1, 2}.
			if (prec <= b.length) {
				System.arraycopy(b, b.length - prec, c, 0, prec);
			} else {
				System.arraycopy(b, 0, c, prec - b.length, b.length);
			}
			// setBytes stores the buffer and tags it BINARY, because sqlType is still BINARY here.
			setBytes(paraVal, c, sqlType, prec, scale, serverEncoding);
			break;

		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CLOB:
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			setBigDecimal(paraVal, new BigDecimal(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			// INTEGER is owned here and written from Convertion.IntToByteArray without a check,
			// since any int fits.
			paraVal.setType = Types.INTEGER;
			paraVal.setInValue(Convertion.IntToByteArray(x));
			break;
		case Types.SMALLINT:
			// The range test must come before the narrowing cast. For example, 40000 raises an
			// overflow error instead of wrapping to a negative short.
			if (x > Short.MAX_VALUE || x < Short.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setShort(paraVal, (short) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			setDouble(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			setBoolean(paraVal, x != 0, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setLong</code>功能. 设置参数为Long类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Long值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setLong(NdsParamValue paraVal, long x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		switch (sqlType) {
		case Types.BIT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			if (x == 0) {
				x = 0;
			} else {
				x = 1;
			}
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			// BIGINT is owned here and written without a check. Every narrower integer target
			// casts only after its own range test.
			paraVal.setType = Types.BIGINT;
			paraVal.setInValue(Convertion.longToByteArray(x));
			break;
		case Types.BINARY:
			// big-endian bytes, right-aligned into a buffer of length prec
			byte b[] = new byte[8];
			byte c[] = new byte[prec];
			long tp = x;
			int positon = 7;
			b[positon--] = (byte) (tp & 0xff);
			b[positon--] = (byte) (tp >>> 8);
			b[positon--] = (byte) (tp >>> 16);
			b[positon--] = (byte) (tp >>> 24);
			b[positon--] = (byte) (tp >>> 32);
			b[positon--] = (byte) (tp >>> 40);
			b[positon--] = (byte) (tp >>> 48);
			b[positon--] = (byte) (tp >>> 56);
			// This is the eight-byte form of the int layout. For x = 258, prec 3 keeps {0, 1, 2},
			// and prec 10 prefixes two zero bytes to the eight.
			if (prec <= 8) {
				System.arraycopy(b, 8 - prec, c, 0, prec);
			} else {
				System.arraycopy(b, 0, c, prec - b.length, b.length);
			}
			setBytes(paraVal, c, sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			// The long is tested against the int range before the cast. For example, 3000000000
			// raises an overflow error instead of wrapping.
			if (x > Integer.MAX_VALUE || x < Integer.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setInt(paraVal, (int) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			if (x > Short.MAX_VALUE || x < Short.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setShort(paraVal, (short) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			setDouble(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			setBoolean(paraVal, x != 0, sqlType, prec, scale, serverEncoding);
			break;
		case Types.DATE:
			// x is a day count, converted to milliseconds and shifted by a fixed epoch offset
			if (x > 2958463)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			// x is a long, so the millisecond product is computed in long arithmetic. For x = 1
			// the Date lies 86400000 minus Const.MiSeconds_1900_1970 milliseconds from the Java
			// epoch. setDate then sends it as text.
			Date d1 = new Date(x * 24 * 3600 * 1000 - Const.MiSeconds_1900_1970);
			setDate(paraVal, d1, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TIME:
			Time t1 = new Time(0L);
			setTime(paraVal, t1, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TIMESTAMP:
			if (x > 2958463)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			Date d2 = new Date(x * 24 * 3600 * 1000 - Const.MiSeconds_1900_1970);
			// Date.toString formats only yyyy-mm-dd in the local zone. setString's TIMESTAMP
			// branch then appends " 00:00:00" because the text holds no colon, so the timestamp
			// falls at midnight of that day.
			setString(paraVal, d2.toString(), sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			// Text targets get the decimal digits of x. For example, -42 becomes "-42".
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			setBigDecimal(paraVal, new BigDecimal(x), sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setFloat</code>功能. 设置参数为Float类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Float值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setFloat(NdsParamValue paraVal, float x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		switch (sqlType) {
		case Types.BIT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			// NaN passes the range test, because every comparison with NaN is false, and it then
			// becomes 1 since NaN != 0. A fraction such as 0.5f also becomes 1 here, because it is
			// nonzero.
			if (x == 0) {
				x = 0;
			} else {
				x = 1;
			}
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			// Values outside -128..127 throw 6004; fractions are dropped by the cast.
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			// The cast to long drops any fraction, so 2.9f becomes 2. setLong's BIGINT branch then
			// writes it.
			setLong(paraVal, (long) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CLOB:
			// String.valueOf uses Float.toString. For example, 1.5f gives "1.5" and 1e10f gives
			// "1.0E10".
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			// new BigDecimal(float) first widens the float to double and keeps its exact binary
			// value. So 0.1f becomes 0.100000001490116119384765625, which the DECIMAL branch then
			// cuts to scale digits.
			setBigDecimal(paraVal, new BigDecimal(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			// The cast truncates toward zero, so -2.7f becomes -2 before setInt writes it.
			setInt(paraVal, (int) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			setShort(paraVal, (short) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			// The float is widened to double, which is exact, and setDouble writes it.
			setDouble(paraVal, x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			setBoolean(paraVal, x != 0, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setDouble</code>功能. 设置参数为Double类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Double值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setDouble(NdsParamValue paraVal, double x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		switch (sqlType) {
		case Types.BIT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			if (x == 0) {
				x = 0;
			} else {
				x = 1;
			}
			// The collapsed 0 or 1 goes to setByte, so 0.25 becomes BIT 1 and -0.0 becomes BIT 0.
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			if (x > Byte.MAX_VALUE || x < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			setByte(paraVal, (byte) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			setLong(paraVal, (long) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CLOB:
			// String.valueOf uses Double.toString. For example, 1e7 gives "1.0E7" and 100.0 gives
			// "100.0".
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			// new BigDecimal(double) keeps the exact binary value. So 0.1 becomes
			// 0.1000000000000000055511151231257827021181583404541015625, and the DECIMAL branch
			// then cuts it to scale digits.
			setBigDecimal(paraVal, new BigDecimal(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.INTEGER:
			setInt(paraVal, (int) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			setShort(paraVal, (short) x, sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			// REAL and FLOAT targets are both tagged FLOAT, and only DOUBLE keeps its own code.
			// All three are written with the same Convertion.doubleToByteArray form.
			if (sqlType == Types.DOUBLE) {
				paraVal.setType = Types.DOUBLE;
			} else {
				paraVal.setType = Types.FLOAT;
			}
			paraVal.setInValue(Convertion.doubleToByteArray(x));
			break;
		case Types.BOOLEAN:
			setBoolean(paraVal, x != 0, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setBigDecimal</code>功能. 设置参数为BigDecimal类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            BigDecimal值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setBigDecimal(NdsParamValue paraVal, BigDecimal x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		// The null test must come first, because every branch calls a method on x.
		if (x == null) {
			setNull(paraVal);
			return;
		}
		switch (sqlType) {
		case Types.BIT:
			byte value = 0;
			// The range test runs on the value itself, so 256 throws 6004 as it does in setDouble.
			if (x.doubleValue() > Byte.MAX_VALUE || x.doubleValue() < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			// byteValue truncates the fraction, so 0.5 gives BIT 0. The BOOLEAN branch below
			// treats 0.5 as true.
			if (x.byteValue() == 0) {
				value = 0;
			} else {
				value = 1;
			}
			setByte(paraVal, value, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			if (x.doubleValue() > Byte.MAX_VALUE || x.doubleValue() < Byte.MIN_VALUE)
				DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
			// byteValue drops any fraction after the range test. For example, 12.9 is sent as 12.
			setByte(paraVal, x.byteValue(), sqlType, prec, scale, serverEncoding);
			break;
		case Types.BIGINT:
			// longValue drops any fraction before setLong writes the BIGINT.
			setLong(paraVal, x.longValue(), sqlType, prec, scale, serverEncoding);
			break;
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CLOB:
			// String.valueOf calls BigDecimal.toString, which can use exponent notation. For
			// example, 1.5E3 is sent to text targets as "1.5E+3", unlike the DECIMAL branch below.
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			// The precision check works on BigDecimal.toPlainString(), which has no exponent. For
			// example, 123.456 with prec 5 and scale 2 gives sub0 "123" and sub1 "45", sent as
			// "123.45", and 1.5E+3 is sent as "1500". Extra fraction digits are cut, not rounded.
			String str = x.toPlainString();
			int ind = str.indexOf('.');
			if (ind == -1) {
				int e_ind = 0;
				if (((e_ind = str.indexOf('E')) == -1) && (e_ind = str.indexOf('e')) == -1) {
					// Without a decimal point, the digit count must fit prec and a leading minus
					// is not counted. With prec 5, "-12345" passes and "123456" raises an overflow
					// error.
					if (str.startsWith("-")) {
						if (str.length() - 1 > prec)
							DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
					} else {
						if (str.length() > prec)
							DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
					}
				} else {
					Integer.parseInt(str.substring(e_ind + 1, str.length()));
				}
			} else {
				String sub0 = str.substring(0, ind);
				String sub1 = str.substring(ind + 1);
				// 判断x是否超过范围限制
				int e_ind = str.indexOf('E');
				if (sub0.length() > prec)
					DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
				// With scale 0, sub1 becomes empty, so 123.45 is sent as "123.".
				if (sub1.length() > scale) {
					sub1 = sub1.substring(0, scale);
				}
				if (e_ind != -1) {
					String e_sub = str.substring(e_ind);
					str = sub0 + "." + sub1 + e_sub;
				} else
					str = sub0 + "." + sub1;
			}
			// Decimal targets are sent as text tagged VARCHAR. setString encodes the text with
			// serverEncoding, and the fixed prec 256 and scale 0 are not checked again there.
			paraVal.setType = Types.VARCHAR;
			setString(paraVal, str, Types.VARCHAR, 256, 0, serverEncoding);
			break;
		case Types.INTEGER:
			// intValue and shortValue drop the fraction before setInt or setShort run their own
			// range tests.
			setInt(paraVal, x.intValue(), sqlType, prec, scale, serverEncoding);
			break;
		case Types.SMALLINT:
			setShort(paraVal, x.shortValue(), sqlType, prec, scale, serverEncoding);
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			// doubleValue may round digits beyond double precision before the value is written.
			setDouble(paraVal, x.doubleValue(), sqlType, prec, scale, serverEncoding);
			break;
		case Types.BOOLEAN:
			// A zero of any scale, such as 0.00, maps to false.
			setBoolean(paraVal, x.signum() != 0, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setString</code>功能. 设置参数为String类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            String值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setString(NdsParamValue paraVal, String x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}
		switch (sqlType) {
		case Types.BIT:
			// BIT text is read this way. "false", in any case, gives 0. Otherwise the trimmed text
			// gives 0 only if every character is '0': "000" gives 0, while "0a" and "true" give 1.
			// Blank text keeps the starting 1, because the loop never runs.
			byte val = 1;
			if (x.compareToIgnoreCase("false") == 0) {
				val = 0;
			} else {
				for (int i = 0; i < x.trim().length(); i++) {
					val = 0;
					if (x.trim().charAt(i) != '0') {
						val = 1;
						break;
					}
				}
			}
			setByte(paraVal, val, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TINYINT:
			if (x.trim().length() > 0) {
				// Blank input becomes SQL NULL. Parsing uses the trimmed string, so " 5" gives 5.
				setByte(paraVal, Byte.parseByte(x.trim()), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.BIGINT:
			if (x.trim().length() > 0) {
				// Long.parseLong needs whole-number text. "1.5" throws NumberFormatException,
				// which propagates unchecked rather than as an SQLException.
				setLong(paraVal, Long.parseLong(x.trim()), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BLOB:
			// Binary targets use String.getBytes() with the platform default charset, not
			// serverEncoding. LONGVARBINARY, VARBINARY and BLOB are all tagged VARBINARY.
			byte[] temp = x.getBytes();
			paraVal.setInValue(temp);
			paraVal.setType = Types.VARBINARY;
			break;
		case Types.BINARY:
			byte[] temp1 = x.getBytes();
			paraVal.setInValue(temp1);
			paraVal.setType = Types.BINARY;
			break;
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			byte[] temp2;
			try {
				// When serverEncoding is given, the text is encoded in that charset, and a null
				// encoding falls back to the platform default. An unknown charset name becomes a
				// data conversion error.
				if (serverEncoding != null) {
					temp2 = x.getBytes(serverEncoding);
				} else {
					temp2 = x.getBytes();
				}
				paraVal.setInValue(temp2);
				// CHAR and VARCHAR keep their own codes, while LONGVARCHAR and CLOB are both
				// tagged LONGVARCHAR.
				if (sqlType == Types.CHAR) {
					paraVal.setType = Types.CHAR;
				} else if (sqlType == Types.VARCHAR) {
					paraVal.setType = Types.VARCHAR;
				} else {
					paraVal.setType = Types.LONGVARCHAR;
				}
			} catch (UnsupportedEncodingException es) {
				DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
			}
			break;
		case Types.DATE:
			if (x.trim().length() > 0) {
				// Date.valueOf expects yyyy-[m]m-[d]d and throws IllegalArgumentException on
				// anything else. setDate then turns the date back into text.
				Date d = Date.valueOf(x.trim());
				setDate(paraVal, d, sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.TIME:
			if (x.trim().length() > 0) {
				Time t = Time.valueOf(x.trim());
				setTime(paraVal, t, sqlType, prec, scale, serverEncoding);
			} else
				setNull(paraVal);
			break;
		case Types.TIMESTAMP:
			if (x.trim().length() > 0) {
				// Timestamp.valueOf needs a time part, so date-only text gets midnight appended:
				// "yyyy-mm-dd" becomes "yyyy-mm-dd 00:00:00". The colon test looks at the
				// untrimmed text, and the result is trimmed after the append.
				if (x.indexOf(':') == -1) {
					x = x + " 00:00:00";
				}
				Timestamp t = Timestamp.valueOf(x.trim());

				setTimestamp(paraVal, t, sqlType, prec, scale, serverEncoding);
			} else
				setNull(paraVal);
			break;
		case Types.SMALLINT:
			if (x.trim().length() > 0) {
				setShort(paraVal, Short.parseShort(x.trim()), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			if (x.trim().length() > 0) {
				// BigDecimal parsing accepts signs, fractions and exponent text. setBigDecimal
				// then applies the precision and scale rules.
				setBigDecimal(paraVal, new BigDecimal(x.trim()), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.INTEGER:
			if (x.trim().length() > 0) {
				setInt(paraVal, Integer.parseInt(x.trim()), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			if (x.trim().length() > 0) {
				// Double.parseDouble ignores leading and trailing whitespace itself, so the
				// untrimmed text parses the same as the trimmed one.
				setDouble(paraVal, Double.parseDouble(x), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;
		case Types.BOOLEAN:
			if (x.trim().length() > 0) {
				// Boolean.valueOf gives true only for "true", in any case. So "1", "yes" and "T"
				// all store false, while the BIT branch above turns "1" into 1.
				setBoolean(paraVal, Boolean.valueOf(x.trim()).booleanValue(), sqlType, prec, scale, serverEncoding);
			} else {
				setNull(paraVal);
			}
			break;

		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setBytes</code>功能. 设置参数为byte数组类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            byte数组值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setBytes(NdsParamValue paraVal, byte x[], int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}
		// Character and binary targets other than BINARY all store the raw bytes tagged VARBINARY,
		// with no charset conversion. BINARY keeps its own tag, and numeric and date targets are
		// rejected.
		switch (sqlType) {
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CHAR:
		case Types.BLOB:
		case Types.CLOB:
			paraVal.setInValue(x);
			paraVal.setType = Types.VARBINARY;
			break;
		case Types.BINARY:
			paraVal.setInValue(x);
			paraVal.setType = Types.BINARY;
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setDate</code>功能. 设置参数为Date类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Date值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setDate(NdsParamValue paraVal, Date x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}
		
		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			// String.valueOf on a java.sql.Date gives its yyyy-mm-dd form.
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;

		case Types.DATE:
			// DATE targets are sent as text tagged VARCHAR through setString, with the fixed prec
			// 256 and scale 0.
			String str = x.toString();
			setString(paraVal, str, Types.VARCHAR, 256, 0, serverEncoding);
			break;
		case Types.TIMESTAMP:
			// The Timestamp keeps the same milliseconds, including any time of day the Date
			// carries. setTimestamp then sends its full text form.
			Timestamp ts = new Timestamp(x.getTime());
			setTimestamp(paraVal, ts, sqlType, prec, scale, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setTime</code>功能. 设置参数为<code>Time</code>类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            <code>Time</code>值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setTime(NdsParamValue paraVal, Time x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}
		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			// Time.toString gives hh:mm:ss with no date.
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.TIME:
		case Types.TIMESTAMP:
			// TIME and TIMESTAMP targets are both sent as the full Timestamp text of the Time's
			// milliseconds, so a date part appears too. For example, new Time(0L) shows the epoch
			// day in the local zone.
			long l = x.getTime();
			Timestamp ts = new Timestamp(l);
			String str = ts.toString();
			setString(paraVal, str, Types.VARCHAR, 256, 0, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setTimestamp</code>功能. 设置参数为<code>Timestamp</code>类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            <code>Timestamp</code>值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setTimestamp(NdsParamValue paraVal, Timestamp x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			setString(paraVal, String.valueOf(x), sqlType, prec, scale, serverEncoding);
			break;
		case Types.DATE:
			// DATE targets go through setDate, which sends only the yyyy-mm-dd text.
			Date d = new Date(x.getTime());
			setDate(paraVal, d, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TIME:
			// TIME targets go through setTime, which sends the Timestamp text of the same
			// milliseconds.
			Time t = new Time(x.getTime());
			setTime(paraVal, t, sqlType, prec, scale, serverEncoding);
			break;
		case Types.TIMESTAMP:
			// Timestamp.toString keeps fractional seconds, giving ".0" when there are none.
			String str = x.toString();
			setString(paraVal, str, Types.VARCHAR, 256, 0, serverEncoding);
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setAsciiStream</code>功能. 设置参数为ASCII的输入流类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            ASCII的输入流值
	 * @param length
	 *            流的长度
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setAsciiStream(NdsParamValue paraVal, InputStream x, int length, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
			// The read size is capped at prec. The stream is read until length bytes or its end.
			if (length > prec) {
				length = prec;
			}
			byte[] buf = new byte[length];
			try {
				// readNBytes blocks until length bytes arrive or the stream ends, so n can be less
				// than length. Only the n bytes actually read are turned into the string.
				int n = x.readNBytes(buf, 0, length);
				String str = Convertion.getString(buf, 0, n);
				setString(paraVal, str, sqlType, prec, scale, serverEncoding);
			} catch (IOException ioex) {
				// An I/O failure is rethrown as an SQLException that carries the IOException's
				// text.
				throw new SQLException(ioex.toString());
			}
			break;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			// Binary targets also read at most prec bytes, and setBytes then stores them.
			if (length > prec) {
				length = prec;
			}
			byte[] buf1 = new byte[length];
			try {
				x.readNBytes(buf1, 0, length);
				setBytes(paraVal, buf1, sqlType, prec, scale, serverEncoding);
			} catch (IOException ioex) {
				throw new SQLException(ioex.toString());
			}
			break;
		case Types.LONGVARCHAR:
		case Types.CLOB:
			// LONGVARCHAR and CLOB hand the stream and the uncapped length to paraVal without
			// reading it here. Both are tagged LONGVARCHAR.
			paraVal.setInputStream(x, length);
			paraVal.setType = Types.LONGVARCHAR;
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setUnicodeStream</code>功能. 设置参数为Unicode流类型值
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Unicode流值
	 * @param length
	 *            流的长度
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setUnicodeStream(NdsParamValue paraVal, InputStream x, int length, int sqlType, int prec, int scale,
			String serverEncoding) throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		try {
			// There is no switch here, so setBytes decides which targets are accepted. Exactly
			// length bytes are requested, and a negative length throws.
			byte temp1[] = new byte[length];
			x.readNBytes(temp1, 0, length);
			// UTF-16 decoding takes two bytes per char, big-endian unless a byte-order mark says
			// otherwise. For example, the bytes 0, 65, 0, 66 give "AB", which getBytes()
			// re-encodes in the platform default charset.
			String str = new String(temp1, "UTF-16");
			temp1 = str.getBytes();
			setBytes(paraVal, temp1, sqlType, prec, scale, serverEncoding);
		} catch (IOException ioex) {
			throw new SQLException(ioex.toString());
		}
	}

	/**
	 * 用于支持<code>setBinaryStream</code>功能. 设置二进制输入流给定属性或着数组.
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            二进制输入流值
	 * @param length
	 *            流的长度
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */

	void setBinaryStream(NdsParamValue paraVal, InputStream x, int length, int sqlType, int prec, int scale,
			String serverEncoding) throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		switch (sqlType) {
		case Types.LONGVARBINARY:
		case Types.BLOB:
			// Long binary targets keep the stream and its length unread, tagged LONGVARBINARY.
			paraVal.setInputStream(x, length);
			paraVal.setType = Types.LONGVARBINARY;
			break;
		case Types.BINARY:
		case Types.VARBINARY:
			// BINARY and VARBINARY read at most prec bytes, and setBytes stores them under their
			// tag.
			if (length > prec) {
				length = prec;
			}
			byte[] buf1 = new byte[length];
			try {
				x.readNBytes(buf1, 0, length);
				setBytes(paraVal, buf1, sqlType, prec, scale, serverEncoding);
			} catch (IOException ioex) {
				throw new SQLException(ioex.toString());
			}
			break;
		case Types.VARCHAR:
			if (length > prec) {
				prec = 80000;
			}
			// The VARCHAR target reads the full length bytes. setBytes stores them tagged
			// VARBINARY.
			byte[] buf = new byte[length];
			try {
				x.readNBytes(buf, 0, length);
				setBytes(paraVal, buf, sqlType, prec, scale, serverEncoding);
			} catch (IOException ioex) {
				throw new SQLException(ioex.toString());
			}
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setObject</code>功能. 将object对象根据对应的sqlType转换成对应的参数，并填入paravalue
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            给定的Object
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setObject(NdsParamValue paraVal, Object x, int sqlType, int prec, int scale, String serverEncoding)
			throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		// A Byte goes through setInt, not setByte, so it follows setInt's branches. For example, a
		// Byte aimed at BINARY gets the four-byte int layout.
		if (x instanceof Byte) {
			setInt(paraVal, ((Byte) x).intValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof String) {
			setString(paraVal, (String) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof BigDecimal) {
			setBigDecimal(paraVal, (BigDecimal) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Short) {
			setShort(paraVal, ((Short) x).shortValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Integer) {
			setInt(paraVal, ((Integer) x).intValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Long) {
			setLong(paraVal, ((Long) x).longValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Float) {
			setFloat(paraVal, ((Float) x).floatValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Double) {
			setDouble(paraVal, ((Double) x).doubleValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof byte[]) {
			setBytes(paraVal, (byte[]) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Date) {
			setDate(paraVal, (Date) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Time) {
			setTime(paraVal, (Time) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Timestamp) {
			setTimestamp(paraVal, (Timestamp) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Boolean) {
			// Boolean follows setBoolean, so a VARCHAR target receives "1" or "0".
			setBoolean(paraVal, ((Boolean) x).booleanValue(), sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Blob) {
			// A Blob does not take serverEncoding; a Clob is encoded in it.
			setBlob(paraVal, (Blob) x, sqlType, prec, scale);
		} else if (x instanceof Clob) {
			setClob(paraVal, (Clob) x, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof java.util.Date) {
			// A plain java.util.Date is treated as a java.sql.Date with the same milliseconds, so
			// DATE and text targets get only its yyyy-mm-dd form.
			Date date = new Date(((java.util.Date) x).getTime());
			setDate(paraVal, date, sqlType, prec, scale, serverEncoding);
		} else if (x instanceof Reader) {
			// A Reader is read one char at a time, to its end, into a buffer that starts at 1000
			// chars and doubles when full. For 2500 chars the buffer grows to 2000, then 4000, and
			// exactly 2500 chars are copied out.
			int size = 1000;
			int i = 0;
			char[] tmp = new char[size];
			try {
				while (true) {
					int ch = ((Reader) x).read();
					if (ch == -1) {
						break;
					}

					tmp[i] = (char) ch;
					i++;

					// buffer full: double its capacity
					if (i == size) {
						char[] longer = new char[size * 2];
						for (int j = 0; j < size; j++) {
							longer[j] = tmp[j];
						}
						tmp = new char[size * 2];
						for (int j = 0; j < size; j++) {
							tmp[j] = longer[j];
						}
						size = size * 2;
					}
				}

				char[] tmp1 = new char[i];
				for (int j = 0; j < tmp1.length; j++) {
					tmp1[j] = tmp[j];
				}
				String str = new String(tmp1);
				setString(paraVal, str, sqlType, prec, scale, serverEncoding);

			} catch (Exception e) {
				// Every exception in this block is replaced by a generic "IO error" SQLException,
				// including an SQLException raised by setString.
				throw new SQLException("IO error");
			}

		} else {
			// 不支持的object类型
			DBError.throwSQLException(ErrorDefinition.ECJDBC_UNSUPPORTED_TYPE);
		}
	}

	/**
	 * 用于支持<code>setCharacterStream</code>功能. 将流类型的值填入对应类型的参数.
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param reader
	 *            字符流值
	 * @param length
	 *            流的长度
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setCharacterStream(NdsParamValue paraVal, Reader reader, int length, int sqlType, int prec,
			int scale, String serverEncoding) throws SQLException {

		if (reader == null) {
			setNull(paraVal);
			return;
		}

		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
		case Types.CLOB:
			// length sets the buffer size and the most chars read, and a negative length throws.
			char[] buf = new char[length];
			try {
				int n = 0;
				// read may return fewer chars than asked, so the offset advances by r until length
				// chars have arrived or the reader reports its end.
				for (int r; n < length && (r = reader.read(buf, n, length - n)) != -1; n += r)
					;
				// The text goes to setString. Binary targets therefore get platform-default bytes,
				// and character targets get bytes in serverEncoding.
				setString(paraVal, new String(buf, 0, n), sqlType, prec, scale, serverEncoding);
			} catch (IOException ioex) {
				throw new SQLException(ioex.toString());
			}
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
	}

	/**
	 * 用于支持<code>setBlob</code>功能. 将Blob类型参数赋给对应类型的值.
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Blob类型值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setBlob(NdsParamValue paraVal, Blob x, int sqlType, int prec, int scale) throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		// prec and scale are unused here. LONGVARBINARY, VARCHAR and BLOB targets all hand the
		// Blob object itself to paraVal, tagged BLOB.
		switch (sqlType) {
		case Types.LONGVARBINARY:
		case Types.VARCHAR:
		case Types.BLOB:
			paraVal.setBlob(x);
			paraVal.setType = Types.BLOB;
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}

	}

	/**
	 * 用于支持<code>setClob</code>功能. 将Clob类型参数赋给对应类型的值.
	 * 
	 * @param paraVal
	 *            SQL参数
	 * @param x
	 *            Clob类型值
	 * @param sqlType
	 *            SQL 参数类型
	 * @param prec
	 *            精度(总位数)
	 * @param scale
	 *            范围(小数位数)
	 * @param serverEncoding
	 *            服务器端编码
	 * @exception SQLException
	 *                进行类型转换时出现错误.
	 */
	void setClob(NdsParamValue paraVal, Clob x, int sqlType, int prec, int scale, String serverEncoding) throws SQLException {
		if (x == null) {
			setNull(paraVal);
			return;
		}

		// LONGVARCHAR, VARCHAR and CLOB targets hand the Clob and serverEncoding to paraVal,
		// tagged CLOB. Every other target is rejected.
		switch (sqlType) {
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
		case Types.CLOB:
			paraVal.setClob(x, serverEncoding);
			paraVal.setType = Types.CLOB;
			break;
		default:
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}

	}
}
