/*
 * Keeps a bounded list of statements, newest first, for reuse. Pushing beyond capacity closes the
 * oldest for real, and a capacity of zero closes every pushed statement immediately.
 */
package sgcc.nds.jdbc.driver;

import java.sql.SQLException;
import java.util.LinkedList;

public class NdsStatementStack{
	private int capacity = 0;
	private LinkedList<NdsStatement> innerList = new LinkedList<NdsStatement>();
	public NdsStatementStack(int capacity){
		this.capacity = capacity;
	}
	public void push(NdsStatement stmt) throws SQLException{
		if(capacity == 0){
			stmt.innerClose();
			return;
		}
		// when full, the oldest statement is dropped and really closed
		if(innerList.size()==capacity){
			NdsStatement tmpStmt = innerList.getLast();
			innerList.removeLast();
			innerList.addFirst(stmt);
			tmpStmt.innerClose();
		}else{
			innerList.addFirst(stmt);
		}
	}
	/**
	 * Both remove and clear drop statements without closing them.
	 */
	public boolean remove(NdsStatement stmt){
		return innerList.remove(stmt);
	}
	public void clear(){
		innerList.clear();
	}
}
