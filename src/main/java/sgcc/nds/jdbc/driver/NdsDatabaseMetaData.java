/*
 * Answers JDBC metadata questions for one NdsConnection in one of three ways: it asks the server
 * through connection.msgFiller, returns a fixed value, or throws UnsupportedOperationException. A
 * capability probe sends Const.CMD_GET_ATTR with an attribute code and turns the integer reply
 * into a boolean, usually by comparing it with 1 or with a Const code; schema usage is tested as a
 * bit mask. Many replies are stored in fields that start at -1 or null, so later calls skip the
 * round trip, while other methods ask the server on every call. Catalog methods build an array of
 * NdsField column descriptors, wrap it in an NdsInfo, and pass it with the caller's filters to the
 * matching msgFiller method, which returns the ResultSet.
 */
package sgcc.nds.jdbc.driver;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;

import sgcc.nds.jdbc.dbaccess.Const;

/**
 * Implements java.sql.DatabaseMetaData for one connection. The class does not override toString,
 * so the "this" prefix in each log message prints the class name and the identity hash code. No
 * method is synchronized and the caches are plain fields, so two threads that make the first call
 * for the same uncached attribute may each send their own request.
 */
public class NdsDatabaseMetaData implements DatabaseMetaData {
	/**
	 * Set once by the constructor and never replaced. Every server request goes through its
	 * msgFiller and every trace line through its log method, and getConnection returns this same
	 * object.
	 */
	NdsConnection connection = null;
	NdsResultSetCache cache = null;
	/**
	 * Index into searchStringEscapeMap, read by getSearchStringEscape. It starts at 0 and nothing
	 * in this class changes it. Any value other than 0 or 1 would make that method throw
	 * ArrayIndexOutOfBoundsException, because the array has exactly two entries.
	 */
	int dbtype = 0;
	/**
	 * Cache for getStringFunctions, where null means not fetched yet. A non-null reply is kept for
	 * the life of this object. A null reply leaves the field null, so the next call asks the
	 * server again.
	 */
	String stringFuncMap = null;
	/**
	 * Cache for getSystemFunctions, under the same null-means-unfetched rule as stringFuncMap.
	 */
	String sysFuncMap = null;
	/**
	 * Cache for getTimeDateFunctions, under the same null rule.
	 */
	String timeDateFuncMap = null;
	/**
	 * Cache for getNumericFunctions, under the same null rule.
	 */
	String numeFuncMap = null;
	/**
	 * Escape strings selected by dbtype. With the default dbtype of 0, getSearchStringEscape
	 * returns the first entry. The second entry is reached only if dbtype becomes 1.
	 */
	String[] searchStringEscapeMap = { "//", "" };
	/**
	 * Cache for getSQLKeywords, under the same null rule as the function-list caches.
	 */
	String getKeywordsMap = null;

	/**
	 * Integer caches from here on use -1 to mean not fetched yet. After the first successful probe
	 * the field holds the raw server reply, and each call recomputes its boolean from that reply.
	 * A server reply of -1 looks the same as the unfetched state, so it causes a fresh request on
	 * every call.
	 */
	int all_procedures_callable = -1;
	/**
	 * Cache for allTablesAreSelectable; only a stored 1 reads as true.
	 */
	int all_tables_selectable = -1;
	/**
	 * Cache for isReadOnly, under the same -1 rule; only a stored 1 means read-only.
	 */
	int db_is_read_only = -1;
	/**
	 * One reply shared by nullsAreSortedHigh, nullsAreSortedLow, nullsAreSortedAtStart and
	 * nullsAreSortedAtEnd. Whichever of the four runs first fetches it. Each method compares the
	 * same stored code with its own Const.SQL_NC_ value, so all four answers come from a single
	 * server reply.
	 */
	int db_sorted_type = -1;
	/**
	 * Cache for usesLocalFilePerTable; only a stored 1 reads as true.
	 */
	int db_user_file_per_table = -1;
	/**
	 * Identifier-case code shared by supportsMixedCaseIdentifiers and the three
	 * storesXxxCaseIdentifiers methods. One fetch answers all four, and each compares the code
	 * with its own Const.SQL_IC_ value.
	 */
	int db_identfier_case = -1;
	/**
	 * Works like db_identfier_case but for quoted identifiers. It is fetched with a separate
	 * attribute code and read by the four quoted-identifier methods.
	 */
	int db_quoted_identfier_case = -1;
	/**
	 * Cache for getIdentifierQuoteString. Null means unfetched, and a null reply is requested
	 * again on the next call.
	 */
	String quoted_string = null;
	/**
	 * Cache for getExtraNameCharacters, under the same null rule.
	 */
	String extraname_characters = null;
	/**
	 * Cache for supportsGroupByBeyondSelect; only a stored 1 reads as true.
	 */
	int groupby_beyond_select = -1;
	/**
	 * Caches for the schema, procedure and catalog terms. Each is filled by the first call of its
	 * getter and kept while it is non-null.
	 */
	String schema_term = null;
	String procedure_term = null;
	String catalog_term = null;
	/**
	 * Cache for isCatalogAtStart; a stored 1 means the catalog name comes first.
	 */
	int catalog_at_start = -1;
	/**
	 * Cache for getCatalogSeparator, null until fetched.
	 */
	String catalog_separator = null;
	/**
	 * Attribute 154 is read as a bit mask. Bit 0x1 is data manipulation, 0x2 procedure calls, 0x4
	 * table definitions, 0x8 index definitions and 0x10 privilege definitions. For example, a value
	 * of 5 (0x1|0x4) gives true for data manipulation and table definitions only.
	 */
	int schema_usage = -1;
	/**
	 * Cache for supportsDataManipulationTransactionsOnly; only a stored 1 reads as true.
	 */
	int data_manipulation_transaction = -1;
	/**
	 * Limit caches for user-name length, tables per SELECT, table-name length, statement count and
	 * statement length. Their getters return the stored reply unchanged, so a reply of 0 passes
	 * through as it is, and a reply of -1 forces a new request on each call.
	 */
	int max_user_length = -1;
	int max_tables_in_select = -1;
	int max_table_name_length = -1;
	int max_statements = -1;
	int max_statement_length = -1;
	/**
	 * Trace object copied from the connection at construction. The methods below write their trace
	 * lines through connection.log instead.
	 */
	NdsTrace ndsTrace;

	/**
	 * Stores the connection and its trace object but sends nothing to the server; each attribute
	 * is fetched later by the method that needs it. conn must not be null, because reading
	 * conn.ndsTrace here would throw NullPointerException.
	 */
	public NdsDatabaseMetaData(NdsConnection conn) {
		connection = conn;
		ndsTrace = conn.ndsTrace;
	}

	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		// The first call sends CMD_GET_ATTR with the callable-procedures code and stores the
		// reply; later calls skip the round trip. If getConnIntAttr throws, the field stays -1,
		// nothing is logged, and the SQLException reaches the caller.
		if (all_procedures_callable == -1) {
			all_procedures_callable = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_ALL_PROCEDURES_CALLABLE);
		}
		// Only exactly 1 counts as true. A reply of 0, 2 or any other number gives false; for
		// example, a stored 2 yields false.
		boolean bl = all_procedures_callable == 1;
		// Logged after the value is known, so the trace shows the answer actually returned.
		connection.log(this + ".allProceduresAreCallable():" + bl);
		return bl;
	}

	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		// Same lazy pattern as allProceduresAreCallable: fetch once, keep the raw code, and treat
		// only 1 as true.
		if (all_tables_selectable == -1) {
			all_tables_selectable = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_ALL_TABLES_SELECTABLE);
		}
		boolean bl = all_tables_selectable == 1;
		connection.log(this + ".allTablesAreSelectable():" + bl);
		return bl;
	}

	public String getURL() throws SQLException {
		// Not cached here. Each call reads the URL from the connection with no server request.
		connection.log(this + ".getURL()");
		return connection.getUrl();
	}

	@Override
	public String getUserName() throws SQLException {
		// Delegates to the connection on each call; this object keeps no copy of the user name.
		connection.log(this + ".getUserName()");
		return connection.getUserName();
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		// Fetched on the first call and then kept. If the database's read-only state changes
		// later, this method still reports the first reply.
		if (db_is_read_only == -1) {
			db_is_read_only = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_IS_READ_ONLY);
		}
		boolean bl = db_is_read_only == 1;
		connection.log(this + ".isReadOnly():" + bl);
		return bl;
	}

	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		// Shared fetch. If one of the other three nullsAreSorted methods ran first, db_sorted_type
		// is already set and no request is sent.
		if (db_sorted_type == -1) {
			db_sorted_type = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_SORTED_TYPE);
		}
		// True only when the stored code equals Const.SQL_NC_HIGH. A code that matches none of the
		// four SQL_NC_ constants makes all four nullsAreSorted methods return false.
		boolean bl = db_sorted_type == Const.SQL_NC_HIGH;
		connection.log(this + ".nullsAreSortedHigh():" + bl);
		return bl;
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		// Same shared fetch as nullsAreSortedHigh; here the code is compared with
		// Const.SQL_NC_LOW.
		if (db_sorted_type == -1) {
			db_sorted_type = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_SORTED_TYPE);
		}
		boolean bl = db_sorted_type == Const.SQL_NC_LOW;
		connection.log(this + ".nullsAreSortedLow():" + bl);
		return bl;
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		// Same shared fetch; here the code is compared with Const.SQL_NC_START.
		if (db_sorted_type == -1) {
			db_sorted_type = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_SORTED_TYPE);
		}
		boolean bl = db_sorted_type == Const.SQL_NC_START;
		connection.log(this + ".nullsAreSortedAtStart():" + bl);
		return bl;
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		// Same shared fetch; here the code is compared with Const.SQL_NC_END.
		if (db_sorted_type == -1) {
			db_sorted_type = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_SORTED_TYPE);
		}
		boolean bl = db_sorted_type == Const.SQL_NC_END;
		connection.log(this + ".nullsAreSortedAtEnd():" + bl);
		return bl;
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		// Not cached. Every call sends a new string-attribute request, so repeated calls cost one
		// round trip each. The reply is logged and returned unchanged, including a null reply.
		String name = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GET_DB_PRODUCT_NAME);
		connection.log(this + ".getDatabaseProductName():" + name);
		return name;
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		// Also uncached, with one request per call. The text is returned exactly as the server
		// sends it.
		String version = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GET_DB_PRODUCT_VERSION);
		connection.log(this + ".getDatabaseProductVersion():" + version);
		return version;
	}

	@Override
	public String getDriverName() throws SQLException {
		// Answered locally with a fixed class-name string. The server is not asked, and the log
		// shows the same string that is returned.
		connection
				.log(this + ".getDriverName():" + "sgcc.nds.jdbc.driver.NdsDriver");
		return "sgcc.nds.jdbc.driver.NdsDriver";
	}

	@Override
	public String getDriverVersion() throws SQLException {
		// The version text is built from two string literals, so the result is the same on every
		// call and does not depend on the server.
		String s = "3.0";
		s = s + ".0.5.0.1 (Build 2009.06.16)";
		connection.log(this + ".getDriverVersion():" + s);
		return s;
	}

	@Override
	public int getDriverMajorVersion() {
		// Returns a fixed 0 with no server call; the value is not parsed from the getDriverVersion
		// text.
		connection.log(this + ".getDriverMajorVersion():0");
		return 0;
	}

	@Override
	public int getDriverMinorVersion() {
		// Returns a fixed 0, likewise not taken from getDriverVersion.
		connection.log(this + ".getDriverMinorVersion():0");
		return 0;
	}

	@Override
	public boolean usesLocalFiles() throws SQLException {
		// Logs first, then throws UnsupportedOperationException. That exception is unchecked and
		// is not a SQLException, so callers that catch only SQLException will not catch it.
		connection.log(this + ".usesLocalFiles():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		// Lazy fetch with the -1 sentinel; only a reply of 1 means one local file per table.
		if (db_user_file_per_table == -1) {
			db_user_file_per_table = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_USER_LOCAL_FILE_PER_TABLE);
		}
		boolean bl = db_user_file_per_table == 1;
		connection.log(this + ".usesLocalFilePerTable():" + bl);
		return bl;
	}

	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		// Shared by four methods: whichever of supportsMixedCaseIdentifiers or the
		// storesXxxCaseIdentifiers methods runs first makes the single request.
		if (db_identfier_case == -1) {
			db_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_IDENTIFIER_CASE);
		}
		// A case-sensitive code means mixed-case identifiers are supported; any other stored code
		// gives false.
		boolean bl = db_identfier_case == Const.SQL_IC_SENSITIVE;
		connection.log(this + ".supportsMixedCaseIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (db_identfier_case == -1) {
			db_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_IDENTIFIER_CASE);
		}
		// Same cached code, compared with Const.SQL_IC_UPPER.
		boolean bl = db_identfier_case == Const.SQL_IC_UPPER;
		connection.log(this + ".storesUpperCaseIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (db_identfier_case == -1) {
			db_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_IDENTIFIER_CASE);
		}
		// Same cached code, compared with Const.SQL_IC_LOWER.
		boolean bl = db_identfier_case == Const.SQL_IC_LOWER;
		connection.log(this + ".storesLowerCaseIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (db_identfier_case == -1) {
			db_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_IDENTIFIER_CASE);
		}
		// Same cached code, compared with Const.SQL_IC_MIXED.
		boolean bl = db_identfier_case == Const.SQL_IC_MIXED;
		connection.log(this + ".storesMixedCaseIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		// Quoted identifiers have their own attribute code and cache, so questions about unquoted
		// identifiers never fill this field.
		if (db_quoted_identfier_case == -1) {
			db_quoted_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_QUOTED_IDENTIFIER_CASE);
		}
		// The SQL_IC_ comparisons are the same as in the unquoted group, applied to the
		// quoted-identifier reply.
		boolean bl = db_quoted_identfier_case == Const.SQL_IC_SENSITIVE;
		connection.log(this + ".supportsMixedCaseQuotedIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (db_quoted_identfier_case == -1) {
			db_quoted_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_QUOTED_IDENTIFIER_CASE);
		}
		// Same quoted-identifier cache, compared with Const.SQL_IC_UPPER.
		boolean bl = db_quoted_identfier_case == Const.SQL_IC_UPPER;
		connection.log(this + ".storesUpperCaseQuotedIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (db_quoted_identfier_case == -1) {
			db_quoted_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_QUOTED_IDENTIFIER_CASE);
		}
		// Same quoted-identifier cache, compared with Const.SQL_IC_LOWER.
		boolean bl = db_quoted_identfier_case == Const.SQL_IC_LOWER;
		connection.log(this + ".storesLowerCaseQuotedIdentifiers():" + bl);
		return bl;
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (db_quoted_identfier_case == -1) {
			db_quoted_identfier_case = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_QUOTED_IDENTIFIER_CASE);
		}
		// Same quoted-identifier cache, compared with Const.SQL_IC_MIXED.
		boolean bl = db_quoted_identfier_case == Const.SQL_IC_MIXED;
		connection.log(this + ".storesMixedCaseQuotedIdentifiers():" + bl);
		return bl;
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		// Fetched once and kept while non-null. If the server returns null, the field stays null
		// and every later call sends the request again.
		if (quoted_string == null)
			quoted_string = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.GB_GET_QUOTED_STRING);
		connection.log(this + ".getIdentifierQuoteString():" + quoted_string);
		return quoted_string;
	}

	@Override
	public String getSQLKeywords() throws SQLException {
		// Same null-sentinel cache, for the keyword list. The server's string is returned as it
		// is, without splitting or trimming.
		if (getKeywordsMap == null)
			getKeywordsMap = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GETSQLKEYWORDS);
		connection.log(this + ".getSQLKeywords():" + getKeywordsMap);
		return getKeywordsMap;
	}

	@Override
	public String getNumericFunctions() throws SQLException {
		// Numeric function list, cached after the first non-null reply.
		if (numeFuncMap == null)
			numeFuncMap = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GETNUMERICFUNCTIONS);
		connection.log(this + ".getNumericFunctions():" + numeFuncMap);
		return numeFuncMap;
	}

	@Override
	public String getStringFunctions() throws SQLException {
		// String function list, cached after the first non-null reply.
		if (stringFuncMap == null)
			stringFuncMap = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GETSTRINGFUNCTIONS);
		connection.log(this + ".getStringFunctions():" + stringFuncMap);
		return stringFuncMap;
	}

	@Override
	public String getSystemFunctions() throws SQLException {
		// System function list, cached after the first non-null reply.
		if (sysFuncMap == null)
			sysFuncMap = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GETSYSTEMFUNCTIONS);
		connection.log(this + ".getSystemFunctions():" + sysFuncMap);
		return sysFuncMap;
	}

	@Override
	public String getTimeDateFunctions() throws SQLException {
		// Time and date function list, cached after the first non-null reply.
		if (timeDateFuncMap == null)
			timeDateFuncMap = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GETTIMEDATEFUNCTIONS);
		connection.log(this + ".getTimeDateFunctions():" + timeDateFuncMap);
		return timeDateFuncMap;
	}

	@Override
	public String getSearchStringEscape() throws SQLException {
		// No server request. The escape comes from searchStringEscapeMap at index dbtype, which
		// with the default dbtype of 0 is the first entry.
		connection.log(this + ".getSearchStringEscape():"
				+ searchStringEscapeMap[dbtype]);
		return searchStringEscapeMap[dbtype];
	}

	@Override
	public String getExtraNameCharacters() throws SQLException {
		// Cached like the other string attributes; a null reply means another request on the next
		// call.
		if (extraname_characters == null)
			extraname_characters = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.GB_GET_EXTRANAME_CHARACTERS);
		connection.log(this + ".getExtraNameCharacters():" + extraname_characters);
		return extraname_characters;
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		// Answered locally with a constant true. No attribute is fetched, so the answer does not
		// change with the server's settings.
		connection.log(this + ".supportsAlterTableWithAddColumn():" + true);
		return true;
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		connection.log(this + ".supportsAlterTableWithDropColumn():" + true);
		return true;
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		connection.log(this + ".supportsColumnAliasing():" + true);
		return true;
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		// Fixed true, answered locally like the other constant probes around it.
		connection.log(this + ".nullPlusNonNullIsNull():" + true);
		return true;
	}

	@Override
	public boolean supportsConvert() throws SQLException {
		connection.log(this + ".supportsConvert():" + true);
		return true;
	}

	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		// Both type codes are ignored, so every pair gets true, including values that are not
		// java.sql.Types codes. The log line does not record the arguments.
		connection.log(this + ".supportsConvert():" + true);
		return true;
	}

	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {
		connection.log(this + ".supportsTableCorrelationNames():" + true);
		return true;
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		connection.log(this + ".supportsDifferentTableCorrelationNames():" + true);
		return true;
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		connection.log(this + ".supportsExpressionsInOrderBy():" + true);
		return true;
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		connection.log(this + ".supportsOrderByUnrelated():" + true);
		return true;
	}

	@Override
	public boolean supportsGroupBy() throws SQLException {
		connection.log(this + ".supportsGroupBy():" + true);
		return true;
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		connection.log(this + ".supportsGroupByUnrelated():" + true);
		return true;
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		// Lazy fetch with the -1 sentinel, kept for later calls.
		if (groupby_beyond_select == -1) {
			groupby_beyond_select = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_GROUPBY_BEYOND_SELECT);
		}
		// Only a stored 1 means GROUP BY may name columns outside the select list.
		boolean bl = groupby_beyond_select == 1;
		connection.log(this + ".supportsGroupByBeyondSelect():" + bl);
		return bl;
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		// LIKE escape support is fixed true here, separate from the escape string that
		// getSearchStringEscape returns.
		connection.log(this + ".supportsLikeEscapeClause():" + true);
		return true;
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		connection.log(this + ".supportsMultipleResultSets():" + true);
		return true;
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		connection.log(this + ".supportsMultipleTransactions():" + true);
		return true;
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		connection.log(this + ".supportsNonNullableColumns():" + true);
		return true;
	}

	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		connection.log(this + ".supportsMinimumSQLGrammar():" + true);
		return true;
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		connection.log(this + ".supportsCoreSQLGrammar():" + true);
		return true;
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		connection.log(this + ".supportsExtendedSQLGrammar():" + true);
		return true;
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		// All three ANSI92 levels and the three grammar levels are reported as true without asking
		// the server.
		connection.log(this + ".supportsANSI92EntryLevelSQL():" + true);
		return true;
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		connection.log(this + ".supportsANSI92IntermediateSQL():" + true);
		return true;
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		connection.log(this + ".supportsANSI92FullSQL():" + true);
		return true;
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		connection.log(this + ".supportsIntegrityEnhancementFacility():" + true);
		return true;
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException {
		// All three outer-join probes return a fixed true.
		connection.log(this + ".supportsOuterJoins():" + true);
		return true;
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		connection.log(this + ".supportsFullOuterJoins():" + true);
		return true;
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		connection.log(this + ".supportsLimitedOuterJoins():" + true);
		return true;
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		// Schema term, fetched once and kept while it is non-null.
		if (schema_term == null)
			schema_term = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.GB_GET_SCHEMA_TERM);
		connection.log(this + ".getSchemaTerm():" + schema_term);
		return schema_term;
	}

	@Override
	public String getProcedureTerm() throws SQLException {
		// Procedure term, under the same cache rule as schema_term.
		if (procedure_term == null)
			procedure_term = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.GB_GET_PROCEDURE_TERM);
		connection.log(this + ".getProcedureTerm():" + procedure_term);
		return procedure_term;
	}

	@Override
	public String getCatalogTerm() throws SQLException {
		// Catalog term, under the same cache rule.
		if (catalog_term == null)
			catalog_term = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.GB_GET_CATALOG_TERM);
		connection.log(this + ".getCatalogTerm():" + catalog_term);
		return catalog_term;
	}

	@Override
	public boolean isCatalogAtStart() throws SQLException {
		// Lazy fetch with the -1 sentinel; only a stored 1 reads as true.
		if (catalog_at_start == -1)
			catalog_at_start = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_IS_CATALOG_AT_START);
		boolean bl = catalog_at_start == 1;
		connection.log(this + ".isCatalogAtStart():" + bl);
		return bl;
	}

	@Override
	public String getCatalogSeparator() throws SQLException {
		// Catalog separator, under the null-sentinel cache rule.
		if (catalog_separator == null)
			catalog_separator = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.GB_GET_CATALOG_SEPARATOR);
		connection.log(this + ".getCatalogSeparator():" + catalog_separator);
		return catalog_separator;
	}

	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		// Whichever of the five supportsSchemasIn methods runs first fetches the mask. The others
		// reuse it, so one request answers all five.
		if (schema_usage == -1)
			schema_usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_SCHEMA_USAGE);
		// Any nonzero result of the AND with the Const bit gives true, whatever other bits are set
		// in the reply.
		boolean bl = (schema_usage & Const.SQL_OU_DML_STATEMENTS) != 0;
		connection.log(this + ".supportsSchemasInDataManipulation():" + bl);
		return bl;
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (schema_usage == -1)
			schema_usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_SCHEMA_USAGE);
		// Same cached mask, tested against the procedure-invocation bit.
		boolean bl = (schema_usage & Const.SQL_OU_PROCEDURE_INVOCATION) != 0;
		connection.log(this + ".supportsSchemasInProcedureCalls():" + bl);
		return bl;
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (schema_usage == -1)
			schema_usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_SCHEMA_USAGE);
		// Same cached mask, tested against the table-definition bit.
		boolean bl = (schema_usage & Const.SQL_OU_TABLE_DEFINITION) != 0;
		connection.log(this + ".supportsSchemasInTableDefinitions():" + bl);
		return bl;
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (schema_usage == -1)
			schema_usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_SCHEMA_USAGE);
		// Same cached mask, tested against the index-definition bit.
		boolean bl = (schema_usage & Const.SQL_OU_INDEX_DEFINITION) != 0;
		connection.log(this + ".supportsSchemasInIndexDefinitions():" + bl);
		return bl;
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (schema_usage == -1)
			schema_usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_SCHEMA_USAGE);
		// Same cached mask, tested against the privilege-definition bit.
		boolean bl = (schema_usage & Const.SQL_OU_PRIVILEGE_DEFINITION) != 0;
		connection.log(this + ".supportsSchemasInPrivilegeDefinitions():" + bl);
		return bl;
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		// Unlike the schema methods, the five catalog methods cache nothing. Each call sends its
		// own request, and only a reply of exactly 1 gives true.
		int usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_SUPPORTSCATALOGSINDATAMANIPULATION);
		boolean bl = usage == 1;
		connection.log(this + ".supportsCatalogsInDataManipulation():" + bl);
		return bl;
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		// Uncached, with a request on every call; only 1 means true.
		int usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_SUPPORTSCATALOGSINPROCEDURECALLS);
		boolean bl = usage == 1;
		connection.log(this + ".supportsCatalogsInProcedureCalls():" + bl);
		return bl;
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		// Uncached; only 1 means true.
		int usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_SUPPORTSCATALOGSINTABLEDEFINITIONS);
		boolean bl = usage == 1;
		connection.log(this + ".supportsCatalogsInTableDefinitions():" + bl);
		return bl;
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		// Uncached; only 1 means true.
		int usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_SUPPORTSCATALOGSININDEXDEFINITIONS);
		boolean bl = usage == 1;
		connection.log(this + ".supportsCatalogsInIndexDefinitions():" + bl);
		return bl;
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		// Uses its own attribute constant; it is still uncached, and 1 still means true.
		int usage = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.LDB_SUPPORTSCATALOGSINPRIVILEGEDEFINITIONS);
		boolean bl = usage == 1;
		connection.log(this + ".supportsCatalogsInPrivilegeDefinitions():" + bl);
		return bl;
	}

	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		// Positioned delete, positioned update and SELECT FOR UPDATE support are all fixed at true
		// locally, without asking the server.
		connection.log(this + ".supportsPositionedDelete():" + true);
		return true;
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		connection.log(this + ".supportsPositionedUpdate():" + true);
		return true;
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		connection.log(this + ".supportsSelectForUpdate():" + true);
		return true;
	}

	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		// Stored-procedure support is fixed true, independent of the allProceduresAreCallable
		// probe.
		connection.log(this + ".supportsStoredProcedures():" + true);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		// The four subquery probes and correlated-subquery support are all constant true.
		connection.log(this + ".supportsSubqueriesInComparisons():" + true);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		connection.log(this + ".supportsSubqueriesInExists():" + true);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		connection.log(this + ".supportsSubqueriesInIns():" + true);
		return true;
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		connection.log(this + ".supportsSubqueriesInQuantifieds():" + true);
		return true;
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		connection.log(this + ".supportsCorrelatedSubqueries():" + true);
		return true;
	}

	@Override
	public boolean supportsUnion() throws SQLException {
		connection.log(this + ".supportsUnion():" + true);
		return true;
	}

	@Override
	public boolean supportsUnionAll() throws SQLException {
		connection.log(this + ".nionAll() throws():" + true);
		return true;
	}

	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		// Cursor and statement survival across commit and rollback are all reported as true
		// without asking the server.
		connection.log(this + ".supportsOpenCursorsAcrossCommit():" + true);
		return true;
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		connection.log(this + ".supportsOpenCursorsAcrossRollback():" + true);
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		connection.log(this + ".supportsOpenStatementsAcrossCommit():" + true);
		return true;
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		connection.log(this + ".supportsOpenStatementsAcrossRollback():" + true);
		return true;
	}

	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		// Limits in this block are not cached. Each getter sends one integer request per call and
		// returns the reply unchanged, including 0 or negative values.
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXBINARYLITERALLENGTH);
		connection.log(this + ".getMaxBinaryLiteralLength():" + length);
		return length;
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCHARLITERALLENGTH);
		connection.log(this + ".getMaxCharLiteralLength():" + length);
		return length;
	}

	@Override
	public int getMaxColumnNameLength() throws SQLException {
		// Uncached integer request; the value is returned unchanged.
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCOLUMNNAMELENGTH);
		connection.log(this + ".getMaxColumnNameLength():" + length);
		return length;
	}

	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		int cNumber = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCOLUMNSINGROUPBY);
		connection.log(this + ".getMaxColumnsInGroupBy():" + cNumber);
		return cNumber;
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		int cNumber = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCOLUMNSININDEX);
		connection.log(this + ".getMaxColumnsInIndex():" + cNumber);
		return cNumber;
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		int cNumber = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCOLUMNSINORDERBY);
		connection.log(this + ".getMaxColumnsInOrderBy():" + cNumber);
		return cNumber;
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		// Uncached integer request; the value is returned unchanged.
		int cNumber = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCOLUMNSINSELECT);
		connection.log(this + ".getMaxColumnsInSelect():" + cNumber);
		return cNumber;
	}

	@Override
	public int getMaxColumnsInTable() throws SQLException {
		int cNumber = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCOLUMNSINTABLE);
		connection.log(this + ".getMaxColumnsInTable():" + cNumber);
		return cNumber;
	}

	@Override
	public int getMaxConnections() throws SQLException {
		// Returned as the server sends it. The value is not compared with the number of
		// connections actually open.
		int cNumber = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCONNECTIONS);
		connection.log(this + ".getMaxConnections():" + cNumber);
		return cNumber;
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException {
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCURSORNAMELENGTH);
		connection.log(this + ".getMaxCursorNameLength():" + length);
		return length;
	}

	@Override
	public int getMaxIndexLength() throws SQLException {
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXINDEXLENGTH);
		connection.log(this + ".getMaxIndexLength():" + length);
		return length;
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXSCHEMANAMELENGTH);
		connection.log(this + ".getMaxSchemaNameLength():" + length);
		return length;
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXPROCEDURENAMELENGTH);
		connection.log(this + ".getMaxProcedureNameLength():" + length);
		return length;
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		int length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXCATALOGNAMELENGTH);
		connection.log(this + ".getMaxCatalogNameLength():" + length);
		return length;
	}

	@Override
	public int getMaxRowSize() throws SQLException {
		// The raw reply is returned. Whether the limit counts BLOB data is a separate request,
		// made by doesMaxRowSizeIncludeBlobs.
		int size = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GETMAXROWSIZE);
		connection.log(this + ".getMaxRowSize():" + size);
		return size;
	}

	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		// Separate uncached request; only 1 means BLOB data counts toward the row-size limit.
		int includesBlobs = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_DOESMAXROWSIZEINCLUDEBLOBS);
		boolean bl = includesBlobs == 1;
		connection.log(this + ".doesMaxRowSizeIncludeBlobs():" + bl);
		return bl;
	}

	@Override
	public int getMaxStatementLength() throws SQLException {
		// Cached limit with the -1 sentinel. The first reply is kept, and a reply of -1 is fetched
		// again on every call.
		if (max_statement_length == -1)
			max_statement_length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_MAX_STATEMENT_LENGTH);
		connection.log(this + ".getMaxStatementLength():" + max_statement_length);
		return max_statement_length;
	}

	@Override
	public int getMaxStatements() throws SQLException {
		// Cached with the -1 sentinel, like max_statement_length.
		if (max_statements == -1)
			max_statements = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_MAX_STATEMENTS);
		connection.log(this + ".getMaxStatements():" + max_statements);
		return max_statements;
	}

	@Override
	public int getMaxTableNameLength() throws SQLException {
		// Cached with the -1 sentinel.
		if (max_table_name_length == -1)
			max_table_name_length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_MAX_TABLE_NAME_LENGTH);
		connection.log(this + ".getMaxTableNameLength():" + max_table_name_length);
		return max_table_name_length;
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException {
		// Cached with the -1 sentinel.
		if (max_tables_in_select == -1)
			max_tables_in_select = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_MAX_TABLES_IN_SELECT);
		connection.log(this + ".getMaxTablesInSelect():" + max_tables_in_select);
		return max_tables_in_select;
	}

	@Override
	public int getMaxUserNameLength() throws SQLException {
		// Cached with the -1 sentinel.
		if (max_user_length == -1)
			max_user_length = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.GB_GET_MAX_USER_LENGTH);
		connection.log(this + ".getMaxUserNameLength():" + max_user_length);
		return max_user_length;
	}

	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		// Not cached. The server's integer is passed to the caller without mapping or range check.
		int iso = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_DEF_TRAN_ISOLATION);
		connection.log(this + ".getDefaultTransactionIsolation():" + iso);
		return iso;
	}

	@Override
	public boolean supportsTransactions() throws SQLException {
		// Transaction support is a fixed true.
		connection.log(this + ".supportsTransactions():" + true);
		return true;
	}

	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		// The level argument is ignored, so every value gets true, including values that are not
		// Connection.TRANSACTION_ constants.
		connection.log(this + ".supportsTransactionIsolationLevel():" + true);
		return true;
	}

	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions()
			throws SQLException {
		// Fixed true, answered locally.
		connection.log(this
				+ ".supportsDataDefinitionAndDataManipulationTransactions():" + true);
		return true;
	}

	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		// Cached after the first request with the -1 sentinel; only a stored 1 reads as true.
		if (data_manipulation_transaction == -1)
			data_manipulation_transaction = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR,
					Const.GB_GET_DATA_MANIPULATION_TRANSACTIONS_ONLY);
		boolean bl = data_manipulation_transaction == 1;
		connection.log(this + ".supportsDataManipulationTransactionsOnly():" + bl);
		return bl;
	}

	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		int ddlCommit = 1;
		// Not cached. Every call sends this request, and only a reply of 1 means DDL commits the
		// transaction.
		ddlCommit = connection.msgFiller.getConnIntAttr(Const.CMD_GET_ATTR, Const.DB_GET_DDL_AUTO_COMMIT);
		boolean bl = ddlCommit == 1;
		connection.log(this + ".dataDefinitionCausesTransactionCommit():" + bl);
		return bl;
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		// Derived by negating dataDefinitionCausesTransactionCommit, so it costs the same server
		// request and writes two trace lines, the inner method's first. Example: a reply of 1
		// gives true there and false here; any other reply gives true here.
		boolean bl = !this.dataDefinitionCausesTransactionCommit();
		connection.log(this + ".dataDefinitionIgnoredInTransactions():" + bl);
		return bl;
	}

	/**
	 * Builds the eight-column layout of the JDBC getProcedures result and passes it to msgFiller,
	 * which runs the lookup with the caller's patterns and returns the ResultSet.
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern,
			String procedureNamePattern) throws SQLException {
		connection.log(this + ".getProcedures()");
		// Each descriptor in this file is built the same way: name, java.sql.Types code,
		// precision, scale 0 and a nullable flag. VARCHAR columns use precision 128, INTEGER
		// columns 4 and SMALLINT columns 2.
		NdsField[] fields = new NdsField[8];
		fields[0] = new NdsField();
		fields[0].setName("PROCEDURE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("PROCEDURE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("PROCEDURE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		// The procedure name is declared non-nullable, unlike the catalog and schema columns
		// before it.
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		// Slots 3, 4 and 5 all have the name reserved, so read them by position rather than by
		// name.
		fields[3].setName("reserved");
		fields[3].setJdbcSqlType(Types.INTEGER);
		fields[3].setPrecision(4);
		fields[3].setScale(0);
		fields[3].setNullable(true);

		fields[4] = new NdsField();
		fields[4].setName("reserved");
		fields[4].setJdbcSqlType(Types.INTEGER);
		fields[4].setPrecision(4);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("reserved");
		fields[5].setJdbcSqlType(Types.INTEGER);
		fields[5].setPrecision(4);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		fields[6] = new NdsField();
		fields[6].setName("REMARKS");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(true);

		fields[7] = new NdsField();
		fields[7].setName("PROCEDURE_TYPE");
		fields[7].setJdbcSqlType(Types.SMALLINT);
		fields[7].setPrecision(2);
		fields[7].setScale(0);
		fields[7].setNullable(true);

		// NdsInfo carries the descriptor array to msgFiller. The descriptors are built new on
		// every call, so no two results share a descriptor object.
		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		// Patterns are forwarded unchanged; this method does no escaping, null handling or
		// validation on them.
		return this.connection.msgFiller.getProcedures(catalog, schemaPattern,
				procedureNamePattern, info);
	}

	/**
	 * Instance fields with the same names and values as the DatabaseMetaData procedureResult
	 * constants. Inside this class they hide the interface constants; code that reads them through
	 * the DatabaseMetaData type gets the interface's static values.
	 */
	int procedureResultUnknown = 0;
	int procedureNoResult = 1;
	int procedureReturnsResult = 2;

	/**
	 * Thirteen-column layout for procedure parameters. Every column except the catalog, schema and
	 * REMARKS columns is declared non-nullable.
	 */
	public ResultSet getProcedureColumns(String catalog, String schemaPattern,
			String procedureNamePattern, String columnNamePattern)
			throws SQLException {
		connection.log(this + ".getProcedureColumns()");
		NdsField[] fields = new NdsField[13];
		fields[0] = new NdsField();
		fields[0].setName("PROCEDURE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("PROCEDURE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("PROCEDURE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("COLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		// Parameter kind column, whose values are the procedureColumn codes declared after this
		// method.
		fields[4] = new NdsField();
		fields[4].setName("COLUMN_TYPE");
		fields[4].setJdbcSqlType(Types.SMALLINT);
		fields[4].setPrecision(2);
		fields[4].setScale(0);
		fields[4].setNullable(false);

		fields[5] = new NdsField();
		fields[5].setName("DATA_TYPE");
		fields[5].setJdbcSqlType(Types.INTEGER);
		fields[5].setPrecision(4);
		fields[5].setScale(0);
		fields[5].setNullable(false);

		fields[6] = new NdsField();
		fields[6].setName("TYPE_NAME");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("PRECISION");
		fields[7].setJdbcSqlType(Types.INTEGER);
		fields[7].setPrecision(4);
		fields[7].setScale(0);
		fields[7].setNullable(false);

		fields[8] = new NdsField();
		fields[8].setName("LENGTH");
		fields[8].setJdbcSqlType(Types.INTEGER);
		fields[8].setPrecision(4);
		fields[8].setScale(0);
		fields[8].setNullable(false);

		fields[9] = new NdsField();
		fields[9].setName("SCALE");
		fields[9].setJdbcSqlType(Types.SMALLINT);
		fields[9].setPrecision(2);
		fields[9].setScale(0);
		fields[9].setNullable(false);

		fields[10] = new NdsField();
		fields[10].setName("RADIX");
		fields[10].setJdbcSqlType(Types.SMALLINT);
		fields[10].setPrecision(2);
		fields[10].setScale(0);
		fields[10].setNullable(false);

		fields[11] = new NdsField();
		fields[11].setName("NULLABLE");
		fields[11].setJdbcSqlType(Types.SMALLINT);
		fields[11].setPrecision(2);
		fields[11].setScale(0);
		fields[11].setNullable(false);

		fields[12] = new NdsField();
		fields[12].setName("REMARKS");
		fields[12].setJdbcSqlType(Types.VARCHAR);
		fields[12].setPrecision(128);
		fields[12].setScale(0);
		fields[12].setNullable(true);
		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		// All four filters are forwarded as given, together with the descriptor set.
		return this.connection.msgFiller.getProcedureColumns(catalog, schemaPattern,
				procedureNamePattern, columnNamePattern, info);
	}

	/**
	 * Parameter-kind codes. Like the other int groups here, they hide the DatabaseMetaData
	 * constants of the same names and have the same values; for example, procedureColumnOut is 4
	 * and procedureColumnResult is 3.
	 */
	int procedureColumnUnknown = 0;
	int procedureColumnIn = 1;
	int procedureColumnInOut = 2;
	int procedureColumnOut = 4;
	int procedureColumnReturn = 5;
	int procedureColumnResult = 3;
	/**
	 * Nullability codes for procedure parameters, from 0 for no nulls up to 2 for unknown.
	 */
	int procedureNoNulls = 0;
	int procedureNullable = 1;
	int procedureNullableUnknown = 2;

	/**
	 * Ten-column table-listing layout; only TABLE_NAME and TABLE_TYPE are declared non-nullable.
	 */
	public ResultSet getTables(String catalog, String schemaPattern,
			String tableNamePattern, String[] types) throws SQLException {
		connection.log(this + ".getTables()");
		NdsField[] fields = new NdsField[10];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("TABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();

		fields[3].setName("TABLE_TYPE");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("REMARKS");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("TYPE_CAT");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		fields[6] = new NdsField();
		fields[6].setName("TYPE_SCHEM");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(true);

		fields[7] = new NdsField();
		fields[7].setName("TYPE_NAME");
		fields[7].setJdbcSqlType(Types.VARCHAR);
		fields[7].setPrecision(128);
		fields[7].setScale(0);
		fields[7].setNullable(true);

		fields[8] = new NdsField();
		fields[8].setName("SELF_REFERENCING_COL_NAME");
		fields[8].setJdbcSqlType(Types.VARCHAR);
		fields[8].setPrecision(128);
		fields[8].setScale(0);
		fields[8].setNullable(true);

		fields[9] = new NdsField();
		fields[9].setName("REF_GENERATION");
		fields[9].setJdbcSqlType(Types.VARCHAR);
		fields[9].setPrecision(128);
		fields[9].setScale(0);
		fields[9].setNullable(true);
		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		// The types array is forwarded as the same reference, so a null or empty array reaches
		// msgFiller as it is.
		return this.connection.msgFiller.getTables(catalog, schemaPattern,
				tableNamePattern, types, info);
	}

	/**
	 * Takes no filter arguments. The two-column layout is passed on its own, and msgFiller decides
	 * which schemas to list.
	 */
	public ResultSet getSchemas() throws SQLException {
		connection.log(this + ".getSchemas()");
		NdsField[] fields = new NdsField[2];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_SCHEM");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(false);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_CATALOG");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		return this.connection.msgFiller.getSchemas(info);
	}

	/**
	 * Single-column layout; msgFiller supplies the catalog rows.
	 */
	public ResultSet getCatalogs() throws SQLException {
		connection.log(this + ".getCatalogs()");
		NdsField[] fields = new NdsField[1];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		return this.connection.msgFiller.getCatalogs(info);
	}

	public ResultSet getTableTypes() throws SQLException {
		// Table types are not served; the call logs and then throws the unchecked
		// UnsupportedOperationException.
		connection.log(this + ".getTableTypes():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	/**
	 * The widest layout in this file, with 22 columns. Unlike most catalog methods, its log line
	 * records all four filter arguments, so a trace shows which filters produced a given result.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern) throws SQLException {
		connection.log(this + ".getColumns(" + catalog + ", " + schemaPattern + ", "
				+ tableNamePattern + ", " + columnNamePattern + " )");
		NdsField[] fields = new NdsField[22];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("TABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("COLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("DATA_TYPE");
		fields[4].setJdbcSqlType(Types.INTEGER);
		fields[4].setPrecision(4);
		fields[4].setScale(0);
		fields[4].setNullable(false);

		fields[5] = new NdsField();
		fields[5].setName("TYPE_NAME");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(false);

		fields[6] = new NdsField();
		fields[6].setName("COLUMN_SIZE");
		fields[6].setJdbcSqlType(Types.INTEGER);
		fields[6].setPrecision(4);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("BUFFER_LENGTH");
		fields[7].setJdbcSqlType(Types.INTEGER);
		fields[7].setPrecision(4);
		fields[7].setScale(0);
		fields[7].setNullable(true);

		fields[8] = new NdsField();
		fields[8].setName("DECIMAL_DIGITS");
		fields[8].setJdbcSqlType(Types.INTEGER);
		fields[8].setPrecision(4);
		fields[8].setScale(0);
		fields[8].setNullable(false);

		fields[9] = new NdsField();
		fields[9].setName("NUM_PREC_RADIX");
		fields[9].setJdbcSqlType(Types.INTEGER);
		fields[9].setPrecision(4);
		fields[9].setScale(0);
		fields[9].setNullable(false);

		fields[10] = new NdsField();
		fields[10].setName("NULLABLE");
		fields[10].setJdbcSqlType(Types.INTEGER);
		fields[10].setPrecision(4);
		fields[10].setScale(0);
		fields[10].setNullable(false);

		fields[11] = new NdsField();
		fields[11].setName("REMARKS");
		fields[11].setJdbcSqlType(Types.VARCHAR);
		fields[11].setPrecision(128);
		fields[11].setScale(0);
		fields[11].setNullable(true);

		fields[12] = new NdsField();
		fields[12].setName("COLUMN_DEF");
		fields[12].setJdbcSqlType(Types.VARCHAR);
		fields[12].setPrecision(128);
		fields[12].setScale(0);
		fields[12].setNullable(true);

		fields[13] = new NdsField();
		fields[13].setName("SQL_DATA_TYPE");
		fields[13].setJdbcSqlType(Types.INTEGER);
		fields[13].setPrecision(4);
		fields[13].setScale(0);
		fields[13].setNullable(true);

		fields[14] = new NdsField();
		fields[14].setName("SQL_DATETIME_SUB");
		fields[14].setJdbcSqlType(Types.INTEGER);
		fields[14].setPrecision(4);
		fields[14].setScale(0);
		fields[14].setNullable(true);

		fields[15] = new NdsField();
		fields[15].setName("CHAR_OCTET_LENGTH");
		fields[15].setJdbcSqlType(Types.INTEGER);
		fields[15].setPrecision(4);
		fields[15].setScale(0);
		fields[15].setNullable(false);

		fields[16] = new NdsField();
		fields[16].setName("ORDINAL_POSITION");
		fields[16].setJdbcSqlType(Types.INTEGER);
		fields[16].setPrecision(4);
		fields[16].setScale(0);
		fields[16].setNullable(false);

		fields[17] = new NdsField();
		fields[17].setName("IS_NULLABLE");
		fields[17].setJdbcSqlType(Types.VARCHAR);
		fields[17].setPrecision(128);
		fields[17].setScale(0);
		fields[17].setNullable(true);

		fields[18] = new NdsField();
		fields[18].setName("SCOPE_CATLOG");
		fields[18].setJdbcSqlType(Types.VARCHAR);
		fields[18].setPrecision(128);
		fields[18].setScale(0);
		fields[18].setNullable(true);

		fields[19] = new NdsField();
		fields[19].setName("SCOPE_SCHEMA");
		fields[19].setJdbcSqlType(Types.VARCHAR);
		fields[19].setPrecision(128);
		fields[19].setScale(0);
		fields[19].setNullable(true);

		fields[20] = new NdsField();
		fields[20].setName("SCOPE_TABLE");
		fields[20].setJdbcSqlType(Types.VARCHAR);
		fields[20].setPrecision(128);
		fields[20].setScale(0);
		fields[20].setNullable(true);

		fields[21] = new NdsField();
		fields[21].setName("SOURCE_DATA_TYPE");
		// SOURCE_DATA_TYPE is the only SMALLINT column in this layout; the other numeric columns
		// are INTEGER.
		fields[21].setJdbcSqlType(Types.SMALLINT);
		fields[21].setPrecision(2);
		fields[21].setScale(0);
		fields[21].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		// The filters are forwarded unchanged with the 22 descriptors.
		return this.connection.msgFiller.getColumns(catalog, schemaPattern,
				tableNamePattern, columnNamePattern, info);
	}

	/**
	 * Column nullability codes 0, 1 and 2, with the same values as the interface constants they
	 * hide.
	 */
	int columnNoNulls = 0;
	int columnNullable = 1;
	int columnNullableUnknown = 2;

	/**
	 * Eight-column privilege layout. Catalog, schema and table are forwarded as given, together
	 * with the column pattern.
	 */
	public ResultSet getColumnPrivileges(String catalog, String schema,
			String table, String columnNamePattern) throws SQLException {
		connection.log(this + ".getColumnPrivileges()");
		NdsField[] fields = new NdsField[8];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("TABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("COLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("GRANTOR");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("GRANTEE");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(false);

		fields[6] = new NdsField();
		fields[6].setName("PRIVILEGE");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("IS_GRANTABLE");
		fields[7].setJdbcSqlType(Types.VARCHAR);
		fields[7].setPrecision(128);
		fields[7].setScale(0);
		fields[7].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		return this.connection.msgFiller.getColumnPrivileges(catalog, schema, table,
				columnNamePattern, info);
	}

	/**
	 * Same privilege layout as getColumnPrivileges without COLUMN_NAME, seven columns in all.
	 */
	public ResultSet getTablePrivileges(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		connection.log(this + ".getTablePrivileges()");
		NdsField[] fields = new NdsField[7];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("TABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("GRANTOR");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(true);

		fields[4] = new NdsField();
		fields[4].setName("GRANTEE");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(false);

		fields[5] = new NdsField();
		fields[5].setName("PRIVILEGE");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(false);

		fields[6] = new NdsField();
		fields[6].setName("IS_GRANTABLE");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		return this.connection.msgFiller.getTablePrivileges(catalog, schemaPattern,
				tableNamePattern, info);
	}

	/**
	 * Delegates to msgFiller.getSpecialColumns. scope and nullable are forwarded unchanged and
	 * also written to the log.
	 */
	public ResultSet getBestRowIdentifier(String catalog, String schema,
			String table, int scope, boolean nullable) throws SQLException {
		connection.log(this + ".getBestRowIdentifier(" + catalog + ", " + schema + ", "
				+ table + ", " + scope + ", " + nullable + " )");
		NdsField[] fields = new NdsField[8];
		fields[0] = new NdsField();
		fields[0].setName("SCOPE");
		fields[0].setJdbcSqlType(Types.SMALLINT);
		fields[0].setPrecision(2);
		fields[0].setScale(0);
		fields[0].setNullable(false);

		fields[1] = new NdsField();
		fields[1].setName("COLUMN_NAME");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(false);

		fields[2] = new NdsField();
		fields[2].setName("DATA_TYPE");
		fields[2].setJdbcSqlType(Types.INTEGER);
		fields[2].setPrecision(4);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("TYPE_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(true);

		fields[4] = new NdsField();
		fields[4].setName("COLUMN_SIZE");
		fields[4].setJdbcSqlType(Types.INTEGER);
		fields[4].setPrecision(4);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("BUFFER_LENGTH");
		fields[5].setJdbcSqlType(Types.INTEGER);
		fields[5].setPrecision(4);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		fields[6] = new NdsField();
		fields[6].setName("DECIMAL_DIGITS");
		fields[6].setJdbcSqlType(Types.SMALLINT);
		fields[6].setPrecision(2);
		fields[6].setScale(0);
		fields[6].setNullable(true);

		fields[7] = new NdsField();
		fields[7].setName("PSEUDO_COLUMN");
		fields[7].setJdbcSqlType(Types.SMALLINT);
		fields[7].setPrecision(2);
		fields[7].setScale(0);
		fields[7].setNullable(false);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		return this.connection.msgFiller.getSpecialColumns(catalog, schema, table,
				scope, nullable, info);
	}

	/**
	 * Scope codes for the SCOPE column: temporary 0, transaction 1 and session 2, with the same
	 * values as the DatabaseMetaData constants they hide.
	 */
	int bestRowTemporary = 0;

	int bestRowTransaction = 1;

	int bestRowSession = 2;

	/**
	 * Pseudo-column codes for the PSEUDO_COLUMN column, 0 to 2, which again hide the interface
	 * constants.
	 */
	int bestRowUnknown = 0;

	int bestRowNotPseudo = 1;

	int bestRowPseudo = 2;

	public ResultSet getVersionColumns(String catalog, String schema, String table)
			throws SQLException {
		// Version columns are not served; the call logs and then throws
		// UnsupportedOperationException.
		connection.log(this + ".getVersionColumns():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	/**
	 * Version-column pseudo codes 0 to 2.
	 */
	int versionColumnUnknown = 0;
	int versionColumnNotPseudo = 1;
	int versionColumnPseudo = 2;

	/**
	 * Six-column primary-key layout. KEY_SEQ is a non-nullable SMALLINT and PK_NAME may be null.
	 */
	public ResultSet getPrimaryKeys(String catalog, String schema, String table)
			throws SQLException {
		connection.log(this + ".getPrimaryKeys( " + catalog + ", " + schema + ", "
				+ table + " )");
		NdsField[] fields = new NdsField[6];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("TABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("COLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("KEY_SEQ");
		fields[4].setJdbcSqlType(Types.SMALLINT);
		fields[4].setPrecision(2);
		fields[4].setScale(0);
		fields[4].setNullable(false);

		fields[5] = new NdsField();
		fields[5].setName("PK_NAME");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);
		return this.connection.msgFiller.getPrimaryKeys(catalog, schema, table, info);
	}

	/**
	 * getImportedKeys, getExportedKeys and getCrossReference build the same 14-column foreign-key
	 * layout. A change to one layout should be made in all three so their results keep the same
	 * columns.
	 */
	public ResultSet getImportedKeys(String catalog, String schema, String table)
			throws SQLException {
		connection.log(this + ".getImportedKeys()");
		NdsField[] fields = new NdsField[14];
		fields[0] = new NdsField();
		fields[0].setName("PKTABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("PKTABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("PKTABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("PKCOLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("FKTABLE_CAT");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("FKTABLE_SCHEM");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		fields[6] = new NdsField();
		fields[6].setName("FKTABLE_NAME");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("FKCOLUMN_NAME");
		fields[7].setJdbcSqlType(Types.VARCHAR);
		fields[7].setPrecision(128);
		fields[7].setScale(0);
		fields[7].setNullable(false);

		fields[8] = new NdsField();
		fields[8].setName("KEY_SEQ");
		fields[8].setJdbcSqlType(Types.SMALLINT);
		fields[8].setPrecision(2);
		fields[8].setScale(0);
		fields[8].setNullable(false);

		fields[9] = new NdsField();
		fields[9].setName("UPDATE_RULE");
		fields[9].setJdbcSqlType(Types.SMALLINT);
		fields[9].setPrecision(2);
		fields[9].setScale(0);
		fields[9].setNullable(false);

		fields[10] = new NdsField();
		fields[10].setName("DELETE_RULE");
		fields[10].setJdbcSqlType(Types.SMALLINT);
		fields[10].setPrecision(2);
		fields[10].setScale(0);
		fields[10].setNullable(false);

		fields[11] = new NdsField();
		fields[11].setName("FK_NAME");
		fields[11].setJdbcSqlType(Types.VARCHAR);
		fields[11].setPrecision(128);
		fields[11].setScale(0);
		fields[11].setNullable(true);

		fields[12] = new NdsField();
		fields[12].setName("PK_NAME");
		fields[12].setJdbcSqlType(Types.VARCHAR);
		fields[12].setPrecision(128);
		fields[12].setScale(0);
		fields[12].setNullable(true);

		fields[13] = new NdsField();
		fields[13].setName("DEFERRABILITY");
		fields[13].setJdbcSqlType(Types.SMALLINT);
		fields[13].setPrecision(2);
		fields[13].setScale(0);
		fields[13].setNullable(false);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		// Only catalog, schema and table are forwarded, with no pattern matching done here.
		return this.connection.msgFiller.getImportedKeys(catalog, schema, table, info);
	}

	/**
	 * Update rule, delete rule and deferrability codes 0 to 7. Within this class they hide the
	 * DatabaseMetaData constants of the same names, which have the same values.
	 */
	int importedKeyCascade = 0;

	int importedKeyRestrict = 1;
	int importedKeySetNull = 2;

	int importedKeyNoAction = 3;
	int importedKeySetDefault = 4;

	int importedKeyInitiallyDeferred = 5;

	int importedKeyInitiallyImmediate = 6;
	int importedKeyNotDeferrable = 7;

	/**
	 * Same descriptors as getImportedKeys; only the msgFiller method called differs.
	 */
	public ResultSet getExportedKeys(String catalog, String schema, String table)
			throws SQLException {
		connection.log(this + ".getExportedKeys()");
		NdsField[] fields = new NdsField[14];
		fields[0] = new NdsField();
		fields[0].setName("PKTABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("PKTABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("PKTABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("PKCOLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("FKTABLE_CAT");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("FKTABLE_SCHEM");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		fields[6] = new NdsField();
		fields[6].setName("FKTABLE_NAME");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("FKCOLUMN_NAME");
		fields[7].setJdbcSqlType(Types.VARCHAR);
		fields[7].setPrecision(128);
		fields[7].setScale(0);
		fields[7].setNullable(false);

		fields[8] = new NdsField();
		fields[8].setName("KEY_SEQ");
		fields[8].setJdbcSqlType(Types.SMALLINT);
		fields[8].setPrecision(2);
		fields[8].setScale(0);
		fields[8].setNullable(false);

		fields[9] = new NdsField();
		fields[9].setName("UPDATE_RULE");
		fields[9].setJdbcSqlType(Types.SMALLINT);
		fields[9].setPrecision(2);
		fields[9].setScale(0);
		fields[9].setNullable(false);

		fields[10] = new NdsField();
		fields[10].setName("DELETE_RULE");
		fields[10].setJdbcSqlType(Types.SMALLINT);
		fields[10].setPrecision(2);
		fields[10].setScale(0);
		fields[10].setNullable(false);

		fields[11] = new NdsField();
		fields[11].setName("FK_NAME");
		fields[11].setJdbcSqlType(Types.VARCHAR);
		fields[11].setPrecision(128);
		fields[11].setScale(0);
		fields[11].setNullable(true);

		fields[12] = new NdsField();
		fields[12].setName("PK_NAME");
		fields[12].setJdbcSqlType(Types.VARCHAR);
		fields[12].setPrecision(128);
		fields[12].setScale(0);
		fields[12].setNullable(true);

		fields[13] = new NdsField();
		fields[13].setName("DEFERRABILITY");
		fields[13].setJdbcSqlType(Types.SMALLINT);
		fields[13].setPrecision(2);
		fields[13].setScale(0);
		fields[13].setNullable(false);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		return this.connection.msgFiller.getExportedKeys(catalog, schema, table, info);
	}

	/**
	 * Takes both sides of the relationship and forwards all six names in order, the primary side
	 * first and then the foreign side.
	 */
	public ResultSet getCrossReference(String primaryCatalog, String primarySchema,
			String primaryTable, String foreignCatalog, String foreignSchema,
			String foreignTable) throws SQLException {
		connection.log(this + ".getCrossReference()");
		NdsField[] fields = new NdsField[14];
		fields[0] = new NdsField();
		fields[0].setName("PKTABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("PKTABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("PKTABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("PKCOLUMN_NAME");
		fields[3].setJdbcSqlType(Types.VARCHAR);
		fields[3].setPrecision(128);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("FKTABLE_CAT");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(true);

		fields[5] = new NdsField();
		fields[5].setName("FKTABLE_SCHEM");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(true);

		fields[6] = new NdsField();
		fields[6].setName("FKTABLE_NAME");
		fields[6].setJdbcSqlType(Types.VARCHAR);
		fields[6].setPrecision(128);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("FKCOLUMN_NAME");
		fields[7].setJdbcSqlType(Types.VARCHAR);
		fields[7].setPrecision(128);
		fields[7].setScale(0);
		fields[7].setNullable(false);

		fields[8] = new NdsField();
		fields[8].setName("KEY_SEQ");
		fields[8].setJdbcSqlType(Types.SMALLINT);
		fields[8].setPrecision(2);
		fields[8].setScale(0);
		fields[8].setNullable(false);

		fields[9] = new NdsField();
		fields[9].setName("UPDATE_RULE");
		fields[9].setJdbcSqlType(Types.SMALLINT);
		fields[9].setPrecision(2);
		fields[9].setScale(0);
		fields[9].setNullable(false);

		fields[10] = new NdsField();
		fields[10].setName("DELETE_RULE");
		fields[10].setJdbcSqlType(Types.SMALLINT);
		fields[10].setPrecision(2);
		fields[10].setScale(0);
		fields[10].setNullable(false);

		fields[11] = new NdsField();
		fields[11].setName("FK_NAME");
		fields[11].setJdbcSqlType(Types.VARCHAR);
		fields[11].setPrecision(128);
		fields[11].setScale(0);
		fields[11].setNullable(true);

		fields[12] = new NdsField();
		fields[12].setName("PK_NAME");
		fields[12].setJdbcSqlType(Types.VARCHAR);
		fields[12].setPrecision(128);
		fields[12].setScale(0);
		fields[12].setNullable(true);

		fields[13] = new NdsField();
		fields[13].setName("DEFERRABILITY");
		fields[13].setJdbcSqlType(Types.SMALLINT);
		fields[13].setPrecision(2);
		fields[13].setScale(0);
		fields[13].setNullable(false);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		return this.connection.msgFiller.getCrossReference(primaryCatalog,
				primarySchema, primaryTable, foreignCatalog, foreignSchema,
				foreignTable, info);
	}

	public ResultSet getTypeInfo() throws SQLException {
		// Type information is not served; the call logs and then throws
		// UnsupportedOperationException.
		connection.log(this + ".getTypeInfo():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	/**
	 * Type nullability and searchability codes, with the same values as in DatabaseMetaData.
	 */
	int typeNoNulls = 0;
	int typeNullable = 1;
	int typeNullableUnknown = 2;
	int typePredNone = 0;
	int typePredChar = 1;
	int typePredBasic = 2;
	int typeSearchable = 3;

	/**
	 * Thirteen-column index layout. unique and approximate are forwarded to msgFiller and recorded
	 * in the log.
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table,
			boolean unique, boolean approximate) throws SQLException {
		connection.log(this + ".getIndexInfo( " + catalog + ", " + schema + ", "
				+ table + ", " + unique + ", " + approximate + " )");
		NdsField[] fields = new NdsField[13];
		fields[0] = new NdsField();
		fields[0].setName("TABLE_CAT");
		fields[0].setJdbcSqlType(Types.VARCHAR);
		fields[0].setPrecision(128);
		fields[0].setScale(0);
		fields[0].setNullable(true);

		fields[1] = new NdsField();
		fields[1].setName("TABLE_SCHEM");
		fields[1].setJdbcSqlType(Types.VARCHAR);
		fields[1].setPrecision(128);
		fields[1].setScale(0);
		fields[1].setNullable(true);

		fields[2] = new NdsField();
		fields[2].setName("TABLE_NAME");
		fields[2].setJdbcSqlType(Types.VARCHAR);
		fields[2].setPrecision(128);
		fields[2].setScale(0);
		fields[2].setNullable(false);

		fields[3] = new NdsField();
		fields[3].setName("NON_UNIQUE");
		// NON_UNIQUE is declared BOOLEAN with precision 1, the only boolean column in this file.
		fields[3].setJdbcSqlType(Types.BOOLEAN);
		fields[3].setPrecision(1);
		fields[3].setScale(0);
		fields[3].setNullable(false);

		fields[4] = new NdsField();
		fields[4].setName("INDEX_QUALIFIER");
		fields[4].setJdbcSqlType(Types.VARCHAR);
		fields[4].setPrecision(128);
		fields[4].setScale(0);
		fields[4].setNullable(false);

		fields[5] = new NdsField();
		fields[5].setName("INDEX_NAME");
		fields[5].setJdbcSqlType(Types.VARCHAR);
		fields[5].setPrecision(128);
		fields[5].setScale(0);
		fields[5].setNullable(false);

		fields[6] = new NdsField();
		fields[6].setName("TYPE");
		fields[6].setJdbcSqlType(Types.SMALLINT);
		fields[6].setPrecision(2);
		fields[6].setScale(0);
		fields[6].setNullable(false);

		fields[7] = new NdsField();
		fields[7].setName("ORDINAL_POSITION");
		fields[7].setJdbcSqlType(Types.SMALLINT);
		fields[7].setPrecision(2);
		fields[7].setScale(0);
		fields[7].setNullable(false);

		fields[8] = new NdsField();
		fields[8].setName("COLUMN_NAME");
		fields[8].setJdbcSqlType(Types.VARCHAR);
		fields[8].setPrecision(128);
		fields[8].setScale(0);
		fields[8].setNullable(false);

		fields[9] = new NdsField();
		fields[9].setName("ASC_OR_DESC");
		fields[9].setJdbcSqlType(Types.VARCHAR);
		fields[9].setPrecision(128);
		fields[9].setScale(0);
		fields[9].setNullable(false);

		fields[10] = new NdsField();
		fields[10].setName("CARDINALITY");
		fields[10].setJdbcSqlType(Types.INTEGER);
		fields[10].setPrecision(4);
		fields[10].setScale(0);
		fields[10].setNullable(false);

		fields[11] = new NdsField();
		fields[11].setName("PAGES");
		fields[11].setJdbcSqlType(Types.INTEGER);
		fields[11].setPrecision(4);
		fields[11].setScale(0);
		fields[11].setNullable(false);

		fields[12] = new NdsField();
		fields[12].setName("FILTER_CONDITION");
		fields[12].setJdbcSqlType(Types.VARCHAR);
		fields[12].setPrecision(128);
		fields[12].setScale(0);
		fields[12].setNullable(true);

		NdsInfo info = new NdsInfo();
		info.setColumnsInfo(fields);

		return this.connection.msgFiller.getIndexInfo(catalog, schema, table, unique,
				approximate, info);
	}

	/**
	 * Index-type codes declared as short, from 0 for statistic up to 3 for other.
	 */
	short tableIndexStatistic = 0;
	short tableIndexClustered = 1;
	short tableIndexHashed = 2;
	short tableIndexOther = 3;

	/**
	 * The type argument is ignored; every result-set type gets true.
	 */
	public boolean supportsResultSetType(int type) throws SQLException {
		connection.log(this + ".supportsResultSetType():" + true);
		return true;
	}

	/**
	 * Both arguments are ignored; every type and concurrency pair gets true.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency)
			throws SQLException {
		connection.log(this + ".supportsResultSetConcurrency():" + true);
		return true;
	}

	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		// This group of visibility and detection probes logs and then throws the unchecked
		// UnsupportedOperationException for any type argument.
		connection.log(this + ".ownUpdatesAreVisible():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException {
		connection.log(this + ".ownDeletesAreVisible():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException {
		connection.log(this + ".ownInsertsAreVisible():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		connection.log(this + ".othersUpdatesAreVisible():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException {
		connection.log(this + ".othersDeletesAreVisible():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException {
		connection.log(this + ".othersInsertsAreVisible():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean updatesAreDetected(int type) throws SQLException {
		connection.log(this + ".updatesAreDetected():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean deletesAreDetected(int type) throws SQLException {
		connection.log(this + ".deletesAreDetected():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean insertsAreDetected(int type) throws SQLException {
		connection.log(this + ".insertsAreDetected():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean supportsBatchUpdates() throws SQLException {
		// Batch updates are reported as supported without asking the server.
		connection.log(this + ".supportsBatchUpdates():" + true);
		return true;
	}

	public ResultSet getUDTs(String catalog, String schemaPattern,
			String typeNamePattern, int[] types) throws SQLException {
		// User-defined types are not served, and the call throws.
		connection.log(this + ".getUDTs():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the same NdsConnection that was given to the constructor, typed as
	 * java.sql.Connection.
	 */
	public Connection getConnection() throws SQLException {
		connection.log(this + ".getConnection():" + this.connection);
		return this.connection;
	}

	public boolean supportsSavepoints() throws SQLException {
		// Savepoint, named-parameter and generated-key support are fixed true locally.
		connection.log(this + ".supportsSavepoints():true");
		return true;
	}

	public boolean supportsNamedParameters() throws SQLException {
		connection.log(this + ".supportsNamedParameters():true");
		return true;
	}

	public boolean supportsMultipleOpenResults() throws SQLException {
		connection
				.log(this + ".supportsMultipleOpenResults():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean supportsGetGeneratedKeys() throws SQLException {
		connection.log(this + ".supportsGetGeneratedKeys():true");
		return true;
	}

	public ResultSet getSuperTypes(String catalog, String schemaPattern,
			String typeNamePattern) throws SQLException {
		// Type and table hierarchies are not served, and both calls throw.
		connection.log(this + ".getSuperTypes():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		connection.log(this + ".getSuperTables():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	/**
	 * Attribute nullability codes as short values from 0 to 2.
	 */
	short attributeNoNulls = 0;

	short attributeNullable = 1;

	short attributeNullableUnknown = 2;

	public ResultSet getAttributes(String catalog, String schemaPattern,
			String typeNamePattern, String attributeNamePattern) throws SQLException {
		// Attributes are not served, and the call throws.
		connection.log(this + ".getAttributes():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		connection.log(this + ".olean supportsResultSetHolda():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public int getResultSetHoldability() throws SQLException {
		// Holdability is not served, and the call throws.
		connection.log(this + ".getResultSetHoldability():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	/**
	 * Fetched as a string and parsed on every call, with no cache. The raw text is logged before
	 * parsing, so it appears in the trace even if parsing fails. For example, a reply of "11"
	 * gives 11, while null, blank, spaced or dotted text such as "11.2" makes Integer.parseInt
	 * throw NumberFormatException, which is unchecked and is not a SQLException.
	 */
	public int getDatabaseMajorVersion() throws SQLException {
		String version = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GET_DB_MAJOR_VERSION);
		connection.log(this + ".getDatabaseMajorVersion():" + version);
		return Integer.parseInt(version);
	}

	/**
	 * Same fetch-and-parse path as getDatabaseMajorVersion, with its own attribute code and the
	 * same NumberFormatException cases.
	 */
	public int getDatabaseMinorVersion() throws SQLException {
		String version = connection.msgFiller.getConnStringAttr(Const.CMD_GET_ATTR, Const.DB_GET_DB_MINOR_VERSION);
		connection.log(this + ".getDatabaseMinorVersion():" + version);
		return Integer.parseInt(version);
	}

	/**
	 * Fixed 3 and 0, answered locally.
	 */
	public int getJDBCMajorVersion() throws SQLException {
		connection.log(this + ".getJDBCMajorVersion():3");
		return 3;
	}

	public int getJDBCMinorVersion() throws SQLException {
		connection.log(this + ".getJDBCMinorVersion():0");
		return 0;
	}

	/**
	 * SQLSTATE convention codes, X/Open 1 and SQL99 2, which hide the interface constants.
	 */
	int sqlStateXOpen = 1;

	int sqlStateSQL99 = 2;

	public int getSQLStateType() throws SQLException {
		// The SQLSTATE type is not served, and the call throws.
		connection.log(this + ".getSQLStateType():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean locatorsUpdateCopy() throws SQLException {
		// Locator behaviour is not served, and the call throws.
		connection.log(this + ".locatorsUpdateCopy():UnsupportedOperationException");
		throw new UnsupportedOperationException();
	}

	public boolean supportsStatementPooling() throws SQLException {
		// Statement pooling is reported as true without asking the server.
		connection.log(this + ".supportsStatementPooling():true");
		return true;
	}

	/**
	 * Returns null for every interface and writes no log line.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

	/**
	 * Returns false for every interface, so no wrapped object is advertised.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	/**
	 * The remaining methods return null or false without logging or contacting the server. Callers
	 * must check a null ResultSet before using it.
	 */
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		return null;
	}

	/**
	 * This two-argument getSchemas does not reuse the no-argument version; it returns null
	 * whatever its filters are.
	 */
	public ResultSet getSchemas(String catalog, String schemaPattern)
			throws SQLException {
		return null;
	}

	/**
	 * Returns a fixed false.
	 */
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		return false;
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		return false;
	}

	/**
	 * Returns null, so no client-info property rows are provided.
	 */
	public ResultSet getClientInfoProperties() throws SQLException {
		return null;
	}

	/**
	 * Returns null for any filters, so function listing yields no ResultSet.
	 */
	public ResultSet getFunctions(String catalog, String schemaPattern,
			String functionNamePattern) throws SQLException {
		return null;
	}

	/**
	 * Returns null for any filters, like getFunctions.
	 */
	public ResultSet getFunctionColumns(String catalog, String schemaPattern,
			String functionNamePattern, String columnNamePattern)
			throws SQLException {
		return null;
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

	/**
	 * Returns null for any filters.
	 */
	public ResultSet getPseudoColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern) throws SQLException {
		return null;
	}
}
