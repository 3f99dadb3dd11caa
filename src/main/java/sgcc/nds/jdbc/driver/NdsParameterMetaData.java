/*
 * Answers JDBC parameter metadata for a prepared statement from the parameter array its
 * statement's dbInfo supplies when this object is built. Only the count and the Java class name
 * are answered; the other per-parameter queries throw UnsupportedOperationException, an unchecked
 * exception rather than SQLException.
 */
package sgcc.nds.jdbc.driver;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

public class NdsParameterMetaData implements ParameterMetaData {

	NdsStatement stmt = null;
	NdsParameter[] paramsInfo = null;

	NdsParameterMetaData(NdsPreparedStatement pstmt) {

		stmt = pstmt;
		// Fetched once here; a null array makes getParameterCount return 0 and checkIndex reject
		// every index.
		paramsInfo = stmt.dbInfo.getParamsInfo();
	}

	public int getParameterCount() throws SQLException {

		if (paramsInfo == null) {
			return 0;
		} else {
			return paramsInfo.length;
		}
	}

	public int isNullable(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	public boolean isSigned(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	public int getPrecision(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	public int getScale(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	public int getParameterType(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	public String getParameterTypeName(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	public String getParameterClassName(int param) throws SQLException {

		checkIndex(param);

		// JDBC indices start at 1, so parameter 1 reads element 0; checkIndex has already rejected
		// anything outside 1 to the count.
		int dataType = paramsInfo[param - 1].getJdbcSqlType();
		return NdsType.getClassName(dataType);
	}

	public int getParameterMode(int param) throws SQLException {
		throw new UnsupportedOperationException();
	}

	void checkIndex(int i) throws SQLException {
		if (i < 1 || i > getParameterCount()) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_SEQUENCE_NUMBER);
		}
		return;
	}

	/**
	 * Instance copies of the ParameterMetaData constants; no method here reads them.
	 */
	int parameterNoNulls = ParameterMetaData.parameterNoNulls;

	int parameterNullable = ParameterMetaData.parameterNullable;

	int parameterNullableUnknown = ParameterMetaData.parameterNullableUnknown;
	int parameterModeUnknown = ParameterMetaData.parameterModeUnknown;
	int parameterModeIn = ParameterMetaData.parameterModeIn;
	int parameterModeInOut = ParameterMetaData.parameterModeInOut;
	int parameterModeOut = ParameterMetaData.parameterModeOut;


	/**
	 * Wrapping is not supported: unwrap gives null for any interface and isWrapperFor always
	 * answers false.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
	    return null;
	}
	
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
	    return false;
	}

}
