package sgcc.nds.jdbc.byacc;

/***************************
* 词法分析的单元
*/
public class LexToken {
    public static final int KEYWORD_NOT_FOUND = -1;
    public static final int    LEX_MAXNAMELEN = 128;   /* name is cut if longer     */
    public static final int    LEX_MAXOPLEN   = 10;    /* operator char chunk size */
    public static final int     DECLEN = 38;            /* size of buffer for dec converstion */
    public static final int EC_PARSE_ERROR = -1000; //语法分析错误编号
    /** recognised string */
    public String  ids;
    /** recognised string: operator  */
    public String   opstr;
    /** integer value  */
    public long    value_int;
    /** float value */
    public double  value_real;
    /** recognised string: constant  */
    public String value_str;

    /**recognised token
     * used symbolic names:
     * symbolic names - see manual
     * numbers (0..255) - 1 symbol ASCII code
     */
    public int  token;

    /**
     * Both strings start empty; value_str is left null until set.
     */
    public LexToken() {
        ids = new String();
        opstr = new String();

    }
}
