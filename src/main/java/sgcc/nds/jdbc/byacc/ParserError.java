/*
 * Collects syntax errors as ErrNode records and turns one of them into a message. Callers add
 * records through addErrorNode or addErrorInfo, then read them by index below getErrorNodeNum.
 */
package sgcc.nds.jdbc.byacc;

import java.util.Vector;

import sgcc.nds.jdbc.dbaccess.Const;

public class ParserError {

	//Error Node
	public class ErrNode {
		String file;
		long lineno;
		String yytext;
		long errcode;

		public ErrNode(
			String file,
			long lineno,
			String yytext,
			long errcode) {
			this.file = file;
			this.lineno = lineno;
			this.yytext = yytext;
			this.errcode = errcode;
		}
	}

	/**
	 * Holds records in the order they were added, so index i in getErrNode is the i-th error
	 * added.
	 */
	Vector ParserErrorNodes = new Vector();

	void addErrorNode(ErrNode node) {
		ParserErrorNodes.add(node);
	}

	void addErrorInfo(String file, long lineno, String yytext, long errcode) {
		ErrNode node = new ErrNode(file, lineno, yytext, errcode);
		ParserErrorNodes.add(node);
	}

	int getErrorNodeNum() {
		return ParserErrorNodes.size();
	}

	void resetParserErrorNodes() {
		ParserErrorNodes.clear();
	}

	/**
	 * The index must be below getErrorNodeNum, or Vector.get throws.
	 */
	ErrNode getErrNode(int i) {

		return ((ErrNode) ParserErrorNodes.get(i));
	}
 
	public String getErrInfo(int i) {
		String err = "";
		ErrNode node = getErrNode(i);
	   // The message is the line label from Const.res, the line number, the matched text and the
	   // error label, separated by spaces; file and errcode are not used.
	   err = err + Const.res.getString("byacc.syntax.line");
		err = err + node.lineno;
		err = err + " ";
		err = err + node.yytext;
		err = err + " ";
	   err = err + Const.res.getString("byacc.syntax.error");
		return err;
	}

	public void clearErrorList(){
		ParserErrorNodes.clear();
	}
}
