/*
 * Holds what a statement's description or execution reports: column and parameter descriptions,
 * row count, whether a result set exists and its id, the SQL code, the updatable flag, the
 * statement type and whether a callable describe succeeded. Each value is stored and returned as
 * given, with no checks between setters; only the count methods derive anything.
 */
package sgcc.nds.jdbc.driver;

/**
 * NDS结果集返回的信息
 */
public class NdsInfo 
{
	
	//	---------------------------------- field
	
	private NdsField[] columnsInfo = null;        //  result set's columns's information
	private NdsParameter[] paramsInfo = null;     // parameters' information
	private long rowCount = 0;
	private boolean hasResultSet = false;
	private int rsId;
	private boolean updatable = false;
	private int sqlcode = 0;

	/**
	 * Stays -1 until setRetStmtType is called.
	 */
	private int  retStmtType = -1;
	/**
	 * Starts true, so describe counts as successful unless set otherwise.
	 */
	private boolean gotDesc = true;             //is Callable describe ok
	
	//	---------------------------------- method

	public final void setColumnsInfo(NdsField[] columnsInfo)
	{
		// Keeps the caller's array itself, so later changes to that array show through
		// getColumnsInfo.
		this.columnsInfo = columnsInfo;
	}
	public final NdsField[] getColumnsInfo()
	{
		return this.columnsInfo;
	}
	public final void setParamsInfo(NdsParameter[] paramsInfo)
	{
		this.paramsInfo = paramsInfo;
	}
	public final NdsParameter[] getParamsInfo()
	{
		return this.paramsInfo;
	}

	public final int getColumnCount()
	{
		// A null array counts as zero columns instead of failing.
		if (columnsInfo == null) return 0;
		return this.columnsInfo.length;
	}
	public final int getParameterCount()
	{
		if (paramsInfo == null) return 0;
		return this.paramsInfo.length;
	}
	
	public final int getOutParamCount()
	{
		int count = 0;
		// Bounded by getParameterCount, so a null paramsInfo gives 0; for in/out types 1, 2 and 4
		// the result is 2.
		for (int i = 0; i < this.getParameterCount(); i++)
		{
			// counts every parameter whose in/out type is not 1
			if (this.paramsInfo[i].getInOutType() != 1)
			{
				count++;
			}
		}
		return count;
	}
	
	public final void setRowCount(long rowCount){ this.rowCount = rowCount; }	
	public final long getRowCount(){ return this.rowCount; }
	
	public final boolean getHasResultSet(){return this.hasResultSet;}
	public final void setHasResultSet(boolean hasResultSet) { this.hasResultSet = hasResultSet; }
	
	public final void setSQLCode(int code) { this.sqlcode = code; }	
	public final int getSQLCode() { return this.sqlcode; }	

	public final boolean getUpdatable() { return this.updatable; }
	public final void setUpdatable(boolean val) { this.updatable = val; }
	
	public final int getRetStmtType() { return retStmtType;	}
	public final void setRetStmtType(int stmtType) { this.retStmtType = stmtType; }
	
	public final void setRsId(int id)
	{ 
		this.rsId = id; 
	}	
	public final int getRsId()
	{ 
		return this.rsId; 
	}	
	
	public final boolean getGotDesc(){return this.gotDesc;}
	public final void setGotDesc(boolean flag) { this.gotDesc = flag; }
	
}
