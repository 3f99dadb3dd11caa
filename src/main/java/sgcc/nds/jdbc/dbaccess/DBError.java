/*
 * Turns the driver's numeric error codes into SQL exceptions carrying localized message text, and
 * provides small helpers for chaining warnings and for rethrowing an SQL error as an I/O error.
 * The code-to-text table is filled once at class initialization by reading each key from
 * Const.res, so a missing key or bundle makes the whole class fail to load. Lookups scan that
 * table and pass the text to throwSQLException, which the unsupported-interface helper also goes
 * through.
 */
package sgcc.nds.jdbc.dbaccess;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.SQLWarning;

public class DBError {

	/**
	 * Never returns normally: it looks up the text and throws it as a plain SQLException, so the
	 * SQL state is null and the vendor code is 0; a code missing from the table yields an
	 * exception with an empty message.
	 */
	public static void throwSQLException(int errCode) throws SQLException {
		String info = getErrorInfoByErrorCode(errCode);
		throw new SQLException(info);
	}

	/**
	 * Linear scan over the table in declaration order; the first entry with a matching code wins,
	 * so a later entry with the same code is never reached. Codes not in the table give the empty
	 * string rather than null.
	 */
	public static String getErrorInfoByErrorCode(int errCode) {
		for (int i = 0; i < mappings.length; i++) {
			if (errCode == mappings[i].err) {
				return mappings[i].errInfo;
			}
		}
		return "";
	}

	/**
	 * Goes through the general lookup with the unsupported-interface code, so the message is that
	 * table entry's text.
	 */
	public static void throwUnsupportedSQLException() throws SQLException {
		throwSQLException(ErrorDefinition.ECJDBC_UNSUPPORED_INTERFACE);
	}

	/**
	 * Returns the head of the chain the caller should keep: with no existing warning the new one
	 * becomes the head, otherwise setNextWarning appends it after the last warning already
	 * chained. Example: chain A then B plus warning C gives A, B, C and returns A; if both
	 * arguments are null the result is null.
	 */
	public static SQLWarning addSQLWarning(SQLWarning oldWarning, SQLWarning warn) {
		if (oldWarning == null)
			return warn;
		oldWarning.setNextWarning(warn);
		return oldWarning;
	}

	/**
	 * Always throws; only the message text is carried over into the IOException.
	 */
	public static void SQLToIOException(SQLException sqlexception)
			throws IOException {
		throw new IOException(sqlexception.getMessage());
	}

	/**
	 * Pairs one error code with its message text; the text is resolved from the bundle when the
	 * table is built, not when an error is thrown.
	 */
	static class Mapping {
		public Mapping(int err, String errInfo) {
			this.err = err;
			this.errInfo = errInfo;
		}
		public int err;
		public String errInfo;
	}

	/**
	 * Built during class initialization; each getString call throws MissingResourceException for
	 * an absent key, so every key listed here must exist in the bundle. Entry order decides which
	 * text wins for a repeated code, and two codes can share one key, as the catalog and
	 * database-name errors do here.
	 */
	final static Mapping[] mappings = {
			
			// ---------------------------------------------------------------------
            // DBAccess exceptions
            // ---------------------------------------------------------------------
            new Mapping(ErrorDefinition.ECJDBC_COMMUNITION_ERROR, Const.res.getString("error.cumunationError")),
			// 收到的数据报文有可能有错
			new Mapping(ErrorDefinition.ECJDBC_MSG_CHECK_ERROR, Const.res.getString("error.msgCheckError")),
			new Mapping(ErrorDefinition.ECJDBC_SQL_IS_EMPTY, Const.res.getString("error.sqlIsNullOrEmpty")),
			new Mapping(ErrorDefinition.ECJDBC_OVER_FLOW, Const.res.getString("error.overflow")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_TIME_INTERVAL, Const.res
					.getString("error.invalidTimeIntervalValue")),
			new Mapping(ErrorDefinition.ECJDBC_UNSUPPORTED_TYPE, Const.res.getString("error.unsupportedType")),
			new Mapping(ErrorDefinition.ECJDBC_DATA_CONVERTION_ERROR, Const.res.getString("error.dataConvertionError")),
			new Mapping(ErrorDefinition.ECJDBC_READ_ONLY_CONNECTION, Const.res.getString("error.readOnlyConnection")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_SQL_TYPE, Const.res.getString("error.invalidSqlType")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_SEQUENCE, Const.res.getString("error.invalidSequence")),
			// database name is null or empty
			new Mapping(ErrorDefinition.ECJDBC_INVALID_DB_NAME, Const.res.getString("error.invalidDbName")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_DIGITAL_FORMAT, Const.res
					.getString("error.invalidDigitalTypeFormat")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_DATA_FORMAT, Const.res.getString("error.invalidDateTypeFormat")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_TIME_FORMAT, Const.res.getString("error.invalidTimeTypeFormat")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_DATETIME_FORMAT, Const.res
					.getString("error.invalidDateTimeTypeFormat")),

			new Mapping(ErrorDefinition.ECJDBC_INVALID_COLUMN_TYPE, Const.res.getString("error.invalidColumnType")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_COLUMN_NAME, Const.res.getString("error.invalidColumnName")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_BIGDIGITAL_FORMAT, Const.res
					.getString("error.invalidBigDecimalTypeFormat")),
			// resultset
			new Mapping(ErrorDefinition.ECJDBC_INVALID_RESULTSET_TYPE, Const.res.getString("error.invalidResultsetType")),
			new Mapping(ErrorDefinition.ECJDBC_INVALUID_ROW_NUMBER, Const.res.getString("error.invalidRowNo")),
			new Mapping(ErrorDefinition.ECJDBC_EMPTY_RESULTSET, Const.res.getString("error.emptyResultset")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_CURSOR_MOVE_DIRECTION, Const.res
					.getString("error.invalidCursorMoveDirection")),
			new Mapping(ErrorDefinition.ECJDBC_FORWORD_ONLY_RESULTSET, Const.res
					.getString("error.forwardOnlyResultset")),
			new Mapping(ErrorDefinition.ECJDBC_NOT_ALLOW_NULL, Const.res.getString("error.notAllowNull")),

			new Mapping(ErrorDefinition.ECJDBC_INVALID_CATALOG, Const.res.getString("error.invalidDbName")),

			new Mapping(ErrorDefinition.ECJDBC_RESULTSET_NOT_IN_INSERT_STATUS, Const.res.getString("error.resultsetNotInInsertStatus")),
			new Mapping(ErrorDefinition.ECJDBC_RESULTSET_IS_READ_ONLY, Const.res
					.getString("error.resultsetInReadOnlyStatus")),

			new Mapping(ErrorDefinition.ECJDBC_UNSUPPORED_INTERFACE, Const.res.getString("error.unsupportedInterfase")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_SEQUENCE_NUMBER, Const.res.getString("error.invalidSequenceNo")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_RETURN_VALUE, Const.res.getString("error.invalidReturnValue")),

			// handle
			new Mapping(ErrorDefinition.ECJDBC_RESULTSET_CLOSED, Const.res.getString("error.resultsetClosed")),
			new Mapping(ErrorDefinition.ECJDBC_STATEMENT_HANDLE_CLOSED, Const.res.getString("error.statementHandleClosed")),

			new Mapping(ErrorDefinition.ECJDBC_INVALID_PARAMETER_VALUE, Const.res.getString("error.invalidParameterValue")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_TRAN_ISOLATION, Const.res.getString("error.invalidTranIsolation")),
			new Mapping(ErrorDefinition.ECJDBC_SAVEPOINT_IN_AUTOCOMMIT_MODE, Const.res
					.getString("error.savepointInAutoCommitMode")),
			new Mapping(ErrorDefinition.ECJDBC_ROLLBACK_TO_SAVEPOINT_IN_AUTOCOMMIT_MODE, Const.res
					.getString("error.rollbackToSavepointInAutoCommitMode")),
			new Mapping(ErrorDefinition.ECJDBC_RELEASE_SAVEPOINT_IN_AUTOCOMMIT_MODE, Const.res
					.getString("error.releaseSavepointInAutoCommitMode")),
			new Mapping(ErrorDefinition.ECJDBC_COMMIT_IN_AUTOCOMMIT_MODE, Const.res
					.getString("error.commitInAutoCommitMode")),
			new Mapping(ErrorDefinition.ECJDBC_ROLLBACK_IN_AUTOCOMMIT_MODE, Const.res
					.getString("error.rollbackInAutoCommitMode")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_INPUT_PARAMETER_VALUE, Const.res
					.getString("error.invalidInputParameterValue")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_OUTPUT_PARAMETER_VALUE, Const.res
					.getString("error.invalidOutParameterValue")),

			new Mapping(ErrorDefinition.ECJDBC_CANNOT_GET_SAVEPOINT_ID, Const.res.getString("error.canNotGetSavepointID")),
			new Mapping(ErrorDefinition.ECJDBC_CANNOT_GET_SAVEPOINT_NAME, Const.res.getString("error.canNotGetSavepointName")),
			new Mapping(ErrorDefinition.ECJDBC_UNKNOWN_PARAMETER_TYPE, Const.res.getString("error.unknownParameterType")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_SCALE, Const.res.getString("error.invalidScale")),

			new Mapping(ErrorDefinition.ECJDBC_INVALID_PARAMETER_NAME, Const.res.getString("error.invalidParameterName")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_SAVEPOINT_NAME, Const.res.getString("error.invalidSavepointName")),
			new Mapping(ErrorDefinition.ECJDBC_PARAMETER_PREC_TOO_BIG, Const.res
					.getString("error.tooBigParameterPrecsicion")),

			new Mapping(ErrorDefinition.ECJDBC_SAVEPOINT_RELEASED, Const.res.getString("error.savepointReleased")),
			new Mapping(ErrorDefinition.ECJDBC_UNBINDED_PARAMETER, Const.res.getString("error.unbindedParameter")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_CURSOR_VALUE, Const.res.getString("error.invalidCursorValue")),
			new Mapping(ErrorDefinition.ECJDBC_INVALID_LENGTH_OR_OFFSET, Const.res.getString("error.invalidLenOrOffset")),
			new Mapping(ErrorDefinition.ECJDBC_CONNECTION_CLOSED, Const.res
					.getString("error.connectionClosedOrNotBuild")),

			new Mapping(ErrorDefinition.ECJDBC_NEGOTIATE_FAIL, Const.res.getString("error.encrypt.negotiate.fail")),
			new Mapping(ErrorDefinition.ECJDBC_KERBEROS_FAIL, Const.res.getString("error.init.kerberos.fail")),
			new Mapping(ErrorDefinition.ECJDBC_GET_FQDN_FAIL, Const.res.getString("error.getFQDN.fail")),
			new Mapping(ErrorDefinition.ECJDBC_SQL_IS_TOO_LONG, Const.res.getString("error.SQLisTooLong")) };
}
