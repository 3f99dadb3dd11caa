package sgcc.nds.jdbc.testcommon;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The regression suite's log: every line goes to the log file and to the console.
 */
public class TestTrace {
	private PrintStream out;

	public TestTrace(String logFile) throws IOException {
		// Appends rather than truncating. Autoflush on println keeps the file current even if the
		// run stops abruptly.
		out = new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8");
	}

	public void log(String info) {
		out.println(info);
		System.out.println(info);
	}

	public void close() {
		out.close();
	}
}
