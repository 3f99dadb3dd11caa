package sgcc.nds.jdbc.byacc;

/*****************************************
*  lex error object
*/
public class LexError {
    /** error code */
    public int errcode;
    /** error message String */
    public String errmsg;

    /**
     * The message starts empty, so callers can append to it without a null check.
     */
    public LexError() {
        errmsg = new String();
    }
}
