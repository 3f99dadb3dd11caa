package sgcc.nds.jdbc.byacc;

import java.util.Vector;

public class t {
	public t() {
	}

	public static void main(String[] args)throws java.io.IOException {
	   String strrr="select {d '2005-09-09'} from dual";
		java.io.StringReader fp=new java.io.StringReader(strrr);
		Yylex notyet = new Yylex(fp,"");
		Vector v=new Vector();
		// The loop stops when yylex returns 0 and collects the token text from each pass.
		while(notyet.yylex()!=0)
		{
			v.add(notyet.yytext2());
			
		}
		for(int i=0;i<v.size();i++){
			System.out.println(v.get(i));
		}
	}
}
