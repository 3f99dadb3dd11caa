package sgcc.nds.jdbc.testcommon;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Platform {
	/**
	 * The stack trace of e as text.
	 */
	public static String printStack(Exception e) {
		StringWriter sw = new StringWriter();
		// The text includes the cause chain, as printStackTrace prints it.
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
