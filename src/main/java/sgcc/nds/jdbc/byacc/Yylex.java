package sgcc.nds.jdbc.byacc;

import java.io.IOException;
import java.io.Reader;

/**
 * The SQL lexer Parser reads its tokens from. The whole input is read on the first call of yylex.
 * Each call then gives one token: a keyword code from LexKeyW, one of Parser's LT_ codes, LP_OP
 * and the other operator codes, the character code of any other character, or 0 at the end of
 * the input. White space, "--" comments to the end of the line and slash-star comments are
 * skipped.
 */
public class Yylex {
	/** line of the input, counted on from the value the caller sets (Parser sets 1) */
	public int yyline;
	/** the last token: its code, and its text or value */
	public LexToken lex_token = new LexToken();
	/** set when the input ends inside a literal or a comment; yylex then gives 0 */
	public LexError lex_error = new LexError();

	/** two-character operators handed over as LP_OP, with the text in lex_token.opstr */
	static final String LP_OPS = " <= >= <> != << >> ";

	private Reader yy_reader;
	private Parser parser;      // gets each word; null for a lexer of its own
	private boolean back_slash; // backslash escapes in strings
	private String yy_buf;      // the whole input
	private int yy_pos;         // next character to read
	private int yy_end;         // end of the token scan found
	private int tok_start, tok_end, prev_end; // the last token, and the end of the one before it
	private int sql_start = -1; // start of the statement being read; -1 before its first token
	private StringBuffer yy_val = new StringBuffer(); // the value of a quoted literal
	private String held_word;   // the lookahead's word, filed again for the next statement

	/**
	 * Builds the keyword table if it is not built yet. Every token is handed to the parser as a
	 * word, with its offset in the statement text lex_rec_sql gives.
	 */
	public Yylex(Reader r, Parser p) {
		yy_reader = r;
		parser = p;
		LexKeyW.LexInit();
	}

	/**
	 * A lexer of its own, as t uses it: no parser gets the words. The name is not used.
	 */
	public Yylex(Reader r, String name) {
		this(r, (Parser) null);
	}

	/** true: a backslash in a string escapes the next character (\n, \t, \r, \b, \0 or itself) */
	public void setBackSlash(boolean b) {
		back_slash = b;
	}

	/** the text of the last token as it stands in the input */
	public String yytext2() {
		return yy_buf.substring(tok_start, tok_end);
	}

	/**
	 * The text of the statement read since the last call, from its first token to the end of the
	 * last one. When the parser already holds the next token as its lookahead, that token and its
	 * word are left to start the next statement.
	 */
	public String lex_rec_sql() {
		if (sql_start < 0)
			return "";
		// A yychar above 0 means the parser has already read one token past the statement's end.
		// That token is held back only if it is not the statement's first one (tok_start >
		// sql_start).
		boolean ahead = parser != null && parser.yychar > 0 && tok_start > sql_start;
		// With a token held back, the text ends at prev_end, the end of the token before it. This
		// keeps the lookahead and any blanks before it out of the returned text.
		String s = yy_buf.substring(sql_start, ahead ? prev_end : tok_end);
		sql_start = ahead ? tok_start : -1;
		// The lookahead's word was filed last, so it is taken off the end of both static lists
		// together, keeping words and positions paired.
		if (ahead && parser.sqlword_lst != null) {
			int last = ParserSqlWordList.sqlWordList.size() - 1;
			held_word = (String) ParserSqlWordList.sqlWordList.remove(last);
			ParserSqlWordList.sqlWordPos.remove(last);
		}
		return s;
	}

	public int yylex() throws IOException {
		// A word held by lex_rec_sql is filed again before anything else, at offset 0, because its
		// token is now where the next statement starts.
		if (held_word != null) {
			parser.sqlword_lst_add(held_word, 0);
			held_word = null;
		}
		// The reader is drained once, on the first call. Later calls scan only yy_buf, so what is
		// read from the reader afterwards is never seen.
		if (yy_buf == null) {
			StringBuffer sb = new StringBuffer();
			char[] cb = new char[4096];
			// read gives -1 at the end; the loop also stops on a 0-character read.
			for (int n; (n = yy_reader.read(cb)) > 0;)
				sb.append(cb, 0, n);
			yy_buf = sb.toString();
		}
		int n = yy_buf.length();
		while (yy_pos < n) {
			if (Character.isWhitespace(yy_buf.charAt(yy_pos)))
				advance(yy_pos + 1);
			else if (yy_buf.startsWith("--", yy_pos))
				advance(yy_buf.indexOf('\n', yy_pos) < 0 ? n : yy_buf.indexOf('\n', yy_pos));
			else if (yy_buf.startsWith("/*", yy_pos)) {
				int e = yy_buf.indexOf("*/", yy_pos + 2);
				// An unclosed slash-star comment ends the input with a parse error that holds the
				// comment's text.
				if (e < 0)
					return lex_end(yy_pos);
				advance(e + 2);
			} else
				break;
		}
		if (yy_pos >= n)
			return lex_token.token = 0;
		int start = yy_pos, tok = scan();
		if (tok < 0)
			return lex_end(start);
		advance(yy_end);
		// prev_end must be saved before tok_end is overwritten; lex_rec_sql cuts the statement
		// there.
		prev_end = tok_end;
		tok_start = start;
		tok_end = yy_pos;
		if (sql_start < 0)
			sql_start = start;
		if (parser != null)
			parser.sqlword_lst_add(yytext2(), start - sql_start);
		return lex_token.token = tok;
	}

	/* the input ends inside a literal or a comment: the error keeps its text, yyline its first line */
	private int lex_end(int start) {
		lex_error.errcode = LexToken.EC_PARSE_ERROR;
		// The rest of the input is appended to whatever errmsg already holds.
		lex_error.errmsg += yy_buf.substring(start);
		// Moving to the end makes every later call give 0 as well.
		yy_pos = yy_buf.length();
		return lex_token.token = 0;
	}

	/* moves on to e, counting the lines passed */
	private void advance(int e) {
		for (; yy_pos < e; yy_pos++)
			if (yy_buf.charAt(yy_pos) == '\n')
				yyline++;
	}

	/* the token at yy_pos: its code, with its end in yy_end; -1 if the input ends inside it */
	private int scan() {
		String b = yy_buf;
		int n = b.length(), p = yy_pos, e;
		char c = b.charAt(p), d = p + 1 < n ? b.charAt(p + 1) : 0;
		// Bit and hex strings never take backslash escapes, whatever setBackSlash set.
		if ("bBxX".indexOf(c) >= 0 && d == '\'') { // B'0101' or X'1F'
			if ((yy_end = quoted(p + 1, false)) < 0)
				return -1;
			lex_token.value_str = yy_val.toString();
			return Parser.LT_BITSTRING;
		}
		if (c == '\'') {
			if ((yy_end = quoted(p, back_slash)) < 0)
				return -1;
			lex_token.value_str = yy_val.toString();
			return Parser.LT_STRING;
		}
		if (c == '"') { // a quoted name
			if ((yy_end = quoted(p, false)) < 0)
				return -1;
			lex_token.ids = cut(yy_val.toString());
			return Parser.LT_IDENTIFIER;
		}
		if (Character.isLetter(c) || c == '_') {
			String w = b.substring(p, yy_end = word(p));
			lex_token.ids = cut(w);
			if (w.equalsIgnoreCase("START")) { // START WITH is one token
				int i = yy_end;
				while (i < n && Character.isWhitespace(b.charAt(i)))
					i++;
				// START and WITH need white space between them, and the word must be exactly WITH.
				// "START WITHIN" stays a plain START followed by the name WITHIN.
				if (i > yy_end && word(i) == i + 4 && b.regionMatches(true, i, "WITH", 0, 4)) {
					yy_end = i + 4;
					return Parser.KW_START_WITH;
				}
			}
			int k = LexKeyW.lexLookupKeyword(w);
			return k == LexToken.KEYWORD_NOT_FOUND ? Parser.LT_IDENTIFIER : k;
		}
		if (c == '@') { // @@name, @name
			int i = p;
			while (i < n && b.charAt(i) == '@')
				i++;
			if ((e = word(i)) > i) {
				lex_token.ids = cut(b.substring(p, yy_end = e));
				return Parser.LT_GLOBAL_VAR;
			}
		}
		if (c == '%' && (Character.isLetter(d) || d == '_')) { // %TOOMANYROWS
			e = word(p + 1);
			int k = LexKeyW.lexLookupKeyword(b.substring(p, e));
			// %ROWCOUNT and the like have codes the grammar lacks: it reads '%' and the bare word
			if (k > 0 && k <= Parser.YYMAXTOKEN) {
				lex_token.ids = b.substring(p, yy_end = e);
				return k;
			}
		}
		// At least one hex digit must follow: "0x" alone gives the integer 0 and then the name x.
		if (c == '0' && (d == 'x' || d == 'X') && p + 2 < n && Character.digit(b.charAt(p + 2), 16) >= 0) {
			for (e = p + 2; e < n && Character.digit(b.charAt(e), 16) >= 0; e++)
				;
			lex_token.value_str = b.substring(p + 2, yy_end = e);
			try {
				// Above 63 bits, parseLong fails and value_int is left as it was. value_str still
				// holds the digits.
				lex_token.value_int = Long.parseLong(lex_token.value_str, 16);
			} catch (NumberFormatException x) {
			}
			return Parser.LT_BINTEGER;
		}
		if (digit(c) || (c == '.' && digit(d))) {
			int tok = Parser.LT_INTEGER;
			e = digits(p);
			// "1..10" gives the integer 1, then KW_BOUNDARY, then 10.
			if (e < n && b.charAt(e) == '.' && !b.startsWith("..", e)) { // 1..10 is a range
				tok = Parser.LT_DECIMAL;
				e = digits(e + 1);
			}
			// An exponent counts only with a digit after the sign. "1.5e-3" is LT_REAL, but in
			// "2e" the e is left to start a name.
			if (e + 1 < n && (b.charAt(e) == 'e' || b.charAt(e) == 'E')) {
				int i = b.charAt(e + 1) == '+' || b.charAt(e + 1) == '-' ? e + 2 : e + 1;
				if (i < n && digit(b.charAt(i))) {
					tok = Parser.LT_REAL;
					e = digits(i);
				}
			}
			String s = lex_token.value_str = b.substring(p, yy_end = e);
			if (tok == Parser.LT_INTEGER)
				try {
					lex_token.value_int = Long.parseLong(s);
				} catch (NumberFormatException x) {
					// Twenty digits, for example 99999999999999999999, exceed a long and come back
					// as LT_DECIMAL with value_real set.
					tok = Parser.LT_DECIMAL; // too long for an integer
				}
			if (tok != Parser.LT_INTEGER)
				lex_token.value_real = Double.parseDouble(s);
			return tok;
		}
		String op = b.substring(p, Math.min(p + 2, n));
		yy_end = p + 2;
		if (op.equals("||")) {
			lex_token.opstr = op;
			return Parser.KW_CONSTR_OP;
		}
		if (op.length() == 2 && LP_OPS.indexOf(" " + op + " ") >= 0) {
			lex_token.opstr = op;
			return Parser.LP_OP;
		}
		if (op.equals(":="))
			return Parser.KW_ASSIGN;
		if (op.equals(".."))
			return Parser.KW_BOUNDARY;
		if (op.equals(".*")) // name.* in a select list
			return Parser.KW_SELSTAR;
		yy_end = p + 1;
		// Any other character is its own token code; '(' gives 40.
		return c;
	}

	/*
	 * From the quote at p to the end of the quoted text, with the text in yy_val; a doubled quote
	 * stands for one. -1 if the input ends first.
	 */
	private int quoted(int p, boolean esc) {
		String b = yy_buf;
		char q = b.charAt(p);
		yy_val.setLength(0);
		for (int i = p + 1; i < b.length(); i++) {
			char c = b.charAt(i);
			if (esc && c == '\\' && i + 1 < b.length()) {
				c = b.charAt(++i);
				// "\q" gives q itself, while "\n" gives a newline.
				int k = "ntrb0".indexOf(c);
				yy_val.append(k < 0 ? c : "\n\t\r\b\0".charAt(k));
			} else if (c != q)
				yy_val.append(c);
			else if (i + 1 < b.length() && b.charAt(i + 1) == q)
				yy_val.append(b.charAt(++i));
			else
				return i + 1;
		}
		return -1;
	}

	/* end of the name starting at p */
	private int word(int p) {
		// After the first character, a name may also hold _, $ and #.
		while (p < yy_buf.length() && (Character.isLetterOrDigit(yy_buf.charAt(p)) || "_$#".indexOf(yy_buf.charAt(p)) >= 0))
			p++;
		return p;
	}

	private int digits(int p) {
		while (p < yy_buf.length() && digit(yy_buf.charAt(p)))
			p++;
		return p;
	}

	private static boolean digit(char c) {
		return c >= '0' && c <= '9';
	}

	/* a name is cut if longer than LEX_MAXNAMELEN */
	private static String cut(String s) {
		return s.length() > LexToken.LEX_MAXNAMELEN ? s.substring(0, LexToken.LEX_MAXNAMELEN) : s;
	}
}
