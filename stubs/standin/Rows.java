/*
 * Stand-in for the NDS database server (not the real server): the byte forms of values, column
 * descriptions and row records.
 */
package standin;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.util.common.Convertion;

/**
 * Values travel in the byte form NdsSetValue gives a parameter of the same JDBC type; text in the
 * server encoding (GBK).
 */
class Rows {
	static final Charset GBK = Charset.forName("GBK");

	/**
	 * A column or out-parameter value by its 1-based index.
	 */
	interface Source {
		Object get(int index) throws SQLException;
	}

	/**
	 * The C type code of a JDBC type, as NdsType.CTypeToJdbcType reads it back; other types go as
	 * VARCHAR text.
	 */
	static int ctype(int jdbcType) {
		switch (jdbcType) {
		case Types.CHAR:
		case Types.NCHAR:
			return Const.SQL_CHAR;
		case Types.LONGVARCHAR:
		case Types.LONGNVARCHAR:
		case Types.CLOB:
		case Types.NCLOB:
			return Const.SQL_LONGVARCHAR;
		case Types.DECIMAL:
			return Const.SQL_DECIMAL;
		case Types.NUMERIC:
			return Const.SQL_NUMERIC;
		case Types.SMALLINT:
			return Const.SQL_SMALLINT;
		case Types.INTEGER:
			return Const.SQL_INTEGER;
		case Types.REAL:
			return Const.SQL_REAL;
		case Types.FLOAT:
		case Types.DOUBLE:
			return Const.SQL_FLOAT;
		case Types.BIT:
		case Types.BOOLEAN:
			return Const.SQL_BIT;
		case Types.TINYINT:
			return Const.SQL_TINYINT;
		case Types.BIGINT:
			return Const.SQL_BIGINT;
		case Types.BINARY:
			return Const.SQL_BINARY;
		case Types.VARBINARY:
			return Const.SQL_VARBINARY;
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return Const.SQL_LONGVARBINARY;
		case Types.DATE:
			return Const.SQL_DATE;
		case Types.TIME:
		case Types.TIME_WITH_TIMEZONE:
			return Const.SQL_TIME;
		case Types.TIMESTAMP:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return Const.SQL_TIMESTAMP;
		default:
			return Const.SQL_VARCHAR;
		}
	}

	/**
	 * LONGVARCHAR/CLOB and LONGVARBINARY/BLOB values are read through cmd 22/20, not in the record.
	 */
	static boolean lob(int ctype) {
		return ctype == 3 || ctype == 19;
	}

	/**
	 * The bytes of a value for a column of that C type; null for SQL NULL.
	 */
	static byte[] encode(int ctype, Object o) throws SQLException {
		if (o == null)
			return null;
		switch (ctype) {
		case 9:
			return Convertion.shortToByteArray(((Number) o).shortValue());
		case 10:
			return Convertion.IntToByteArray(((Number) o).intValue());
		case 16:
			return Convertion.longToByteArray(((Number) o).longValue());
		case 15:
			return new byte[] { ((Number) o).byteValue() };
		case 14:
			boolean b = o instanceof Boolean ? (Boolean) o : ((Number) o).intValue() != 0;
			return new byte[] { (byte) (b ? 1 : 0) };
		case 11:
		case 12:
			return Convertion.doubleToByteArray(((Number) o).doubleValue());
		case 7:
		case 8:
			BigDecimal d = o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString());
			return d.toPlainString().getBytes(GBK);
		case 17:
		case 18:
		case 19:
			if (o instanceof Blob)
				return ((Blob) o).getBytes(1, (int) ((Blob) o).length());
			return (byte[]) o;
		default:
			if (o instanceof Clob)
				return ((Clob) o).getSubString(1, (int) ((Clob) o).length()).getBytes(GBK);
			return o.toString().getBytes(GBK);
		}
	}

	static byte[][] values(int[] ctypes, Source src) throws SQLException {
		byte[][] v = new byte[ctypes.length][];
		for (int i = 0; i < ctypes.length; i++)
			v[i] = encode(ctypes[i], src.get(i + 1));
		return v;
	}

	/**
	 * The value of a parameter (or updated column) sent with that JDBC type tag.
	 */
	static Object decode(int jdbcType, byte[] b) {
		String s;
		switch (jdbcType) {
		case Types.BIT:
		case Types.BOOLEAN:
			return b[0] != 0;
		case Types.TINYINT:
			return b[0];
		case Types.SMALLINT:
			return Convertion.getShort(b, 0);
		case Types.INTEGER:
			return Convertion.getInt(b, 0);
		case Types.BIGINT:
			return Convertion.getLong(b, 0);
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
			return Double.longBitsToDouble(Convertion.getLong(b, 0));
		case Types.DECIMAL:
		case Types.NUMERIC:
			return new BigDecimal(new String(b, GBK).trim());
		case Types.DATE:
			s = new String(b, GBK).trim();
			return s.length() > 10 ? new Date(Timestamp.valueOf(s).getTime()) : Date.valueOf(s);
		case Types.TIME:
			// setTime sends the whole Timestamp text of the time
			s = new String(b, GBK).trim();
			return s.indexOf('-') >= 0 ? new Time(Timestamp.valueOf(s).getTime()) : Time.valueOf(s);
		case Types.TIMESTAMP:
			s = new String(b, GBK).trim();
			return Timestamp.valueOf(s.indexOf(':') < 0 ? s + " 00:00:00" : s);
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return b;
		default:
			return new String(b, GBK);
		}
	}

	/**
	 * One column or parameter description: 26-byte head, then the names in UTF-16LE.
	 */
	static void describe(Reply r, int ctype, int prec, int scale, boolean nullable, boolean identity,
			int inOut, String... names) {
		byte[][] n = new byte[names.length][];
		for (int i = 0; i < n.length; i++)
			n[i] = (names[i] == null ? "" : names[i]).getBytes(StandardCharsets.UTF_16LE);
		r.putInt(ctype).putInt(prec).putInt(scale).putByte(nullable ? 1 : 0).putByte(identity ? 1 : 0)
				.putShort(inOut);
		for (byte[] b : n)
			r.putShort(b.length);
		for (byte[] b : n)
			r.putBytes(b);
	}

	static void columns(Reply r, ResultSetMetaData md) throws SQLException {
		for (int i = 1; i <= md.getColumnCount(); i++)
			describe(r, ctype(md.getColumnType(i)), md.getPrecision(i), md.getScale(i),
					md.isNullable(i) != ResultSetMetaData.columnNoNulls, md.isAutoIncrement(i), 0,
					md.getColumnLabel(i), md.getColumnTypeName(i), md.getTableName(i), md.getSchemaName(i),
					md.getCatalogName(i));
	}

	/**
	 * A row record as NdsResultSetCache reads it: short recLen, short nFields, per field short len
	 * (-1 null) and short offset from the record start, then the field bytes.
	 */
	static byte[] record(int[] ctypes, byte[][] v) throws SQLException {
		int len = 4 + 4 * v.length;
		for (int i = 0; i < v.length; i++)
			if (v[i] != null && !lob(ctypes[i]))
				len += v[i].length;
		if (len > Short.MAX_VALUE)
			throw new SQLException("row of " + len + " bytes is too long for one record", "22001");
		byte[] rec = new byte[len];
		Convertion.setShort(rec, 0, (short) len);
		Convertion.setShort(rec, 2, (short) v.length);
		int at = 4 + 4 * v.length;
		for (int i = 0; i < v.length; i++) {
			int l = v[i] == null ? -1 : lob(ctypes[i]) ? 0 : v[i].length;
			Convertion.setShort(rec, 4 + 4 * i, (short) l);
			Convertion.setShort(rec, 6 + 4 * i, (short) at);
			if (l > 0) {
				System.arraycopy(v[i], 0, rec, at, l);
				at += l;
			}
		}
		return rec;
	}
}
