/*
 * Implements a JDBC statement that sends SQL through the connection's message filler, using a
 * server handle allocated when the statement is built, and wraps replies in result sets that share
 * one cache. The plain execute paths record the SQL, stamp lastTime, check the statement is open,
 * clear warnings, optionally rewrite escapes through nativeSQL, then store the server reply in
 * dbInfo. getResultSet, getUpdateCount and getMoreResults later read that reply. A SQLWarning
 * raised by the filler is chained onto m_warnings instead of being thrown. close passes the
 * statement to the connection, while innerClose releases the handle and detaches from the
 * connection.
 */
package sgcc.nds.jdbc.driver;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

/**
 * JDBC statement  
 */
public class NdsStatement implements Statement {  	   	
	/**
	 * Server statement id returned by allocStmtHandle and passed to the attribute get and set
	 * calls.
	 */
	int handle;	
	// time of the last activity, in seconds
	protected long lastTime = 0;
	/**
	 * Last SQL given to an execute method. addBatch resets it to null so that getSql falls back to
	 * the pending batch text.
	 */
	private String sql = null;
	
	NdsConnection connection;
	/**
	 * Row limit written by setMaxRows and read by getMaxRows. Zero means setFetchSize applies no
	 * upper bound.
	 */
	private int fetchMaxsize = 0;
	

	public int getFetchMaxsize() {
		return fetchMaxsize;
	}

	public void setFetchMaxsize(int fetchMaxsize) {
		this.fetchMaxsize = fetchMaxsize;
	}

    NdsMsgFiller msgFiller;

    protected NdsInfo dbInfo;
    
	/**
	 * Result set of the latest reply. It is closed and replaced, or set to null, each time a new
	 * reply is processed.
	 */
	NdsResultSet currentRs = null;
	/**
	 * Created on the first reply that carries rows, then reused by every later result set of this
	 * statement.
	 */
	NdsResultSetCache rsCache = null;
	protected int resultSetConcurrency;
	protected int resultSetType;
	boolean process_escapes = false;
 	int max_field_size;
	int maxRows;
	int fetchSize;	
	/**
	 * Set only by innerClose. Once it is true, checkClosed rejects executions.
	 */
	public boolean closed;
 	int fetch_direction;	
 	SQLWarning m_warnings = null;
 	ArrayList m_batchItems;
 	String cursorName;
 	boolean metaDataResultSet = false;
 	/**
 	 * Set by getResultSet. Until then getMoreResults returns false without contacting the server.
 	 */
 	boolean has_execute_getResult = false;
 	
 	public long getLastTime() {
 		return lastTime;
 	}	
	
 	/**
 	 * Returns the last executed SQL. When that is null and a batch is pending, it returns the
 	 * batch items, each ended by a newline, so items A and B give two lines. With neither, the
 	 * result is an empty string.
 	 */
 	public String getSql(){
 		if(sql!=null)
 			return sql;
 		String tmpSql = "";
 		if(m_batchItems!=null){
 			for(int i=0;i<m_batchItems.size();i++){
 				tmpSql = tmpSql + (String)m_batchItems.get(i) + "\n";
 			}
 			return tmpSql;
 		}
 		else
 			return tmpSql;
 	}
 	/**
 	 * Sets only the activity time. No connection, message filler or handle is set up here.
 	 */
 	protected NdsStatement(){
 		lastTime =System.currentTimeMillis()/1000;
 	}
 	
    /**
     * Defaults to a forward-only, read-only statement.
     */
    public NdsStatement(NdsConnection conn)
		throws SQLException
   {
 		lastTime =System.currentTimeMillis()/1000;
    	connection = conn;
		resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		resultSetType = ResultSet.TYPE_FORWARD_ONLY;    
        initializeState();              
    }
   
    public NdsStatement(NdsConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
		throws SQLException
    {
   		lastTime =System.currentTimeMillis()/1000;
        connection = conn;
        this.resultSetType = resultSetType;
		this.resultSetConcurrency = resultSetConcurrency;        
		initializeState();
		// Forward-only maps to FETCH_FORWARD. Every other type maps to FETCH_REVERSE, which
		// replaces the FETCH_FORWARD set by initializeState.
		if(resultSetType == ResultSet.TYPE_FORWARD_ONLY){
			setFetchDirection(ResultSet.FETCH_FORWARD);
		}		
		else{
			setFetchDirection(ResultSet.FETCH_REVERSE);
		}		
    }  
    
	/**
	 * The connection must already be set, because the message filler comes from it. A warning from
	 * handle allocation is chained, and the statement still counts as open.
	 */
	void initializeState() throws SQLException{	
		msgFiller = connection.getMsgFiller();
		max_field_size = 0;
		closed = false;
		fetch_direction = ResultSet.FETCH_FORWARD;
		fetchSize = 1;
		try {
			handle = msgFiller.allocStmtHandle(this);	
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}
	
	/**
	 * Unlike executeUpdate, this does not reject read-only connections. If the reply carries no
	 * rows, currentRs becomes null and null is returned.
	 */
	public ResultSet executeQuery(String sql) throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		// Stored before escape processing, so getSql shows the caller's text and not the rewritten
		// SQL.
		this.sql = sql;
		connection.log(connection + "." + this + ".executeQuery(" + sql + ") begin");
		checkClosed();
		clearWarnings();
		checkNullOrEmpty(sql);
		if(process_escapes){
			sql = connection.nativeSQL(sql);
		}
		// If executeSQL raises a warning, the assignment is skipped and dbInfo keeps the previous
		// reply.
		try {
			dbInfo = msgFiller.executeSQL(this, sql, Const.EXECUTE_QUERY);	
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		getResultSetPrivate();		
		connection.log(connection + "." + this + ".executeQuery() end->" + currentRs);
		return currentRs;
	}
	
	/**
	 * Needs dbInfo from an earlier execution or getMoreResults. It closes the previous result set
	 * first, so at most one is open per statement. A new result set over the shared cache starts
	 * at row 0.
	 */
	protected void getResultSetPrivate() throws SQLException{
		if(currentRs!=null)
			currentRs.close();
		if(!dbInfo.getHasResultSet()){						
			currentRs = null;
			return;
		}		
		if(rsCache == null){
			rsCache = new NdsResultSetCache(this);
		}
		currentRs = new NdsResultSet(rsCache, dbInfo, connection);	
		currentRs.startRow = 0;
	}
	
	/**
	 * Rejects read-only connections before anything is sent. It opens no result set, so a previous
	 * currentRs is left as it was.
	 */
	public int executeUpdate(String sql) throws SQLException{		
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".executeUpdate(" + sql + ")");
		checkClosed();
		clearWarnings();
		checkNullOrEmpty(sql);
		if(connection.isReadOnly())
			DBError.throwSQLException(ErrorDefinition.ECJDBC_READ_ONLY_CONNECTION);
		if(process_escapes){
			sql = connection.nativeSQL(sql);
		}		
		try {
			dbInfo = msgFiller.executeSQL(this, sql, Const.EXECUTE_UPDATE);	
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		// The long row count is narrowed to int by the cast.
		return (int)dbInfo.getRowCount();		
	}
	
	/**
	 * Already closed statements, and statements of a closed connection, are ignored. Otherwise the
	 * statement goes to the connection's closeStmtToCache instead of having its handle released
	 * here.
	 */
	public void close() throws SQLException {
		if (closed){
			return;
		}
		if (connection.closed){
			return;
		}
		connection.closeStmtToCache(this);
	}
	
	
	/**
	 * Releases the server handle. Even if that fails, it unregisters the statement, drops the
	 * filler and connection references, empties the warnings and batch, and closes the current
	 * result set.
	 */
	public void innerClose() throws SQLException {
		if (closed){
			return;
		}		
		if (connection.closed){
			return;
		}
		connection.log(connection + "." + this + ".close()");
		try {
			msgFiller.closeHandle(this);
		} finally {
			// This runs in finally, so a failed handle close still removes the statement from the
			// connection's list.
			connection.getStmtList().remove(this);
			msgFiller = null;
			connection = null;			
			clearWarnings();
			clearBatch();			
			if(currentRs!=null)
				currentRs.close();		
			currentRs = null;			
			closed = true;
		}
	}
	
	/**
	 * Asks the server each time instead of reading max_field_size. Returns 0 if the call only
	 * raises a warning.
	 */
	public int getMaxFieldSize()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		int maxFieldSize = 0;
		try {
			maxFieldSize = msgFiller.getStmtIntAttr(handle, Const.CMD_GET_ATTR, Const.STMT_MAX_FIELD_SIZE);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		return maxFieldSize;
	}
	
	public void setMaxFieldSize(int max)throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".setMaxFiledSize(" + max + ")");
		// Negative sizes are rejected locally before any server call.
		if(max < 0)
			throw new SQLException("max field size must be an positive number");
		try {
			msgFiller.setStmtIntAttr(handle, Const.CMD_SET_ATTR, Const.STMT_MAX_FIELD_SIZE, max);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
	}

    /**
     * Served from the local fetchMaxsize, without consulting the server.
     */
    public int getMaxRows()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	return getFetchMaxsize();
    }
    
	public void setMaxRows(int max)throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".setMaxRows(" + max + ")");
		if(max < 0)
			throw new SQLException("unvalid values in max rows");
		setFetchMaxsize(max);
	}	

	public void setEscapeProcessing(boolean enable) throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		process_escapes = enable;		
	}

	/**
	 * Read from the server attribute. Returns 0 when the call only raises a warning.
	 */
	public int getQueryTimeout()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		int time = 0;
		try {
			time = msgFiller.getStmtIntAttr(handle, Const.CMD_GET_ATTR, Const.STMT_QUERY_TIME_OUT);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		return time;
	}
	
	public void setQueryTimeout(int seconds)throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".setQueryTimeout(" + seconds + ")");
		if(seconds < 0)
			throw new SQLException("invalid seconds in query timeout");
		try {
			msgFiller.setStmtIntAttr(handle, Const.CMD_SET_ATTR, Const.STMT_QUERY_TIME_OUT, seconds);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}		
	}
	
	/**
	 * Logs the call, then throws the unchecked UnsupportedOperationException.
	 */
	public void cancel() throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".cancel()-->Unsupported");
		throw new UnsupportedOperationException();
	}
	public SQLWarning getWarnings()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".getWarnings()");
		return m_warnings;
	}
	public void clearWarnings()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		m_warnings = null;
	}
	
	/**
	 * Only logs. The name is not stored.
	 */
	public void setCursorName(String name)throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".setCursorName(" + name + ")-->Unsupported");
	}
	
	/**
	 * Returns true when the reply carries rows, which getResultSet then returns. Otherwise the
	 * count is read through getUpdateCount.
	 */
	public boolean execute(String sql)throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".execute(" + sql + ")");
		checkClosed();
		clearWarnings();
		checkNullOrEmpty(sql);
		if(process_escapes){
			sql = connection.nativeSQL(sql);
		}
		
		try {
			dbInfo = msgFiller.executeSQL(this, sql, Const.EXECUTE);	
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		getResultSetPrivate();
		return dbInfo.getHasResultSet();		
	}
	
	/**
	 * Reads dbInfo directly, so an execution must come first. The flag set here unlocks
	 * getMoreResults.
	 */
	public ResultSet getResultSet()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		checkClosed();
		has_execute_getResult = true;		
		if(!dbInfo.getHasResultSet()){
			connection.log(connection + "." + this + ".getResultSet()->null");
			return null;
		}
		connection.log(connection + "." + this + ".getResultSet()->" + currentRs);
		return currentRs;
	}
	
	/**
	 * Returns -1 when the current reply is a result set. For example, an update reporting 3 rows
	 * yields 3 on the first call and -1 on the next.
	 */
	public int getUpdateCount()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		int updateCount= -1;
		if(!dbInfo.getHasResultSet()){
			updateCount = (int)dbInfo.getRowCount();
			// the count is reported only once
			dbInfo.setRowCount(-1);
		}			
		connection.log(connection + "." + this + ".getUpdateCount():" + updateCount);
		return updateCount;		
	}
	
	/**
	 * Asks the filler for the next reply, replaces dbInfo and rebuilds currentRs, closing the
	 * previous one. A warning leaves the old dbInfo in place.
	 */
	public boolean getMoreResults()throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".getMoreResults()");
		if(!has_execute_getResult)
			return false;
		try {
			dbInfo = msgFiller.getMoreResult(this, dbInfo);
		} catch (SQLWarning w) {
			m_warnings = DBError.addSQLWarning(m_warnings, w);
		}
		getResultSetPrivate();		
		return dbInfo.getHasResultSet();				
	}
	
	public void setFetchDirection(int direction)throws SQLException{
		lastTime =System.currentTimeMillis()/1000;
		// Only the three JDBC direction constants are accepted. Any other value raises the
		// invalid-parameter error.
		if (direction != ResultSet.FETCH_FORWARD  
                 && direction != ResultSet.FETCH_REVERSE 
                 && direction != ResultSet.FETCH_UNKNOWN) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_PARAMETER_VALUE);
		}
		else {
			fetch_direction = direction;
		}
	}
	
    public int getFetchDirection()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	return fetch_direction;
    }	
	
    /**
     * Rows must be non-negative and, when max rows is set, not above it. With max rows 100, 50 is
     * stored and 150 is rejected. With max rows 0, any non-negative value is stored.
     */
    public void setFetchSize(int rows)throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	int maxRows = getMaxRows();
    	if (rows < 0 
			|| (rows > maxRows && maxRows != 0)) {
   			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_PARAMETER_VALUE);
    	}
    	else {
    		fetchSize = rows;
    	}
    }
    
    public int getFetchSize()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	return fetchSize;
    }
    
    public int getResultSetConcurrency()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	return resultSetConcurrency;
    }
    
    public int getResultSetType()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	return resultSetType;
    }
    
    
    /**
     * Creates the list before validating, so even a skipped item leaves an empty batch. Null and
     * whitespace-only SQL are skipped silently. Other text is trimmed, then checked against
     * Const.MAX_SQL_LEN.
     */
    public void addBatch(String sql)throws SQLException{    	
    	lastTime =System.currentTimeMillis()/1000;
    	this.sql = null;
    	connection.log(connection + "." + this + ".addBatch(" + sql + ")");
    	if( m_batchItems == null) {
			m_batchItems = new ArrayList(10);
		}
		if( sql == null ) {
			return;
		}
		
		sql = sql.trim();

		if( sql.equals("") ) {
			return;
		}

		if( sql.length() > Const.MAX_SQL_LEN ) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_SQL_IS_TOO_LONG);
		}
		m_batchItems.add(sql);
	}
	
    /**
     * Drops the list entirely, so the next addBatch starts a fresh one and getSql no longer sees a
     * batch.
     */
    public void clearBatch()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	if (m_batchItems != null){
			m_batchItems.clear();
			m_batchItems = null;
		}
	}
    
    /**
     * More than 5000 items run one at a time, returning 1 for each success and 0 from the first
     * failure on, without throwing. Smaller batches go to the filler in a single call. There, any
     * EXECUTE_FAILED count raises a BatchUpdateException that carries all counts. Both paths empty
     * the batch.
     */
    public int[] executeBatch()throws SQLException{
    	connection.log(connection + "." + this + ".executeBatch() begin");
    	if( connection.isReadOnly() ) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_READ_ONLY_CONNECTION);
		}
		// For example, 5001 items take this path and 5000 take the single-call path.
		if(m_batchItems != null && m_batchItems.size()>5000){ 
            int n=0;
	     	lastTime =System.currentTimeMillis()/1000;
    		int n_sqls = m_batchItems.size();
        	int[] batch_rst = new int[n_sqls];
        	// Statements run one by one; once any exception occurs,
        	// it exits and sets the rest to be zero.
    		for (n=0;n<n_sqls;n++){
    			String sql = (String)m_batchItems.get(n);
    			try {
    				// in batch mode, it does not allow query statement, throws exception and exits
    				checkClosed();
    				clearWarnings(); 
    				try {
    					dbInfo = msgFiller.executeSQL(this, sql, Const.EXECUTE);
    				} catch (SQLWarning w) {
    					// A warning is kept; the statement ran.
    					m_warnings = DBError.addSQLWarning(m_warnings, w);
    				}
    				getResultSetPrivate();
		    		if (dbInfo.getHasResultSet()){
						clearBatch();
			    		// The catch below handles this, so a query stops the loop instead of
			    		// reaching the caller. The break keeps the loop from reading the list that
			    		// was just cleared.
			    		throw new BatchUpdateException(Const.res.getString("error.invalidSqlType"), null);
	    			}
	    			batch_rst[n] = 1;
	    		}catch(Exception ex){
	    			batch_rst[n] = 0;
	    			break;
	    		}
    		}
    		// Starts at the failing index, so every statement that did not run also reports 0.
    		for (;n<n_sqls;n++){
    			batch_rst[n] = 0;
    		}
    		clearBatch();
    		return batch_rst;
    	}
    	try{
    		// With no pending batch, an empty array is returned.
    		int[] updateCounts = new int[0];
    		if (m_batchItems != null){
	    		// If the filler raises a warning, updateCounts stays empty and an empty array is
	    		// returned.
	    		try {
	    			updateCounts = msgFiller.executeBatch(this, m_batchItems);
	    		} catch (SQLWarning w) {
	    			m_warnings = DBError.addSQLWarning(m_warnings, w);
	    		}
    		}
	    	for (int i=0; i<updateCounts.length; i++) {
				if (updateCounts[i] == Statement.EXECUTE_FAILED) {
			  		throw new BatchUpdateException(updateCounts);
				}
	    	}
	    	connection.log(connection + "." + this + ".executeBatch() end:{" + updateCounts + "}");
	    	return updateCounts;

    	}finally {
	    	// Runs even when a BatchUpdateException is thrown, so a failed batch is never
	    	// resubmitted.
	    	this.clearBatch();
    	}
    }
    
    public Connection getConnection()throws SQLException{
    	lastTime =System.currentTimeMillis()/1000;
    	return connection;
    }
    
    /**
     * These match the values of the Statement constants with the same names. executeBatch still
     * compares against Statement.EXECUTE_FAILED.
     */
    int CLOSE_CURRENT_RESULT = 1;
    int KEEP_CURRENT_RESULT = 2;
    int CLOSE_ALL_RESULTS = 3;
    int SUCCESS_NO_INFO = -2;
    int EXECUTE_FAILED = -3;
    int RETURN_GENERATED_KEYS = 1;
    int NO_GENERATED_KEYS = 2;
    
	public boolean getMoreResults(int current) throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".getMoreResults(" + current + ")-->Unsupported");
		throw new UnsupportedOperationException();		
    }

	public ResultSet getGeneratedKeys() throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".getGeneratedKeys()-->Unsupported");
		throw new UnsupportedOperationException();
	}

	/**
	 * Each of these variants records the SQL and logs the call. It then throws
	 * UnsupportedOperationException without contacting the server.
	 */
	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".executeUpdate(" + sql + "," + autoGeneratedKeys + ")-->Unsupported");
		throw new UnsupportedOperationException();
	}

	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".executeUpdate(" + sql + ",int[])-->Unsupported");
		throw new UnsupportedOperationException();
	}

	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".executeUpdate(" + sql + ",String[])-->Unsupported");
		throw new UnsupportedOperationException();
	}

	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".execute(" + sql + "," + autoGeneratedKeys + ")-->Unsupported");
		throw new UnsupportedOperationException();
	}

	public boolean execute(String sql, int[] columnIndexes)
			throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".executeUpdate(" + sql + ",int[])-->Unsupported");
		throw new UnsupportedOperationException();
	}

	public boolean execute(String sql, String[] columnNames)
			throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		this.sql = sql;
		connection.log(connection + "." + this + ".executeUpdate(" + sql + ",String[])-->Unsupported");
		throw new UnsupportedOperationException();
	}

	public int getResultSetHoldability() throws SQLException {
		lastTime =System.currentTimeMillis()/1000;
		connection.log(connection + "." + this + ".getResultSetHoldability()-->Unsupported");
		throw new UnsupportedOperationException();
	}

	/**
	 * Used by the execute methods, getResultSet and the one-by-one batch loop.
	 */
	protected void checkClosed() throws SQLException {
        if( closed )
            DBError.throwSQLException(ErrorDefinition.ECJDBC_STATEMENT_HANDLE_CLOSED);
    }

    void checkNullOrEmpty(String sql) throws SQLException {
		// Only null and zero-length text fail here. Whitespace-only SQL reaches the server, unlike
		// in addBatch.
		if( sql == null || sql.length() == 0 ) {
			DBError.throwSQLException(ErrorDefinition.ECJDBC_SQL_IS_EMPTY);
		}
	} 
    
    protected String getServerEncoding(){
    	// Null once innerClose has dropped the connection.
    	return connection==null?null:connection.serverEncoding;
    }
    
    /**
     * These JDBC wrapper and lifecycle methods return fixed answers: unwrap gives null, the
     * predicates give false, and the setters do nothing.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException{
    	return null;
    }
	
	public boolean isWrapperFor(Class<?> iface) throws SQLException{
		return false;
    }
	
	public boolean isClosed() throws SQLException{
		return false;
	}
	public void setPoolable(boolean poolable) throws SQLException{
		
	}
	public boolean isPoolable() throws SQLException{
		return false;				
	}
	public void closeOnCompletion() throws SQLException{
		
	}
	public boolean isCloseOnCompletion() throws SQLException{
		return false;		
	}
}
