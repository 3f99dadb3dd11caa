/*
 * Feeds a fixed SQL string to Yylex and collects yytext2 after each token until yylex returns 0.
 * It then prints each collected value.
 */
package sgcc.nds.jdbc.byacc;

import java.util.Vector;

public class t {
	public t() {
	}

	public static void main(String[] args)throws java.io.IOException {
	   String sql="select {d '2005-09-09'} from dual";
		java.io.StringReader fp=new java.io.StringReader(sql);
		Yylex lexer = new Yylex(fp,"");
		Vector v=new Vector();
		while(lexer.yylex()!=0)
		{
			v.add(lexer.yytext2());
			
		}
		for(int i=0;i<v.size();i++){
			System.out.println(v.get(i));
		}
	}
}
