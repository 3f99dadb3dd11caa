/*
 * Checks Yylex token by token: each token's code matches a Parser constant, yytext2 gives its
 * text, and lex_token holds the decoded value. Also covers the backslash escape switch, the
 * LexKeyW keyword table, and the error set when input ends inside a literal or comment. Finally it
 * checks how lex_rec_sql cuts statement text and word offsets, using the Parser lookahead in
 * yychar.
 */
package sgcc.nds.jdbc.byacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

public class YylexTest {

	/**
	 * Renders count tokens as code:text pairs, each followed by a space, so a whole sequence
	 * compares as one string.
	 */
	private static String tokens(Yylex lex, int count) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++)
			sb.append(lex.yylex()).append(':').append(lex.yytext2()).append(' ');
		return sb.toString();
	}

	@Test
	public void tokensCarryParserCodesAndTheirText() throws Exception {
		Yylex lex = new Yylex(new StringReader("select name||'it''s' << 12, a.* -- done"), "");
		assertEquals(Parser.KW_SELECT + ":select " + Parser.LT_IDENTIFIER + ":name " + Parser.KW_CONSTR_OP + ":|| "
				+ Parser.LT_STRING + ":'it''s' ", tokens(lex, 4));
		// The doubled quote decodes to one: 'it''s' gives it's.
		assertEquals("it's", lex.lex_token.value_str);
		assertEquals(Parser.LP_OP + ":<< ", tokens(lex, 1));
		assertEquals("<<", lex.lex_token.opstr);
		assertEquals(Parser.LT_INTEGER + ":12 ", tokens(lex, 1));
		assertEquals(12, lex.lex_token.value_int);
		// The comma has no named constant here; its code is 44, the character code of ','. The
		// trailing comment yields no token, so the next call returns 0 for end of input.
		assertEquals("44:, " + Parser.LT_IDENTIFIER + ":a " + Parser.KW_SELSTAR + ":.* ", tokens(lex, 3));
		assertEquals(0, lex.yylex());

		// a backslash escapes the quote only when switched on
		lex = new Yylex(new StringReader("'a\\'b'"), "");
		lex.setBackSlash(true);
		assertEquals(Parser.LT_STRING, lex.yylex());
		assertEquals("a'b", lex.lex_token.value_str);
		lex = new Yylex(new StringReader("'a\\'b'"), "");
		assertEquals(Parser.LT_STRING, lex.yylex());
		// Without setBackSlash, the backslash is plain text and the second quote closes the
		// literal, leaving a followed by a backslash.
		assertEquals("a\\", lex.lex_token.value_str);
	}

	@Test
	public void keywordSpellingsKeepDiskspaceAndTheCursorAttributes() {
		new Yylex(new StringReader(""), "");
		assertTrue(Arrays.asList(LexKeyW.keyWord).containsAll(
				Arrays.asList("DISKSPACE", "%ROWCOUNT", "%ISOPEN", "%FOUND", "%NOTFOUND")));
	}

	@Test
	public void inputEndingInsideALiteralOrCommentSetsLexError() throws Exception {
		Yylex lex = new Yylex(new StringReader("select 'abc"), "");
		assertEquals(Parser.KW_SELECT, lex.yylex());
		// The unterminated literal yields 0 like end of input, and the error message holds the
		// text from its opening quote.
		assertEquals(0, lex.yylex());
		assertEquals(0, lex.lex_token.token);
		assertEquals(LexToken.EC_PARSE_ERROR, lex.lex_error.errcode);
		assertEquals("'abc", lex.lex_error.errmsg);

		lex = new Yylex(new StringReader("x /* open"), "");
		assertEquals(Parser.LT_IDENTIFIER, lex.yylex());
		assertEquals(0, lex.yylex());
		assertEquals("/* open", lex.lex_error.errmsg);
	}

	@Test
	public void statementTextAndWordPositionsAreRecordedPerStatement() throws Exception {
		Parser p = new Parser();
		ParserSqlWordList.sqlWordList.clear();
		ParserSqlWordList.sqlWordPos.clear();
		// The Parser is passed so the lexer can read its lookahead in yychar when cutting
		// statement text.
		Yylex lex = new Yylex(new StringReader("select 1 from dual;\n  select b from\nu select 2"), p);
		lex.yyline = 1;
		tokens(lex, 5);
		assertEquals("select 1 from dual;", lex.lex_rec_sql());
		ParserSqlWordList.sqlWordList.clear();
		ParserSqlWordList.sqlWordPos.clear();
		tokens(lex, 5);
		// the parser holds the second select as its lookahead: it starts the next statement
		p.yychar = Parser.KW_SELECT;
		assertEquals("select b from\nu", lex.lex_rec_sql());
		// Offsets count from the statement start after the leading spaces: select 0, b 7, from 9,
		// and u 14 after the newline.
		assertEquals("[0, 7, 9, 14]", ParserSqlWordList.sqlWordPos.toString());
		// yyline began at 1, and the two newlines read so far bring it to 3.
		assertEquals(3, lex.yyline);
		tokens(lex, 2);
		p.yychar = 0;
		assertEquals("select 2", lex.lex_rec_sql());
	}
}
