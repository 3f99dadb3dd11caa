/*
 * Represents a JDBC savepoint and registers it with the server through the connection's message
 * filler when it is constructed. Unnamed savepoints take a numeric id from a counter shared by
 * every instance, while named ones keep their name and an invalid id. releaseSavepoint asks the
 * server to drop the savepoint and sets a flag, after which both accessors throw.
 */
package sgcc.nds.jdbc.driver;

import java.sql.SQLException;
import java.sql.Savepoint;

import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

public class NdsSavepoint implements Savepoint {
	/**
	 * Static, so ids come from one sequence for all connections. getNextId is synchronized so that
	 * concurrent constructors get distinct values.
	 */
	private	static int s_seedId = 0;
	private	static final int MAX_ID_VALUE = Integer.MAX_VALUE;
	private boolean releasedFlag = false;
	
	static final int NAMED_SAVEPOINT_TYPE		= 2;
	static final int UNNAMED_SAVEPOINT_TYPE		= 1;
	private static final int INVALID_ID_VALUE			= -1;

	private int	m_id = INVALID_ID_VALUE ;
	private	String	m_name = null ;
	private	int	m_type ;
	private NdsConnection conn = null;
	public NdsSavepoint( NdsConnection connection ) throws SQLException  {
		conn = connection;
		m_type = UNNAMED_SAVEPOINT_TYPE ;
		m_name = null ;
		m_id = getNextId() ;
		 // The server request comes before releasedFlag is set. If it throws, no savepoint object
		 // is returned.
		 conn.msgFiller.createSvpt(m_type, null, m_id);
         releasedFlag = false;
	}

	public		NdsSavepoint( String name , NdsConnection connection)throws SQLException 
	{
		conn = connection;
		m_type = NAMED_SAVEPOINT_TYPE ;
		m_id=INVALID_ID_VALUE ;
        //Send pkg
		 conn.msgFiller.createSvpt(m_type, name, 0);
		m_name = name;
		releasedFlag = false;
	}
	
	@Override
	public int getSavepointId() throws SQLException {
		if(releasedFlag){
			 DBError.throwSQLException(ErrorDefinition.ECJDBC_SAVEPOINT_RELEASED);
		}
		if( m_type == NAMED_SAVEPOINT_TYPE )	{
			 DBError.throwSQLException(ErrorDefinition.ECJDBC_CANNOT_GET_SAVEPOINT_ID);
		}		
		return m_id;
	}

	@Override
	public String getSavepointName() throws SQLException {
		if(releasedFlag){
			 DBError.throwSQLException(ErrorDefinition.ECJDBC_SAVEPOINT_RELEASED);
		}
		if( m_type == UNNAMED_SAVEPOINT_TYPE ){
			 DBError.throwSQLException(ErrorDefinition.ECJDBC_CANNOT_GET_SAVEPOINT_NAME);
		}
		return m_name;
	} 
	
	private static synchronized int	getNextId()
	{
		// Ids run 1, 2, and so on up to Integer.MAX_VALUE - 1. The next step computes MAX % MAX =
		// 0, so 0 is issued before counting starts again at 1.
		s_seedId = (s_seedId+1)%MAX_ID_VALUE ;
		return s_seedId;
	}
	/**
	 * release savepoints
	 * */
	void releaseSavepoint()throws SQLException{
		 // If the removal request throws, the flag stays false and the savepoint still counts as
		 // live.
		 conn.msgFiller.removeSvpt(m_type, m_name, m_id);
         releasedFlag = true;
	}
	
	boolean getReleasedFlag(){
		return releasedFlag;
	}
	
	int getType(){
		return m_type;
	}

}
