package sgcc.nds.jdbc.byacc;

import java.util.HashMap;
import java.util.Locale;

/**
 * Keyword table for the lexer. It maps the upper-case spelling of each reserved word to the
 * integer token code the parser expects, and keeps a separate list of keyword spellings.
 */
public class LexKeyW {

    /**
     * Keys are upper-case keyword strings and values are Integer token codes. Every code stored
     * here is 257 or above, so no keyword can be confused with the -1 that lexLookupKeyword
     * returns for a plain word. Several spellings share one code, so the map cannot be turned
     * round into a code-to-word table.
     */
    public static HashMap lexKeyWord = new HashMap();

    /**
     * Spellings only, with positions 0 to 289. A position here is not a token code: AUDIT sits at
     * 14 but maps to 477. Anything that needs the code has to go through lexKeyWord. LexDeinit
     * does not clear this array; it keeps its contents until LexInit writes over them.
     */
    public static String[] keyWord = new String[290];

    public LexKeyW() {

    }

    /**
     * Fills both tables. Call it once before the first lexLookupKeyword. Until then the map is
     * empty, and every word, keywords included, looks up as -1.
     */
    public static void LexInit() {
        // The map being non-empty is the only sign that the tables are already built. A second
        // call returns here without touching either table. After LexDeinit empties the map, the
        // next call rebuilds both the map and the array.
        if (!lexKeyWord.isEmpty()) {
            return;
        }
        // HashMap.put replaces any earlier value for the same key, so if a spelling is entered
        // twice, the later code is the one the lexer sees. A new keyword needs a code that does
        // not clash with one already given to a different word.
        lexKeyWord.put("SYNC", new Integer(259));
        // The first three entries use the lowest codes, 257 to 259. The ordinary keywords then
        // start at 269.
        lexKeyWord.put("CONTEXT", new Integer(257));
        lexKeyWord.put("REBUILD", new Integer(258));
        lexKeyWord.put("ABSOLUTE", new Integer(269));
        lexKeyWord.put("ACTION", new Integer(270));
        lexKeyWord.put("ADD", new Integer(271));
        lexKeyWord.put("AFTER", new Integer(272));
        lexKeyWord.put("ALL", new Integer(273));
        lexKeyWord.put("ALTER", new Integer(274));
        lexKeyWord.put("AND", new Integer(275));
        lexKeyWord.put("ANY", new Integer(276));
        lexKeyWord.put("AS", new Integer(277));
        lexKeyWord.put("ASC", new Integer(278));
        lexKeyWord.put("ASSIGN", new Integer(279));
        // A code does not have to follow the alphabetical order of the entries. AUDIT gets 477
        // here although its neighbours are in the 270s and 280s.
        lexKeyWord.put("AUDIT", new Integer(477));
        lexKeyWord.put("AUTHORIZATION", new Integer(280));
        lexKeyWord.put("AVG", new Integer(281));
        lexKeyWord.put("BACKUP", new Integer(282));
        lexKeyWord.put("BEFORE", new Integer(283));
        lexKeyWord.put("BEGIN", new Integer(284));
        lexKeyWord.put("BETWEEN", new Integer(285));
        lexKeyWord.put("BITMAP", new Integer(438));
        lexKeyWord.put("BOTH", new Integer(456));
        lexKeyWord.put("BY", new Integer(287));
        lexKeyWord.put("CACHE", new Integer(504));
        lexKeyWord.put("CALL", new Integer(288));
        lexKeyWord.put("CASCADE", new Integer(289));
        lexKeyWord.put("CASCADED", new Integer(532));
        lexKeyWord.put("CASE", new Integer(290));
        lexKeyWord.put("CAST", new Integer(291));
        lexKeyWord.put("CATALOG", new Integer(487));
        lexKeyWord.put("CHAIN", new Integer(292));
        lexKeyWord.put("CHECK", new Integer(293));
        lexKeyWord.put("CLOSE", new Integer(294));
        lexKeyWord.put("CLUSTER", new Integer(510));
        lexKeyWord.put("COALESCE", new Integer(466));
        lexKeyWord.put("COLUMN", new Integer(295));
        lexKeyWord.put("COMMIT", new Integer(296));
        lexKeyWord.put("COMMITTED", new Integer(297));
        lexKeyWord.put("COMMITWORK", new Integer(298));
        lexKeyWord.put("COMPILE", new Integer(299));
        lexKeyWord.put("CONNECT", new Integer(396));
        lexKeyWord.put("CONSTRAINT", new Integer(300));
        lexKeyWord.put("CONTAINS", new Integer(514));
        lexKeyWord.put("CONVERT", new Integer(453));
        lexKeyWord.put("COUNT", new Integer(301));
        lexKeyWord.put("CREATE", new Integer(302));
        lexKeyWord.put("CROSS", new Integer(303));
        lexKeyWord.put("CURRENT", new Integer(304));
        lexKeyWord.put("CURSOR", new Integer(305));
        lexKeyWord.put("CYCLE", new Integer(502));
        lexKeyWord.put("DATABASE", new Integer(306));
        lexKeyWord.put("DATAFILE", new Integer(307));
        lexKeyWord.put("DATEADD", new Integer(474));
        lexKeyWord.put("DATEDIFF", new Integer(475));
        lexKeyWord.put("DATEPART", new Integer(476));
        lexKeyWord.put("DEBUG", new Integer(308));
        lexKeyWord.put("DECLARE", new Integer(309));
        lexKeyWord.put("DECODE", new Integer(310));
        lexKeyWord.put("DEFAULT", new Integer(311));
        lexKeyWord.put("DEFERRABLE", new Integer(312));
        lexKeyWord.put("DELETE", new Integer(313));
        lexKeyWord.put("DELETING", new Integer(484));
        lexKeyWord.put("DESC", new Integer(314));
        lexKeyWord.put("DISCONNECT", new Integer(316));
        lexKeyWord.put("DISABLE", new Integer(315));
        lexKeyWord.put("DISTINCT", new Integer(317));
        lexKeyWord.put("DROP", new Integer(318));
        lexKeyWord.put("EACH", new Integer(320));
        lexKeyWord.put("ELSE", new Integer(321));
        // ELSEIF and ELSIF both map to 322. The parser gets the same token for either spelling and
        // cannot tell which one was written.
        lexKeyWord.put("ELSEIF", new Integer(322));
        lexKeyWord.put("ELSIF", new Integer(322));
        lexKeyWord.put("ENABLE", new Integer(323));
        lexKeyWord.put("ENCRYPTION", new Integer(319));
        lexKeyWord.put("END", new Integer(324));
        lexKeyWord.put("ESCAPE", new Integer(452));
        lexKeyWord.put("EXCEPT", new Integer(533));
        lexKeyWord.put("EXCEPTION", new Integer(325));
        lexKeyWord.put("EXCLUSIVE", new Integer(463));
        // EXEC and EXECUTE share code 326, so either word starts the same grammar rule.
        lexKeyWord.put("EXEC", new Integer(326));
        lexKeyWord.put("EXECUTE", new Integer(326));
        lexKeyWord.put("EXISTS", new Integer(327));
        lexKeyWord.put("EXIT", new Integer(328));
        lexKeyWord.put("EXPLAIN", new Integer(329));
        lexKeyWord.put("EXTERNAL", new Integer(330));
        lexKeyWord.put("EXTRACT", new Integer(467));
        lexKeyWord.put("FALSE", new Integer(331));
        lexKeyWord.put("FETCH", new Integer(332));
        lexKeyWord.put("FILLFACTOR", new Integer(513));
        lexKeyWord.put("FILEGROUP", new Integer(515));
        lexKeyWord.put("FIRST", new Integer(333));
        lexKeyWord.put("FOR", new Integer(334));
        lexKeyWord.put("FOREIGN", new Integer(335));
        lexKeyWord.put("FOUND", new Integer(336));
        lexKeyWord.put("FROM", new Integer(337));
        lexKeyWord.put("FULL", new Integer(338));
        lexKeyWord.put("FUNCTION", new Integer(339));
        lexKeyWord.put("GLOBAL", new Integer(340));
        lexKeyWord.put("GOTO", new Integer(341));
        lexKeyWord.put("GRANT", new Integer(342));
        lexKeyWord.put("GROUP", new Integer(343));
        lexKeyWord.put("HAVING", new Integer(344));
        lexKeyWord.put("HEXTORAW", new Integer(511));
        lexKeyWord.put("IDENTIFIED", new Integer(345));
        lexKeyWord.put("IDENTITY_INSERT", new Integer(490));
        lexKeyWord.put("IDENTITY", new Integer(489));
        lexKeyWord.put("IF", new Integer(346));
        // IFNULL, ISNULL and NVL all map to 451. Any of the three spellings reaches the same
        // grammar rule.
        lexKeyWord.put("IFNULL", new Integer(451));
        lexKeyWord.put("IMMEDIATE", new Integer(347));
        lexKeyWord.put("IN", new Integer(348));
        lexKeyWord.put("INCREASE", new Integer(349));
        lexKeyWord.put("INCREMENT", new Integer(497));
        lexKeyWord.put("INDEX", new Integer(350));
        lexKeyWord.put("INITIAL", new Integer(508));
        lexKeyWord.put("INITIALLY", new Integer(351));
        lexKeyWord.put("INNER", new Integer(471));
        lexKeyWord.put("INSERT", new Integer(352));
        lexKeyWord.put("INSERTING", new Integer(483));
        lexKeyWord.put("INTENT", new Integer(464));
        lexKeyWord.put("INTERVAL", new Integer(468));
        lexKeyWord.put("INTO", new Integer(353));
        lexKeyWord.put("IS", new Integer(354));
        lexKeyWord.put("ISNULL", new Integer(451));
        lexKeyWord.put("ISOLATION", new Integer(355));
        lexKeyWord.put("ISOPEN", new Integer(356));
        lexKeyWord.put("JOIN", new Integer(357));
        lexKeyWord.put("KEY", new Integer(358));
        lexKeyWord.put("LAST", new Integer(359));
        lexKeyWord.put("LEADING", new Integer(457));
        lexKeyWord.put("LEFT", new Integer(360));
        lexKeyWord.put("LEVEL", new Integer(361));
        lexKeyWord.put("LIKE", new Integer(362));
        lexKeyWord.put("LINK", new Integer(534));
        lexKeyWord.put("LOCAL", new Integer(363));
        lexKeyWord.put("LOCK", new Integer(461));
        lexKeyWord.put("LOGIN", new Integer(364));
        lexKeyWord.put("LOOP", new Integer(365));
        lexKeyWord.put("MATCH", new Integer(366));
        lexKeyWord.put("MAX", new Integer(367));
        lexKeyWord.put("MAXVALUE", new Integer(498));
        lexKeyWord.put("MIN", new Integer(368));
        lexKeyWord.put("MINEXTENTS", new Integer(509));
        lexKeyWord.put("MINVALUE", new Integer(500));
        lexKeyWord.put("MODE", new Integer(465));
        lexKeyWord.put("MODIFY", new Integer(369));
        lexKeyWord.put("NATURAL", new Integer(472));
        lexKeyWord.put("NEW", new Integer(371));
        lexKeyWord.put("NEXT", new Integer(370));
        lexKeyWord.put("NOAUDIT", new Integer(480));
        lexKeyWord.put("NOT", new Integer(372));
        lexKeyWord.put("NOCACHE", new Integer(505));
        lexKeyWord.put("NOCYCLE", new Integer(503));
        lexKeyWord.put("NOMAXVALUE", new Integer(499));
        lexKeyWord.put("NOMINVALUE", new Integer(501));
        lexKeyWord.put("NOORDER", new Integer(506));
        lexKeyWord.put("NOTFOUND", new Integer(373));
        lexKeyWord.put("NOWAIT", new Integer(374));
        lexKeyWord.put("NULL", new Integer(375));
        lexKeyWord.put("NULLIF", new Integer(455));
        lexKeyWord.put("NVL", new Integer(451));
        lexKeyWord.put("OF", new Integer(377));
        lexKeyWord.put("OFF", new Integer(491));
        lexKeyWord.put("OFFSET", new Integer(535));
        lexKeyWord.put("OLD", new Integer(378));
        lexKeyWord.put("ON", new Integer(379));
        lexKeyWord.put("ONLY", new Integer(380));
        lexKeyWord.put("OPEN", new Integer(381));
        lexKeyWord.put("OPTION", new Integer(382));
        lexKeyWord.put("OR", new Integer(383));
        lexKeyWord.put("ORDER", new Integer(384));
        lexKeyWord.put("OUT", new Integer(385));
        lexKeyWord.put("OUTER", new Integer(386));
        lexKeyWord.put("OVERLAPS", new Integer(469));
        lexKeyWord.put("PARTIAL", new Integer(387));
        lexKeyWord.put("PARTIAL", new Integer(387));
        lexKeyWord.put("PENDANT", new Integer(388));
        lexKeyWord.put("PERCENT", new Integer(493));
        lexKeyWord.put("PRECISION", new Integer(389));
        lexKeyWord.put("PRESERVE", new Integer(390));
        lexKeyWord.put("PRIMARY", new Integer(391));
        lexKeyWord.put("PRINT", new Integer(392));
        lexKeyWord.put("PRIOR", new Integer(393));
        lexKeyWord.put("PRIVILEGES", new Integer(394));
        lexKeyWord.put("PROCEDURE", new Integer(395));
        lexKeyWord.put("RAISE", new Integer(403));
        lexKeyWord.put("RAWTOHEX", new Integer(512));
        lexKeyWord.put("READ", new Integer(397));
        lexKeyWord.put("REFERENCES", new Integer(398));
        lexKeyWord.put("REFERENCING", new Integer(399));
        lexKeyWord.put("RELATIVE", new Integer(400));
        lexKeyWord.put("RENAME", new Integer(401));
        lexKeyWord.put("REPEAT", new Integer(402));
        lexKeyWord.put("REPEATABLE", new Integer(404));
        lexKeyWord.put("REPLACE", new Integer(405));
        lexKeyWord.put("RESTORE", new Integer(406));
        lexKeyWord.put("RESTRICT", new Integer(407));
        lexKeyWord.put("RETURN", new Integer(408));
        lexKeyWord.put("REVERSE", new Integer(409));
        lexKeyWord.put("REVOKE", new Integer(410));
        lexKeyWord.put("RIGHT", new Integer(411));
        lexKeyWord.put("ROLE", new Integer(412));
        lexKeyWord.put("ROLLBACK", new Integer(413));
        lexKeyWord.put("ROW", new Integer(414));
        lexKeyWord.put("ROWCOUNT", new Integer(415));
        lexKeyWord.put("ROWNUM", new Integer(416));
        lexKeyWord.put("ROWS", new Integer(417));
        lexKeyWord.put("SAVEPOINT", new Integer(418));
        lexKeyWord.put("SCHEMA", new Integer(419));
        lexKeyWord.put("SELECT", new Integer(420));
        lexKeyWord.put("SEQUENCE", new Integer(495));
        lexKeyWord.put("SERIALIZABLE", new Integer(421));
        lexKeyWord.put("SET", new Integer(422));
        lexKeyWord.put("SHARE", new Integer(462));
        lexKeyWord.put("SOME", new Integer(423));
        lexKeyWord.put("SQL", new Integer(424));
        lexKeyWord.put("STATEMENT", new Integer(425));
        lexKeyWord.put("STORAGE", new Integer(507));
        lexKeyWord.put("SUBSTRING", new Integer(488));
        lexKeyWord.put("SUCCESSFUL", new Integer(479));
        lexKeyWord.put("SUM", new Integer(426));
        lexKeyWord.put("TABLE", new Integer(427));
        lexKeyWord.put("TEMPORARY", new Integer(428));
        lexKeyWord.put("THEN", new Integer(429));
        lexKeyWord.put("TIES", new Integer(494));
        lexKeyWord.put("TIMESTAMPADD", new Integer(481));
        lexKeyWord.put("TIMESTAMPDIFF", new Integer(482));
        lexKeyWord.put("TO", new Integer(430));
        lexKeyWord.put("TOP", new Integer(492));
        lexKeyWord.put("TRAILING", new Integer(458));
        lexKeyWord.put("TRANSACTION", new Integer(431));
        lexKeyWord.put("TRIGGER", new Integer(432));
        lexKeyWord.put("TRIGGERS", new Integer(486));
        lexKeyWord.put("TRIM", new Integer(459));
        lexKeyWord.put("TRUE", new Integer(433));
        lexKeyWord.put("TRUNCATE", new Integer(434));
        lexKeyWord.put("UNCOMMITTED", new Integer(435));
        lexKeyWord.put("UNION", new Integer(436));
        lexKeyWord.put("UNIQUE", new Integer(437));
        lexKeyWord.put("UNTIL", new Integer(439));
        lexKeyWord.put("UPDATE", new Integer(440));
        lexKeyWord.put("UPDATING", new Integer(485));
        lexKeyWord.put("USER", new Integer(441));
        lexKeyWord.put("USING", new Integer(470));
        lexKeyWord.put("VALUE", new Integer(536));
        lexKeyWord.put("VALUES", new Integer(442));
        lexKeyWord.put("VARYING", new Integer(443));
        lexKeyWord.put("VIEW", new Integer(444));
        lexKeyWord.put("VSIZE", new Integer(454));
        lexKeyWord.put("WHEN", new Integer(445));
        lexKeyWord.put("WHENEVER", new Integer(478));
        lexKeyWord.put("WHERE", new Integer(446));
        lexKeyWord.put("WHILE", new Integer(447));
        lexKeyWord.put("WITH", new Integer(448));
        lexKeyWord.put("WORK", new Integer(449));
        lexKeyWord.put("WRITE", new Integer(450));
        // This key starts with '%'. lexLookupKeyword matches it only when the caller passes the
        // whole text, percent sign included. The bare word without the sign is looked up under its
        // own separate key.
        lexKeyWord.put("%TOOMANYROWS", new Integer(376));
        lexKeyWord.put("RELATED", new Integer(516));
        lexKeyWord.put("LIMIT", new Integer(517));
        lexKeyWord.put("UNLIMITED", new Integer(518));
        lexKeyWord.put("EXTERNALLY", new Integer(519));
        // Underscored keys such as this one match only as a single word. The lexer has to hand
        // over the full underscored text for the lookup to find it.
        lexKeyWord.put("SESSION_PER_USER", new Integer(520));
        lexKeyWord.put("CONNECT_IDLE_TIME", new Integer(521));
        lexKeyWord.put("FAILED_LOGIN_ATTEMPS", new Integer(522));
        lexKeyWord.put("PASSWORD_LIFE_TIME", new Integer(523));
        lexKeyWord.put("PASSWORD_REUSE_TIME", new Integer(524));
        lexKeyWord.put("PASSWORD_REUSE_MAX", new Integer(525));
        lexKeyWord.put("PASSWORD_LOCK_TIME", new Integer(526));
        lexKeyWord.put("PASSWORD_GRACE_TIME", new Integer(527));
        lexKeyWord.put("LABEL", new Integer(528));
        lexKeyWord.put("HIDE", new Integer(529));
        lexKeyWord.put("POLICY", new Integer(530));
        lexKeyWord.put("CATEGORY", new Integer(531));

        lexKeyWord.put("ANALYZE", new Integer(537));
        lexKeyWord.put("SERERR", new Integer(538));
        lexKeyWord.put("SUSPEND", new Integer(539));
        lexKeyWord.put("LOGOUT", new Integer(540));
        lexKeyWord.put("RULE", new Integer(541));
        lexKeyWord.put("STARTUP", new Integer(542));
        lexKeyWord.put("SHUTDOWN", new Integer(543));
        lexKeyWord.put("TIMES", new Integer(544));

        /* IP 屏蔽相关语法*/
        lexKeyWord.put("ALLOW_IP", new Integer(545));
        lexKeyWord.put("NOT_ALLOW_IP", new Integer(546));
        lexKeyWord.put("ALLOW_DATETIME", new Integer(547));
        lexKeyWord.put("NOT_ALLOW_DATETIME", new Integer(548));
        lexKeyWord.put("PASSWORD_POLICY", new Integer(549));
        lexKeyWord.put("EVENTINFO", new Integer(550));
        lexKeyWord.put("DISKSPACE", new Integer(551));


        // These cursor attributes use their own codes, 553 to 556, which differ from the codes of
        // the bare words. For example, ROWCOUNT is 415 while %ROWCOUNT is 553.
        lexKeyWord.put("%ROWCOUNT", new Integer(553));
        lexKeyWord.put("%ISOPEN", new Integer(554));
        lexKeyWord.put("%FOUND", new Integer(555));
        lexKeyWord.put("%NOTFOUND", new Integer(556));
        // From here the array is filled with spellings in a fixed order. Position is only the
        // order of filling and has no link to the token code.
        keyWord[0] = "SYNC";
        keyWord[1] = "CONTEXT";
        keyWord[2] = "REBUILD";
        keyWord[3] = "ABSOLUTE";
        keyWord[4] = "ACTION";
        keyWord[5] = "ADD";
        keyWord[6] = "AFTER";
        keyWord[7] = "ALL";
        keyWord[8] = "ALTER";
        keyWord[9] = "AND";
        keyWord[10] = "ANY";
        keyWord[11] = "AS";
        keyWord[12] = "ASC";
        keyWord[13] = "ASSIGN";
        keyWord[14] = "AUDIT";
        keyWord[15] = "AUTHORIZATION";
        keyWord[16] = "AVG";
        keyWord[17] = "BACKUP";
        keyWord[18] = "BEFORE";
        keyWord[19] = "BEGIN";
        keyWord[20] = "BETWEEN";
        keyWord[21] = "BITMAP";
        keyWord[22] = "BOTH";
        keyWord[23] = "BY";
        keyWord[24] = "CACHE";
        keyWord[25] = "CALL";
        keyWord[26] = "CASCADE";
        keyWord[27] = "CASE";
        keyWord[28] = "CAST";
        keyWord[29] = "CATALOG";
        keyWord[30] = "CHAIN";
        keyWord[31] = "CHECK";
        keyWord[32] = "CLOSE";
        keyWord[33] = "CLUSTER";
        keyWord[34] = "COALESCE";
        keyWord[35] = "COLUMN";
        keyWord[36] = "COMMIT";
        keyWord[37] = "COMMITTED";
        keyWord[38] = "COMMITWORK";
        keyWord[39] = "COMPILE";
        keyWord[40] = "CONNECT";
        keyWord[41] = "CONSTRAINT";
        keyWord[42] = "CONTAINS";
        keyWord[43] = "CONVERT";
        keyWord[44] = "COUNT";
        keyWord[45] = "CREATE";
        keyWord[46] = "CROSS";
        keyWord[47] = "CURRENT";
        keyWord[48] = "CURSOR";
        keyWord[49] = "CYCLE";
        keyWord[50] = "DATABASE";
        keyWord[51] = "DATAFILE";
        keyWord[52] = "DATEADD";
        keyWord[53] = "DATEDIFF";
        keyWord[54] = "DATEPART";
        keyWord[55] = "DEBUG";
        keyWord[56] = "DECLARE";
        keyWord[57] = "DECODE";
        keyWord[58] = "DEFAULT";
        keyWord[59] = "DEFERRABLE";
        keyWord[60] = "DELETE";
        keyWord[61] = "DELETING";
        keyWord[62] = "DESC";
        keyWord[63] = "DISCONNECT";
        keyWord[64] = "DISABLE";
        keyWord[65] = "DISTINCT";
        keyWord[66] = "DROP";
        keyWord[67] = "EACH";
        keyWord[68] = "ELSE";
        // Both spellings that share code 322 in the map get their own positions in the array.
        keyWord[69] = "ELSEIF";
        keyWord[70] = "ELSIF";
        keyWord[71] = "ENABLE";
        keyWord[72] = "ENCRYPTION"; //关键字加密
        keyWord[73] = "END";
        keyWord[74] = "ESCAPE";
        keyWord[75] = "EXCEPTION";
        keyWord[76] = "EXCLUSIVE";
        keyWord[77] = "EXEC";
        keyWord[78] = "EXECUTE";
        keyWord[79] = "EXISTS";
        keyWord[80] = "EXIT";
        keyWord[81] = "EXPLAIN";
        keyWord[82] = "EXTERNAL";
        keyWord[83] = "EXTRACT";
        keyWord[84] = "FALSE";
        keyWord[85] = "FETCH";
        keyWord[86] = "FILLFACTOR";
        keyWord[87] = "FILEGROUP";
        keyWord[88] = "FIRST";
        keyWord[89] = "FOR";
        keyWord[90] = "FOREIGN";
        keyWord[91] = "FOUND";
        keyWord[92] = "FROM";
        keyWord[93] = "FULL";
        keyWord[94] = "FUNCTION";
        keyWord[95] = "GLOBAL";
        keyWord[96] = "GOTO";
        keyWord[97] = "GRANT";
        keyWord[98] = "GROUP";
        keyWord[99] = "HAVING";
        keyWord[100] = "HEXTORAW";
        keyWord[101] = "IDENTIFIED";
        keyWord[102] = "IDENTITY_INSERT";
        keyWord[103] = "IDENTITY";
        keyWord[104] = "IF";
        keyWord[105] = "IFNULL";
        keyWord[106] = "IMMEDIATE";
        keyWord[107] = "IN";
        keyWord[108] = "INCREASE";
        keyWord[109] = "INCREMENT";
        keyWord[110] = "INDEX";
        keyWord[111] = "INITIAL";
        keyWord[112] = "INITIALLY";
        keyWord[113] = "INNER";
        keyWord[114] = "INSERT";
        keyWord[115] = "INSERTING";
        keyWord[116] = "INTENT";
        keyWord[117] = "INTERVAL";
        keyWord[118] = "INTO";
        keyWord[119] = "IS";
        keyWord[120] = "ISNULL";
        keyWord[121] = "ISOLATION";
        keyWord[122] = "ISOPEN";
        keyWord[123] = "JOIN";
        keyWord[124] = "KEY";
        keyWord[125] = "LAST";
        keyWord[126] = "LEADING";
        keyWord[127] = "LEFT";
        keyWord[128] = "LEVEL";
        keyWord[129] = "LIKE";
        keyWord[130] = "LOCAL";
        keyWord[131] = "LOCK";
        keyWord[132] = "LOGIN";
        keyWord[133] = "LOOP";
        keyWord[134] = "MATCH";
        keyWord[135] = "MAX";
        keyWord[136] = "MAXVALUE";
        keyWord[137] = "MIN";
        keyWord[138] = "MINEXTENTS";
        keyWord[139] = "MINVALUE";
        keyWord[140] = "MODE";
        keyWord[141] = "MODIFY";
        keyWord[142] = "NATURAL";
        keyWord[143] = "NEW";
        keyWord[144] = "NEXT";
        keyWord[145] = "NOAUDIT";
        keyWord[146] = "NOT";
        keyWord[147] = "NOCACHE";
        keyWord[148] = "NOCYCLE";
        keyWord[149] = "NOMAXVALUE";
        keyWord[150] = "NOMINVALUE";
        keyWord[151] = "NOORDER";
        keyWord[152] = "NOTFOUND";
        keyWord[153] = "NOWAIT";
        keyWord[154] = "NULL";
        keyWord[155] = "NULLIF";
        keyWord[156] = "NVL";
        keyWord[157] = "OF";
        keyWord[158] = "OFF";
        keyWord[159] = "OLD";
        keyWord[160] = "ON";
        keyWord[161] = "ONLY";
        keyWord[162] = "OPEN";
        keyWord[163] = "OPTION";
        keyWord[164] = "OR";
        keyWord[165] = "ORDER";
        keyWord[166] = "OUT";
        keyWord[167] = "OUTER";
        keyWord[168] = "OVERLAPS";
        keyWord[169] = "PARTIAL";
        keyWord[170] = "PENDANT";
        keyWord[171] = "PERCENT";
        keyWord[172] = "PRECISION";
        keyWord[173] = "PRESERVE";
        keyWord[174] = "PRIMARY";
        keyWord[175] = "PRINT";
        keyWord[176] = "PRIOR";
        keyWord[177] = "PRIVILEGES";
        keyWord[178] = "PROCEDURE";
        keyWord[179] = "RAISE";
        keyWord[180] = "RAWTOHEX";
        keyWord[181] = "READ";
        keyWord[182] = "REFERENCES";
        keyWord[183] = "REFERENCING";
        keyWord[184] = "RELATIVE";
        keyWord[185] = "RENAME";
        keyWord[186] = "REPEAT";
        keyWord[187] = "REPEATABLE";
        keyWord[188] = "REPLACE";
        keyWord[189] = "RESTORE";
        keyWord[190] = "RESTRICT";
        keyWord[191] = "RETURN";
        keyWord[192] = "REVERSE";
        keyWord[193] = "REVOKE";
        keyWord[194] = "RIGHT";
        keyWord[195] = "ROLE";
        keyWord[196] = "ROLLBACK";
        keyWord[197] = "ROW";
        keyWord[198] = "ROWCOUNT";
        keyWord[199] = "ROWNUM";
        keyWord[200] = "ROWS";
        keyWord[201] = "SAVEPOINT";
        keyWord[202] = "SCHEMA";
        keyWord[203] = "SELECT";
        keyWord[204] = "SEQUENCE";
        keyWord[205] = "SERIALIZABLE";
        keyWord[206] = "SET";
        keyWord[207] = "SHARE";
        keyWord[208] = "SOME";
        keyWord[209] = "SQL";
        keyWord[210] = "STATEMENT";
        keyWord[211] = "STORAGE";
        keyWord[212] = "SUBSTRING";
        keyWord[213] = "SUCCESSFUL";
        keyWord[214] = "SUM";
        keyWord[215] = "TABLE";
        keyWord[216] = "TEMPORARY";
        keyWord[217] = "THEN";
        keyWord[218] = "TIES";
        keyWord[219] = "TIMESTAMPADD";
        keyWord[220] = "TIMESTAMPDIFF";
        keyWord[221] = "TO";
        keyWord[222] = "TOP";
        keyWord[223] = "TRAILING";
        keyWord[224] = "TRANSACTION";
        keyWord[225] = "TRIGGER";
        keyWord[226] = "TRIGGERS";
        keyWord[227] = "TRIM";
        keyWord[228] = "TRUE";
        keyWord[229] = "TRUNCATE";
        keyWord[230] = "UNCOMMITTED";
        keyWord[231] = "UNION";
        keyWord[232] = "UNIQUE";
        keyWord[233] = "UNTIL";
        keyWord[234] = "UPDATE";
        keyWord[235] = "UPDATING";
        keyWord[236] = "USER";
        keyWord[237] = "USING";
        keyWord[238] = "VALUES";
        keyWord[239] = "VARYING";
        keyWord[240] = "VIEW";
        keyWord[241] = "VSIZE";
        keyWord[242] = "WHEN";
        keyWord[243] = "WHENEVER";
        keyWord[244] = "WHERE";
        keyWord[245] = "WHILE";
        keyWord[246] = "WITH";
        keyWord[247] = "WORK";
        keyWord[248] = "WRITE";
        keyWord[249] = "%TOOMANYROWS";
        // From this position the array follows the order in which the later keyword groups were
        // added, not the alphabet. This is why CASCADED, EXCEPT, LINK, OFFSET and VALUE come after
        // CATEGORY.
        keyWord[250] = "RELATED";
        keyWord[251] = "LIMIT";
        keyWord[252] = "UNLIMITED";
        keyWord[253] = "EXTERNALLY";
        keyWord[254] = "SESSION_PER_USER";
        keyWord[255] = "CONNECT_IDLE_TIME";
        keyWord[256] = "FAILED_LOGIN_ATTEMPS";
        keyWord[257] = "PASSWORD_LIFE_TIME";
        keyWord[258] = "PASSWORD_REUSE_TIME";
        keyWord[259] = "PASSWORD_REUSE_MAX";
        keyWord[260] = "PASSWORD_LOCK_TIME";
        keyWord[261] = "PASSWORD_GRACE_TIME";
        keyWord[262] = "LABEL";
        keyWord[263] = "HIDE";
        keyWord[264] = "POLICY";
        keyWord[265] = "CATEGORY";
        keyWord[266] = "CASCADED";
        keyWord[267] = "EXCEPT";
        keyWord[268] = "LINK";
        keyWord[269] = "OFFSET";
        keyWord[270] = "VALUE";

        // The later keywords continue in the order the map entries for codes 537 onward were
        // added.
        keyWord[271] = "ANALYZE";
        keyWord[272] = "SERERR";
        keyWord[273] = "SUSPEND";
        keyWord[274] = "LOGOUT";
        keyWord[275] = "RULE";
        keyWord[276] = "STARTUP";
        keyWord[277] = "SHUTDOWN";
        keyWord[278] = "TIMES";

        /* IP 屏蔽相关语法*/
        keyWord[279] = "ALLOW_IP";
        keyWord[280] = "NOT_ALLOW_IP";
        keyWord[281] = "ALLOW_DATETIME";
        keyWord[282] = "NOT_ALLOW_DATETIME";
        keyWord[283] = "PASSWORD_POLICY";
        keyWord[284] = "EVENTINFO";
        keyWord[285] = "DISKSPACE";

        keyWord[286] = "%ROWCOUNT";
        keyWord[287] = "%ISOPEN";
        keyWord[288] = "%FOUND";
        keyWord[289] = "%NOTFOUND";

    }

    /**
     * Empties the map only. Lookups made after this return -1 for every word until LexInit runs
     * again. The keyWord array is left as it is.
     */
    public static void LexDeinit() {
        lexKeyWord.clear();
    }


    /**
     * @param kw String
     * @return int 返回-1表示不是关键字；返回值大于0表示关键字所匹配的语文符号。
     */
    public static int lexLookupKeyword(String kw) {
        // The input is upper-cased before the lookup, so matching ignores case: "select", "Select"
        // and "SELECT" all give 420. The key must be non-null, because calling toUpperCase on null
        // throws NullPointerException. Leading or trailing spaces are not stripped, so " SELECT"
        // returns -1.
        Object obj = lexKeyWord.get(kw.toUpperCase(Locale.ENGLISH));
        // A word that is not in the map, or a lookup made before LexInit has run, lands here.
        if (obj == null) {
            return -1;
        } else {
            // Every value put into the map is an Integer, so this cast always succeeds for entries
            // made by LexInit.
            return ((Integer) obj).intValue();
        }

    }
}
