/*
 * Drives Parser over SQL scripts and checks how it splits them into statements, types each one,
 * and lists its words and errors. Parser records into static lists in ParserSqlList and
 * ParserSqlWordList that are shared across instances. Each test therefore starts with them
 * cleared, and a test that parses again clears them first.
 */
package sgcc.nds.jdbc.byacc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;

public class ParserTest {

	@Before
	public void clearSharedLists() {
		// These static lists outlive any Parser, so a previous parse's statements would otherwise
		// show up in the next test's counts.
		ParserSqlList.sqlList.clear();
		ParserSqlWordList.sqlWordList.clear();
		ParserSqlWordList.sqlWordPos.clear();
	}

	private static Parser parse(String sql, long errors) {
		Parser p = new Parser(new StringReader(sql));
		// The value parse_it returns is checked as the error count. The constructor gets a
		// separate StringReader over the same text.
		assertEquals(errors, p.parse_it(new StringReader(sql), 0));
		return p;
	}

	@Test
	public void scriptIsSplitIntoTypedStatements() {
		Parser p = parse("select a, b from t where x = 1;\ninsert into t values (1, 'x');\n"
				+ "update t set a = 2 where b = 3;\ndelete from t where a > 1;\n"
				+ "create table t2 (id int, name varchar(10))", 0);
		assertEquals(5, p.getSqlNum());
		assertEquals("update t set a = 2 where b = 3;", p.getSql(2));
		int[] types = new int[5];
		for (int i = 0; i < 5; i++)
			types[i] = p.getSqlType(i);
		// Type codes seen here: select 0, insert 1, update 3, delete 2, create table 6.
		assertArrayEquals(new int[] { 0, 1, 3, 2, 6 }, types);
		assertArrayEquals(new String[] { "delete", "from", "t", "where", "a", ">", "1", ";" }, p.getSqlWordList(3));

		// without ';' the lookahead word starts the next statement's list
		clearSharedLists();
		p = parse("select a from t1\nselect b from t2 where b = 1\ndelete from t3", 0);
		assertArrayEquals(new String[] { "select", "a", "from", "t1" }, p.getSqlWordList(0));
		assertArrayEquals(new String[] { "select", "b", "from", "t2", "where", "b", "=", "1" }, p.getSqlWordList(1));
		assertArrayEquals(new String[] { "delete", "from", "t3" }, p.getSqlWordList(2));

		// a call in braces is a whole input of its own, and no action gives it a type
		clearSharedLists();
		p = parse("{call p(?, 'a')}", 0);
		assertEquals(1, p.getSqlNum());
		assertEquals(-1, p.getSqlType(0));
		assertArrayEquals(new String[] { "{", "call", "p", "(", "?", ",", "'a'", ")", "}" }, p.getSqlWordList(0));
	}

	@Test
	public void procedureBodyFillingTheParserStackIsAnErrorNotAnException() {
		StringBuilder sql = new StringBuilder("create procedure p as begin\n");
		for (int i = 0; i < 300; i++)
			sql.append("x := ").append(i).append(";\n");
		// 300 assignment lines in one body fill the parser stack. This is expected to count as one
		// error, not to throw, and to leave no statement recorded.
		Parser p = parse(sql.append("end;").toString(), 1);
		assertEquals(0, p.getSqlNum());
	}

	@Test
	public void syntaxErrorIsListedWithItsLineAndStopsRecording() {
		Parser p = parse("select 1 from dual;\nselect from t;\ninsert into t values (1)", 1);
		assertEquals(1, p.getParseErrNum());
		assertEquals("line 2 from syntax error", p.getParseErrInfo(0));
		assertEquals(1, p.getSqlNum());
		assertEquals("select 1 from dual;", p.getSql(0));
	}
}
