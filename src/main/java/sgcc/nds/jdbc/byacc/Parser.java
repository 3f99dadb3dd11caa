/*
 * Splits a stream of SQL and procedural statements into separate statements with a yacc-style,
 * table-driven shift-reduce parser, and records each statement's text, category and words. A Yylex
 * lexer built over the caller's Reader feeds token codes to yyparse. yyparse drives parallel state
 * and value stacks using parse tables that initParser copies in from the ParserConst holder
 * classes. Reductions set sqlType, and each finished top-level statement is passed to par_add_sql,
 * which appends it to a ParserSqlList. Syntax and I/O errors go into a ParserError through yyerror
 * and yylex. Callers construct with a Reader, call parse_it, then read results through the getSql
 * and getParseErr accessors.
 */
package sgcc.nds.jdbc.byacc;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Keeps all parse state in instance fields except the parse tables. The tables are static, so
 * every Parser instance shares them, and one instance runs one parse at a time.
 */
public class Parser
{
	boolean yydebug;        //do I want debug output?
	/**
	 * Counts reported syntax errors inside yyparse; parse_it takes its result from par_error
	 * instead.
	 */
	int yynerrs;            //number of errors so far
	/**
	 * Acts as a countdown rather than a flag. It is set to 3 on a syntax error and lowered by one
	 * for each token shifted afterwards; a new error is reported only once it is back at 0.
	 */
	int yyerrflag;          //was there an error?
	/**
	 * Holds -1 while no lookahead token is held, which makes the next pass call yylex, and 0 at
	 * end of input.
	 */
	int yychar;             //the current working character

	//########## TOKEN CODES ##########
	public final static short KW_CONTEXT=257;
	public final static short KW_REBUILD=258;
	public final static short KW_SYNC=259;
	public final static short LT_STRING=260;
	public final static short LT_BINTEGER=261;
	public final static short LT_INTEGER=262;
	public final static short LT_IDENTIFIER=263;
	public final static short LT_BITSTRING=264;
	public final static short LT_DECIMAL=265;
	public final static short LP_OP=266;
	public final static short LT_REAL=267;
	public final static short LT_GLOBAL_VAR=268;
	public final static short KW_ABSOLUTE=269;
	public final static short KW_ACTION=270;
	public final static short KW_ADD=271;
	public final static short KW_AFTER=272;
	public final static short KW_ALL=273;
	public final static short KW_ALTER=274;
	public final static short KW_AND=275;
	public final static short KW_ANY=276;
	public final static short KW_AS=277;
	public final static short KW_ASC=278;
	public final static short KW_ASSIGN=279;
	public final static short KW_AUTHORIZATION=280;
	public final static short KW_AVG=281;
	public final static short KW_BACKUP=282;
	public final static short KW_BEFORE=283;
	public final static short KW_BEGIN=284;
	public final static short KW_BETWEEN=285;
	public final static short KW_BOUNDARY=286;
	public final static short KW_BY=287;
	public final static short KW_CALL=288;
	public final static short KW_CASCADE=289;
	public final static short KW_CASE=290;
	public final static short KW_CAST=291;
	public final static short KW_CHAIN=292;
	public final static short KW_CHECK=293;
	public final static short KW_CLOSE=294;
	public final static short KW_COLUMN=295;
	public final static short KW_COMMIT=296;
	public final static short KW_COMMITED=297;
	public final static short KW_COMMITWORK=298;
	public final static short KW_COMPILE=299;
	public final static short KW_CONSTRAINT=300;
	public final static short KW_COUNT=301;
	public final static short KW_CREATE=302;
	public final static short KW_CROSS=303;
	public final static short KW_CURRENT=304;
	public final static short KW_CURSOR=305;
	public final static short KW_DATABASE=306;
	public final static short KW_DATAFILE=307;
	public final static short KW_DEBUG=308;
	public final static short KW_DECLARE=309;
	public final static short KW_DECODE=310;
	public final static short KW_DEFAULT=311;
	public final static short KW_DEFERRABLE=312;
	public final static short KW_DELETE=313;
	public final static short KW_DESC=314;
	public final static short KW_DISABLE=315;
	public final static short KW_DISCONNECT=316;
	public final static short KW_DISTINCT=317;
	public final static short KW_DROP=318;
	public final static short KW_ENCRYPTION=319;
	public final static short KW_EACH=320;
	public final static short KW_ELSE=321;
	public final static short KW_ELSEIF=322;
	public final static short KW_ENABLE=323;
	public final static short KW_END=324;
	public final static short KW_EXCEPTION=325;
	public final static short KW_EXECUTE=326;
	public final static short KW_EXISTS=327;
	public final static short KW_EXIT=328;
	public final static short KW_EXPLAIN=329;
	public final static short KW_EXTERNAL=330;
	public final static short KW_FALSE=331;
	public final static short KW_FETCH=332;
	public final static short KW_FIRST=333;
	public final static short KW_FOR=334;
	public final static short KW_FOREIGN=335;
	public final static short KW_FOUND=336;
	public final static short KW_FROM=337;
	public final static short KW_FULL=338;
	public final static short KW_FUNCTION=339;
	public final static short KW_GLOBAL=340;
	public final static short KW_GOTO=341;
	public final static short KW_GRANT=342;
	public final static short KW_GROUP=343;
	public final static short KW_HAVING=344;
	public final static short KW_IDENTIFIED=345;
	public final static short KW_IF=346;
	public final static short KW_IMMEDIATE=347;
	public final static short KW_IN=348;
	public final static short KW_INCREASE=349;
	public final static short KW_INDEX=350;
	public final static short KW_INITIALLY=351;
	public final static short KW_INSERT=352;
	public final static short KW_INTO=353;
	public final static short KW_IS=354;
	public final static short KW_ISOLATION=355;
	public final static short KW_ISOPEN=356;
	public final static short KW_JOIN=357;
	public final static short KW_KEY=358;
	public final static short KW_LAST=359;
	public final static short KW_LEFT=360;
	public final static short KW_LEVEL=361;
	public final static short KW_LIKE=362;
	public final static short KW_LOCAL=363;
	public final static short KW_LOGIN=364;
	public final static short KW_LOOP=365;
	public final static short KW_MATCH=366;
	public final static short KW_MAX=367;
	public final static short KW_MIN=368;
	public final static short KW_MODIFY=369;
	public final static short KW_NEXT=370;
	public final static short KW_NEW=371;
	public final static short KW_NOT=372;
	public final static short KW_NOTFOUND=373;
	public final static short KW_NOWAIT=374;
	public final static short KW_NULL=375;
	public final static short KW_TOO_MANY_ROWS=376;
	public final static short KW_OF=377;
	public final static short KW_OLD=378;
	public final static short KW_ON=379;
	public final static short KW_ONLY=380;
	public final static short KW_OPEN=381;
	public final static short KW_OPTION=382;
	public final static short KW_OR=383;
	public final static short KW_ORDER=384;
	public final static short KW_OUT=385;
	public final static short KW_OUTER=386;
	public final static short KW_PARTIAL=387;
	public final static short KW_PENDANT=388;
	public final static short KW_PRECISION=389;
	public final static short KW_PRESERVE=390;
	public final static short KW_PRIMARY=391;
	public final static short KW_PRINT=392;
	public final static short KW_PRIOR=393;
	public final static short KW_PRIVILEGES=394;
	public final static short KW_PROCEDURE=395;
	public final static short KW_CONNECT=396;
	public final static short KW_READ=397;
	public final static short KW_REFERENCES=398;
	public final static short KW_REFERENCING=399;
	public final static short KW_RELATIVE=400;
	public final static short KW_RENAME=401;
	public final static short KW_REPEAT=402;
	public final static short KW_RAISE=403;
	public final static short KW_REPEATABLE=404;
	public final static short KW_REPLACE=405;
	public final static short KW_RESTORE=406;
	public final static short KW_RESTRICT=407;
	public final static short KW_RETURN=408;
	public final static short KW_REVERSE=409;
	public final static short KW_REVOKE=410;
	public final static short KW_RIGHT=411;
	public final static short KW_ROLE=412;
	public final static short KW_ROLLBACK=413;
	public final static short KW_ROW=414;
	public final static short KW_ROWCOUNT=415;
	public final static short KW_ROWNUM=416;
	public final static short KW_ROWS=417;
	public final static short KW_SAVEPOINT=418;
	public final static short KW_SCHEMA=419;
	public final static short KW_SELECT=420;
	public final static short KW_SERIALIZABLE=421;
	public final static short KW_SET=422;
	public final static short KW_SOME=423;
	public final static short KW_SQL=424;
	public final static short KW_STATEMENT=425;
	public final static short KW_SUM=426;
	public final static short KW_TABLE=427;
	public final static short KW_TEMPORARY=428;
	public final static short KW_THEN=429;
	public final static short KW_TO=430;
	public final static short KW_TRANSACTION=431;
	public final static short KW_TRIGGER=432;
	public final static short KW_TRUE=433;
	public final static short KW_TRUNCATE=434;
	public final static short KW_UNCOMMITED=435;
	public final static short KW_UNION=436;
	public final static short KW_UNIQUE=437;
	public final static short KW_BITMAP=438;
	public final static short KW_UNTIL=439;
	public final static short KW_UPDATE=440;
	public final static short KW_USER=441;
	public final static short KW_VALUES=442;
	public final static short KW_VARYING=443;
	public final static short KW_VIEW=444;
	public final static short KW_WHEN=445;
	public final static short KW_WHERE=446;
	public final static short KW_WHILE=447;
	public final static short KW_WITH=448;
	public final static short KW_WORK=449;
	public final static short KW_WRITE=450;
	public final static short KW_NVL=451;
	public final static short KW_ESCAPE=452;
	public final static short KW_CONVERT=453;
	public final static short KW_VSIZE=454;
	public final static short KW_NULLIF=455;
	public final static short KW_BOTH=456;
	public final static short KW_LEAD=457;
	public final static short KW_TRAIL=458;
	public final static short KW_TRIM=459;
	public final static short KW_SELSTAR=460;
	public final static short KW_LOCK=461;
	public final static short KW_SHARE=462;
	public final static short KW_EXCLUSIVE=463;
	public final static short KW_INTENT=464;
	public final static short KW_MODE=465;
	public final static short KW_COALESCE=466;
	public final static short KW_EXTRACT=467;
	public final static short KW_INTERVAL=468;
	public final static short KW_OVERLAPS=469;
	public final static short KW_USING=470;
	public final static short KW_INNER=471;
	public final static short KW_NATURAL=472;
	public final static short KW_CONSTR_OP=473;
	public final static short KW_DATEADD=474;
	public final static short KW_DATEDIFF=475;
	public final static short KW_DATEPART=476;
	public final static short KW_AUDIT=477;
	public final static short KW_WHENEVER=478;
	public final static short KW_SUCCESSFUL=479;
	public final static short KW_NOAUDIT=480;
	public final static short KW_TIMESTAMPADD=481;
	public final static short KW_TIMESTAMPDIFF=482;
	public final static short KW_INSERTING=483;
	public final static short KW_DELETING=484;
	public final static short KW_UPDATING=485;
	public final static short KW_TRIGGERS=486;
	public final static short KW_CATALOG=487;
	public final static short KW_SUBSTRING=488;
	public final static short KW_IDENTITY=489;
	public final static short KW_IDENTITY_INSERT=490;
	public final static short KW_OFF=491;
	public final static short KW_TOP=492;
	public final static short KW_PERCENT=493;
	public final static short KW_TIES=494;
	public final static short KW_SEQUENCE=495;
	public final static short KW_START_WITH=496;
	public final static short KW_INCREMENT=497;
	public final static short KW_MAXVALUE=498;
	public final static short KW_NOMAXVALUE=499;
	public final static short KW_MINVALUE=500;
	public final static short KW_NOMINVALUE=501;
	public final static short KW_CYCLE=502;
	public final static short KW_NOCYCLE=503;
	public final static short KW_CACHE=504;
	public final static short KW_NOCACHE=505;
	public final static short KW_NOORDER=506;
	public final static short KW_STORAGE=507;
	public final static short KW_INITIAL=508;
	public final static short KW_MINEXTENTS=509;
	public final static short KW_CLUSTER=510;
	public final static short KW_HEXTORAW=511;
	public final static short KW_RAWTOHEX=512;
	public final static short KW_FILLFACTOR=513;
	public final static short KW_CONTAINS=514;
	public final static short KW_FILEGROUP=515;
	public final static short KW_RELATED=516;
	public final static short KW_LIMIT=517;
	public final static short KW_UNLIMITED=518;
	public final static short KW_EXTERNALLY=519;
	public final static short KW_SESSION_PER_USER=520;
	public final static short KW_CONNECT_IDLE_TIME=521;
	public final static short KW_FAILED_LOGIN_ATTEMPS=522;
	public final static short KW_PASSWORD_LIFE_TIME=523;
	public final static short KW_PASSWORD_REUSE_TIME=524;
	public final static short KW_PASSWORD_REUSE_MAX=525;
	public final static short KW_PASSWORD_LOCK_TIME=526;
	public final static short KW_PASSWORD_GRACE_TIME=527;
	public final static short KW_LABEL=528;
	public final static short KW_HIDE=529;
	public final static short KW_POLICY=530;
	public final static short KW_CATEGORY=531;
	public final static short KW_CASCADED=532;
	public final static short KW_EXCEPT=533;
	public final static short KW_LINK=534;
	public final static short KW_OFFSET=535;
	public final static short KW_VALUE=536;
	public final static short KW_ANALYZE=537;
	public final static short KW_SERERR=538;
	public final static short KW_SUSPEND=539;
	public final static short KW_LOGOUT=540;
	public final static short KW_RULE=541;
	public final static short KW_STARTUP=542;
	public final static short KW_SHUTDOWN=543;
	public final static short KW_TIMES=544;
	public final static short KW_ALLOW_IP=545;
	public final static short KW_NOT_ALLOW_IP=546;
	public final static short KW_ALLOW_DATETIME=547;
	public final static short KW_NOT_ALLOW_DATETIME=548;
	public final static short KW_PASSWORD_POLICY=549;
	public final static short KW_EVENTINFO=550;
	public final static short KW_DISKSPACE=551;
	public final static short UMINUS=552;
	/**
	 * KW_PT_ROWCOUNT through KW_PT_TYPE take codes 553 to 559, which lie above YYMAXTOKEN (552).
	 * They therefore have no yyname entry, and trace output prints them as illegal-symbol.
	 */
	public final static short KW_PT_ROWCOUNT=553;
	public final static short KW_PT_ISOPEN=554;
	public final static short KW_PT_FOUND=555;
	public final static short KW_PT_NOTFOUND=556;
	public final static short KW_PACKAGE_BODY=557;
	public final static short KW_PT_ROWTYPE=558;
	public final static short KW_PT_TYPE=559;
	/**
	 * yyparse looks up this pseudo-token in yysindex when it searches the stack for a state that
	 * can shift an error. Named tokens start at 257 so they clash neither with it nor with
	 * single-character tokens, which use their own character code.
	 */
	public final static short YYERRCODE=256;

	/**
	 * Every trace message passes through here, so yydebug alone switches tracing on or off. Some
	 * calls in yyparse, such as those at acceptance and after a goto, invoke this method without
	 * checking yydebug and rely on this test.
	 */
	void debug(String msg)
	{
		if (yydebug)
			System.out.println(msg);
	}

	//########## STATE STACK ##########
	final static int YYSTACKSIZE = 500;  //maximum stack size
	/**
	 * Index 0 holds start state 0, which yyparse pushes first; stateptr is the index of the top
	 * entry and is -1 while the stack is empty.
	 */
	int statestk[] ;      //state stack
	int stateptr;
	int stateptrmax;                     //highest index of stackptr
	int statemax;                        //state when highest index reached
	//local storage management for state stack
	void state_push(int state)
	{
		// Once the pointer reaches the last slot, YYSTACKSIZE - 1 (499), the push is dropped.
		if (stateptr>=YYSTACKSIZE-1) {         //overflowed?
			return;
		}
		// The pointer is incremented before the store, so the first push, made from -1, lands at
		// index 0.
		statestk[++stateptr]=state;
		if (stateptr>statemax) {

			statemax=state;
			stateptrmax=stateptr;
		}
	}
	/**
	 * Returns the top state and lowers stateptr. On an empty stack it returns -1 and changes
	 * nothing; yyparse checks stateptr before it pops, so -1 is never used as a real state.
	 */
	int state_pop()
	{
		if (stateptr<0) {         //underflowed?
			return -1;
		}
		return statestk[stateptr--];
	}
	/**
	 * Removes cnt entries after reducing a rule of cnt symbols. If that would take the pointer
	 * below 0, the call does nothing at all rather than emptying the stack: with stateptr 2 and
	 * cnt 3 the result is -1, so the pointer stays at 2. A cnt of 0, from an empty rule, leaves
	 * the pointer unchanged.
	 */
	void state_drop(int cnt)
	{
		int ptr;
		ptr=stateptr-cnt;
		if (ptr<0) {
			return;
		}
		stateptr = ptr;
	}
	/**
	 * relative counts down from the top, with 0 meaning the top entry. After each drop, yyparse
	 * calls this with 0 to get the state that the reduction uncovered. Asking below the bottom
	 * returns -1.
	 */
	int state_peek(int relative)
	{
		int ptr;
		ptr=stateptr-relative;
		if (ptr<0) {
			return -1;
		}
		return statestk[ptr];
	}
	/**
	 * Allocates fresh arrays for each parse, so nothing from an earlier yyparse call survives.
	 * Both pointers start at -1 (empty), and val_init resets the value side. Returns true in every
	 * case.
	 */
	boolean init_stacks()
	{
		statestk = new int[YYSTACKSIZE];
		stateptr = -1;
		statemax = -1;
		stateptrmax = -1;
		val_init();
		return true;
	}
	/**
	 * Prints the first count slots of both stacks side by side, ignoring the current pointers.
	 * Slots above stateptr or valptr therefore show leftovers from earlier pushes, or 0 and null
	 * where nothing was ever pushed. A count above YYSTACKSIZE would run past the arrays.
	 */
	void dump_stacks(int count)
	{
		int i;
		System.out.println("=index==state====value=     s:"+stateptr+"  v:"+valptr);
		for (i=0;i<count;i++)
			System.out.println(" "+i+"    "+statestk[i]+"      "+valstk[i]);
		System.out.println("======================");
	}


	//########## SEMANTIC VALUES ##########


	String   yytext;//user variable to return contextual strings
	/**
	 * Holds the result of the current reduction. It defaults to the value of the rule's first
	 * symbol, an action may replace it, and it is pushed after the goto. For an empty rule it
	 * keeps whatever the previous reduction left.
	 */
	ParserVal yyval; //used to return semantic vals from action routines
	/**
	 * yylex replaces this with a new ParserVal(0) before reading each token. A shift pushes this
	 * object itself onto the value stack.
	 */
	ParserVal yylval;//the 'lval' (result) I got from yylex()
	/**
	 * Runs parallel to statestk, but yyparse pushes the start state with no value, so valptr stays
	 * one below stateptr. Every later shift, goto or error pop moves both stacks together.
	 */
	ParserVal valstk[];
	int valptr;
	/**
	 * Called only from init_stacks. Besides emptying the value stack, it gives yyval and yylval
	 * fresh objects holding 0.
	 */
	void val_init()
	{
		valstk=new ParserVal[YYSTACKSIZE];
		yyval=new ParserVal(0);
		yylval=new ParserVal(0);
		valptr=-1;
	}
	void val_push(ParserVal val)
	{
		// Values stop being pushed at the last slot, YYSTACKSIZE - 1, just as states do.
		if (valptr>=YYSTACKSIZE-1)
			return;
		valstk[++valptr]=val;
	}
	/**
	 * An empty stack yields a new ParserVal(-1) instead of failing. Error recovery pops one value
	 * for each state it discards.
	 */
	ParserVal val_pop()
	{
		if (valptr<0)
			return new ParserVal(-1);
		return valstk[valptr--];
	}
	/**
	 * Follows the same rule as state_drop: if valptr minus cnt is negative, nothing is dropped.
	 */
	void val_drop(int cnt)
	{
		int ptr;
		ptr=valptr-cnt;
		if (ptr<0)
			return;
		valptr = ptr;
	}
	/**
	 * relative 0 is the top value, so for a rule of yym symbols the first symbol's value is
	 * val_peek(yym-1) and the last is val_peek(0). Out-of-range requests give a new ParserVal(-1).
	 */
	ParserVal val_peek(int relative)
	{
		int ptr;
		ptr=valptr-relative;
		if (ptr<0)
			return new ParserVal(-1);
		return valstk[ptr];
	}

	//#### end semantic value section ####

	static short yylhs[] = null;
	/**
	 * yylen holds the number of right-hand symbols for each rule number, which is how many entries
	 * a reduction pops from both stacks. yylhs, just above it, holds the nonterminal the rule
	 * produces and drives the goto. All of these tables stay null until initParser fills them.
	 */
	static short yylen[] = null;
	/**
	 * Indexed by state. A nonzero entry is a rule number to reduce by without reading any token.
	 */
	static short yydefred[] = null;
	/**
	 * Indexed by nonterminal. Gives the default goto state, used when the yygindex lookup does not
	 * match.
	 */
	static short yydgoto[] = null;
	/**
	 * Indexed by state. Gives the base offset into yytable for shift actions; 0 means the state
	 * has no shift entries.
	 */
	static short yysindex[] = null;
	/**
	 * Indexed by state. Gives the base offset for reduce actions, looked up the same way as
	 * shifts.
	 */
	static short yyrindex[] = null;
	/**
	 * Indexed by nonterminal. Its base is added to the uncovered state, not to a token code, to
	 * find the goto target.
	 */
	static short yygindex[] = null;
	/**
	 * Every lookup rejects an index above this bound before reading yytable or yycheck.
	 */
	static final int YYTABLESIZE=25026;
	/**
	 * One shared action array. Depending on which base was added, an entry is a state to shift to,
	 * a rule number to reduce by, or a goto state.
	 */
	static short yytable[] = null;
	/**
	 * Parallel to yytable. An entry found through a base is valid only when yycheck at the same
	 * index equals the token code or state that was added. This check is what lets rows for
	 * different states share one array.
	 */
	static short yycheck[] = null;
	/**
	 * The state pushed once the start symbol has been reduced at the bottom of the stack.
	 */
	static final short YYFINAL=24;
	/**
	 * The highest code that has a name, and the size bound for yyname lookups in trace output.
	 */
	static final short YYMAXTOKEN=552;
	static final String yyname[];
	// token names indexed by token code; unused codes stay null
	static
	{
		// Sized 553 so that a token code can be used directly as an index. Unnamed codes, such as
		// 1 to 36, stay null.
		String[] names = new String[YYMAXTOKEN+1];
		// Code 0 means end of input; yyparse turns any negative yylex result into 0.
		names[0]="end-of-file";
		// Single-character tokens use their own character code, so '%' is 37 and ';' is 59.
		names[37]="'%'";
		names[38]="'&'";
		names[40]="'('";
		names[41]="')'";
		names[42]="'*'";
		names[43]="'+'";
		names[44]="','";
		names[45]="'-'";
		names[46]="'.'";
		names[47]="'/'";
		names[58]="':'";
		names[59]="';'";
		names[60]="'<'";
		names[61]="'='";
		names[62]="'>'";
		names[63]="'?'";
		names[91]="'['";
		names[93]="']'";
		names[94]="'^'";
		names[123]="'{'";
		names[124]="'|'";
		names[125]="'}'";
		names[126]="'~'";
		names[257]="KW_CONTEXT";
		names[258]="KW_REBUILD";
		names[259]="KW_SYNC";
		names[260]="LT_STRING";
		names[261]="LT_BINTEGER";
		names[262]="LT_INTEGER";
		names[263]="LT_IDENTIFIER";
		names[264]="LT_BITSTRING";
		names[265]="LT_DECIMAL";
		names[266]="LP_OP";
		names[267]="LT_REAL";
		names[268]="LT_GLOBAL_VAR";
		names[269]="KW_ABSOLUTE";
		names[270]="KW_ACTION";
		names[271]="KW_ADD";
		names[272]="KW_AFTER";
		names[273]="KW_ALL";
		names[274]="KW_ALTER";
		names[275]="KW_AND";
		names[276]="KW_ANY";
		names[277]="KW_AS";
		names[278]="KW_ASC";
		names[279]="KW_ASSIGN";
		names[280]="KW_AUTHORIZATION";
		names[281]="KW_AVG";
		names[282]="KW_BACKUP";
		names[283]="KW_BEFORE";
		names[284]="KW_BEGIN";
		names[285]="KW_BETWEEN";
		names[286]="KW_BOUNDARY";
		names[287]="KW_BY";
		names[288]="KW_CALL";
		names[289]="KW_CASCADE";
		names[290]="KW_CASE";
		names[291]="KW_CAST";
		names[292]="KW_CHAIN";
		names[293]="KW_CHECK";
		names[294]="KW_CLOSE";
		names[295]="KW_COLUMN";
		names[296]="KW_COMMIT";
		names[297]="KW_COMMITED";
		names[298]="KW_COMMITWORK";
		names[299]="KW_COMPILE";
		names[300]="KW_CONSTRAINT";
		names[301]="KW_COUNT";
		names[302]="KW_CREATE";
		names[303]="KW_CROSS";
		names[304]="KW_CURRENT";
		names[305]="KW_CURSOR";
		names[306]="KW_DATABASE";
		names[307]="KW_DATAFILE";
		names[308]="KW_DEBUG";
		names[309]="KW_DECLARE";
		names[310]="KW_DECODE";
		names[311]="KW_DEFAULT";
		names[312]="KW_DEFERRABLE";
		names[313]="KW_DELETE";
		names[314]="KW_DESC";
		names[315]="KW_DISABLE";
		names[316]="KW_DISCONNECT";
		names[317]="KW_DISTINCT";
		names[318]="KW_DROP";
		names[319]="KW_ENCRYPTION";
		names[320]="KW_EACH";
		names[321]="KW_ELSE";
		names[322]="KW_ELSEIF";
		names[323]="KW_ENABLE";
		names[324]="KW_END";
		names[325]="KW_EXCEPTION";
		names[326]="KW_EXECUTE";
		names[327]="KW_EXISTS";
		names[328]="KW_EXIT";
		names[329]="KW_EXPLAIN";
		names[330]="KW_EXTERNAL";
		names[331]="KW_FALSE";
		names[332]="KW_FETCH";
		names[333]="KW_FIRST";
		names[334]="KW_FOR";
		names[335]="KW_FOREIGN";
		names[336]="KW_FOUND";
		names[337]="KW_FROM";
		names[338]="KW_FULL";
		names[339]="KW_FUNCTION";
		names[340]="KW_GLOBAL";
		names[341]="KW_GOTO";
		names[342]="KW_GRANT";
		names[343]="KW_GROUP";
		names[344]="KW_HAVING";
		names[345]="KW_IDENTIFIED";
		names[346]="KW_IF";
		names[347]="KW_IMMEDIATE";
		names[348]="KW_IN";
		names[349]="KW_INCREASE";
		names[350]="KW_INDEX";
		names[351]="KW_INITIALLY";
		names[352]="KW_INSERT";
		names[353]="KW_INTO";
		names[354]="KW_IS";
		names[355]="KW_ISOLATION";
		names[356]="KW_ISOPEN";
		names[357]="KW_JOIN";
		names[358]="KW_KEY";
		names[359]="KW_LAST";
		names[360]="KW_LEFT";
		names[361]="KW_LEVEL";
		names[362]="KW_LIKE";
		names[363]="KW_LOCAL";
		names[364]="KW_LOGIN";
		names[365]="KW_LOOP";
		names[366]="KW_MATCH";
		names[367]="KW_MAX";
		names[368]="KW_MIN";
		names[369]="KW_MODIFY";
		names[370]="KW_NEXT";
		names[371]="KW_NEW";
		names[372]="KW_NOT";
		names[373]="KW_NOTFOUND";
		names[374]="KW_NOWAIT";
		names[375]="KW_NULL";
		names[376]="KW_TOO_MANY_ROWS";
		names[377]="KW_OF";
		names[378]="KW_OLD";
		names[379]="KW_ON";
		names[380]="KW_ONLY";
		names[381]="KW_OPEN";
		names[382]="KW_OPTION";
		names[383]="KW_OR";
		names[384]="KW_ORDER";
		names[385]="KW_OUT";
		names[386]="KW_OUTER";
		names[387]="KW_PARTIAL";
		names[388]="KW_PENDANT";
		names[389]="KW_PRECISION";
		names[390]="KW_PRESERVE";
		names[391]="KW_PRIMARY";
		names[392]="KW_PRINT";
		names[393]="KW_PRIOR";
		names[394]="KW_PRIVILEGES";
		names[395]="KW_PROCEDURE";
		names[396]="KW_CONNECT";
		names[397]="KW_READ";
		names[398]="KW_REFERENCES";
		names[399]="KW_REFERENCING";
		names[400]="KW_RELATIVE";
		names[401]="KW_RENAME";
		names[402]="KW_REPEAT";
		names[403]="KW_RAISE";
		names[404]="KW_REPEATABLE";
		names[405]="KW_REPLACE";
		names[406]="KW_RESTORE";
		names[407]="KW_RESTRICT";
		names[408]="KW_RETURN";
		names[409]="KW_REVERSE";
		names[410]="KW_REVOKE";
		names[411]="KW_RIGHT";
		names[412]="KW_ROLE";
		names[413]="KW_ROLLBACK";
		names[414]="KW_ROW";
		names[415]="KW_ROWCOUNT";
		names[416]="KW_ROWNUM";
		names[417]="KW_ROWS";
		names[418]="KW_SAVEPOINT";
		names[419]="KW_SCHEMA";
		names[420]="KW_SELECT";
		names[421]="KW_SERIALIZABLE";
		names[422]="KW_SET";
		names[423]="KW_SOME";
		names[424]="KW_SQL";
		names[425]="KW_STATEMENT";
		names[426]="KW_SUM";
		names[427]="KW_TABLE";
		names[428]="KW_TEMPORARY";
		names[429]="KW_THEN";
		names[430]="KW_TO";
		names[431]="KW_TRANSACTION";
		names[432]="KW_TRIGGER";
		names[433]="KW_TRUE";
		names[434]="KW_TRUNCATE";
		names[435]="KW_UNCOMMITED";
		names[436]="KW_UNION";
		names[437]="KW_UNIQUE";
		names[438]="KW_BITMAP";
		names[439]="KW_UNTIL";
		names[440]="KW_UPDATE";
		names[441]="KW_USER";
		names[442]="KW_VALUES";
		names[443]="KW_VARYING";
		names[444]="KW_VIEW";
		names[445]="KW_WHEN";
		names[446]="KW_WHERE";
		names[447]="KW_WHILE";
		names[448]="KW_WITH";
		names[449]="KW_WORK";
		names[450]="KW_WRITE";
		names[451]="KW_NVL";
		names[452]="KW_ESCAPE";
		names[453]="KW_CONVERT";
		names[454]="KW_VSIZE";
		names[455]="KW_NULLIF";
		names[456]="KW_BOTH";
		names[457]="KW_LEAD";
		names[458]="KW_TRAIL";
		names[459]="KW_TRIM";
		names[460]="KW_SELSTAR";
		names[461]="KW_LOCK";
		names[462]="KW_SHARE";
		names[463]="KW_EXCLUSIVE";
		names[464]="KW_INTENT";
		names[465]="KW_MODE";
		names[466]="KW_COALESCE";
		names[467]="KW_EXTRACT";
		names[468]="KW_INTERVAL";
		names[469]="KW_OVERLAPS";
		names[470]="KW_USING";
		names[471]="KW_INNER";
		names[472]="KW_NATURAL";
		names[473]="KW_CONSTR_OP";
		names[474]="KW_DATEADD";
		names[475]="KW_DATEDIFF";
		names[476]="KW_DATEPART";
		names[477]="KW_AUDIT";
		names[478]="KW_WHENEVER";
		names[479]="KW_SUCCESSFUL";
		names[480]="KW_NOAUDIT";
		names[481]="KW_TIMESTAMPADD";
		names[482]="KW_TIMESTAMPDIFF";
		names[483]="KW_INSERTING";
		names[484]="KW_DELETING";
		names[485]="KW_UPDATING";
		names[486]="KW_TRIGGERS";
		names[487]="KW_CATALOG";
		names[488]="KW_SUBSTRING";
		names[489]="KW_IDENTITY";
		names[490]="KW_IDENTITY_INSERT";
		names[491]="KW_OFF";
		names[492]="KW_TOP";
		names[493]="KW_PERCENT";
		names[494]="KW_TIES";
		names[495]="KW_SEQUENCE";
		names[496]="KW_START_WITH";
		names[497]="KW_INCREMENT";
		names[498]="KW_MAXVALUE";
		names[499]="KW_NOMAXVALUE";
		names[500]="KW_MINVALUE";
		names[501]="KW_NOMINVALUE";
		names[502]="KW_CYCLE";
		names[503]="KW_NOCYCLE";
		names[504]="KW_CACHE";
		names[505]="KW_NOCACHE";
		names[506]="KW_NOORDER";
		names[507]="KW_STORAGE";
		names[508]="KW_INITIAL";
		names[509]="KW_MINEXTENTS";
		names[510]="KW_CLUSTER";
		names[511]="KW_HEXTORAW";
		names[512]="KW_RAWTOHEX";
		names[513]="KW_FILLFACTOR";
		names[514]="KW_CONTAINS";
		names[515]="KW_FILEGROUP";
		names[516]="KW_RELATED";
		names[517]="KW_LIMIT";
		names[518]="KW_UNLIMITED";
		names[519]="KW_EXTERNALLY";
		names[520]="KW_SESSION_PER_USER";
		names[521]="KW_CONNECT_IDLE_TIME";
		names[522]="KW_FAILED_LOGIN_ATTEMPS";
		names[523]="KW_PASSWORD_LIFE_TIME";
		names[524]="KW_PASSWORD_REUSE_TIME";
		names[525]="KW_PASSWORD_REUSE_MAX";
		names[526]="KW_PASSWORD_LOCK_TIME";
		names[527]="KW_PASSWORD_GRACE_TIME";
		names[528]="KW_LABEL";
		names[529]="KW_HIDE";
		names[530]="KW_POLICY";
		names[531]="KW_CATEGORY";
		names[532]="KW_CASCADED";
		names[533]="KW_EXCEPT";
		names[534]="KW_LINK";
		names[535]="KW_OFFSET";
		names[536]="KW_VALUE";
		names[537]="KW_ANALYZE";
		names[538]="KW_SERERR";
		names[539]="KW_SUSPEND";
		names[540]="KW_LOGOUT";
		names[541]="KW_RULE";
		names[542]="KW_STARTUP";
		names[543]="KW_SHUTDOWN";
		names[544]="KW_TIMES";
		names[545]="KW_ALLOW_IP";
		names[546]="KW_NOT_ALLOW_IP";
		names[547]="KW_ALLOW_DATETIME";
		names[548]="KW_NOT_ALLOW_DATETIME";
		names[549]="KW_PASSWORD_POLICY";
		names[550]="KW_EVENTINFO";
		names[551]="KW_DISKSPACE";
		names[552]="UMINUS";
		yyname = names;
	}
	/**
	 * Rule texts indexed by rule number. These are the same numbers yyparse switches on for
	 * actions and prints in reduce traces; entry 0 is the accept rule built on dmprogram.
	 */
	static final String yyrule[] =
	{
			"$accept : dmprogram",
			"dmprogram : dmsqls",
			"dmprogram : create_schema_stmt",
			"dmprogram : '{' KW_CALL full_proc_name exp_list_null endoption '}'",
			"dmprogram : '{' stm_param '=' call_proc_stmt '}'",
			"dmsqls : dmsql endoption",
			"dmsqls : KW_EXPLAIN dmsql endoption",
			"dmsqls : dmsqls dmsql endoption",
			"dmsqls : local_cmd endoption",
			"dmsqls : dmsqls local_cmd endoption",
			"local_cmd : autocmt_cmd",
			"local_cmd : timeout_cmd",
			"local_cmd : data_disp_mode_cmd",
			"local_cmd : data_fetch_lines_cmd",
			"autocmt_cmd : KW_SET id switch_option",
			"timeout_cmd : KW_SET id lt_integer",
			"data_disp_mode_cmd : KW_SET id id",
			"data_fetch_lines_cmd : KW_SET id KW_ALL",
			"switch_option : KW_ON",
			"switch_option : KW_OFF",
			"dmsubprogram : decl_var_cur_list_null KW_BEGIN plbody endoption except_option KW_END",
			"decl_var_cur_list_null :",
			"decl_var_cur_list_null : KW_DECLARE decl_var_cur_list",
			"decl_var_cur_list_null : decl_var_cur_list",
			"decl_var_cur_list : decl_variable",
			"decl_var_cur_list : decl_except",
			"decl_var_cur_list : decl_cursor endoption",
			"decl_var_cur_list : decl_variable decl_var_cur_list",
			"decl_var_cur_list : decl_except decl_var_cur_list",
			"decl_var_cur_list : decl_cursor endoption decl_var_cur_list",
			"decl_variable : variable_name_list datatype default_clause_option endoption",
			"default_clause_option :",
			"default_clause_option : KW_DEFAULT default_exp",
			"default_clause_option : KW_ASSIGN default_exp",
			"variable_name_list : variable_name",
			"variable_name_list : variable_name ',' variable_name_list",
			"decl_except : except_name KW_EXCEPTION endoption",
			"decl_except : except_name KW_EXCEPTION KW_FOR '-' lt_integer endoption",
			"plbody : label_demiliter_l label_name label_demiliter_r plsql endoption",
			"plbody : label_demiliter_l label_name label_demiliter_r plsql endoption plbody",
			"plbody : plsql endoption",
			"plbody : plsql endoption plbody",
			"label_demiliter_l : LP_OP",
			"label_demiliter_r : LP_OP",
			"plsql : dmlsql",
			"plsql : if_stmt",
			"plsql : assign_stmt",
			"plsql : goto_stmt",
			"plsql : while_stmt",
			"plsql : loop_stmt",
			"plsql : repeat_stmt",
			"plsql : for_stmt",
			"plsql : return_stmt",
			"plsql : plblock",
			"plsql : raise_stmt",
			"plsql : exit_stmt",
			"plsql : print_stmt",
			"plsql : execute_stmt",
			"plsql : null_stmt",
			"dmsql : dmlsql",
			"dmsql : ddlsql",
			"dmsql : privsql",
			"dmsql : othersql",
			"dmsql : decl_cursor_stmt",
			"dmsql : error",
			"dmlsql : call_proc_stmt",
			"dmlsql : delete_stmt",
			"dmlsql : insert_stmt",
			"dmlsql : select_stmt",
			"dmlsql : update_stmt",
			"dmlsql : create_table_stmt",
			"dmlsql : create_index_stmt",
			"ddlsql : alter_proc_stmt",
			"ddlsql : create_contextindex_stmt",
			"ddlsql : drop_contextindex_stmt",
			"ddlsql : alter_contextindex_stmt",
			"ddlsql : alter_table_stmt",
			"ddlsql : alter_trigger_stmt",
			"ddlsql : alter_view_stmt",
			"ddlsql : create_database_stmt",
			"ddlsql : create_func_stmt",
			"ddlsql : create_proc_stmt",
			"ddlsql : create_trigger_stmt",
			"ddlsql : create_view_stmt",
			"ddlsql : alter_database_stmt",
			"ddlsql : create_user_stmt",
			"ddlsql : create_role_stmt",
			"ddlsql : create_sequence_stmt",
			"ddlsql : create_login_stmt",
			"ddlsql : alter_login_stmt",
			"privsql : grant_stmt",
			"privsql : revoke_stmt",
			"othersql : connect_stmt",
			"othersql : disconnect_stmt",
			"othersql : set_trans_stmt",
			"othersql : set_curdb_stmt",
			"othersql : lock_table_stmt",
			"othersql : audit_stmt",
			"othersql : set_schema_stmt",
			"othersql : set_identins_stmt",
			"set_schema_stmt : KW_SET KW_SCHEMA qualified_name",
			"plblock : KW_DECLARE decl_var_cur_list KW_BEGIN plbody endoption except_option KW_END",
			"plblock : KW_BEGIN plbody endoption except_option KW_END",
			"except_option :",
			"except_option : KW_EXCEPTION except_handler_list",
			"except_handler_list : except_handler except_handler_list",
			"except_handler_list : except_handler",
			"except_handler : KW_WHEN except_name KW_THEN plbody endoption",
			"except_name : id",
			"if_stmt : KW_IF bool_exp KW_THEN plbody endoption elseif_lst_option else_option KW_END KW_IF",
			"elseif_lst_option :",
			"elseif_lst_option : elseif_clause elseif_lst_option",
			"elseif_clause : KW_ELSEIF bool_exp KW_THEN plbody endoption",
			"else_option :",
			"else_option : KW_ELSE plbody endoption",
			"assign_stmt : assign_obj assign_op exp",
			"assign_stmt : KW_SET assign_obj assign_op exp",
			"assign_obj : variable_name",
			"assign_obj : '?'",
			"assign_obj : ':' trig_new_name '.' column_name",
			"assign_obj : ':' KW_NEW '.' column_name",
			"assign_obj : ':' KW_OLD '.' column_name",
			"assign_op : KW_ASSIGN",
			"assign_op : '='",
			"goto_stmt : KW_GOTO label_name",
			"while_stmt : KW_WHILE bool_exp KW_LOOP plbody endoption KW_END KW_LOOP",
			"loop_stmt : KW_LOOP plbody endoption KW_END KW_LOOP",
			"repeat_stmt : KW_REPEAT plbody endoption KW_UNTIL bool_exp",
			"for_stmt : KW_FOR id KW_IN reverse_option exp KW_BOUNDARY exp KW_LOOP plbody endoption KW_END KW_LOOP",
			"reverse_option :",
			"reverse_option : KW_REVERSE",
			"exit_stmt : KW_EXIT",
			"exit_stmt : KW_EXIT KW_WHEN bool_exp",
			"exit_stmt : KW_EXIT label_name",
			"exit_stmt : KW_EXIT label_name KW_WHEN bool_exp",
			"null_stmt : KW_NULL",
			"print_stmt : KW_PRINT exp",
			"execute_stmt : KW_EXECUTE KW_IMMEDIATE exp fetch_into_null using_clause_null",
			"using_clause_null :",
			"using_clause_null : KW_USING using_exp_list",
			"using_exp_list : exp",
			"using_exp_list : exp ',' using_exp_list",
			"alter_proc_stmt : KW_ALTER KW_PROCEDURE full_proc_name KW_COMPILE debug_tag",
			"alter_table_stmt : KW_ALTER KW_TABLE full_table_name alter_table_actions",
			"alter_table_actions : alter_table_action",
			"alter_table_actions : alter_table_action ',' alter_table_actions",
			"column_def_list : column_def",
			"column_def_list : column_def ',' column_def_list",
			"alter_table_action : KW_ADD column_tag '(' column_def_list ')'",
			"alter_table_action : KW_ALTER column_tag column_name KW_SET KW_DEFAULT default_exp",
			"alter_table_action : KW_ALTER column_tag column_name KW_DROP KW_DEFAULT",
			"alter_table_action : KW_ADD KW_CONSTRAINT constraint_name_null table_constraint_clause",
			"alter_table_action : KW_ADD table_constraint_clause",
			"alter_table_action : KW_DROP constraint_name_def restrict_cascade",
			"alter_table_action : KW_ALTER column_tag column_name KW_RENAME KW_TO column_name",
			"alter_table_action : KW_RENAME KW_TO table_name",
			"alter_table_action : KW_MODIFY column_def",
			"alter_table_action : KW_ADD column_tag column_def",
			"alter_table_action : KW_DROP column_tag '(' drop_column_list ')'",
			"alter_table_action : KW_DROP column_tag column_name restrict_cascade",
			"alter_table_action : KW_ENABLE KW_ALL KW_TRIGGERS",
			"alter_table_action : KW_DISABLE KW_ALL KW_TRIGGERS",
			"alter_table_action : KW_MODIFY constraint_name_def KW_TO table_constraint_clause",
			"column_def : column_name datatype identity_clause_null column_constraint_def_null",
			"column_def : column_name datatype default_clause identity_clause_null column_constraint_def_null",
			"column_def : column_name datatype identity_clause_null column_constraint_def_null default_clause",
			"identity_clause_null :",
			"identity_clause_null : identity_clause",
			"identity_clause : KW_IDENTITY '(' exp ',' exp ')'",
			"identity_clause : KW_IDENTITY",
			"default_clause : KW_DEFAULT default_exp",
			"default_exp : exp",
			"column_constraint_def_null :",
			"column_constraint_def_null : column_constraint_def",
			"column_constraint_def : column_constraints constraint_attributes_null",
			"constraint_name_def_null :",
			"constraint_name_def_null : constraint_name_def",
			"constraint_name_def : KW_CONSTRAINT constraint_name",
			"column_constraints : column_constraint",
			"column_constraints : column_constraints column_constraint",
			"column_constraint : constraint_name_def_null column_constraint_action",
			"column_constraint_action : not_null_spec",
			"column_constraint_action : unique_spec",
			"column_constraint_action : refs_spec",
			"column_constraint_action : check_constraint_def",
			"not_null_spec : not_tag KW_NULL",
			"unique_spec : KW_UNIQUE",
			"unique_spec : KW_PRIMARY KW_KEY",
			"unique_spec : KW_CLUSTER KW_PRIMARY KW_KEY",
			"unique_spec : KW_NOT KW_CLUSTER KW_PRIMARY KW_KEY",
			"refs_spec : KW_REFERENCES pendant_tag refd_table_and_columns match_option ref_triggered_action",
			"refs_spec : KW_REFERENCES pendant_tag refd_table_and_columns match_option ref_triggered_action KW_WITH KW_INDEX",
			"refd_table_and_columns : full_table_name",
			"refd_table_and_columns : full_table_name '(' ref_column_list ')'",
			"ref_column_list : column_list",
			"column_list : column_name",
			"column_list : column_name ',' column_list",
			"drop_column_list : column_name restrict_cascade",
			"drop_column_list : column_name restrict_cascade ',' drop_column_list",
			"match_option :",
			"match_option : KW_MATCH match_type",
			"match_type : KW_FULL",
			"match_type : KW_PARTIAL",
			"ref_triggered_action :",
			"ref_triggered_action : update_rule",
			"ref_triggered_action : delete_rule",
			"ref_triggered_action : update_rule delete_rule",
			"ref_triggered_action : delete_rule update_rule",
			"update_rule : KW_ON KW_UPDATE ref_action",
			"delete_rule : KW_ON KW_DELETE ref_action",
			"ref_action : KW_CASCADE",
			"ref_action : KW_SET KW_NULL",
			"ref_action : KW_SET KW_DEFAULT",
			"ref_action : id KW_ACTION",
			"check_constraint_def : KW_CHECK '(' check_condition ')'",
			"check_condition : bool_exp",
			"restrict_cascade :",
			"restrict_cascade : KW_RESTRICT",
			"restrict_cascade : KW_CASCADE",
			"constraint_name_null :",
			"constraint_name_null : constraint_name",
			"constraint_attributes_null :",
			"constraint_attributes_null : constraint_attributes",
			"constraint_attributes : constraint_check_time",
			"constraint_attributes : deferrable_option",
			"constraint_attributes : constraint_check_time deferrable_option",
			"constraint_attributes : deferrable_option constraint_check_time",
			"deferrable_option : KW_DEFERRABLE",
			"constraint_check_time : KW_INITIALLY KW_DEFERRABLE",
			"constraint_check_time : KW_INITIALLY KW_IMMEDIATE",
			"table_constraint_clause : table_constraint constraint_attributes_null",
			"table_constraint : unique_spec '(' column_list ')'",
			"table_constraint : foreign_key_clause",
			"table_constraint : check_constraint_def",
			"foreign_key_clause : KW_FOREIGN KW_KEY '(' ref_column_list ')' refs_spec",
			"alter_trigger_stmt : KW_ALTER KW_TRIGGER full_trigger_name alter_trigger_option",
			"alter_trigger_option : KW_ENABLE",
			"alter_trigger_option : KW_DISABLE",
			"alter_trigger_option : KW_COMPILE debug_tag",
			"alter_view_stmt : KW_ALTER KW_VIEW full_view_name KW_COMPILE",
			"call_proc_stmt : KW_CALL full_proc_name exp_list_null",
			"call_proc_stmt : full_proc_name exp_list_null",
			"call_proc_stmt : KW_EXECUTE full_proc_name",
			"call_proc_stmt : KW_EXECUTE full_proc_name raw_exp_list",
			"exp_list_null :",
			"exp_list_null : '(' ')'",
			"exp_list_null : '(' exp_list ')'",
			"raw_exp_list : raw_exp",
			"raw_exp_list : raw_exp ',' raw_exp_list",
			"exp_list : exp",
			"exp_list : exp ',' exp_list",
			"ins_exp_list : exp",
			"ins_exp_list : exp ',' ins_exp_list",
			"ins_exp_list : KW_DEFAULT",
			"ins_exp_list : KW_DEFAULT ',' ins_exp_list",
			"connect_stmt : KW_CONNECT KW_LOGIN user_name KW_IDENTIFIED KW_BY password KW_DATABASE database_name",
			"password : id",
			"create_database_stmt : KW_CREATE db_type_option KW_DATABASE database_name KW_DATAFILE pathname id lt_integer",
			"db_type_option :",
			"db_type_option : KW_TEMPORARY",
			"db_type_option : KW_ROLLBACK",
			"pathname : LT_STRING",
			"create_func_stmt : KW_CREATE replace_option KW_FUNCTION full_func_name at_database_null param_def_list_option KW_RETURN datatype func_action",
			"create_func_stmt : KW_CREATE replace_option KW_FUNCTION full_func_name at_database_null param_def_list_option KW_RETURN datatype KW_WITH KW_ENCRYPTION func_action",
			"replace_option :",
			"replace_option : KW_OR KW_REPLACE",
			"func_action : is_as dmsubprogram",
			"func_action : KW_EXTERNAL pathname inner_fun_name_null",
			"inner_fun_name_null :",
			"inner_fun_name_null : LT_STRING",
			"param_def_list_option :",
			"param_def_list_option : '(' param_def_list ')'",
			"param_def_list : param_def",
			"param_def_list : param_def ',' param_def_list",
			"param_def : param_name param_in_out_option datatype default_clause_option",
			"param_in_out_option :",
			"param_in_out_option : KW_IN",
			"param_in_out_option : KW_OUT",
			"param_in_out_option : KW_IN KW_OUT",
			"param_in_out_option : KW_OUT KW_IN",
			"is_as : KW_IS",
			"is_as : KW_AS",
			"create_index_stmt : KW_CREATE replace_option unique_tag KW_INDEX index_name KW_ON full_table_name '(' index_column_list ')' storage_tag",
			"index_column_list : index_column_name",
			"index_column_list : index_column_name ',' index_column_list",
			"index_column_name : column_name asc_desc_option",
			"storage_tag :",
			"storage_tag : KW_STORAGE '(' storage_list ')'",
			"storage_list : storage",
			"storage_list : storage ',' storage_list",
			"storage : KW_INITIAL lt_integer",
			"storage : KW_NEXT lt_integer",
			"storage : KW_MINEXTENTS lt_integer",
			"storage : KW_ON id",
			"storage : KW_FILLFACTOR lt_integer",
			"create_proc_stmt : KW_CREATE replace_option KW_PROCEDURE full_proc_name at_database_null param_def_list_option is_as dmsubprogram",
			"create_proc_stmt : KW_CREATE replace_option KW_PROCEDURE full_proc_name at_database_null param_def_list_option KW_WITH KW_ENCRYPTION is_as dmsubprogram",
			"create_table_stmt : KW_CREATE table_temp_option KW_TABLE full_table_name at_database_null '(' table_element_list ')' on_commit_option storage_tag",
			"create_table_stmt : KW_CREATE table_temp_option KW_TABLE full_table_name KW_AS without_into_select",
			"table_temp_option :",
			"table_temp_option : KW_GLOBAL KW_TEMPORARY",
			"table_temp_option : KW_LOCAL KW_TEMPORARY",
			"at_database_null :",
			"at_database_null : id database_name",
			"table_element_list : table_element",
			"table_element_list : table_element ',' table_element_list",
			"table_element : column_def",
			"table_element : table_constraint_def",
			"table_constraint_def : constraint_name_def_null table_constraint_clause",
			"on_commit_option :",
			"on_commit_option : KW_ON KW_COMMIT del_res KW_ROWS",
			"del_res : KW_DELETE",
			"del_res : KW_PRESERVE",
			"create_trigger_stmt : KW_CREATE replace_option KW_TRIGGER trigger_name before_after trig_del_ins_upd_list KW_ON full_table_name trig_referencing_def_null trig_for_each_option trig_when_option dmsubprogram",
			"create_trigger_stmt : KW_CREATE replace_option KW_TRIGGER trigger_name before_after trig_del_ins_upd_list KW_ON full_table_name KW_WITH KW_ENCRYPTION trig_referencing_def_null trig_for_each_option trig_when_option dmsubprogram",
			"before_after : KW_BEFORE",
			"before_after : KW_AFTER",
			"trig_del_ins_upd_list : trig_del_ins_upd",
			"trig_del_ins_upd_list : trig_del_ins_upd_list KW_OR trig_del_ins_upd",
			"trig_del_ins_upd : KW_DELETE",
			"trig_del_ins_upd : KW_INSERT",
			"trig_del_ins_upd : update_of_option",
			"update_of_option : KW_UPDATE",
			"update_of_option : KW_UPDATE KW_OF column_list",
			"trig_referencing_def_null :",
			"trig_referencing_def_null : trig_referencing_def",
			"trig_referencing_def : KW_REFERENCING trig_referencing_list",
			"trig_referencing_list : trig_referencing",
			"trig_referencing_list : trig_referencing_list trig_referencing",
			"trig_referencing : KW_OLD row_tag as_tag trig_old_name",
			"trig_referencing : KW_NEW row_tag as_tag trig_new_name",
			"trig_for_each_option :",
			"trig_for_each_option : KW_FOR KW_EACH KW_ROW",
			"trig_for_each_option : KW_FOR KW_EACH KW_STATEMENT",
			"trig_when_option :",
			"trig_when_option : KW_WHEN '(' trig_when_condition ')'",
			"trig_when_condition : bool_exp",
			"create_view_stmt : KW_CREATE replace_option KW_VIEW full_view_name column_list_null KW_AS subquery order_by_null with_check_option",
			"create_view_stmt : KW_CREATE replace_option KW_VIEW full_view_name column_list_null KW_AS joined_table",
			"column_list_null :",
			"column_list_null : '(' column_list ')'",
			"with_check_option :",
			"with_check_option : KW_WITH KW_CHECK KW_OPTION",
			"decl_cursor_stmt : KW_DECLARE decl_cursor",
			"decl_cursor : cursor_name KW_CURSOR KW_FOR without_into_select",
			"decl_cursor : cursor_name KW_CURSOR KW_FOR joined_table",
			"decl_cursor : cursor_name KW_CURSOR",
			"delete_stmt : KW_DELETE from_tag from_tv where_current_option",
			"where_current_option : where_clause_null",
			"where_current_option : KW_WHERE KW_CURRENT KW_OF cursor_name",
			"where_current_option : KW_WHERE KW_CURRENT KW_OF KW_CURSOR",
			"where_clause_null :",
			"where_clause_null : KW_WHERE search_condition",
			"search_condition : bool_exp",
			"disconnect_stmt : KW_DISCONNECT disconnect_option",
			"disconnect_option : KW_CURRENT",
			"disconnect_option : KW_ALL",
			"db_object_null :",
			"db_object_null : db_object",
			"db_object : KW_DATABASE",
			"db_object : KW_FUNCTION",
			"db_object : KW_INDEX",
			"db_object : KW_PROCEDURE",
			"db_object : KW_TABLE",
			"db_object : KW_TRIGGER",
			"db_object : KW_VIEW",
			"db_object : KW_USER",
			"db_object : KW_ROLE",
			"db_object : KW_SCHEMA",
			"db_object : KW_SEQUENCE",
			"db_object : KW_LOGIN",
			"alter_database_stmt : KW_ALTER KW_DATABASE database_name alter_database_action",
			"filegroupoption :",
			"filegroupoption : KW_ON KW_FILEGROUP id",
			"alter_database_action : KW_ADD KW_DATAFILE pathname id lt_integer filegroupoption",
			"alter_database_action : KW_MODIFY KW_DATAFILE pathname KW_INCREASE lt_integer filegroupoption",
			"alter_database_action : KW_SET id",
			"alter_database_action : KW_ADD KW_FILEGROUP id KW_DEFAULT KW_DATAFILE pathname id lt_integer",
			"fetch_into_null :",
			"fetch_into_null : KW_INTO assign_obj_list",
			"insert_stmt : KW_INSERT into_tag full_tv_name column_list_null insert_action",
			"insert_action : KW_VALUES '(' ins_value_list ')'",
			"insert_action : subquery order_by_null",
			"insert_action : KW_DEFAULT KW_VALUES",
			"insert_action : call_proc_stmt",
			"return_stmt : KW_RETURN",
			"return_stmt : KW_RETURN exp",
			"raise_stmt : KW_RAISE except_name",
			"select_stmt : with_into_select",
			"select_stmt : without_into_select",
			"with_into_select : KW_SELECT all_distinct_option top_option select_item_list_ex KW_INTO assign_obj_list select_tail order_by_null",
			"assign_obj_list : assign_obj",
			"assign_obj_list : assign_obj ',' assign_obj_list",
			"all_distinct_option :",
			"all_distinct_option : KW_ALL",
			"all_distinct_option : KW_DISTINCT",
			"top_option :",
			"top_option : KW_TOP lt_integer",
			"top_option : KW_TOP lt_integer KW_PERCENT",
			"top_option : KW_TOP lt_integer KW_WITH KW_TIES",
			"top_option : KW_TOP lt_integer KW_PERCENT KW_WITH KW_TIES",
			"top_option : KW_TOP lt_integer ',' lt_integer",
			"select_item_list_ex : select_item_list",
			"select_item_list : select_item",
			"select_item_list : select_item ',' select_item_list",
			"select_item : qualified_name KW_SELSTAR",
			"select_item : exp alias",
			"select_item : exp",
			"select_item : exp KW_AS alias",
			"select_item : '*'",
			"as_alias_null :",
			"as_alias_null : KW_AS alias",
			"select_tail : from_clause_null where_clause_null group_null having_null",
			"from_clause_null :",
			"from_clause_null : from_clause",
			"from_clause : KW_FROM from_tv_list",
			"from_tv_list : from_tv",
			"from_tv_list : from_tv ',' from_tv_list",
			"from_tv : normal_tv",
			"from_tv : joined_table",
			"normal_tv : full_tv_name as_alias_null",
			"normal_tv : full_tv_name alias",
			"normal_tv : '(' without_into_select ')' id column_list_null",
			"normal_tv : '(' without_into_select ')' KW_AS id column_list_null",
			"normal_tv : '(' without_into_select ')'",
			"joined_table : cross_join",
			"joined_table : '{' id qualified_join '}'",
			"joined_table : qualified_join",
			"joined_table : '(' joined_table ')'",
			"cross_join : from_tv KW_CROSS KW_JOIN normal_tv",
			"cross_join : from_tv KW_CROSS KW_JOIN '(' joined_table ')'",
			"qualified_join : from_tv KW_NATURAL KW_JOIN normal_tv",
			"qualified_join : from_tv KW_NATURAL KW_JOIN '(' joined_table ')'",
			"qualified_join : from_tv KW_NATURAL join_type KW_JOIN normal_tv",
			"qualified_join : from_tv KW_NATURAL join_type KW_JOIN '(' joined_table ')'",
			"qualified_join : from_tv KW_JOIN from_tv qualified_joinspec",
			"qualified_join : from_tv join_type KW_JOIN from_tv qualified_joinspec",
			"qualified_joinspec : KW_ON join_condition",
			"qualified_joinspec : named_columns_join",
			"named_columns_join : KW_USING '(' column_list ')'",
			"join_type : KW_INNER",
			"join_type : outer_join_type",
			"join_type : outer_join_type KW_OUTER",
			"outer_join_type : KW_LEFT",
			"outer_join_type : KW_RIGHT",
			"outer_join_type : KW_FULL",
			"join_condition : bool_exp",
			"group_null :",
			"group_null : KW_GROUP KW_BY exp_list",
			"having_null :",
			"having_null : KW_HAVING search_condition",
			"without_into_select : subquery order_by_null for_update_null",
			"subquery : query_exp",
			"subquery : subquery KW_UNION subquery",
			"subquery : subquery KW_UNION KW_ALL subquery",
			"subquery : '(' subquery ')'",
			"query_exp : KW_SELECT all_distinct_option top_option select_item_list_ex select_tail",
			"query_exp : KW_SELECT KW_ABSOLUTE '*' KW_FROM full_tv_name",
			"order_by_null :",
			"order_by_null : KW_ORDER KW_BY order_by_list",
			"asc_desc_option :",
			"asc_desc_option : KW_ASC",
			"asc_desc_option : KW_DESC",
			"order_by_list : order_by_item",
			"order_by_list : order_by_item ',' order_by_list",
			"order_by_item : exp asc_desc_option",
			"for_update_null :",
			"for_update_null : KW_FOR KW_READ KW_ONLY",
			"for_update_null : KW_FOR update_of_option",
			"set_trans_stmt : KW_SET KW_TRANSACTION trans_rw_option",
			"set_trans_stmt : KW_SET KW_TRANSACTION KW_ISOLATION KW_LEVEL trans_level_option",
			"trans_rw_option : KW_READ KW_ONLY",
			"trans_rw_option : KW_READ KW_WRITE",
			"set_curdb_stmt : KW_SET KW_CURRENT KW_DATABASE id",
			"set_curdb_stmt : KW_SET KW_CATALOG id",
			"set_curdb_stmt : KW_SET KW_CURRENT KW_CATALOG id",
			"trans_level_option : KW_READ KW_UNCOMMITED",
			"trans_level_option : KW_READ KW_COMMITED",
			"trans_level_option : KW_REPEATABLE KW_READ",
			"trans_level_option : KW_SERIALIZABLE",
			"lock_table_stmt : KW_LOCK KW_TABLE full_table_name KW_IN lock_mode_option KW_MODE",
			"lock_table_stmt : KW_LOCK KW_TABLE full_table_name KW_IN lock_mode_option KW_MODE KW_NOWAIT",
			"lock_mode_option : KW_SHARE",
			"lock_mode_option : KW_EXCLUSIVE",
			"lock_mode_option : KW_INTENT KW_SHARE",
			"lock_mode_option : KW_INTENT KW_EXCLUSIVE",
			"set_identins_stmt : KW_SET KW_IDENTITY_INSERT full_table_name set_identins_option",
			"set_identins_option : KW_OFF",
			"set_identins_option : KW_ON",
			"update_stmt : KW_UPDATE full_tv_name KW_SET set_value_list from_clause_null where_current_option",
			"set_value_list : set_value_node",
			"set_value_list : set_value_node ',' set_value_list",
			"set_value_node : full_column_name '=' KW_DEFAULT",
			"set_value_node : full_column_name '=' exp",
			"create_login_stmt : KW_CREATE KW_LOGIN login_name KW_IDENTIFIED KW_BY password",
			"alter_login_stmt : KW_ALTER KW_LOGIN login_name alter_login_action",
			"alter_login_action : KW_IDENTIFIED KW_BY password",
			"alter_login_action : KW_DEFAULT KW_DATABASE database_name",
			"alter_login_action : KW_ADD KW_USER user_name id database_name",
			"alter_login_action : KW_DROP KW_USER user_name id database_name",
			"create_user_stmt : KW_CREATE KW_USER user_name at_database_null",
			"create_role_stmt : KW_CREATE KW_ROLE role_name at_database_null",
			"create_sequence_stmt : KW_CREATE KW_SEQUENCE sequence_name at_database_null increment_option start_option maxvalue_option minvalue_option cycle_option cache_option order_option",
			"sequence_name : qualified_name",
			"increment_option :",
			"increment_option : KW_INCREMENT KW_BY exp2",
			"start_option :",
			"start_option : KW_START_WITH exp2",
			"maxvalue_option :",
			"maxvalue_option : KW_MAXVALUE exp2",
			"maxvalue_option : KW_NOMAXVALUE",
			"minvalue_option :",
			"minvalue_option : KW_MINVALUE exp2",
			"minvalue_option : KW_NOMINVALUE",
			"cycle_option :",
			"cycle_option : KW_CYCLE",
			"cycle_option : KW_NOCYCLE",
			"cache_option :",
			"cache_option : KW_CACHE",
			"cache_option : KW_NOCACHE",
			"order_option :",
			"order_option : KW_ORDER",
			"order_option : KW_NOORDER",
			"audit_stmt : KW_AUDIT audit_action",
			"audit_stmt : KW_NOAUDIT audit_action",
			"on_tv_null :",
			"on_tv_null : KW_ON full_tv_name",
			"user_list : user_name",
			"user_list : user_name ',' user_list",
			"by_user_null :",
			"by_user_null : KW_BY user_list at_database_null",
			"whenever_stmt_null :",
			"whenever_stmt_null : KW_WHENEVER whenever_stmt",
			"audit_action : stmt_list on_tv_null by_user_null whenever_stmt_null",
			"stmt_list : stmt_option",
			"stmt_list : stmt_option ',' stmt_list",
			"whenever_stmt : KW_SUCCESSFUL",
			"whenever_stmt : KW_NOT KW_SUCCESSFUL",
			"stmt_option : KW_ALL",
			"stmt_option : KW_CONNECT",
			"stmt_option : KW_ALTER KW_TABLE",
			"stmt_option : KW_ALTER KW_TRIGGER",
			"stmt_option : KW_AUDIT",
			"stmt_option : KW_CALL",
			"stmt_option : KW_COMMIT",
			"stmt_option : KW_CREATE KW_DATABASE",
			"stmt_option : KW_CREATE KW_FUNCTION",
			"stmt_option : KW_CREATE KW_INDEX",
			"stmt_option : KW_CREATE KW_PROCEDURE",
			"stmt_option : KW_CREATE KW_ROLE",
			"stmt_option : KW_CREATE KW_SCHEMA",
			"stmt_option : KW_CREATE KW_TABLE",
			"stmt_option : KW_CREATE KW_TRIGGER",
			"stmt_option : KW_CREATE KW_USER",
			"stmt_option : KW_CREATE KW_VIEW",
			"stmt_option : KW_DROP KW_FUNCTION",
			"stmt_option : KW_DROP KW_INDEX",
			"stmt_option : KW_DROP KW_PROCEDURE",
			"stmt_option : KW_DROP KW_ROLE",
			"stmt_option : KW_DROP KW_SCHEMA",
			"stmt_option : KW_DROP KW_TABLE",
			"stmt_option : KW_DROP KW_TRIGGER",
			"stmt_option : KW_DROP KW_USER",
			"stmt_option : KW_DROP KW_VIEW",
			"stmt_option : KW_LOCK KW_TABLE",
			"stmt_option : KW_NOAUDIT",
			"stmt_option : KW_REVOKE",
			"stmt_option : KW_ROLLBACK",
			"stmt_option : KW_INSERT",
			"stmt_option : KW_SELECT",
			"stmt_option : KW_DELETE",
			"stmt_option : KW_UPDATE",
			"stmt_option : KW_DROP KW_SEQUENCE",
			"stmt_option : KW_GRANT",
			"stmt_option : KW_CREATE KW_SEQUENCE",
			"stmt_option : KW_DROP KW_DATABASE",
			"stmt_option : KW_CREATE KW_CONTEXT KW_INDEX",
			"stmt_option : KW_DROP KW_CONTEXT KW_INDEX",
			"stmt_option : KW_ALTER KW_CONTEXT KW_INDEX",
			"stmt_option : KW_ALTER KW_VIEW",
			"stmt_option : KW_ALTER KW_DATABASE",
			"stmt_option : KW_CREATE KW_LOGIN",
			"stmt_option : KW_ALTER KW_LOGIN",
			"stmt_option : KW_DROP KW_LOGIN",
			"grant_stmt : KW_GRANT object_privileges KW_TO grantees with_grant_option",
			"grant_stmt : KW_GRANT db_privileges KW_TO grantees with_grant_option",
			"grant_stmt : KW_GRANT role_name_list KW_TO grantees with_grant_option",
			"object_privileges : grant_privs KW_ON db_object_null grant_object_name",
			"db_privileges : grant_db_privs",
			"grant_privs : KW_ALL privileges_tag",
			"grant_privs : grant_priv_list",
			"grant_db_privs : KW_ALL privileges_tag",
			"grant_db_privs : grant_db_priv_list",
			"grant_priv_list : grant_priv",
			"grant_priv_list : grant_priv_list ',' grant_priv",
			"grant_priv : KW_SELECT",
			"grant_priv : KW_INSERT",
			"grant_priv : KW_DELETE",
			"grant_priv : KW_UPDATE",
			"grant_priv : KW_REFERENCES",
			"grant_priv : KW_EXECUTE",
			"grant_priv : KW_UPDATE '(' column_list ')'",
			"grant_priv : KW_INSERT '(' column_list ')'",
			"grant_priv : KW_REFERENCES '(' column_list ')'",
			"grant_db_priv_list : grant_db_priv",
			"grant_db_priv_list : grant_db_priv_list ',' grant_db_priv",
			"grant_db_priv : KW_CREATE KW_USER",
			"grant_db_priv : KW_CREATE KW_ROLE",
			"grant_db_priv : KW_CREATE KW_TABLE",
			"grant_db_priv : KW_CREATE KW_VIEW",
			"grant_db_priv : KW_CREATE KW_PROCEDURE",
			"grant_db_priv : KW_CREATE KW_FUNCTION",
			"grant_db_priv : KW_CREATE KW_SCHEMA",
			"grant_db_priv : KW_CREATE KW_SEQUENCE",
			"grant_db_priv : KW_BACKUP",
			"grant_db_priv : KW_RESTORE",
			"grantees : user_role_name",
			"grantees : grantees ',' user_role_name",
			"revoke_stmt : KW_REVOKE grant_option_for_tag object_privileges KW_FROM grantees restrict_cascade",
			"revoke_stmt : KW_REVOKE grant_option_for_tag db_privileges KW_FROM grantees restrict_cascade",
			"revoke_stmt : KW_REVOKE grant_option_for_tag role_name_list KW_FROM grantees restrict_cascade",
			"create_schema_stmt :",
			"$$1 :",
			"create_schema_stmt : KW_CREATE KW_SCHEMA schema_name_null at_database_null authorization_null endoption $$1 grant_and_ddl_list_null",
			"schema_name_null :",
			"schema_name_null : schema_name",
			"authorization_null :",
			"authorization_null : KW_AUTHORIZATION user_name",
			"grant_and_ddl_list_null :",
			"grant_and_ddl_list_null : grant_and_ddl_list",
			"grant_and_ddl_list : grant_and_ddl endoption",
			"grant_and_ddl_list : grant_and_ddl endoption grant_and_ddl_list",
			"grant_and_ddl : grant_stmt endoption",
			"grant_and_ddl : create_func_stmt endoption",
			"grant_and_ddl : create_index_stmt endoption",
			"grant_and_ddl : create_proc_stmt endoption",
			"grant_and_ddl : create_table_stmt endoption",
			"grant_and_ddl : create_trigger_stmt endoption",
			"grant_and_ddl : create_view_stmt endoption",
			"grant_and_ddl : alter_table_stmt endoption",
			"grant_and_ddl : create_sequence_stmt endoption",
			"raw_exp : '-' raw_exp",
			"raw_exp : lt_integer",
			"raw_exp : lt_binteger",
			"raw_exp : lt_decimal",
			"raw_exp : lt_real",
			"raw_exp : lt_string",
			"raw_exp : lt_bitstring",
			"raw_exp : truth_value",
			"raw_exp : qualified_name",
			"raw_exp : null_value",
			"raw_exp : stm_param",
			"raw_exp : id lt_string",
			"raw_exp : KW_INTERVAL '+' lt_string interval_qualifier",
			"raw_exp : KW_INTERVAL '-' lt_string interval_qualifier",
			"raw_exp : KW_INTERVAL lt_string interval_qualifier",
			"raw_exp : global_var",
			"exp : exp '+' exp",
			"exp : exp '-' exp",
			"exp : exp '*' exp",
			"exp : exp '/' exp",
			"exp : exp '&' exp",
			"exp : exp '|' exp",
			"exp : exp '^' exp",
			"exp : '(' exp '-' exp ')' interval_qualifier_null",
			"exp : '(' exp ')'",
			"exp : '+' exp",
			"exp : '-' exp",
			"exp : '~' exp",
			"exp : lt_integer",
			"exp : lt_binteger",
			"exp : lt_decimal",
			"exp : lt_real",
			"exp : lt_string",
			"exp : lt_bitstring",
			"exp : truth_value",
			"exp : qualified_name",
			"exp : simple_case",
			"exp : boolean_case",
			"exp : KW_CAST '(' exp KW_AS datatype ')'",
			"exp : KW_HEXTORAW '(' exp ')'",
			"exp : KW_RAWTOHEX '(' exp ')'",
			"exp : KW_CONVERT '(' datatype ',' exp ')'",
			"exp : funs",
			"exp : set_funs",
			"exp : null_value",
			"exp : stm_param",
			"exp : '(' query_exp ')'",
			"exp : KW_USER",
			"exp : KW_USER '(' ')'",
			"exp : KW_NVL '(' exp ',' exp ')'",
			"exp : KW_COALESCE '(' coalesce_value_list ')'",
			"exp : ':' trig_new_name '.' column_name",
			"exp : ':' KW_NEW '.' column_name",
			"exp : ':' KW_OLD '.' column_name",
			"exp : id lt_string",
			"exp : KW_INTERVAL '+' lt_string interval_qualifier",
			"exp : KW_INTERVAL '-' lt_string interval_qualifier",
			"exp : KW_INTERVAL lt_string interval_qualifier",
			"exp : KW_TRIM '(' exp ')'",
			"exp : KW_TRIM '(' orient_option KW_FROM exp ')'",
			"exp : KW_TRIM '(' exp KW_FROM exp ')'",
			"exp : KW_TRIM '(' orient_option exp KW_FROM exp ')'",
			"exp : KW_TRUNCATE '(' value_list ')'",
			"exp : KW_INSERT '(' value_list ')'",
			"exp : KW_REPLACE '(' value_list ')'",
			"exp : KW_LEFT '(' value_list ')'",
			"exp : KW_RIGHT '(' value_list ')'",
			"exp : KW_VSIZE '(' exp ')'",
			"exp : KW_NULLIF '(' exp ',' exp ')'",
			"exp : KW_EXTRACT '(' datepart_op KW_FROM exp ')'",
			"exp : KW_DATEPART '(' datepart_op ',' exp ')'",
			"exp : datead_fun '(' datepart_op ',' exp ',' exp ')'",
			"exp : exp KW_CONSTR_OP exp",
			"exp : KW_SUBSTRING '(' exp KW_FROM exp ')'",
			"exp : KW_SUBSTRING '(' exp KW_FROM exp KW_FOR exp ')'",
			"exp : KW_SUBSTRING '(' value_list ')'",
			"exp : KW_REPEAT '(' exp ',' exp ')'",
			"exp : KW_REVERSE '(' exp ')'",
			"exp : decode_case",
			"exp : im_ex_cursor_name '%' KW_ROWCOUNT",
			"exp : KW_ROWNUM",
			"exp : global_var",
			"exp : '{' id exp '}'",
			"exp : '(' exp ')' interval_qualifier",
			"exp : id '(' exp ',' exp ')'",
			"exp : id '(' exp KW_IN exp ')'",
			"exp : KW_DATABASE '(' ')'",
			"exp : id '(' value_list_null ')'",
			"exp2 :",
			"exp2 : '(' exp2 ')'",
			"exp2 : '+' exp2",
			"exp2 : '-' exp2",
			"exp2 : '~' exp2",
			"exp2 : lt_integer",
			"exp2 : lt_binteger",
			"exp2 : lt_decimal",
			"exp2 : lt_real",
			"exp2 : lt_string",
			"exp2 : lt_bitstring",
			"interval_qualifier_null :",
			"interval_qualifier_null : interval_qualifier",
			"coalesce_value_list : exp",
			"coalesce_value_list : exp ',' coalesce_value_list",
			"set_funs : KW_AVG '(' all_distinct_option exp ')'",
			"set_funs : KW_COUNT '(' all_distinct_option exp ')'",
			"set_funs : KW_COUNT '(' '*' ')'",
			"set_funs : KW_MIN '(' all_distinct_option exp ')'",
			"set_funs : KW_MAX '(' all_distinct_option exp ')'",
			"set_funs : KW_SUM '(' all_distinct_option exp ')'",
			"funs : qualified_name '(' ')'",
			"funs : qualified_name '(' value_list ')'",
			"funs : qualified_name '(' '*' ')'",
			"funs : qualified_name '(' exp KW_IN exp ')'",
			"decode_case : KW_DECODE '(' exp decode_when_list decode_else_exp_null ')'",
			"decode_when_list : ',' exp ',' exp",
			"decode_when_list : decode_when_list ',' exp ',' exp",
			"decode_else_exp_null :",
			"decode_else_exp_null : ',' exp",
			"simple_case : KW_CASE exp simple_when_list else_exp_null KW_END",
			"simple_when_list : KW_WHEN exp KW_THEN exp",
			"simple_when_list : KW_WHEN exp KW_THEN exp simple_when_list",
			"else_exp_null :",
			"else_exp_null : KW_ELSE exp",
			"boolean_case : KW_CASE bool_when_list else_exp_null KW_END",
			"bool_when_list : KW_WHEN bool_exp KW_THEN exp",
			"bool_when_list : KW_WHEN bool_exp KW_THEN exp bool_when_list",
			"truth_value : KW_TRUE",
			"truth_value : KW_FALSE",
			"ops : LP_OP",
			"ops : '='",
			"ops : '>'",
			"ops : '<'",
			"value_list_null :",
			"value_list_null : exp_list",
			"value_list : exp_list",
			"ins_value_list : ins_exp_list",
			"null_value : KW_NULL",
			"stm_param : '?'",
			"contains_exp : lt_string",
			"contains_exp : contains_exp KW_AND contains_exp",
			"contains_exp : contains_exp KW_OR contains_exp",
			"contains_exp : contains_exp KW_AND KW_NOT contains_exp",
			"contains_exp : '(' contains_exp ')'",
			"bool_exp : KW_CONTAINS '(' qualified_name ',' contains_exp ')'",
			"bool_exp : bool_exp KW_AND bool_exp",
			"bool_exp : bool_exp KW_OR bool_exp",
			"bool_exp : KW_NOT bool_exp",
			"bool_exp : '(' bool_exp ')'",
			"bool_exp : exp not_tag KW_IN '(' subquery ')'",
			"bool_exp : exp ops query_any_options '(' subquery ')'",
			"bool_exp : KW_EXISTS '(' subquery ')'",
			"bool_exp : exp not_tag KW_IN '(' value_list ')'",
			"bool_exp : exp ops exp",
			"bool_exp : exp KW_IS not_tag KW_NULL",
			"bool_exp : exp KW_BETWEEN exp KW_AND exp",
			"bool_exp : exp KW_NOT KW_BETWEEN exp KW_AND exp",
			"bool_exp : exp KW_LIKE exp",
			"bool_exp : exp KW_LIKE exp '{' KW_ESCAPE exp '}'",
			"bool_exp : exp KW_LIKE exp KW_ESCAPE exp",
			"bool_exp : exp KW_NOT KW_LIKE exp",
			"bool_exp : exp KW_NOT KW_LIKE exp KW_ESCAPE exp",
			"bool_exp : KW_TOO_MANY_ROWS",
			"bool_exp : '(' exp ',' exp ')' KW_OVERLAPS '(' exp ',' exp ')'",
			"bool_exp : KW_INSERTING",
			"bool_exp : KW_DELETING",
			"bool_exp : KW_UPDATING",
			"bool_exp : im_ex_cursor_name '%' KW_ISOPEN",
			"bool_exp : im_ex_cursor_name '%' KW_FOUND",
			"bool_exp : im_ex_cursor_name '%' KW_NOTFOUND",
			"im_ex_cursor_name : KW_SQL",
			"im_ex_cursor_name : cursor_name",
			"query_any_options : KW_ALL",
			"query_any_options : KW_SOME",
			"query_any_options : KW_ANY",
			"global_var : LT_GLOBAL_VAR",
			"id : LT_IDENTIFIER",
			"qualified_name : id",
			"qualified_name : id '.' qualified_name",
			"variable_name : id",
			"label_name : id",
			"database_name : id",
			"full_proc_name : qualified_name",
			"full_table_name : qualified_name",
			"table_name : id",
			"column_name : id",
			"constraint_name : id",
			"full_trigger_name : qualified_name",
			"full_view_name : qualified_name",
			"cursor_name : id",
			"login_name : id",
			"user_name : id",
			"role_name : KW_CONNECT",
			"role_name : id",
			"user_role_name : qualified_name",
			"role_name_list : role_name",
			"role_name_list : role_name_list ',' role_name",
			"full_func_name : qualified_name",
			"param_name : id",
			"index_name : id",
			"trigger_name : id",
			"trig_old_name : id",
			"trig_new_name : id",
			"full_tv_name : qualified_name",
			"full_object_name : qualified_name",
			"grant_object_name : qualified_name",
			"grant_object_name : qualified_name '(' column_list ')'",
			"orient_option : KW_LEAD",
			"orient_option : KW_TRAIL",
			"orient_option : KW_BOTH",
			"datepart : LT_IDENTIFIER",
			"datepart_op : datepart",
			"datead_fun : KW_DATEADD",
			"datead_fun : KW_DATEDIFF",
			"datead_fun : KW_TIMESTAMPADD",
			"datead_fun : KW_TIMESTAMPDIFF",
			"savepoint_name : id",
			"alias : id",
			"alias : '[' id ']'",
			"full_column_name : qualified_name",
			"schema_name : id",
			"not_tag :",
			"not_tag : KW_NOT",
			"debug_tag :",
			"debug_tag : KW_DEBUG",
			"column_tag :",
			"column_tag : KW_COLUMN",
			"pendant_tag :",
			"pendant_tag : KW_PENDANT",
			"unique_tag :",
			"unique_tag : KW_UNIQUE",
			"unique_tag : KW_BITMAP",
			"row_tag :",
			"row_tag : KW_ROW",
			"as_tag :",
			"as_tag : KW_AS",
			"from_tag :",
			"from_tag : KW_FROM",
			"into_tag :",
			"into_tag : KW_INTO",
			"work_tag :",
			"work_tag : KW_WORK",
			"privileges_tag :",
			"privileges_tag : KW_PRIVILEGES",
			"grant_option_for_tag :",
			"grant_option_for_tag : KW_GRANT KW_OPTION KW_FOR",
			"with_grant_option :",
			"with_grant_option : KW_WITH KW_GRANT KW_OPTION",
			"endoption :",
			"endoption : ';'",
			"datatype : dtype double_length_option",
			"datatype : KW_INTERVAL interval_qualifier",
			"interval_qualifier : id double_length_option",
			"interval_qualifier : id double_length_option KW_TO id double_length_option",
			"dtype : id",
			"dtype : id KW_VARYING",
			"dtype : id KW_PRECISION",
			"double_length_option :",
			"double_length_option : '(' lt_integer ')'",
			"double_length_option : '(' lt_integer ',' lt_integer ')'",
			"lt_binteger : LT_BINTEGER",
			"lt_integer : LT_INTEGER",
			"lt_decimal : LT_DECIMAL",
			"lt_string : LT_STRING",
			"lt_bitstring : LT_BITSTRING",
			"lt_real : LT_REAL",
			"create_contextindex_stmt : KW_CREATE KW_CONTEXT KW_INDEX index_name KW_ON full_table_name '(' index_column_name ')'",
			"create_contextindex_stmt : KW_CREATE KW_CONTEXT KW_INDEX index_name KW_ON full_table_name '(' index_column_name ')' KW_SYNC",
			"drop_contextindex_stmt : KW_DROP KW_CONTEXT KW_INDEX index_name KW_ON full_table_name",
			"alter_contextindex_stmt : KW_ALTER KW_CONTEXT KW_INDEX index_name KW_ON full_table_name KW_REBUILD",
			"alter_contextindex_stmt : KW_ALTER KW_CONTEXT KW_INDEX index_name KW_ON full_table_name KW_INCREMENT",
	};

	/**
	 * Stays null until the first error is recorded; each parse_it call sets it back to null.
	 */
	public ParserError par_error = null;
	/**
	 * The msg argument is not what gets stored. At end of input (current token 0), the lexer's own
	 * error message and code are saved. Otherwise the most recently added word in the static sql
	 * word list is saved with EC_PARSE_ERROR. Both cases record lexer.yyline as the line.
	 */
	long yyerror(String msg)
	{
		if (par_error == null)
			par_error = new ParserError();
		if(lexer.lex_token.token == 0) // end of file
			par_error.addErrorInfo("", lexer.yyline,lexer.lex_error.errmsg,lexer.lex_error.errcode);
		else
			par_error.addErrorInfo("", lexer.yyline,(String)ParserSqlWordList.sqlWordList.get(ParserSqlWordList.sqlWordList.size()-1),LexToken.EC_PARSE_ERROR);
		// Returns 0 in every case, and yyparse ignores the result.
		return 0;
	}


	/**
	 * Gives yyparse a plain int: whatever code the lexer returns, or -1 when the lexer throws an
	 * IOException.
	 */
	private int yylex()
	{
		int yyl_return = -1;
		try
		{
			// A fresh ParserVal for each token means the value object pushed by the previous shift
			// is never reused for the next token.
			yylval = new ParserVal(0);
			yyl_return=lexer.yylex();
		}
		catch (IOException e)
		{
			// An IOException is printed and logged as an error, so parse_it counts it. The method
			// then returns -1, which yyparse treats as end of input.
			System.err.println ("IO error :"+e);
			if (par_error == null)
				par_error = new ParserError();
			par_error.addErrorInfo("", lexer.yyline, e.toString(), LexToken.EC_PARSE_ERROR);
		}
		return yyl_return;
	}

	/**
	 * Created when the first statement is recorded, and kept across parse_it calls until
	 * parser_init sets it to null.
	 */
	public ParserSqlList par_sql_lst = null;
	/**
	 * Created on the first sqlword_lst_add call, and cleared after each recorded statement.
	 */
	public ParserSqlWordList sqlword_lst = null;
	/**
	 * The category of the statement being parsed, -1 until a reduction classifies it. The values
	 * are 0 select, 1 insert, 2 delete, 3 update and 4 procedure call. Then 5 connect, 6 DDL
	 * including create table and create index, 7 grant or revoke, 8 other session statements and 9
	 * cursor declaration. par_add_sql reads it and then sets it back to -1.
	 */
	public int sqlType = -1;
	/**
	 * Replaced by every parse_it call; yyerror and the action code read its current token and line
	 * number.
	 */
	private Yylex lexer;

	/* record the statement just parsed together with its type and words */
	void par_add_sql(boolean keep_last,String lgn,String pwd,String db)
	{
		// The statement text comes from the lexer's own recording of the input, not from the
		// parser's tokens.
		String str = lexer.lex_rec_sql();

		if(par_sql_lst == null)
			par_sql_lst = new ParserSqlList();
		// Stores the text together with sqlType and the static word and position lists held by
		// ParserSqlWordList. The two steps after it reset the type and the words, so the next
		// statement starts untyped and with no words.
		par_sql_lst.AddSql(str, sqlType, ParserSqlWordList.sqlWordList, ParserSqlWordList.sqlWordPos);
		sqlType = -1;
		sqlword_lst.clearSqlWordList();
	}

	/**
	 * Creates the word list on first use, so a list that parser_init reset to null is recreated
	 * when the next word arrives.
	 */
	void sqlword_lst_add(String sword, int pos){
		if(sqlword_lst == null)
			sqlword_lst = new ParserSqlWordList();
		sqlword_lst.addSqlWord(sword, pos);
	}

	/**
	 * Fills the static parse tables before creating the lexer, which receives a reference to this
	 * parser.
	 */
	public Parser(Reader r)
	{
		initParser();
		lexer=new Yylex(r,this);
	}


	/* read sql statements from the 1st argument;
	 * if backSlah != 0, backslash is treated as an escape.
	 * the parsed result is put into:
	       ParserSqlList - parsed sql statements information
	   parse error information is kept in:
	       ParserError  - parsed error information
	*/
	public long parse_it(Reader r,int backSlah)
	{
		// A new lexer for each call discards any input position left from an earlier call.
		// par_error is cleared so that the returned count covers this input alone, and line
		// numbering restarts at 1.
		lexer=new Yylex(r,this);
		par_error = null;
		lexer.yyline = 1;

		// Any backSlah other than 0, for example 1 or -1, turns backslash escaping on.
		boolean back_esc=true;
		if(backSlah==0){
			back_esc=false;
		}
		lexer.setBackSlash(back_esc);
		// yyparse's own return value (1 when recovery gives up) is not used; success is judged
		// only by the errors recorded.
		yyparse();

		// Returns 0 when no error was recorded, otherwise the number of error nodes in par_error.
		if(par_error == null)
		{
			return 0;
		}
		else
		{
			return par_error.getErrorNodeNum();
		}
	}
	/**
	 * Drops references to earlier results, so the next par_add_sql and sqlword_lst_add calls start
	 * new lists. Also calls LexKeyW.LexInit. par_error is left for parse_it to reset.
	 */
	public void parser_init()
	{
		par_sql_lst = null;
		sqlword_lst = null;
		sqlword_lst = null;
		LexKeyW.LexInit();
	}

	/**
	 * Empties the existing result, word and error lists in place and keeps the objects, so the
	 * accessors still find non-null lists afterwards.
	 */
	public void parser_deinit()
	{
		if(par_sql_lst != null)
			par_sql_lst.clearSqlList();
		if(sqlword_lst != null)
			sqlword_lst.clearSqlWordList();
		if(par_error != null)
			par_error.clearErrorList();
	}


	/**
	 * Copies each table element by element from the ParserConst holder classes into new arrays
	 * assigned to the static fields. Every call therefore replaces the tables that all Parser
	 * instances use.
	 */
	public void initParser()
	{
		int i;
		int count=0;
		int curPos=0;
		// Each table's size comes from its holder class's array length, not from a constant in
		// this class.
		count=ParserConst.yylhs.length;
		yylhs=new short[count];
		for (i=0;i<count;i++)
			yylhs[i]=ParserConst.yylhs[i];

		count=ParserConst.yylen.length;
		yylen=new short[count];
		for (i=0;i<count;i++)
			yylen[i]=ParserConst.yylen[i];

		count=ParserConst.yydefred.length;
		yydefred=new short[count];
		for (i=0;i<count;i++)
			yydefred[i]=ParserConst.yydefred[i];

		count=ParserConst.yydgoto.length;
		yydgoto=new short[count];
		for (i=0;i<count;i++)
			yydgoto[i]=ParserConst.yydgoto[i];

		count=ParserConst.yysindex.length;
		yysindex=new short[count];
		for (i=0;i<count;i++)
			yysindex[i]=ParserConst.yysindex[i];

		count=ParserConst.yyrindex.length;
		yyrindex=new short[count];
		for (i=0;i<count;i++)
			yyrindex[i]=ParserConst.yyrindex[i];

		count=ParserConst.yygindex.length;
		yygindex=new short[count];
		for (i=0;i<count;i++)
			yygindex[i]=ParserConst.yygindex[i];


		// yytable is split across four holder classes. They are joined in the fixed order 2, 3, 4,
		// 5, because the lookups index into the combined array.
		count=ParserConst2.yytable.length+ParserConst3.yytable.length+ParserConst4.yytable.length+ParserConst5.yytable.length;
		yytable=new short[count];
		// curPos keeps running across all four copies, so each part starts where the previous one
		// ended; the ParserConst3 part, for example, begins at ParserConst2.yytable.length.
		curPos=0;
		count=ParserConst2.yytable.length;
		for (i=0;i<count;i++)
			yytable[curPos++]=ParserConst2.yytable[i];
		count=ParserConst3.yytable.length;
		for (i=0;i<count;i++)
			yytable[curPos++]=ParserConst3.yytable[i];
		count=ParserConst4.yytable.length;
		for (i=0;i<count;i++)
			yytable[curPos++]=ParserConst4.yytable[i];
		count=ParserConst5.yytable.length;
		for (i=0;i<count;i++)
			yytable[curPos++]=ParserConst5.yytable[i];


		// yycheck is assembled the same way from ParserConst6 to 9. It must line up index for
		// index with yytable, because every lookup reads both arrays at the same position.
		count=ParserConst6.yycheck.length+ParserConst7.yycheck.length+ParserConst8.yycheck.length+ParserConst9.yycheck.length;
		yycheck=new short[count];
		curPos=0;
		count=ParserConst6.yycheck.length;
		for (i=0;i<count;i++)
			yycheck[curPos++]=ParserConst6.yycheck[i];
		count=ParserConst7.yycheck.length;
		for (i=0;i<count;i++)
			yycheck[curPos++]=ParserConst7.yycheck[i];
		count=ParserConst8.yycheck.length;
		for (i=0;i<count;i++)
			yycheck[curPos++]=ParserConst8.yycheck[i];
		count=ParserConst9.yycheck.length;
		for (i=0;i<count;i++)
			yycheck[curPos++]=ParserConst9.yycheck[i];


	}

	/**
	 * Reads the static ParserSqlList.sqlList directly rather than going through par_sql_lst.
	 */
	public int getSqlNum()
	{
		return ParserSqlList.sqlList.size();
	}

	/**
	 * nth counts statements in the order they were recorded. par_sql_lst is null until a statement
	 * has been recorded, so this call needs at least one.
	 */
	public int getSqlType(int nth) {
		return par_sql_lst.getSqlType(nth);
	}

	public String getSql(int nth) {
		return par_sql_lst.getSql(nth);
	}

	/**
	 * Copies the word Vector for statement nth into a String array of the same size, casting each
	 * element to String.
	 */
	public String[] getSqlWordList(int nth) {
		Vector vc = par_sql_lst.getSqlWordList(nth);
		String[] wordList = new String[vc.size()];
		for(int i = 0; i < vc.size(); i++){
			wordList[i] = (String)vc.get(i);
		}

		return wordList;
	}

	/**
	 * Unboxes each Integer position for statement nth into an int array, keeping the order.
	 */
	public int[] getSqlWordPos(int nth) {
		Vector vc = par_sql_lst.getSqlWordPos(nth);
		int[] wordPos = new int[vc.size()];
		for(int i = 0; i < vc.size(); i++){
			wordPos[i] = ((Integer)vc.get(i)).intValue();
		}

		return wordPos;
	}

	/**
	 * Returns 0 when no error has occurred, because par_error stays null until the first one.
	 */
	public int getParseErrNum() {
		if (par_error == null)
			return 0;
		return par_error.getErrorNodeNum();
	}

	/**
	 * par_error is null until an error is recorded, so this call needs getParseErrNum() to be
	 * above 0.
	 */
	public String getParseErrInfo(int nth) {
		return par_error.getErrInfo(nth);
	}

	/*
	 * print the token being read as a debug message
	 */
	void yylexdebug(int state, int ch)
	{
		// Negative codes are shown as 0, end-of-file. Codes above YYMAXTOKEN, or codes without a
		// name such as 1, print as illegal-symbol.
		String s = null;
		if (ch < 0) ch = 0;
		if (ch <= YYMAXTOKEN) //check index bounds
		s = yyname[ch]; //now get it
		if (s == null)
			s = "illegal-symbol";
		debug("state "+state+", reading "+ch+" ("+s+")");
	}

	/**
	 * Reused scratch space inside yyparse. It holds a table index during lookups, then a rule
	 * number for a reduction, then a goto index.
	 */
	int yyn;         //next next thing to do
	/**
	 * Holds the length of the rule being reduced, then is reused for the rule's left-hand
	 * nonterminal.
	 */
	int yym;         //
	int yystate;     //current parsing state from state table
	/**
	 * Used only to name a discarded token in trace output during error recovery.
	 */
	String yys;
	/**
	 * Runs one complete parse. It reads tokens on demand, shifts or reduces as the tables say, and
	 * runs the action for each reduced rule. It recovers from syntax errors by popping back to a
	 * state that can shift the error token. Returns 0 after accepting at end of input, and 1 when
	 * the stack empties during recovery or input runs out while tokens are being discarded.
	 */
	int yyparse()
	{
		// The stacks are rebuilt on each call, so a parse always starts at state 0 with no values.
		init_stacks();
		yynerrs = 0;
		yyerrflag = 0;
		yychar = -1;          //impossible char forces a read
		yystate=0;            //initial state
		state_push(yystate);  //save it

		while (true) //until parsing is done, either correctly, or w/error
		{
			// Set to false when the inner loop ends with a shift, so the reduce block is skipped
			// on this pass.
			boolean doaction=true;
			if(yydebug) debug("loop");
			// A nonzero default means the state reduces by that rule whatever comes next, so the
			// inner loop, which reads tokens, is skipped entirely.
			yyn = yydefred[yystate];
			// Each pass either shifts, chooses a reduction or handles an error. After error
			// handling it repeats until the current state has a default reduction or a shift or
			// reduce is found.
			while(yyn == 0)
			{
				if(yydebug) debug("yyn:"+yyn+"  state:"+yystate+"  yychar:"+yychar);
				if (yychar < 0)       //we want a char?
				{
					// Tokens are read only when needed, so a state with a default reduction never
					// consumes lookahead.
					yychar = yylex();  //get next token
					if(yydebug) debug(" next yychar:"+yychar);
					if (yychar < 0)    //if it didn't work/error
					{
						yychar = 0;      //change it to default string (no -1!)
						if(yydebug)
							yylexdebug(yystate,yychar);
					}
				}
				// Shift lookup: the state's base plus the token code gives a yytable index, which
				// counts only if yycheck at that index holds the same code. For example, a base of
				// 100 with ';' (59) consults index 159 and shifts only if yycheck[159] is 59. A
				// base of 0 means the state has no shifts.
				yyn = yysindex[yystate];
				if((yyn != 0) && ((yyn += yychar) >= 0) && (yyn <= YYTABLESIZE)
						&& (yycheck[yyn] == yychar))
				{
					if(yydebug)
						debug("state "+yystate+", shifting to state "+yytable[yyn]);
					yystate = yytable[yyn];        //shift to next state
					state_push(yystate);
					val_push(yylval);              //push our lval as the input for next rule
					yychar = -1;                   //since we have 'eaten' a token, say we need another
					// Three shifts after an error bring yyerrflag from 3 back to 0, after which
					// new errors are reported again.
					if (yyerrflag > 0)             //have we recovered an error?
					{
						--yyerrflag;
					}
					doaction=false;
					break;
				}
				// The reduce lookup uses the same base-plus-code check with yyrindex; the yytable
				// entry found there is a rule number, not a state.
				yyn = yyrindex[yystate];
				if((yyn != 0) && ((yyn += yychar) >= 0) && (yyn <= YYTABLESIZE) && (yycheck[yyn] == yychar))
				{
					if(yydebug)
						debug("reduce");
					yyn = yytable[yyn];
					doaction=true; //perform the reduce
					break;
				}
				else
				{
					//Error - on to error recovery
					if (yyerrflag==0)
					{
						// Reported only when no recovery is under way, so a run of errors within
						// three tokens produces a single report.
						yyerror("syntax error");
						yynerrs++;
					}
					// Below 3 means a fresh error. A value of exactly 3 means the error token was
					// shifted but no real token has followed, so the current lookahead is
					// discarded instead.
					if (yyerrflag<3) //incomplete recovery
					{
						yyerrflag = 3;
						// Pops states until one can shift YYERRCODE. In this grammar that shift
						// comes from the rule "dmsql : error", which lets parsing continue with
						// the tokens that follow.
						while (true) //pop states looking for a shift on error_token
						{
							if (stateptr<0) //oops
							{
								yyerror("stack underflow. aborting...");  //unrecoverable
								return 1;
							}
							// The same base-plus-code check as a normal shift, using 256 as the
							// code.
							yyn = yysindex[state_peek(0/*top*/)];
							if ((yyn != 0) && (yyn += YYERRCODE) >= 0 && yyn <= YYTABLESIZE && yycheck[yyn] == YYERRCODE)
							{
								if(yydebug)
									debug("state "+state_peek(0/*top*/)+", error recovery shifting to state "+yytable[yyn]+" ");
								yystate = yytable[yyn];
								state_push(yystate);
								// yylval is pushed as the error token's value, so valptr stays one
								// below stateptr.
								val_push(yylval);
								doaction=false; //do not reduce, just shift
								break;
							}
							else              //!shift on YYERRCODE
							{
								if (yydebug)
									debug("error recovery discarding state "+state_peek(0)+" ");
								if (stateptr<0) //oops
								{
									yyerror("Stack underflow. aborting...");
									return 1;
								}
								// The state and its value are popped together to keep the two
								// stacks in step.
								state_pop();
								val_pop();
							}
						}
					}
					else              //we're in yyerrflag recovery, but have a new char to try
					{
						// At end of input there is nothing left to discard, so the parse stops and
						// returns 1.
						if (yychar == 0) return 1;   //no more input to discard
						if(yydebug)
						{
							yys = null;
							if (yychar <= YYMAXTOKEN) yys = yyname[yychar];
							if (yys == null) yys = "illegal-symbol";
							debug("state "+yystate+", error recovery discards token "+yychar+" ("+yys+")");
						}
						yychar = -1;            //so the next parsing loop reads a new token
					}
				}
				// Re-reads the default for the state now current, either the error-shift target or
				// the unchanged state; a nonzero entry ends the inner loop.
				yyn = yydefred[yystate]; //what to do, if anything? :-)
			}
			if(doaction) //no reason to recheck if we had an error or recovered from one
			{
				yym = yylen[yyn];    //prepare for a reduction
				if(yydebug)
					debug("state "+yystate+", reducing "+yym+" by rule "+yyn+" ("+yyrule[yyn]+")");
				// The default result is the first symbol's value. For a 3-symbol rule the values
				// sit at valptr-2 to valptr, and val_peek(2) is the first. Empty rules keep the
				// previous yyval.
				if(yym > 0) yyval = val_peek(yym-1);  //get default yyval (it set on all but empties)

				//######## START ACTION SECTION ########
				switch (yyn)
				{
					// Case numbers are rule indexes in yyrule. Rules 3 and 4 are the braced CALL
					// and '? = call' forms of dmprogram, and rules 5 to 7 end a statement in a
					// dmsqls list. Once any error is recorded, no later statement in the same
					// input is kept either.
					case 3:
					{
						// statements are only recorded while no parse error was reported
						if (par_error!=null && par_error.getErrorNodeNum()!=0)
							break;
						par_add_sql(false,null,null,null);
					}
					break;
					case 4:
					{
						if (par_error!=null && par_error.getErrorNodeNum()!=0)
							break;
						par_add_sql(false,null,null,null);
					}
					break;
					// Rule "dmsql endoption" handles the first statement of a list. For "SELECT
					// 1;", the select reduction has already set sqlType to 0, which par_add_sql
					// stores and then resets.
					case 5:
					{
						if (par_error!=null && par_error.getErrorNodeNum()!=0)
							break;
						par_add_sql(false,null,null,null);
					}
					break;
					// The EXPLAIN form takes its type from the inner dmsql; EXPLAIN itself sets
					// nothing.
					case 6:
					{
						if (par_error!=null && par_error.getErrorNodeNum()!=0)
							break;
						par_add_sql(false,null,null,null);
					}
					break;
					// Each statement after the first in a list is recorded here as it ends. SET
					// commands parsed as local_cmd (rules 8 and 9) have no case, so they are never
					// recorded.
					case 7:
					{
						if (par_error!=null && par_error.getErrorNodeNum()!=0)
							break;
						par_add_sql(false,null,null,null);
					}
					break;
					// The same LP_OP token also stands for comparison operators in the rule "ops :
					// LP_OP", so the spelling in lex_token.opstr decides. A wrong spelling records
					// an error, but parsing carries on.
					case 42:
					{
						// a label must open with "<<"
						if(!lexer.lex_token.opstr.equals("<<"))
							yyerror("OPS");
					}
					break;
					case 43:
					{
						// and close with ">>"
						if(!lexer.lex_token.opstr.equals(">>"))
							yyerror("OPS");
					}
					break;
					// Rule 60, "dmsql : ddlsql", sets 6 for every DDL form. It runs after the
					// inner statement's own reductions, so it sees a finished statement.
					case 60:
					{
						sqlType = 6;
					}
					break;
					// Rule 61, "dmsql : privsql", covers both grant and revoke.
					case 61:
					{
						sqlType = 7;
					}
					break;
					// Rule 63 is a top-level cursor declaration. Rules 59 (dmsql : dmlsql) and 62
					// (dmsql : othersql) have no case, because their inner rules already set the
					// type.
					case 63:
					{
						sqlType = 9;
					}
					break;
					// Rules 65 to 69 classify the dmlsql alternatives: call 4, delete 2, insert 1,
					// select 0 and update 3.
					case 65:
					{
						sqlType = 4;
					}
					break;
					case 66:
					{
						sqlType = 2;
					}
					break;
					case 67:
					{
						sqlType = 1;
					}
					break;
					case 68:
					{
						sqlType = 0;
					}
					break;
					case 69:
					{
						sqlType = 3;
					}
					break;
					// Rules 70 and 71 put create table and create index under dmlsql in the
					// grammar, yet assign 6, the DDL category.
					case 70:
					{
						sqlType = 6;
					}
					break;
					case 71:
					{
						sqlType = 6;
					}
					break;
					// Rule 92 is the connect statement.
					case 92:
					{
						sqlType = 5;
					}
					break;
					// Rules 93 to 99, the remaining othersql forms from disconnect through set
					// identity_insert, all share category 8.
					case 93:
					{
						sqlType = 8;
					}
					break;
					case 94:
					{
						sqlType = 8;
					}
					break;
					case 95:
					{
						sqlType = 8;
					}
					break;
					case 96:
					{
						sqlType = 8;
					}
					break;
					case 97:
					{
						sqlType = 8;
					}
					break;
					case 98:
					{
						sqlType = 8;
					}
					break;
					case 99:
					{
						sqlType = 8;
					}
					break;
					// val_peek(0) is the last symbol's value; for a one-symbol rule it is the same
					// as the default taken above.
					case 830:
					{
						yyval = val_peek(0);
					}
					break;
				}
				//########## END ACTION SECTION ##########
				if(yydebug) debug("reduce");
				// Pops the rule's yym states, which uncovers the state that was active before the
				// rule's first symbol.
				state_drop(yym);             //we just reduced yylen states
				yystate = state_peek(0);     //get new state
				val_drop(yym);               //corresponding value drop
				// From here on, yym holds the rule's left-hand nonterminal, which indexes the goto
				// tables.
				yym = yylhs[yyn];            //select next TERMINAL(on lhs)
				// State 0 together with nonterminal 0 means the start symbol has been reduced at
				// the bottom of the stack, which is the accept condition.
				if (yystate == 0 && yym == 0)
				{
					debug("After reduction, shifting from state 0 to state "+YYFINAL);
					yystate = YYFINAL;         //explicitly say we're done
					state_push(YYFINAL);       //and save it
					val_push(yyval);           //also save the semantic value of parsing

					// If input remains after acceptance, the outer loop continues from YYFINAL,
					// and the tables handle the next token as in any other state.
					if (yychar < 0)            //we want another character?
					{
						yychar = yylex();        //get next character
						if (yychar<0) yychar=0;  //clean, if necessary
						if (yydebug)
							yylexdebug(yystate,yychar);
					}
					if (yychar == 0)          //Good exit (if lex returns 0 ;-)
						break;                 //quit the loop--all DONE
				}//if yystate
				else                        //else not done yet
				{                         //get next state and push, for next yydefred[]
					// Goto lookup: the nonterminal's yygindex base plus the uncovered state,
					// confirmed by yycheck. If that check fails, the nonterminal's default in
					// yydgoto is used.
					yyn = yygindex[yym];      //find out where to go
					if ((yyn != 0) && (yyn += yystate) >= 0 &&
							yyn <= YYTABLESIZE && yycheck[yyn] == yystate)
						yystate = yytable[yyn]; //get new state
					else
						yystate = yydgoto[yym]; //else go to new defred
					debug("after reduction, shifting from state "+state_peek(0)+" to state "+yystate+"");
					state_push(yystate);     //going again, so push state & val...
					val_push(yyval);         //for next action
				}
			}//doaction
		}//while(true)
		// Reached only through the break taken on acceptance at end of input.
		return 0;
	}

	/**
	 * Parses with the lexer set up by the constructor. Unlike parse_it, it resets neither
	 * par_error nor the line count, and it discards yyparse's result.
	 */
	public void run()
	{
		yyparse();
	}

	/**
	 * Neither loads the static tables nor creates a lexer. Parsing therefore needs parse_it, which
	 * creates a lexer, and tables already loaded by an earlier Parser(Reader) or initParser call.
	 */
	public Parser()
	{
	}

	/**
	 * Works like the no-argument constructor, with tracing switched on when debugMe is true.
	 */
	public Parser(boolean debugMe)
	{
		yydebug=debugMe;
	}
}
