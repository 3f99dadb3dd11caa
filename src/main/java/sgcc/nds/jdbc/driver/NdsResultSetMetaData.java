/*
 * Answers JDBC column-metadata questions for one result set, mostly from an array of column
 * descriptors and, for some yes/no flags, by asking the server through the owning statement.
 * Per-column getters reject out-of-range numbers with checkIndex, then turn the 1-based JDBC index
 * into an array slot. The flag methods skip that check and send a CMD_GET_ATTR request on the
 * statement's handle, or return fixed defaults when there is no statement. Each answer goes
 * through log, which writes it only when the connection's log level is full.
 */
package sgcc.nds.jdbc.driver;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

/**
 * MetaData interface class for result set. 
 */
public class NdsResultSetMetaData implements ResultSetMetaData {
	NdsStatement stmt = null;

	/**
	 * Column descriptors in result-set order: slot i holds JDBC column i+1, and the array length
	 * is the column count.
	 */
	NdsField[] columnsInfo = null;
	NdsTrace ndsTrace;
	NdsConnection connection ;
	/**
	 * The connection must be non-null because its trace and log level are read here and by later
	 * log calls. A null stmt makes the flag methods return their defaults.
	 */
	public NdsResultSetMetaData(NdsStatement stmt, NdsField[] columnsInfo,
			int position, NdsConnection con) {
		this.stmt = stmt;
		ndsTrace = con.ndsTrace;
		connection = con;

		this.columnsInfo = columnsInfo;
	}
	
	public int getColumnCount() throws SQLException {
		log(this + ".getColumnCount():" + columnsInfo.length);
		return columnsInfo.length;
	}

	/**
	 * No checkIndex here, so the column number reaches the server unchanged.
	 */
	public boolean isAutoIncrement(int column) throws SQLException {
		if (stmt == null) {
			log(this + ".isAutoIncrement(" + column + "):false");
			return false;
		}
		// boolean attribute query on the result set's metadata channel (15)
		boolean attr = stmt.msgFiller.getRsBooleanAttr(stmt.handle,
				Const.CMD_GET_ATTR,
				Const.RESULTSET_IS_AUTO_INCREMENT, column);
		log(this + ".isAutoIncrement(" + column + "):" + attr);
		return attr;

	}

	public boolean isCaseSensitive(int column) throws SQLException {
		if (stmt == null) {
			log(this + ".isCaseSensitive(" + column + "):false");
			return false;
		}
		boolean attr = stmt.msgFiller.getRsBooleanAttr(stmt.handle,
				Const.CMD_GET_ATTR, Const.RESULTSET_IS_CASE_SENSITIVE,
				column);
		log(this + ".isCaseSensitive(" + column + "):" + attr);
		return attr;

	}

	public boolean isSearchable(int column) throws SQLException {
		if (stmt == null) {
			log(this + ".isSearchable(" + column + "):false");
			return false;
		}
		boolean attr = stmt.msgFiller.getRsBooleanAttr(stmt.handle,
				Const.CMD_GET_ATTR, Const.RESULTSET_IS_SEARCHABLE,
				column);
		log(this + ".isSearchable(" + column + "):" + attr);

		return attr;

	}

	public boolean isCurrency(int column) throws SQLException {
		if (stmt == null) {
			log(this + ".isCurrency(" + column + "):false");
			return false;
		}
		boolean attr = stmt.msgFiller.getRsBooleanAttr(stmt.handle,
				Const.CMD_GET_ATTR, Const.RESULTSET_IS_CURRENCY,
				column);
		log(this + ".isCurrency(" + column + "):" + attr);

		return attr;

	}
	/**
	 * These fields have the same values as the ResultSetMetaData constants of the same names.
	 * isNullable returns only the first two, because a descriptor gives nullability as a plain
	 * boolean.
	 */
	int columnNoNulls = 0;

	int columnNullable = 1;

	int columnNullableUnknown = 2;

	public int isNullable(int column) throws SQLException {
		checkIndex(column);
		// One is subtracted because JDBC numbers columns from 1, so column 1 reads columnsInfo[0].
		int nullability = (columnsInfo[column-1].getNullable()) ? columnNullable
				: columnNoNulls;
		log(this + ".isNullable(" + column + "):" + nullability);
		return nullability;
	}

	public boolean isSigned(int column) throws SQLException {
		if (stmt == null) {
			log(this + ".isSigned(" + column + "):false");
			return false;
		}
		boolean attr = stmt.msgFiller.getRsBooleanAttr(stmt.handle,
				Const.CMD_GET_ATTR, Const.RESULTSET_IS_SIGNED, column);
		log(this + ".isSigned(" + column + "):" + attr);

		return attr;

	}

	/**
	 * Display size is computed the same way as getPrecision: NdsType converts the stored precision
	 * for the column's JDBC type.
	 */
	public int getColumnDisplaySize(int column) throws SQLException {
		checkIndex(column);
		int result = NdsType.CPrecToJdbcPrec ( columnsInfo[column-1].getJdbcSqlType(), 
				columnsInfo[column-1].getPrecision());
		log(this + ".getColumnDisplaySize(" + column + "):" + result);
		return result;

	}

	public String getColumnLabel(int column) throws SQLException {
		checkIndex(column);

		String result = columnsInfo[column-1].getName();
		log(this + ".getColumnLabel(" + column + "):" + result);
		return result;

	}

	/**
	 * Delegates to getColumnLabel, so name and label are both the descriptor's name, and the value
	 * is logged twice.
	 */
	public String getColumnName(int column) throws SQLException {
		String result = getColumnLabel(column);
		log(this + ".getColumnName(" + column + "):" + result);
		return result;
	}

	public String getSchemaName(int column) throws SQLException {
		checkIndex(column);

		String schema = columnsInfo[column-1].getSchema();
		// A null schema becomes an empty string. getTableName has no such mapping and can return
		// null.
		if (schema == null) {
			schema = "";
		}
		log(this + ".getSchemaName(" + column + "):" + schema);

		return schema;

	}

	public int getPrecision(int column) throws SQLException {
		checkIndex(column);

		int precision =  NdsType.CPrecToJdbcPrec ( columnsInfo[column-1].getJdbcSqlType(), 
				columnsInfo[column-1].getPrecision());
		log(this + ".getPrecision(" + column+":)" + precision);

		return precision;
	}

	public int getScale(int column) throws SQLException {
		checkIndex(column);

		int scale = columnsInfo[column-1].getScale();
		log(this + ".getScale(" + column + "):" + scale);

		return scale;
	}

	public String getTableName(int column) throws SQLException {
		checkIndex(column);

		String table = columnsInfo[column-1].getTable();
		log(this + ".getTableName(" + column + "):" + table);

		return table;

	}

	public String getCatalogName(int column) throws SQLException {
		checkIndex(column);

		String catalog = columnsInfo[column-1].getCatalog();
		if (catalog == null) catalog = "";
		log(this + ".getCatalobName(" + column + "):" + catalog);
		return catalog;
	}

	public int getColumnType(int column) throws SQLException {
		checkIndex(column);

		int jdbcType =  columnsInfo[column-1].getJdbcSqlType();
		log(this + ".getColumnType(" + column + "):" + jdbcType);
		return jdbcType;		
	}

	public String getColumnTypeName(int column) throws SQLException {
		checkIndex(column);

		String typeName = columnsInfo[column-1].getTypeName();
		// Matches "unknown" in any letter case and throws instead of returning the name.
		if (typeName.equalsIgnoreCase("unknown")) {
			throw new SQLException(
					"The type of the column is an unkown data type.");

		}
		log(this + ".getColumnTypeName(" + column + "):" + typeName);
		return typeName;
	}

	/**
	 * Without a statement, every column counts as read-only, so isWritable then returns false.
	 */
	public boolean isReadOnly(int column) throws SQLException {
		if (stmt == null) {
			log(this + ".isReadOnly(" + column + "):true");
			return true;
		}
		boolean attr = stmt.msgFiller.getRsBooleanAttr(stmt.handle,
				Const.CMD_GET_ATTR, Const.RESULTSET_IS_READ_ONLY, column);
		log(this + ".isReadOnly(" + column + "):" + attr);
		return attr;
	}

	public boolean isWritable(int column) throws SQLException {
		// Returns the negation of isReadOnly, which is called once for the log text and once for
		// the result.
		log(this + ".isWritable(" + column + "):" + !isReadOnly(column));
		return !isReadOnly(column);
	}

	public boolean isDefinitelyWritable(int column) throws SQLException {
		log(this + ".isDefinitelyWritable(" + column + "):" + false);

		return false;

	}

	public String getColumnClassName(int column) throws SQLException {
		checkIndex(column);
		int jdbcType =  columnsInfo[column-1].getJdbcSqlType();
		// The Java class name comes from the JDBC type code, not from the type name.
		String className = NdsType.getClassName(jdbcType);
		log(this + ".getColumnClassName(" + column + "):"
				+ className);
		return className;
	}

	//check Index
	void checkIndex(int index) throws SQLException {
		// The valid range is 1 to columnsInfo.length. With three columns, both 0 and 4 raise the
		// invalid-sequence-number error, and with zero columns every index is rejected.
		if (index < 1 || index > getColumnCount()) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SEQUENCE_NUMBER);
		}

	}
	private void log(String info){
		// The caller builds the message string before this check, even when nothing is written.
		if(connection.logLevel == Const.LOG_LEVEL_FULL){
			connection.log(info);
		}
	}
	/**
	 * Returns null for any interface, and isWrapperFor reports no wrapping.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}
	

}
