package sgcc.nds.jdbc.dbaccess;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.SQLWarning;

public class DBError {

	/**
	 * This always throws. If errCode has no mapping, the message is the empty string.
	 */
	public static void throwSQLException(int errCode) throws SQLException {
		String info = getErrorInfoByErrorCode(errCode);
		throw new SQLException(info);
	}

	/**
	 * A linear scan where the first entry with a matching code wins. An unmapped code, including
	 * the gaps such as 6027, 6028 and 6031, returns "" rather than null.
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
	 * Code 6030 maps to the unsupported-interface message.
	 */
	public static void throwUnsupportedSQLException() throws SQLException {
		throwSQLException(6030);
	}

	/**
	 * Returns the head of the chain. When oldWarning is null, warn itself becomes the head.
	 * Otherwise setNextWarning puts warn at the end of the existing chain, and oldWarning stays
	 * first.
	 */
	public static SQLWarning addSQLWarning(SQLWarning oldWarning, SQLWarning warn) {
		if (oldWarning == null)
			return warn;
		oldWarning.setNextWarning(warn);
		return oldWarning;
	}

	/**
	 * This always throws. Only the message carries over, so the SQL state, vendor code and
	 * original exception are not kept in the IOException.
	 */
	public static void SQLToIOException(SQLException sqlexception)
			throws IOException {
		throw new IOException(sqlexception.getMessage());
	}

	/**
	 * Pairs one numeric error code with its localized message text.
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
	 * Built once when the class initializes, from Const.res. A key missing from the bundle throws
	 * MissingResourceException at that point, and the whole class becomes unusable. Codes 6011 and
	 * 6025 read the same key and so give the same text. Lookup takes the first match, so adding a
	 * duplicate code later has no effect.
	 */
	final static Mapping[] mappings = {
			
			// ---------------------------------------------------------------------
            // DBAccess exceptions
            // ---------------------------------------------------------------------
            new Mapping(6001, Const.res.getString("error.cumunationError")),
			// 收到的数据报文有可能有错
			new Mapping(6002, Const.res.getString("error.msgCheckError")),
			new Mapping(6003, Const.res.getString("error.sqlIsNullOrEmpty")),
			new Mapping(6004, Const.res.getString("error.overflow")),
			new Mapping(6005, Const.res
					.getString("error.invalidTimeIntervalValue")),
			new Mapping(6006, Const.res.getString("error.unsupportedType")),
			new Mapping(6007, Const.res.getString("error.dataConvertionError")),
			new Mapping(6008, Const.res.getString("error.readOnlyConnection")),
			new Mapping(6009, Const.res.getString("error.invalidSqlType")),
			new Mapping(6010, Const.res.getString("error.invalidSequence")),
			// database name is null or empty
			new Mapping(6011, Const.res.getString("error.invalidDbName")),
			new Mapping(6012, Const.res
					.getString("error.invalidDigitalTypeFormat")),
			new Mapping(6013, Const.res.getString("error.invalidDateTypeFormat")),
			new Mapping(6014, Const.res.getString("error.invalidTimeTypeFormat")),
			new Mapping(6015, Const.res
					.getString("error.invalidDateTimeTypeFormat")),

			new Mapping(6016, Const.res.getString("error.invalidColumnType")),
			new Mapping(6017, Const.res.getString("error.invalidColumnName")),
			new Mapping(6018, Const.res
					.getString("error.invalidBigDecimalTypeFormat")),
			// resultset
			new Mapping(6019, Const.res.getString("error.invalidResultsetType")),
			new Mapping(6020, Const.res.getString("error.invalidRowNo")),
			new Mapping(6021, Const.res.getString("error.emptyResultset")),
			new Mapping(6022, Const.res
					.getString("error.invalidCursorMoveDirection")),
			new Mapping(6023, Const.res
					.getString("error.forwardOnlyResultset")),
			new Mapping(6024, Const.res.getString("error.notAllowNull")),

			new Mapping(6025, Const.res.getString("error.invalidDbName")),

			new Mapping(6026, Const.res.getString("error.resultsetNotInInsertStatus")),
			new Mapping(6029, Const.res
					.getString("error.resultsetInReadOnlyStatus")),

			new Mapping(6030, Const.res.getString("error.unsupportedInterfase")),
			new Mapping(6032, Const.res.getString("error.invalidSequenceNo")),
			new Mapping(6033, Const.res.getString("error.invalidReturnValue")),

			// handle
			new Mapping(6034, Const.res.getString("error.resultsetClosed")),
			new Mapping(6035, Const.res.getString("error.statementHandleClosed")),

			new Mapping(6036, Const.res.getString("error.invalidParameterValue")),
			new Mapping(6038, Const.res.getString("error.invalidTranIsolation")),
			new Mapping(6039, Const.res
					.getString("error.savepointInAutoCommitMode")),
			new Mapping(6040, Const.res
					.getString("error.rollbackToSavepointInAutoCommitMode")),
			new Mapping(6041, Const.res
					.getString("error.releaseSavepointInAutoCommitMode")),
			new Mapping(6042, Const.res
					.getString("error.commitInAutoCommitMode")),
			new Mapping(6043, Const.res
					.getString("error.rollbackInAutoCommitMode")),
			new Mapping(6044, Const.res
					.getString("error.invalidInputParameterValue")),
			new Mapping(6045, Const.res
					.getString("error.invalidOutParameterValue")),

			new Mapping(6046, Const.res.getString("error.canNotGetSavepointID")),
			new Mapping(6047, Const.res.getString("error.canNotGetSavepointName")),
			new Mapping(6048, Const.res.getString("error.unknownParameterType")),
			new Mapping(6049, Const.res.getString("error.invalidScale")),

			new Mapping(6050, Const.res.getString("error.invalidParameterName")),
			new Mapping(6051, Const.res.getString("error.invalidSavepointName")),
			new Mapping(6052, Const.res
					.getString("error.tooBigParameterPrecsicion")),

			new Mapping(6053, Const.res.getString("error.savepointReleased")),
			new Mapping(6054, Const.res.getString("error.unbindedParameter")),
			new Mapping(6055, Const.res.getString("error.invalidCursorValue")),
			new Mapping(6057, Const.res.getString("error.invalidLenOrOffset")),
			new Mapping(6060, Const.res
					.getString("error.connectionClosedOrNotBuild")),

			new Mapping(6061, Const.res.getString("error.encrypt.negotiate.fail")),
			new Mapping(6062, Const.res.getString("error.init.kerberos.fail")),
			new Mapping(6063, Const.res.getString("error.getFQDN.fail")),
			new Mapping(6064, Const.res.getString("error.SQLisTooLong")) };
}
