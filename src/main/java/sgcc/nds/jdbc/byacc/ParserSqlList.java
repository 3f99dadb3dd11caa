/*
 * Records parsed SQL statements, each with its type, its words, their positions and optional
 * connection details. The records live in one static Vector shared by every ParserSqlList
 * instance. Getters read entries in the order they were added, until clearSqlList empties the
 * list.
 */
package sgcc.nds.jdbc.byacc;

import java.util.Vector;

public class ParserSqlList {
	/*存储SQL语句列表和对应的词语列表和词语位置列表*/
	static
	Vector sqlList = new Vector();
	
	public class ParserSql{
		String str;
		boolean conn_stmt_flag;
		String login,password,database;
		int sqlType;
		Vector wordList;
		Vector wordPos;
		
		public ParserSql(String str,int sqlType,Vector wordList,Vector wordPos,boolean conn_stmt_flag,String login,String password,String database){
			this.str = str;
			this.conn_stmt_flag = conn_stmt_flag;
			this.login = login;
			this.password = password;
			this.database = database;
			this.sqlType = sqlType;
			this.wordList = new Vector();
			this.wordPos = new Vector();
			// Copies both Vectors element by element, so clearing the caller's Vectors later
			// leaves this entry intact. wordPos needs at least as many elements as wordList, or
			// get throws.
			for(int i=0;i<wordList.size();i++){
				this.wordList.add(wordList.get(i));
				this.wordPos.add(wordPos.get(i));
			}
		}
	}
	
	public void AddSql(String str,int sqlType,Vector wordList,Vector wordPos){
		// A plain statement gets conn_stmt_flag false and null login, password and database.
		ParserSql sql = new ParserSql(str,sqlType,wordList,wordPos,false,null,null,null);
		sqlList.add(sql);
	}
	
	public void AddSql(String str,int sqlType,Vector wordList,Vector wordPos,boolean conn_stmt_flag,String login,String password,String database){
		ParserSql sql = new ParserSql(str,sqlType,wordList,wordPos,conn_stmt_flag,login,password,database);
		sqlList.add(sql);
	}
	
	/**
	 * nth counts from 0 in the order of adding; an index at or past the list size makes Vector.get
	 * throw.
	 */
	public int getSqlType(int nth) {
		ParserSql sql = (ParserSql)sqlList.get(nth);
		return sql.sqlType;
	}
	
	public String getSql(int nth){
		ParserSql sql = (ParserSql)sqlList.get(nth);
		return sql.str;
	}
	
	/*获取SQL语句的词语列表*/
	public Vector getSqlWordList(int nth){
		ParserSql sql = (ParserSql)sqlList.get(nth);
		// Returns the entry's own Vector, so changes made through it alter the stored entry.
		return sql.wordList;
	}
	
	/*获取SQL词语的位置列表*/
	public Vector getSqlWordPos(int nth){
		ParserSql sql = (ParserSql)sqlList.get(nth);
		return sql.wordPos;
	}
	
	/*清空SQL语句列表*/
	public void clearSqlList(){
		sqlList.clear();
	}
}
