/*
 * Static conversions between the protocol's C type codes and java.sql.Types, and from there to
 * precisions, Java class names and value coercions. A column's C code goes through CTypeToJdbcType
 * first, and the resulting JDBC type is what CPrecToJdbcPrec and getClassName switch on.
 * getJdbcType works in the other direction: it picks a JDBC type for a bound parameter from its
 * Java class. dataTypeCast then narrows numeric parameters when the target is BIGINT or INTEGER.
 * The class holds no state.
 */
package sgcc.nds.jdbc.driver;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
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

// 类型及精度的转换

public class NdsType {

	public static final int CURSOR = -10;
	/**
	 * Precision reported for character and binary columns whose protocol precision is 0.
	 */
	public static final int MAX_STRING_LEN = 8000;

	public NdsType() {
	}

	// 根据NdsType的数据类型将C协议的精度转换成JDBC的精度
	public static final int CPrecToJdbcPrec(int jdbcType, int cprec) {

		// Integer types get fixed digit counts whatever cprec is, e.g. INTEGER gives 10, and
		// VARCHAR with cprec 0 gives 8000.
		int jdbcPrec = 0;
		switch (jdbcType) {
		case java.sql.Types.VARCHAR: // String
		case java.sql.Types.CHAR:
			if (cprec != 0) {
				jdbcPrec = cprec;
			}
			else {
				jdbcPrec = MAX_STRING_LEN;
			}

			break;

		case java.sql.Types.DECIMAL:
			jdbcPrec = cprec;
			break;

		case java.sql.Types.NUMERIC:
			jdbcPrec = cprec;
			break;

		case java.sql.Types.TINYINT: {
			jdbcPrec = 3;
			break;
		}
		case java.sql.Types.SMALLINT:
			jdbcPrec = 5;
			break;

		case java.sql.Types.INTEGER:
			jdbcPrec = 10;
			break;

		case java.sql.Types.BIGINT:
			jdbcPrec = 19;
			break;

		case java.sql.Types.REAL:
			jdbcPrec = 24;
			break;

		case java.sql.Types.FLOAT:
		case java.sql.Types.DOUBLE:
			jdbcPrec = 53;
			break;

		case java.sql.Types.BIT:
		case java.sql.Types.BOOLEAN:
			jdbcPrec = 1;
			break;

		case java.sql.Types.BINARY:
		case java.sql.Types.VARBINARY:
			jdbcPrec = cprec != 0 ? cprec : MAX_STRING_LEN; // 取一个字符型最大长度
			break;

		case java.sql.Types.LONGVARBINARY:
		case java.sql.Types.LONGVARCHAR:
			// Long types report Integer.MAX_VALUE - 4, which is 2147483643.
			jdbcPrec = Integer.MAX_VALUE - 4;
			break;
		default:
			break;
		}

		// Zero here means either a type not listed above or DECIMAL/NUMERIC with cprec 0; the
		// second switch handles both, and a DECIMAL with cprec 0 comes back as 0 through its
		// default.
		if (jdbcPrec != 0) {
			return jdbcPrec;
		}

		switch (jdbcType) {
		case java.sql.Types.TIMESTAMP:
			jdbcPrec = 26;
			break;
		case java.sql.Types.TIME:
			jdbcPrec = 15;
			break;
		case java.sql.Types.DATE:
			jdbcPrec = 10;
			break;
		// Any other type keeps the protocol precision unchanged.
		default:
			jdbcPrec = cprec;
			break;
		}
		return jdbcPrec;
	}

	// 将C协议的类型编号转换成JDBC类型
	public static final int CTypeToJdbcType(int type) {

		// An unknown code is not an error; it comes back as Types.NULL.
		int jdbcType = 0;
		switch (type) {
		case Const.SQL_CHAR:
			jdbcType = java.sql.Types.CHAR;
			break;
		case Const.SQL_VARCHAR:
			jdbcType = java.sql.Types.VARCHAR;
			break;
		case Const.SQL_LONGVARCHAR:
			jdbcType = java.sql.Types.LONGVARCHAR;
			break;

		case Const.SQL_DECIMAL:
			jdbcType = java.sql.Types.DECIMAL;
			break;
		case Const.SQL_NUMERIC:
			jdbcType = java.sql.Types.NUMERIC;
			break;

		case Const.SQL_SMALLINT:
			jdbcType = java.sql.Types.SMALLINT;
			break;
		case Const.SQL_INTEGER:
			jdbcType = java.sql.Types.INTEGER;
			break;

		case Const.SQL_REAL:
			jdbcType = java.sql.Types.REAL;
			break;
		// Protocol FLOAT is reported as DOUBLE, so CPrecToJdbcPrec gives it 53 and getClassName
		// gives java.lang.Double.
		case Const.SQL_FLOAT:
			jdbcType = java.sql.Types.DOUBLE;
			break;
		case Const.SQL_DOUBLE:
			jdbcType = java.sql.Types.DOUBLE;
			break;

		case Const.SQL_BIT:
			jdbcType = java.sql.Types.BIT;
			break;
		case Const.SQL_TINYINT:
			jdbcType = java.sql.Types.TINYINT;
			break;
		case Const.SQL_BIGINT:
			jdbcType = java.sql.Types.BIGINT;
			break;

		case Const.SQL_BINARY:
			jdbcType = java.sql.Types.BINARY;
			break;
		case Const.SQL_VARBINARY:{
			jdbcType = java.sql.Types.VARBINARY;
			break;
		}
		case Const.SQL_LONGVARBINARY:
			jdbcType = java.sql.Types.LONGVARBINARY;
			break;

		case Const.SQL_DATE:
			jdbcType = java.sql.Types.DATE;
			break;
		case Const.SQL_TIME:
			jdbcType = java.sql.Types.TIME;
			break;
		case Const.SQL_TIMESTAMP:
			jdbcType = java.sql.Types.TIMESTAMP;
			break;

		default:
			jdbcType = java.sql.Types.NULL;
			break;

		}
		return jdbcType;
	}

	public static final String getClassName(int type) {

		// Types not listed, including NULL, report java.lang.Object.
		String className = null;
		switch (type) {
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.VARCHAR:
			className = "java.lang.String";
			break;
		case Types.LONGVARBINARY:
		case Types.BINARY:
		case Types.VARBINARY: {

			// Gives the JVM name of byte[], "[B".
			className = (new byte[0]).getClass().getName();
			break;
		}
		case Types.SMALLINT:
			className = "java.lang.Short";
			break;

		case Types.BIT:
		case Types.BOOLEAN:
			className = "java.lang.Boolean";
			break;
		case Types.TINYINT:
			className = "java.lang.Byte";
			break;

		case Types.NUMERIC:
		case Types.DECIMAL:
			className = "java.math.BigDecimal";
			break;

		case Types.INTEGER:
			className = "java.lang.Integer";
			break;
		case Types.BIGINT: {
			className = "java.lang.Long";
			break;
		}
		case Types.REAL:
			className = "java.lang.Float";
			break;
		case Types.FLOAT:
		case Types.DOUBLE:
			className = "java.lang.Double";
			break;

		case Types.DATE:
			className = "java.sql.Date";
			break;
		case Types.TIME:
			className = "java.sql.Time";
			break;
		case Types.TIMESTAMP:
			className = "java.sql.Timestamp";
			break;

		case Types.BLOB:
			className = "java.sql.Blob";
			break;
		case Types.CLOB:
			className = "java.sql.Clob";
			break;
		default:
			className = "java.lang.Object";
			break;
		}

		return className;
	}

	public static final int getJdbcType(Object x) throws SQLException {

		// Checks run in order and the first match wins; a class that matches none of them goes to
		// DBError with the unsupported-type code.
		if (x == null) {
			return Types.NULL;
		}
		// A Byte is typed BIT rather than TINYINT, the same as a Boolean.
		if (x instanceof Byte) {
			return Types.BIT;
		}
		if (x instanceof String) {
			return Types.VARCHAR;
		}
		if (x instanceof BigDecimal) {
			return Types.DECIMAL;
		}
		if (x instanceof Short) {
			return Types.SMALLINT;
		}
		if (x instanceof Integer) {
			return Types.INTEGER;
		}
		if (x instanceof Long) {
			return Types.BIGINT;
		}
		// A Float binds as DOUBLE, not REAL.
		if (x instanceof Float) {
			return Types.DOUBLE;
		}
		if (x instanceof Double) {
			return Types.DOUBLE;
		}
		if (x instanceof byte[]) {
			return Types.VARBINARY;
		}
		// java.sql.Date, Time and Timestamp each extend java.util.Date but not one another, so
		// their order among these checks does not change the result.
		if (x instanceof Date) {
			return Types.DATE;
		}
		if (x instanceof Time) {
			return Types.TIME;
		}
		if (x instanceof Timestamp) {
			return Types.TIMESTAMP;
		}
		if (x instanceof java.lang.Boolean) {
			return Types.BIT;
		}
		if (x instanceof Blob) {
			return Types.BLOB;
		}
		if (x instanceof Clob) {
			return Types.CLOB;
		}
		// Any character stream is bound as LONGVARCHAR.
		if (x instanceof Reader) {
			return Types.LONGVARCHAR;
		}

		DBError.throwSQLException(ErrorDefinition.ECJDBC_UNSUPPORTED_TYPE);
		return -1;
	}

	/**
	 * Truncates toward zero, e.g. 3.9 gives 3; a double outside int range clamps to
	 * Integer.MAX_VALUE or MIN_VALUE, while Long and big values keep only their low 32 bits, so
	 * 4294967297L gives 1. Other classes pass through unchanged, and scale is not read.
	 */
	public static Object castToInteger(Object x, int scale) {
		if (x instanceof Float) {
			return new Integer(((Float) x).intValue());
		}
		else if (x instanceof Double) {
			return new Integer(((Double) x).intValue());
		}
		else if (x instanceof Long) {
			return new Integer(((Long) x).intValue());
		}
		else if (x instanceof BigInteger) {
			return new Integer(((BigInteger) x).intValue());
		}
		else if (x instanceof BigDecimal) {
			return new Integer(((BigDecimal) x).intValue());
		}
		else
			return x;
	}

	/**
	 * Same truncation into a long, e.g. BigDecimal 12.75 gives 12; Integer, Long and other classes
	 * pass through unchanged.
	 */
	public static Object castToBigInt(Object x, int scale) {
		if (x instanceof Float) {
			return new Long(((Float) x).longValue());
		}
		else if (x instanceof Double) {
			return new Long(((Double) x).longValue());
		}
		else if (x instanceof BigInteger) {
			return new Long(((BigInteger) x).longValue());
		}
		else if (x instanceof BigDecimal) {
			return new Long(((BigDecimal) x).longValue());
		}
		else
			return x;
	}

	/**
	 * Only BIGINT and INTEGER targets convert anything; every other target returns x as given.
	 */
	public static Object dataTypeCast(Object x, int targetSqlType, int scale) {
		switch (targetSqlType) {
		case java.sql.Types.BIGINT:
			return castToBigInt(x, scale);
		case java.sql.Types.INTEGER:
			return castToInteger(x, scale);

		}
		return x;
	}
}
