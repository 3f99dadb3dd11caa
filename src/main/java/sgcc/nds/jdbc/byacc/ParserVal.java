package sgcc.nds.jdbc.byacc;

/**
 * The semantic value byacc/j keeps on Parser's value stack, one for each token and each reduced
 * rule. No rule action of Parser reads it, so it only holds the int it is made with.
 */
public class ParserVal {
	/** integer value */
	public int ival;

	/**
	 * Nothing is checked or changed: ival holds val as given.
	 */
	public ParserVal(int val) {
		ival = val;
	}
}
