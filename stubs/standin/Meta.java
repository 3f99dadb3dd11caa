/*
 * Stand-in for the NDS database server (not the real server): the DatabaseMetaData answers of a
 * session, taken from HSQLDB's own DatabaseMetaData.
 */
package standin;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.NdsMsg;

/**
 * The cmd 15 sub-codes NdsDatabaseMetaData sends, and cmd 23. A result-set sub-code answers the
 * first block of rows (rows from 40, their count at reserved 36, the over flag at 14: 0 while more
 * blocks follow through cmd 23); a scalar one answers an int at 40, or int len + the bytes of
 * String.getBytes().
 */
class Meta {
	/**
	 * The arguments of a request in order from 40: strings as int len (-1 null) + the bytes of
	 * String.getBytes(). A lone "%" (what NdsMsgFiller sends for a null schema) means any, as null
	 * does for HSQLDB, which takes some of these arguments as plain names.
	 */
	private static class Args {
		final NdsMsg req;

		int pos = 40;

		Args(NdsMsg req) {
			this.req = req;
		}

		String s() {
			int len = req.getInt(pos);
			pos += 4;
			if (len < 0)
				return null;
			String v = new String(req.getBuffer(), pos, len);
			pos += len;
			return "%".equals(v) ? null : v;
		}

		int i() {
			pos += 4;
			return req.getInt(pos - 4);
		}

		boolean b() {
			return req.getByte(pos++) != 0;
		}
	}

	private interface Query {
		ResultSet run(DatabaseMetaData md, Args a) throws SQLException;
	}

	private interface Value {
		Object get(DatabaseMetaData md) throws SQLException;
	}

	/**
	 * The JDBC types of the letters in COLUMNS: V VARCHAR, I INTEGER, S SMALLINT, B BOOLEAN.
	 */
	private static final String LETTERS = "VISB";

	private static final int[] JDBC = { Types.VARCHAR, Types.INTEGER, Types.SMALLINT, Types.BOOLEAN };

	private static final Map<Integer, Query> QUERIES = new HashMap<>();

	/**
	 * The columns NdsDatabaseMetaData declares for each result-set sub-code, one letter a column;
	 * HSQLDB's further columns are left off.
	 */
	private static final Map<Integer, String> COLUMNS = new HashMap<>();

	private static final Map<Integer, Value> VALUES = new HashMap<>();

	/**
	 * The codes of storesUpper, storesLower, supportsMixed, storesMixed, and of none of them.
	 */
	private static final int[] IDENTIFIER_CASES = { Const.SQL_IC_UPPER, Const.SQL_IC_LOWER, Const.SQL_IC_SENSITIVE,
			Const.SQL_IC_MIXED, 0 };

	static {
		query(Const.DB_GET_TABLES, "VVVVVVVVVV",
				(md, a) -> md.getTables(a.s(), a.s(), a.s(), types(a.s())));
		query(Const.DB_GET_COLUMNS, "VVVVIVIIIIIVVIIIIVVVVS",
				(md, a) -> md.getColumns(a.s(), a.s(), a.s(), a.s()));
		query(Const.DB_GET_PRIMARY_KEYS, "VVVVSV", (md, a) -> md.getPrimaryKeys(a.s(), a.s(), a.s()));
		query(Const.DB_GET_INDEX_INFO, "VVVBVVSSVVIIV",
				(md, a) -> md.getIndexInfo(a.s(), a.s(), a.s(), a.i() != 0, a.i() != 0));
		query(Const.DB_GET_IMPORTED_KEYS, "VVVVVVVVSSSVVS", (md, a) -> md.getImportedKeys(a.s(), a.s(), a.s()));
		query(Const.DB_GET_EXPORTED_KEYS, "VVVVVVVVSSSVVS", (md, a) -> md.getExportedKeys(a.s(), a.s(), a.s()));
		query(Const.DB_GET_CROSS_REFERENCE, "VVVVVVVVSSSVVS",
				(md, a) -> md.getCrossReference(a.s(), a.s(), a.s(), a.s(), a.s(), a.s()));
		query(Const.DB_GET_PROCEDURES, "VVVIIIVS", (md, a) -> md.getProcedures(a.s(), a.s(), a.s()));
		query(Const.DB_GET_PROCEDURE_COLUMNS, "VVVVSIVIISSSV",
				(md, a) -> md.getProcedureColumns(a.s(), a.s(), a.s(), a.s()));
		query(Const.DB_GET_SCHEMAS, "VV", (md, a) -> md.getSchemas());
		query(Const.DB_GET_CATALOGS, "V", (md, a) -> md.getCatalogs());
		query(Const.DB_GET_TABLE_PRIVILEGES, "VVVVVVV",
				(md, a) -> md.getTablePrivileges(a.s(), a.s(), a.s()));
		query(Const.DB_GET_COLUMN_PRIVILEGES, "VVVVVVVV",
				(md, a) -> md.getColumnPrivileges(a.s(), a.s(), a.s(), a.s()));
		query(Const.DB_GET_SPECIAL_COLUMNS, "SVIVIISS",
				(md, a) -> md.getBestRowIdentifier(a.s(), a.s(), a.s(), a.i(), a.b()));

		VALUES.put(Const.DB_GET_ALL_PROCEDURES_CALLABLE, DatabaseMetaData::allProceduresAreCallable);
		VALUES.put(Const.DB_GET_ALL_TABLES_SELECTABLE, DatabaseMetaData::allTablesAreSelectable);
		VALUES.put(Const.DB_GET_IS_READ_ONLY, DatabaseMetaData::isReadOnly);
		VALUES.put(Const.DB_GET_USER_LOCAL_FILE_PER_TABLE, DatabaseMetaData::usesLocalFilePerTable);
		VALUES.put(Const.DB_GET_DDL_AUTO_COMMIT, DatabaseMetaData::dataDefinitionCausesTransactionCommit);
		VALUES.put(Const.DB_DOESMAXROWSIZEINCLUDEBLOBS, DatabaseMetaData::doesMaxRowSizeIncludeBlobs);
		VALUES.put(Const.GB_GET_GROUPBY_BEYOND_SELECT, DatabaseMetaData::supportsGroupByBeyondSelect);
		VALUES.put(Const.GB_GET_IS_CATALOG_AT_START, DatabaseMetaData::isCatalogAtStart);
		VALUES.put(Const.GB_GET_DATA_MANIPULATION_TRANSACTIONS_ONLY,
				DatabaseMetaData::supportsDataManipulationTransactionsOnly);
		VALUES.put(Const.DB_SUPPORTSCATALOGSINDATAMANIPULATION,
				DatabaseMetaData::supportsCatalogsInDataManipulation);
		VALUES.put(Const.DB_SUPPORTSCATALOGSININDEXDEFINITIONS,
				DatabaseMetaData::supportsCatalogsInIndexDefinitions);
		VALUES.put(Const.LDB_SUPPORTSCATALOGSINPRIVILEGEDEFINITIONS,
				DatabaseMetaData::supportsCatalogsInPrivilegeDefinitions);
		VALUES.put(Const.DB_SUPPORTSCATALOGSINPROCEDURECALLS, DatabaseMetaData::supportsCatalogsInProcedureCalls);
		VALUES.put(Const.DB_SUPPORTSCATALOGSINTABLEDEFINITIONS,
				DatabaseMetaData::supportsCatalogsInTableDefinitions);
		VALUES.put(Const.DB_GET_SORTED_TYPE, md -> first(
				new int[] { Const.SQL_NC_HIGH, Const.SQL_NC_LOW, Const.SQL_NC_START, Const.SQL_NC_END, -1 },
				md.nullsAreSortedHigh(), md.nullsAreSortedLow(), md.nullsAreSortedAtStart(),
				md.nullsAreSortedAtEnd()));
		VALUES.put(Const.GB_GET_IDENTIFIER_CASE, md -> first(IDENTIFIER_CASES, md.storesUpperCaseIdentifiers(),
				md.storesLowerCaseIdentifiers(), md.supportsMixedCaseIdentifiers(), md.storesMixedCaseIdentifiers()));
		VALUES.put(Const.GB_GET_QUOTED_IDENTIFIER_CASE, md -> first(IDENTIFIER_CASES,
				md.storesUpperCaseQuotedIdentifiers(), md.storesLowerCaseQuotedIdentifiers(),
				md.supportsMixedCaseQuotedIdentifiers(), md.storesMixedCaseQuotedIdentifiers()));
		VALUES.put(Const.GB_GET_SCHEMA_USAGE,
				md -> (md.supportsSchemasInDataManipulation() ? Const.SQL_OU_DML_STATEMENTS : 0)
				| (md.supportsSchemasInProcedureCalls() ? Const.SQL_OU_PROCEDURE_INVOCATION : 0)
				| (md.supportsSchemasInTableDefinitions() ? Const.SQL_OU_TABLE_DEFINITION : 0)
				| (md.supportsSchemasInIndexDefinitions() ? Const.SQL_OU_INDEX_DEFINITION : 0)
				| (md.supportsSchemasInPrivilegeDefinitions() ? Const.SQL_OU_PRIVILEGE_DEFINITION : 0));

		VALUES.put(Const.DB_GET_DB_PRODUCT_NAME, DatabaseMetaData::getDatabaseProductName);
		VALUES.put(Const.DB_GET_DB_PRODUCT_VERSION, DatabaseMetaData::getDatabaseProductVersion);
		// NdsDatabaseMetaData parses the versions from text
		VALUES.put(Const.DB_GET_DB_MAJOR_VERSION, md -> String.valueOf(md.getDatabaseMajorVersion()));
		VALUES.put(Const.DB_GET_DB_MINOR_VERSION, md -> String.valueOf(md.getDatabaseMinorVersion()));
		VALUES.put(Const.DB_GET_DEF_TRAN_ISOLATION, DatabaseMetaData::getDefaultTransactionIsolation);
		VALUES.put(Const.GB_GET_QUOTED_STRING, DatabaseMetaData::getIdentifierQuoteString);
		VALUES.put(Const.GB_GET_EXTRANAME_CHARACTERS, DatabaseMetaData::getExtraNameCharacters);
		VALUES.put(Const.DB_GETSQLKEYWORDS, DatabaseMetaData::getSQLKeywords);
		VALUES.put(Const.DB_GETNUMERICFUNCTIONS, DatabaseMetaData::getNumericFunctions);
		VALUES.put(Const.DB_GETSTRINGFUNCTIONS, DatabaseMetaData::getStringFunctions);
		VALUES.put(Const.DB_GETSYSTEMFUNCTIONS, DatabaseMetaData::getSystemFunctions);
		VALUES.put(Const.DB_GETTIMEDATEFUNCTIONS, DatabaseMetaData::getTimeDateFunctions);
		VALUES.put(Const.GB_GET_SCHEMA_TERM, DatabaseMetaData::getSchemaTerm);
		VALUES.put(Const.GB_GET_PROCEDURE_TERM, DatabaseMetaData::getProcedureTerm);
		VALUES.put(Const.GB_GET_CATALOG_TERM, DatabaseMetaData::getCatalogTerm);
		VALUES.put(Const.GB_GET_CATALOG_SEPARATOR, DatabaseMetaData::getCatalogSeparator);

		VALUES.put(Const.DB_GETMAXBINARYLITERALLENGTH, DatabaseMetaData::getMaxBinaryLiteralLength);
		VALUES.put(Const.DB_GETMAXCATALOGNAMELENGTH, DatabaseMetaData::getMaxCatalogNameLength);
		VALUES.put(Const.DB_GETMAXCHARLITERALLENGTH, DatabaseMetaData::getMaxCharLiteralLength);
		VALUES.put(Const.DB_GETMAXCOLUMNNAMELENGTH, DatabaseMetaData::getMaxColumnNameLength);
		VALUES.put(Const.DB_GETMAXCOLUMNSINGROUPBY, DatabaseMetaData::getMaxColumnsInGroupBy);
		VALUES.put(Const.DB_GETMAXCOLUMNSININDEX, DatabaseMetaData::getMaxColumnsInIndex);
		VALUES.put(Const.DB_GETMAXCOLUMNSINORDERBY, DatabaseMetaData::getMaxColumnsInOrderBy);
		VALUES.put(Const.DB_GETMAXCOLUMNSINSELECT, DatabaseMetaData::getMaxColumnsInSelect);
		VALUES.put(Const.DB_GETMAXCOLUMNSINTABLE, DatabaseMetaData::getMaxColumnsInTable);
		VALUES.put(Const.DB_GETMAXCONNECTIONS, DatabaseMetaData::getMaxConnections);
		VALUES.put(Const.DB_GETMAXCURSORNAMELENGTH, DatabaseMetaData::getMaxCursorNameLength);
		VALUES.put(Const.DB_GETMAXINDEXLENGTH, DatabaseMetaData::getMaxIndexLength);
		VALUES.put(Const.DB_GETMAXPROCEDURENAMELENGTH, DatabaseMetaData::getMaxProcedureNameLength);
		VALUES.put(Const.DB_GETMAXROWSIZE, DatabaseMetaData::getMaxRowSize);
		VALUES.put(Const.DB_GETMAXSCHEMANAMELENGTH, DatabaseMetaData::getMaxSchemaNameLength);
		VALUES.put(Const.GB_GET_MAX_STATEMENT_LENGTH, DatabaseMetaData::getMaxStatementLength);
		VALUES.put(Const.GB_GET_MAX_STATEMENTS, DatabaseMetaData::getMaxStatements);
		VALUES.put(Const.GB_GET_MAX_TABLE_NAME_LENGTH, DatabaseMetaData::getMaxTableNameLength);
		VALUES.put(Const.GB_GET_MAX_TABLES_IN_SELECT, DatabaseMetaData::getMaxTablesInSelect);
		VALUES.put(Const.GB_GET_MAX_USER_LENGTH, DatabaseMetaData::getMaxUserNameLength);
	}

	private final Connection conn;

	/**
	 * The rows of the metadata result still being sent, and how many have gone.
	 */
	private Handle result;

	private int sent;

	Meta(Connection conn) {
		this.conn = conn;
	}

	Reply answer(NdsMsg req) throws SQLException {
		int sub = req.getReserved();
		if (req.getShort(8) == Const.CMD_GET_ATTR_RS)
			return block(Const.CMD_GET_ATTR_RS);
		DatabaseMetaData md = conn.getMetaData();
		Query q = QUERIES.get(sub);
		if (q != null) {
			String cols = COLUMNS.get(sub);
			result = new Handle(0, ResultSet.CONCUR_READ_ONLY);
			result.ctypes = new int[cols.length()];
			for (int i = 0; i < cols.length(); i++)
				result.ctypes[i] = Rows.ctype(JDBC[LETTERS.indexOf(cols.charAt(i))]);
			result.rows = new ArrayList<>();
			try (ResultSet rs = q.run(md, new Args(req))) {
				while (rs.next())
					result.rows.add(Rows.values(result.ctypes, rs::getObject));
			}
			sent = 0;
			return block(Const.CMD_GET_ATTR);
		}
		Value v = VALUES.get(sub);
		if (v == null)
			throw new SQLException("attribute " + sub + " of command " + req.getShort(8) + " is not supported",
					"HYC00");
		Object o = v.get(md);
		Reply r = new Reply(Const.CMD_GET_ATTR);
		if (o instanceof Boolean)
			return r.putInt((Boolean) o ? 1 : 0);
		if (o instanceof Integer)
			return r.putInt((Integer) o);
		byte[] b = (o == null ? "" : o.toString()).getBytes();
		return r.putInt(b.length).putBytes(b);
	}

	/**
	 * The next block of at most 32 KiB of rows; -5007 to cmd 23 when none is left.
	 */
	private Reply block(int cmd) throws SQLException {
		if (result == null)
			return new Reply(cmd).sqlcode(Const.NDS_SQLCODE_DB_FETCH_NO_DATA);
		Reply r = new Reply(cmd).stmt(result.id);
		int n = result.block(r, sent);
		sent += n;
		r.reserved(n);
		boolean over = sent >= result.rows.size();
		r.setColumnCount((short) (over ? 1 : 0));
		if (over)
			result = null;
		return r;
	}

	private static void query(int sub, String columns, Query q) {
		QUERIES.put(sub, q);
		COLUMNS.put(sub, columns);
	}

	private static String[] types(String list) {
		return list == null ? null : list.split(",");
	}

	/**
	 * The code of the first flag set; the last code when none is.
	 */
	private static int first(int[] codes, boolean... flags) {
		for (int i = 0; i < flags.length; i++)
			if (flags[i])
				return codes[i];
		return codes[flags.length];
	}
}
