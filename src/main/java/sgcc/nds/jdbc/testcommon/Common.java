package sgcc.nds.jdbc.testcommon;

/**
 * Shared test data: strings of 5K and 80K characters.
 */
public class Common {
	/**
	 * 5 * 1024 = 5120 characters, and str_80K has 80 * 1024 = 81920; both are one byte per
	 * character in UTF-8.
	 */
	public static final String str_5K = "a".repeat(5 * 1024);
	public static final String str_80K = "b".repeat(80 * 1024);
}
