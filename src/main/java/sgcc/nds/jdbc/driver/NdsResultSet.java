/*
 * Exposes a statement's result as a JDBC ResultSet over the rows of an NdsResultSetCache block.
 * When the cursor leaves the block, the statement's message filler is asked for another block.
 * Each cursor move runs through moveTo, which clamps the target, drops pending updates and
 * positions the cache. Each column read goes through locate, which checks insert-row values first,
 * then values kept in rsValueHash, then the cached record. decode turns the located bytes into the
 * Java object of the column's type, and the typed getters convert from that object. updateXxx
 * values are encoded into updateValues, and insertRow, updateRow and deleteRow send them through
 * updateResultSet.
 */
package sgcc.nds.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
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
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;
import sgcc.nds.util.common.Convertion;

/**
 * JDBC result set over the rows a statement's NdsResultSetCache holds. The server reads the whole
 * result at execute, so the row count is known from the start; the cache holds one block of rows
 * beginning at startRow, and a move out of it asks the server for the block from that row (cmd 8).
 * Rows changed through updateRow are read back from rsValueHash, rows deleted are marked there.
 */
public class NdsResultSet implements ResultSet {

	/** absolute 0-based row of the first record in the cache */
	long startRow;
	/** absolute 0-based row of the cursor: -1 before the first row, rowCount after the last */
	long currentRow = -1;
	/**
	 * Values this result set changed: "row/col" (both 1-based) holds the NdsParamValue of an
	 * updated column, "row" (key with a null value) marks a deleted row.
	 */
	HashMap rsValueHash;

	/**
	 * moveTo treats cache.rownum as the number of rows in the block and cache.curpos as the
	 * position inside it.
	 */
	NdsResultSetCache cache;
	/**
	 * Column descriptions in column order: column 1 is fields[0].
	 */
	NdsField[] fields;
	NdsConnection connection;
	/** null for the result sets of DatabaseMetaData, whose rows are all in the cache */
	NdsStatement statement;
	/** rows the result set shows: the server's count, capped by the statement's max rows */
	long rowCount;
	boolean closed = false;
	boolean wasNull = false;
	/** set by locate: the value found is a LOB the server still holds */
	private boolean lob = false;
	/**
	 * These start from the statement's settings when there is one. setFetchSize and
	 * setFetchDirection change only this result set's copies.
	 */
	int fetchSize;
	int fetchDirection = FETCH_FORWARD;
	SQLWarning warnings = null;

	// updatable result sets: the values set by updateXxx since the last move, and the insert row
	boolean onInsertRow = false;
	/**
	 * Index i belongs to column i + 1. updated[i] separates a column that was set from an
	 * untouched one, because a column set to null still holds a non-null NdsParamValue.
	 */
	NdsParamValue[] updateValues;
	boolean[] updated;
	NdsSetValue setValue = new NdsSetValue();

	NdsResultSet(NdsResultSetCache cache, NdsInfo info, NdsConnection conn) throws SQLException {
		this.cache = cache;
		connection = conn;
		// The statement comes from the cache, so a cache built without one gives a result set that
		// cannot fetch further blocks.
		statement = cache.statement;
		fields = info.getColumnsInfo() == null ? new NdsField[0] : info.getColumnsInfo();
		rowCount = info.getRowCount();
		if (statement != null) {
			int maxRows = statement.getFetchMaxsize();
			// If the server reports 500 rows and max rows is 100, rowCount becomes 100. last()
			// then lands on row 100, and nothing beyond it is fetched.
			if (maxRows > 0 && rowCount > maxRows)
				rowCount = maxRows;
			fetchSize = statement.fetchSize;
			fetchDirection = statement.fetch_direction;
		}
		// One slot per column for pending updateXxx values.
		updateValues = new NdsParamValue[fields.length];
		updated = new boolean[fields.length];
		// LOB bytes kept for the row of an earlier result set are not this row's
		cache.clearCurrentRowLobBytes();
	}

	// ------------------------------------------------------------------ helpers

	private void log(String info) {
		// result-set lines belong to the full trace only, as in NdsResultSetMetaData
		if (connection != null && connection.logLevel == Const.LOG_LEVEL_FULL)
			connection.log(connection + "." + this + "." + info);
	}

	private void checkOpen() throws SQLException {
		if (closed)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_RESULTSET_CLOSED);
	}

	private void checkIndex(int columnIndex) throws SQLException {
		// The open check comes first, so a closed result set is reported before a bad index.
		checkOpen();
		if (columnIndex < 1 || columnIndex > fields.length)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SEQUENCE_NUMBER);
	}

	/** The cursor must stand on a row: 6021 when there are none, else 6020. */
	private void checkRow() throws SQLException {
		// With rowCount 0 any access gives the empty-result error. With rowCount 5 and the cursor
		// at 5 (after the last row) it gives the invalid-row error. The insert row counts as no
		// row here.
		if (onInsertRow || currentRow < 0 || currentRow >= rowCount)
			DBError.throwSQLException(rowCount == 0 ? ErrorDefinition.ECJDBC_EMPTY_RESULTSET : ErrorDefinition.ECJDBC_INVALUID_ROW_NUMBER);
	}

	private void checkUpdatable() throws SQLException {
		checkOpen();
		// A result set without a statement is always read-only, so every update on it fails here.
		if (getConcurrency() != CONCUR_UPDATABLE)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_RESULTSET_IS_READ_ONLY);
	}

	private String encoding() {
		// Without a connection, text is decoded and encoded with a null encoding.
		return connection == null ? null : connection.serverEncoding;
	}

	private void clearUpdates() {
		for (int i = 0; i < fields.length; i++) {
			updateValues[i] = null;
			updated[i] = false;
		}
	}

	/**
	 * Moves the cursor to a 0-based absolute row (clamped to -1..rowCount). A row outside the
	 * cached block is fetched; going backwards the block is asked to end at that row when rows are
	 * alike in size, and asked from the row itself when it does not reach it.
	 */
	private boolean moveTo(long row) throws SQLException {
		checkOpen();
		// The requested row is compared with the cursor before clamping. Any backward step,
		// including beforeFirst from a row, fails on a forward-only result set.
		if (row < currentRow && getType() == TYPE_FORWARD_ONLY)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_FORWORD_ONLY_RESULTSET);
		onInsertRow = false;
		// Moving discards updateXxx values not yet sent and leaves the insert row.
		clearUpdates();
		cache.clearCurrentRowLobBytes();
		// With rowCount 10, a request for 15 becomes 10 (after the last row) and -4 becomes -1
		// (before the first row).
		long target = Math.max(-1, Math.min(row, rowCount));
		if (target >= 0 && target < rowCount
				&& (target < startRow || target >= startRow + cache.rownum)) {
			// With block 100..149 (rownum 50) and target 80: from = max(0, 80 - 50 + 1) = 31, so a
			// block of the same size ends at 80. Moving forward to 150 gives from = 150. An empty
			// cache counts as size 1, so from is then the target itself.
			long from = target < startRow ? Math.max(0, target - Math.max(cache.rownum, 1) + 1) : target;
			// If the block loaded backwards still stops short of the target, the block starting at
			// the target is loaded.
			if (!load(from) || (target >= startRow + cache.rownum && !load(target))) {
				// -5007: the server has no rows from there on
				rowCount = target;
				currentRow = rowCount;
				return false;
			}
		}
		currentRow = target;
		if (target < 0 || target >= rowCount)
			return false;
		// pos is the offset inside the block. A single step forward uses cache.next; any other
		// jump uses cache.absolute.
		int pos = (int) (target - startRow);
		if (pos == cache.curpos + 1)
			cache.next();
		else
			cache.absolute(pos);
		return true;
	}

	/** Fills the cache with the block from row from on; false when the server answers -5007. */
	private boolean load(long from) throws SQLException {
		log("fetch(" + from + ")");
		// Without a statement nothing can be fetched, so the move is handled as running out of
		// rows.
		if (statement == null || statement.msgFiller.fetch(statement, from, this) == Const.NDS_SQLCODE_DB_FETCH_NO_DATA)
			return false;
		// fetch leaves the block's first row in currentRow
		startRow = currentRow;
		// moveTo then overwrites currentRow with the target.
		return true;
	}

	/**
	 * Finds a column of the current row: a value set on the insert row, a value updateRow changed,
	 * or the record field. Returns its bytes, null for SQL NULL.
	 */
	private byte[] locate(int columnIndex) throws SQLException {
		checkIndex(columnIndex);
		NdsParamValue pv;
		// On the insert row, only values set since moveToInsertRow count. An unset column reads as
		// SQL NULL and never falls back to the cache.
		if (onInsertRow) {
			pv = updateValues[columnIndex - 1];
		} else {
			checkRow();
			// Keys use the 1-based row and column. Row index 4, column 2 is looked up as "5/2".
			pv = rsValueHash == null ? null
					: (NdsParamValue) rsValueHash.get((currentRow + 1) + "/" + columnIndex);
		}
		byte[] b = null;
		lob = false;
		if (pv != null) {
			b = pv.getIsInDataNull() ? null : pv.getInValue();
		} else if (!onInsertRow) {
			b = cache.getBytes((short) (columnIndex - 1));
			int type = fields[columnIndex - 1].getJdbcSqlType();
			// lob marks cached bytes of a long column. Callers read such a column through NdsBlob
			// or NdsClob instead of decoding it directly.
			lob = b != null && (type == Types.LONGVARCHAR || type == Types.LONGVARBINARY);
		}
		// Every value read sets wasNull, including reads from the insert row.
		wasNull = b == null;
		return b;
	}

	/** The bytes of a LOB column of the current row, read through NdsBlob (cmd 22, then cmd 20). */
	private byte[] lobBytes(int columnIndex) throws SQLException {
		NdsBlob blob = new NdsBlob(statement, columnIndex - 1, currentRow);
		// The length is narrowed to int.
		int len = (int) blob.length();
		byte[] b = len > 0 ? blob.getBytes(1, len) : null;
		// The result is never null: a zero length or a null read gives an empty array.
		return b == null ? new byte[0] : b;
	}

	/** The value of a column as the Java class NdsType.getClassName names for its type. */
	private Object getValue(int columnIndex) throws SQLException {
		byte[] b = locate(columnIndex);
		if (b == null)
			return null;
		int type = fields[columnIndex - 1].getJdbcSqlType();
		// A long character LOB comes back as a String read through NdsClob.
		if (lob && type == Types.LONGVARCHAR) {
			NdsClob clob = new NdsClob(statement, columnIndex - 1, currentRow);
			return clob.getSubString(1, (int) clob.length());
		}
		// A long binary LOB is read through lobBytes. Any other value is decoded from the bytes
		// already located.
		return decode(type, lob ? lobBytes(columnIndex) : b);
	}

	/** Decodes value bytes in the form NdsSetValue gives a value of that JDBC type. */
	private Object decode(int type, byte[] b) throws SQLException {
		switch (type) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
			return Convertion.getString(b, 0, b.length, encoding());
		case Types.DECIMAL:
		case Types.NUMERIC:
			// DECIMAL and NUMERIC values travel as text, so the bytes of "12.50" give BigDecimal
			// 12.50. Text that does not parse fails with the big-number format error.
			return decimal(Convertion.getString(b, 0, b.length, encoding()), ErrorDefinition.ECJDBC_INVALID_BIGDIGITAL_FORMAT);
		case Types.TINYINT:
			// A single byte.
			return Byte.valueOf(b[0]);
		case Types.SMALLINT:
			// Convertion reads two, four or eight bytes starting at offset 0.
			return Short.valueOf(Convertion.getShort(b, 0));
		case Types.INTEGER:
			return Integer.valueOf(Convertion.getInt(b, 0));
		case Types.BIGINT:
			return Long.valueOf(Convertion.getLong(b, 0));
		case Types.BIT:
		case Types.BOOLEAN:
			// Any nonzero first byte is true.
			return Boolean.valueOf(b[0] != 0);
		case Types.REAL:
			// REAL arrives as the eight-byte bits of a double and is narrowed to float.
			return Float.valueOf((float) Double.longBitsToDouble(Convertion.getLong(b, 0)));
		case Types.FLOAT:
		case Types.DOUBLE:
			return Double.valueOf(Double.longBitsToDouble(Convertion.getLong(b, 0)));
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			// The bytes are returned as they are, without copying.
			return b;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			// Date and time values travel as text and go through toDateTime in the JVM's default
			// time zone.
			return toDateTime(Convertion.getString(b, 0, b.length, encoding()), type, null);
		}
		// Any other type fails. The return statement is there only for the compiler, because the
		// throw happens inside DBError.
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_COLUMN_TYPE);
		return null;
	}

	/**
	 * A value as a BigDecimal: numbers as they print, booleans as 1 or 0, text parsed (formatError
	 * when it holds no number); dates and bytes do not convert (6007).
	 */
	private BigDecimal decimal(Object v, int formatError) throws SQLException {
		try {
			if (v instanceof BigDecimal)
				return (BigDecimal) v;
			if (v instanceof Boolean)
				return ((Boolean) v).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
			// Other numbers go through their text. Double 2.5 gives "2.5" and so 2.5; Float 0.1f
			// gives "0.1", not the longer exact binary value.
			if (v instanceof Number)
				return new BigDecimal(v.toString());
			if (v instanceof String)
				return new BigDecimal(((String) v).trim());
		} catch (NumberFormatException e) {
			// A non-text value fails to parse when it is a NaN or infinite double, since
			// Double.toString gives "NaN" or "Infinity". That case gets the conversion error
			// rather than the format error.
			DBError.throwSQLException(v instanceof String ? formatError : ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
		// Dates, byte arrays and any other class end up here.
		DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		return null;
	}

	/**
	 * A whole number in min..max: the fraction is dropped as NdsType.castToInteger does, a value
	 * out of range is an overflow (6004) as in NdsSetValue. SQL NULL gives 0.
	 */
	private long integral(int columnIndex, long min, long max) throws SQLException {
		Object v = getValue(columnIndex);
		// SQL NULL gives 0; callers tell it apart from a real 0 through wasNull.
		if (v == null)
			return 0;
		// RoundingMode.DOWN cuts toward zero: 3.9 becomes 3, and -3.9 becomes -3.
		BigDecimal d = decimal(v, ErrorDefinition.ECJDBC_INVALID_DIGITAL_FORMAT).setScale(0, RoundingMode.DOWN);
		// getByte on 300 fails here instead of wrapping to 44.
		if (d.compareTo(BigDecimal.valueOf(min)) < 0 || d.compareTo(BigDecimal.valueOf(max)) > 0)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_OVER_FLOW);
		return d.longValue();
	}

	/**
	 * Brings a value to a DATE, TIME or TIMESTAMP (target), reading its wall-clock time in cal's
	 * time zone when cal is given. Text is parsed in the forms Date/Time/Timestamp.toString give
	 * (6013/6014/6015 when it does not parse); a DATE has no time and a TIME no date, as in
	 * NdsSetValue.
	 */
	private java.util.Date toDateTime(Object v, int target, Calendar cal) throws SQLException {
		LocalDate epoch = LocalDate.of(1970, 1, 1);
		LocalDateTime t = null;
		try {
			// Timestamp is tested first, since it is not a java.sql.Date, and it keeps its
			// nanoseconds.
			if (v instanceof Timestamp)
				t = ((Timestamp) v).toLocalDateTime();
			else if (v instanceof Date && target != Types.TIME)
				t = ((Date) v).toLocalDate().atStartOfDay();
			else if (v instanceof Time && target != Types.DATE)
				t = ((Time) v).toLocalTime().atDate(epoch);
			else if (v instanceof String) {
				String s = ((String) v).trim();
				// Text without a colon is read as a date such as yyyy-mm-dd. Text with a colon but
				// no dash is read as hh:mm:ss. Text with both is read as a full timestamp.
				if (s.indexOf(':') < 0)
					t = Date.valueOf(s).toLocalDate().atStartOfDay();
				else if (s.indexOf('-') < 0)
					t = Time.valueOf(s).toLocalTime().atDate(epoch);
				else
					t = Timestamp.valueOf(s).toLocalDateTime();
			}
		} catch (IllegalArgumentException e) {
			// The error code is chosen by the target type, not by the form of the text.
			DBError.throwSQLException(target == Types.DATE ? ErrorDefinition.ECJDBC_INVALID_DATA_FORMAT : target == Types.TIME ? ErrorDefinition.ECJDBC_INVALID_TIME_FORMAT : ErrorDefinition.ECJDBC_INVALID_DATETIME_FORMAT);
		}
		if (t == null)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		// DATE drops the time of day. TIME moves to the epoch day and drops the fraction of a
		// second.
		if (target == Types.DATE)
			t = t.toLocalDate().atStartOfDay();
		else if (target == Types.TIME)
			t = t.toLocalTime().withNano(0).atDate(epoch);
		// The wall-clock value is read in cal's zone, or in the JVM default zone, to get epoch
		// milliseconds.
		long ms = t.atZone(cal == null ? ZoneId.systemDefault() : cal.getTimeZone().toZoneId())
				.toInstant().toEpochMilli();
		if (target == Types.DATE)
			return new Date(ms);
		if (target == Types.TIME)
			return new Time(ms);
		Timestamp ts = new Timestamp(ms);
		// Milliseconds keep only three fraction digits, so setNanos restores the full fraction,
		// such as .123456789.
		ts.setNanos(t.getNano());
		return ts;
	}

	private java.util.Date dateTime(int columnIndex, int target, Calendar cal) throws SQLException {
		Object v = getValue(columnIndex);
		// SQL NULL stays null.
		return v == null ? null : toDateTime(v, target, cal);
	}

	/**
	 * Encodes an updateXxx value through NdsSetValue in the form of the column's type and keeps it
	 * for updateRow or insertRow. kind: 0 an object (NdsSetValue.setObject), 1 an ASCII stream,
	 * 2 a binary stream, 3 a character stream, each of length bytes or characters.
	 */
	private void update(int columnIndex, Object x, int kind, int length) throws SQLException {
		// The checks run in this order: updatable, then index, then a current row unless on the
		// insert row.
		checkUpdatable();
		checkIndex(columnIndex);
		if (!onInsertRow)
			checkRow();
		NdsField f = fields[columnIndex - 1];
		int type = f.getJdbcSqlType();
		// Each call encodes into a fresh value, so updating the same column again replaces the
		// earlier value.
		NdsParamValue pv = new NdsParamValue();
		try {
			if (kind == 1)
				setValue.setAsciiStream(pv, (InputStream) x, length, type, f.getPrecision(), f.getScale(), encoding());
			else if (kind == 2)
				setValue.setBinaryStream(pv, (InputStream) x, length, type, f.getPrecision(), f.getScale(), encoding());
			else if (kind == 3)
				setValue.setCharacterStream(pv, (Reader) x, length, type, f.getPrecision(), f.getScale(), encoding());
			else
				setValue.setObject(pv, x, type, f.getPrecision(), f.getScale(), encoding());
		} catch (IllegalArgumentException e) {
			// text that does not parse as the column's type
			DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		}
		if (pv.inValue == null) {
			// a stream kept unread for a long column; updateResultSet sends bytes only
			byte[] b = new byte[pv.getStreamLen()];
			pv.readBytes(b, 0, 0, b.length);
			pv.setInValue(b);
		}
		updateValues[columnIndex - 1] = pv;
		// Marks the column as set, including when the value is null.
		updated[columnIndex - 1] = true;
	}

	// ------------------------------------------------------------------ cursor

	public boolean next() throws SQLException {
		checkOpen();
		// A forward-only result set that is already after the last row throws instead of returning
		// false.
		if (getType() == TYPE_FORWARD_ONLY && currentRow >= rowCount)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_RESULTSET_IS_READ_ONLY);
		return moveTo(currentRow + 1);
	}

	public boolean previous() throws SQLException {
		// From row 0 the cursor goes to -1 (before the first row), and the call returns false.
		return moveTo(currentRow - 1);
	}

	public boolean first() throws SQLException {
		return moveTo(0);
	}

	public boolean last() throws SQLException {
		checkOpen();
		// With no rows this moves to -1 and returns false.
		return moveTo(rowCount - 1);
	}

	public void beforeFirst() throws SQLException {
		moveTo(-1);
	}

	public void afterLast() throws SQLException {
		checkOpen();
		moveTo(rowCount);
	}

	/** Row n counts from 1, from the end when negative; 0 goes before the first row. */
	public boolean absolute(int row) throws SQLException {
		checkOpen();
		// With rowCount 10: absolute(3) goes to index 2, absolute(-1) to index 9 (the last row),
		// absolute(-11) clamps to before the first row, and absolute(0) goes before the first row.
		return moveTo(row > 0 ? row - 1L : row < 0 ? rowCount + row : -1);
	}

	public boolean relative(int rows) throws SQLException {
		// From index 4 (row 5), relative(-2) goes to index 2 (row 3). On a forward-only result set
		// any negative count fails.
		return moveTo(currentRow + rows);
	}

	public boolean isBeforeFirst() throws SQLException {
		checkOpen();
		// A result set with no rows is never before the first row, never after the last, and never
		// on the first or last row.
		return rowCount > 0 && currentRow < 0;
	}

	public boolean isAfterLast() throws SQLException {
		checkOpen();
		return rowCount > 0 && currentRow >= rowCount;
	}

	public boolean isFirst() throws SQLException {
		checkOpen();
		return rowCount > 0 && currentRow == 0;
	}

	public boolean isLast() throws SQLException {
		checkOpen();
		return rowCount > 0 && currentRow == rowCount - 1;
	}

	public int getRow() throws SQLException {
		checkOpen();
		// A 1-based row number, or 0 when the cursor is off the rows or on the insert row.
		return onInsertRow || currentRow < 0 || currentRow >= rowCount ? 0 : (int) currentRow + 1;
	}

	// ------------------------------------------------------------------ getters

	public boolean wasNull() throws SQLException {
		checkOpen();
		// Reports the value found by the last column read.
		return wasNull;
	}

	public String getString(int columnIndex) throws SQLException {
		Object v = getValue(columnIndex);
		if (v instanceof byte[])
			// binary columns: the platform charset, as NdsSetValue.setString gives them text
			return new String((byte[]) v);
		if (v instanceof BigDecimal)
			return ((BigDecimal) v).toPlainString();
		return v == null ? null : v.toString();
	}

	/** Text is false when it is "false" or only zeros, as NdsSetValue.setString reads a BIT. */
	public boolean getBoolean(int columnIndex) throws SQLException {
		Object v = getValue(columnIndex);
		if (v == null)
			return false;
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue();
		if (v instanceof String) {
			String s = ((String) v).trim();
			// "false", "0" and "000" give false. "0.0", "no" and an empty string give true.
			return !(s.equalsIgnoreCase("false") || (s.length() > 0 && s.replace("0", "").length() == 0));
		}
		// A number is true when it is nonzero. Dates and bytes fail in decimal.
		return decimal(v, ErrorDefinition.ECJDBC_INVALID_DIGITAL_FORMAT).signum() != 0;
	}

	public byte getByte(int columnIndex) throws SQLException {
		// Values outside -128..127 overflow here and are not wrapped.
		return (byte) integral(columnIndex, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public short getShort(int columnIndex) throws SQLException {
		return (short) integral(columnIndex, Short.MIN_VALUE, Short.MAX_VALUE);
	}

	public int getInt(int columnIndex) throws SQLException {
		return (int) integral(columnIndex, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public long getLong(int columnIndex) throws SQLException {
		return integral(columnIndex, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public float getFloat(int columnIndex) throws SQLException {
		// Read as a double, then narrowed, so 1e40 becomes float Infinity.
		return (float) getDouble(columnIndex);
	}

	public double getDouble(int columnIndex) throws SQLException {
		Object v = getValue(columnIndex);
		if (v == null)
			return 0;
		// Binary floating values are returned directly, without a trip through text.
		if (v instanceof Double || v instanceof Float)
			return ((Number) v).doubleValue();
		return decimal(v, ErrorDefinition.ECJDBC_INVALID_DIGITAL_FORMAT).doubleValue();
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		Object v = getValue(columnIndex);
		return v == null ? null : decimal(v, ErrorDefinition.ECJDBC_INVALID_BIGDIGITAL_FORMAT);
	}

	/** Extra fraction digits are cut, not rounded, as NdsSetValue.setBigDecimal does. */
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		BigDecimal d = getBigDecimal(columnIndex);
		// 2.349 at scale 2 gives 2.34, and -2.349 gives -2.34.
		return d == null ? null : d.setScale(scale, RoundingMode.DOWN);
	}

	/** The value bytes of character and binary columns; a LOB column is read through NdsBlob. */
	public byte[] getBytes(int columnIndex) throws SQLException {
		byte[] b = locate(columnIndex);
		if (b == null)
			return null;
		if (lob)
			return lobBytes(columnIndex);
		switch (fields[columnIndex - 1].getJdbcSqlType()) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			// Character columns give their stored bytes in the server encoding.
			return b;
		}
		// Numbers and dates have no byte form here.
		DBError.throwSQLException(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR);
		return null;
	}

	public Date getDate(int columnIndex) throws SQLException {
		// All date and time getters go through toDateTime with their target type. A null calendar
		// means the JVM's default zone.
		return (Date) dateTime(columnIndex, Types.DATE, null);
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		return (Date) dateTime(columnIndex, Types.DATE, cal);
	}

	public Time getTime(int columnIndex) throws SQLException {
		return (Time) dateTime(columnIndex, Types.TIME, null);
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		return (Time) dateTime(columnIndex, Types.TIME, cal);
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		return (Timestamp) dateTime(columnIndex, Types.TIMESTAMP, null);
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		return (Timestamp) dateTime(columnIndex, Types.TIMESTAMP, cal);
	}

	public Object getObject(int columnIndex) throws SQLException {
		// The object from decode. A long character LOB comes back as a String and a long binary
		// LOB as bytes.
		return getValue(columnIndex);
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		// The reader works over text that has already been fully read.
		return s == null ? null : new StringReader(s);
	}

	/** The text in the platform charset, as NdsClob.getAsciiStream gives it. */
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		return s == null ? null : new ByteArrayInputStream(s.getBytes());
	}

	/** Two-byte Unicode characters, high byte first. */
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		String s = getString(columnIndex);
		// "A" becomes the bytes 0x00 0x41.
		return s == null ? null : new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_16BE));
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		byte[] b = getBytes(columnIndex);
		return b == null ? null : new ByteArrayInputStream(b);
	}

	/** A LOB column reads through NdsClob; a character value this result set holds is kept in it. */
	public Clob getClob(int columnIndex) throws SQLException {
		// locate runs first, so index and row errors are raised before the type check.
		byte[] b = locate(columnIndex);
		int type = fields[columnIndex - 1].getJdbcSqlType();
		if (type != Types.LONGVARCHAR && type != Types.CHAR && type != Types.VARCHAR)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_COLUMN_TYPE);
		if (b == null)
			return null;
		NdsClob clob = new NdsClob(statement, columnIndex - 1, currentRow);
		// A value that is not a LOB is copied into the Clob through setString. A LOB Clob reads
		// from the server.
		if (!lob)
			clob.setString(1, (String) decode(type, b));
		return clob;
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		byte[] b = locate(columnIndex);
		// Only LONGVARBINARY columns give a Blob.
		if (fields[columnIndex - 1].getJdbcSqlType() != Types.LONGVARBINARY)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_COLUMN_TYPE);
		return b == null ? null : new NdsBlob(statement, columnIndex - 1, currentRow);
	}

	public String getString(String columnLabel) throws SQLException {
		// Each label-based getter resolves the column through findColumn and then calls its
		// index-based form.
		return getString(findColumn(columnLabel));
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	public byte getByte(String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	public short getShort(String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	public int getInt(String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	public long getLong(String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	public float getFloat(String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	public double getDouble(String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		return getBigDecimal(findColumn(columnLabel), scale);
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		return getBytes(findColumn(columnLabel));
	}

	public Date getDate(String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		return getDate(findColumn(columnLabel), cal);
	}

	public Time getTime(String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		return getTime(findColumn(columnLabel), cal);
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		return getTimestamp(findColumn(columnLabel), cal);
	}

	public Object getObject(String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return getCharacterStream(findColumn(columnLabel));
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return getAsciiStream(findColumn(columnLabel));
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return getUnicodeStream(findColumn(columnLabel));
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return getBinaryStream(findColumn(columnLabel));
	}

	public Clob getClob(String columnLabel) throws SQLException {
		return getClob(findColumn(columnLabel));
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		return getBlob(findColumn(columnLabel));
	}

	/** Column names compare without regard to case; an unknown one is 6017. */
	public int findColumn(String columnLabel) throws SQLException {
		checkOpen();
		for (int i = 0; i < fields.length; i++) {
			// With duplicate names the first column wins. A null label matches nothing and fails.
			if (fields[i].getName().equalsIgnoreCase(columnLabel))
				return i + 1;
		}
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_COLUMN_NAME);
		return 0;
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		checkOpen();
		// Built from this result set's own column descriptions.
		return new NdsResultSetMetaData(statement, fields, 0, connection);
	}

	// ------------------------------------------------------------------ updates

	public void updateNull(int columnIndex) throws SQLException {
		// null goes through setObject, so the column is marked as set and as holding SQL NULL.
		update(columnIndex, null, 0, 0);
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		// Primitive values are boxed and encoded in the column's type through update kind 0.
		update(columnIndex, Boolean.valueOf(x), 0, 0);
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		update(columnIndex, Byte.valueOf(x), 0, 0);
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		update(columnIndex, Short.valueOf(x), 0, 0);
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		update(columnIndex, Integer.valueOf(x), 0, 0);
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		update(columnIndex, Long.valueOf(x), 0, 0);
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		update(columnIndex, Float.valueOf(x), 0, 0);
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		update(columnIndex, Double.valueOf(x), 0, 0);
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		// Kind 1 reads the given number of bytes as ASCII text.
		update(columnIndex, x, 1, length);
	}

	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		// The long length is narrowed to int.
		update(columnIndex, x, 1, (int) length);
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		// Kind 2 reads the given number of raw bytes.
		update(columnIndex, x, 2, length);
	}

	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		update(columnIndex, x, 2, (int) length);
	}

	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		// Kind 3 reads the given number of characters.
		update(columnIndex, x, 3, length);
	}

	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		update(columnIndex, x, 3, (int) length);
	}

	/** NdsSetValue.setObject reads a Reader to its end. */
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	/** The column's own scale applies; scaleOrLength is not used. */
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		// A Blob or Clob is handed to NdsSetValue.setObject like any other object.
		update(columnIndex, x, 0, 0);
	}

	public void updateClob(int columnIndex, Clob x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateClob(int columnIndex, Reader x) throws SQLException {
		update(columnIndex, x, 0, 0);
	}

	public void updateNull(String columnLabel) throws SQLException {
		// Label-based updates resolve the column through findColumn before any update check runs.
		updateNull(findColumn(columnLabel));
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		updateBoolean(findColumn(columnLabel), x);
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		updateByte(findColumn(columnLabel), x);
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		updateShort(findColumn(columnLabel), x);
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		updateInt(findColumn(columnLabel), x);
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		updateLong(findColumn(columnLabel), x);
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		updateFloat(findColumn(columnLabel), x);
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		updateDouble(findColumn(columnLabel), x);
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		updateBigDecimal(findColumn(columnLabel), x);
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		updateString(findColumn(columnLabel), x);
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		updateBytes(findColumn(columnLabel), x);
	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		updateDate(findColumn(columnLabel), x);
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		updateTime(findColumn(columnLabel), x);
	}

	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		updateTimestamp(findColumn(columnLabel), x);
	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, length);
	}

	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x);
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		updateObject(findColumn(columnLabel), x);
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		updateObject(findColumn(columnLabel), x, scaleOrLength);
	}

	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		updateBlob(findColumn(columnLabel), x);
	}

	public void updateClob(String columnLabel, Clob x) throws SQLException {
		updateClob(findColumn(columnLabel), x);
	}

	public void updateClob(String columnLabel, Reader x) throws SQLException {
		updateClob(findColumn(columnLabel), x);
	}

	public void moveToInsertRow() throws SQLException {
		checkUpdatable();
		// currentRow is not changed, so moveToCurrentRow returns to the row the cursor held
		// before.
		clearUpdates();
		onInsertRow = true;
	}

	public void moveToCurrentRow() throws SQLException {
		checkUpdatable();
		if (onInsertRow) {
			// Leaving the insert row discards its values. On a normal row the call changes
			// nothing, and pending updates are kept.
			onInsertRow = false;
			clearUpdates();
		}
	}

	/** Sends the insert row's values (cmd 16, flag INSERT); at least one must be set (6010). */
	public void insertRow() throws SQLException {
		checkUpdatable();
		if (!onInsertRow)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_RESULTSET_NOT_IN_INSERT_STATUS);
		boolean any = false;
		// any becomes true as soon as one column has been set.
		for (int i = 0; i < fields.length; i++)
			any |= updated[i];
		if (!any)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SEQUENCE);
		log("insertRow()");
		send(Const.INSERT);
		// The cursor stays on the insert row with its values cleared. rowCount is not changed, so
		// the new row is not shown.
		clearUpdates();
	}

	/**
	 * Sends the updated columns of the current row (cmd 16, flag UPDATE). updateResultSet keeps
	 * the non-null values in rsValueHash; the columns set to null are kept there too.
	 */
	public void updateRow() throws SQLException {
		checkUpdatable();
		// Needs a current row, so updateRow fails on the insert row or when the cursor is off the
		// rows.
		checkRow();
		log("updateRow()");
		// The values are sent first. If updateResultSet throws, nothing is kept and the updates
		// stay pending.
		send(Const.UPDATE);
		for (int i = 0; i < fields.length; i++) {
			if (updated[i] && updateValues[i].getIsInDataNull()) {
				if (rsValueHash == null)
					rsValueHash = new HashMap();
				// Row index 4, column 3 is kept as "5/3".
				rsValueHash.put((currentRow + 1) + "/" + (i + 1), updateValues[i]);
			}
		}
		// Cleared only after a successful send.
		clearUpdates();
	}

	public void deleteRow() throws SQLException {
		checkUpdatable();
		checkRow();
		log("deleteRow()");
		// Pending updates are not cleared, and the cursor stays on the row.
		send(Const.DELETE);
	}

	private void send(int flag) throws SQLException {
		try {
			// Sends the cursor's 0-based row, the flags and values of all columns, and this result
			// set, through the statement's message filler.
			statement.msgFiller.updateResultSet(statement, currentRow, flag, updated, updateValues,
					fields.length, fields, this);
		} catch (SQLWarning w) {
			// A warning is chained here instead of being thrown.
			warnings = DBError.addSQLWarning(warnings, w);
		}
	}

	public void cancelRowUpdates() throws SQLException {
		checkUpdatable();
		// Discards the values not yet sent; rows already sent are not changed.
		clearUpdates();
	}

	public boolean rowUpdated() throws SQLException {
		checkOpen();
		if (rsValueHash != null && !onInsertRow) {
			// The slash keeps the prefix "1/" for row 1 from matching a key such as "12/3".
			String prefix = (currentRow + 1) + "/";
			for (Iterator it = rsValueHash.keySet().iterator(); it.hasNext();) {
				if (((String) it.next()).startsWith(prefix))
					return true;
			}
		}
		return false;
	}

	public boolean rowDeleted() throws SQLException {
		checkOpen();
		// A deleted row's key is the bare 1-based row number, such as "5".
		return rsValueHash != null && !onInsertRow && rsValueHash.containsKey(String.valueOf(currentRow + 1));
	}

	/** Inserted rows are not shown by this result set. */
	public boolean rowInserted() throws SQLException {
		checkOpen();
		return false;
	}

	// ------------------------------------------------------------------ state

	public Statement getStatement() throws SQLException {
		checkOpen();
		return statement;
	}

	public int getType() throws SQLException {
		checkOpen();
		// Without a statement the result set is forward-only.
		return statement == null ? TYPE_FORWARD_ONLY : statement.resultSetType;
	}

	public int getConcurrency() throws SQLException {
		checkOpen();
		return statement == null ? CONCUR_READ_ONLY : statement.resultSetConcurrency;
	}

	/** As NdsStatement.setFetchSize: not negative, and not above a non-zero max rows. */
	public void setFetchSize(int rows) throws SQLException {
		checkOpen();
		int maxRows = statement == null ? 0 : statement.getFetchMaxsize();
		// With max rows 100, sizes 0 to 100 pass and 101 or -1 fail. Without a max, any size that
		// is not negative passes.
		if (rows < 0 || (maxRows != 0 && rows > maxRows))
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_PARAMETER_VALUE);
		fetchSize = rows;
	}

	public int getFetchSize() throws SQLException {
		checkOpen();
		return fetchSize;
	}

	/** A forward-only result set takes only FETCH_FORWARD (6019). */
	public void setFetchDirection(int direction) throws SQLException {
		checkOpen();
		// Only the three JDBC fetch directions are accepted.
		if (direction != FETCH_FORWARD && direction != FETCH_REVERSE && direction != FETCH_UNKNOWN)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_PARAMETER_VALUE);
		if (direction != FETCH_FORWARD && getType() == TYPE_FORWARD_ONLY)
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_RESULTSET_TYPE);
		fetchDirection = direction;
	}

	public int getFetchDirection() throws SQLException {
		checkOpen();
		return fetchDirection;
	}

	public SQLWarning getWarnings() throws SQLException {
		checkOpen();
		return warnings;
	}

	public void clearWarnings() throws SQLException {
		checkOpen();
		warnings = null;
	}

	/** The statement's cursor name, which NdsStatement.setCursorName never sets. */
	public String getCursorName() throws SQLException {
		checkOpen();
		return statement == null ? null : statement.cursorName;
	}

	/** The server reads the whole result at execute, so the rows outlive a commit. */
	public int getHoldability() throws SQLException {
		checkOpen();
		// The same answer for every result set.
		return HOLD_CURSORS_OVER_COMMIT;
	}

	public boolean isClosed() throws SQLException {
		// isClosed has no open check, so it still works after close.
		return closed;
	}

	/** Closing twice does nothing; the server keeps the result until the statement runs again. */
	public void close() throws SQLException {
		if (closed)
			return;
		log("close()");
		// Only this object is marked closed: the cache is kept and nothing is sent. Later calls
		// fail at checkOpen.
		closed = true;
		onInsertRow = false;
		clearUpdates();
		// Kept updates and deletion marks are dropped together with the pending values.
		rsValueHash = null;
		warnings = null;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Returns null for every interface.
		return null;
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Wraps no interface.
		return false;
	}

	// ------------------------------------------------------------------ not supported (6030)

	public void refreshRow() throws SQLException {
		// refreshRow is refused: a row cannot be read again from the server through this call.
		DBError.throwUnsupportedSQLException();
	}

	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		// The return statement after each refusal is there only for the compiler, because the
		// throw happens inside DBError.
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Ref getRef(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Ref getRef(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Array getArray(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Array getArray(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public URL getURL(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public URL getURL(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public RowId getRowId(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public RowId getRowId(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	/**
	 * NClob getters are refused, although getClob works for character columns.
	 */
	public NClob getNClob(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public NClob getNClob(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	/**
	 * getNString is refused, although getString works.
	 */
	public String getNString(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public String getNString(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		DBError.throwUnsupportedSQLException();
		return null;
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateArray(int columnIndex, Array x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateArray(String columnLabel, Array x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNString(int columnIndex, String x) throws SQLException {
		// updateNString is refused, although updateString works.
		DBError.throwUnsupportedSQLException();
	}

	public void updateNString(String columnLabel, String x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		// Stream updates without a length are refused, unlike updateCharacterStream with a Reader
		// and no length.
		DBError.throwUnsupportedSQLException();
	}

	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		// A Blob given as a stream is refused; updateBlob with a Blob works.
		DBError.throwUnsupportedSQLException();
	}

	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}

	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		// updateClob with a length is refused, while updateClob with a Reader and no length works.
		DBError.throwUnsupportedSQLException();
	}

	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		DBError.throwUnsupportedSQLException();
	}
}
