/*
 * Writes driver trace lines to log files that are opened in append mode. The files sit in an
 * ndsJdbcTrace folder next to the jar or class directory the class was loaded from, or under the
 * working directory when that location can't be resolved. Connection info goes to NdsJdbcTrace.log
 * and error info goes to NdsError.log. Each stream is opened lazily on its first write through
 * createLogFile, which first makes sure the folder exists. Every line starts with a number from
 * one counter shared by both files, plus a timestamp, so lines from the two files can be put in
 * order against each other.
 */
package sgcc.nds.jdbc.driver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 跟踪输出类
 */
public class NdsTrace {

	/**
	 * Set by createLogFolder each time a log file is opened, and reset to null when the folder
	 * can't be made.
	 */
	private File logDirectory = null;

	/**
	 * Fixed in the constructor; every log file is created under this folder.
	 */
	private String logDirectoryStr;

	/**
	 * Connection-log stream: null until the first logConnectInfo call, and again after a failed
	 * write or close.
	 */
	private FileOutputStream ioFos = null;

	/**
	 * Error-log stream, with the same lifecycle as ioFos but opened by logError.
	 */
	private FileOutputStream errorFos = null;

	/**
	 * Wraps errorFos so exception stack traces land in the same error log; it is replaced whenever
	 * errorFos is reopened.
	 */
	private PrintStream ps = null;

	private String logFileName = "NdsJdbcTrace.log";

	/**
	 * Line counter advanced once for every prefixed line, whichever log it goes to; BigInteger
	 * never overflows.
	 */
	private BigInteger id;

	private BigInteger plus;

	public NdsTrace() {

		try {

			// 取分隔符
			String separator = System.getProperty("file.separator");

			// 取当前类所在jar包的位置
			URL url = this.getClass().getProtectionDomain().getCodeSource()
					.getLocation();

			// Spaces are escaped to %20 because new URI rejects raw spaces; any other parse
			// failure goes to the catch below.
			URI uri = new URI(url.toString().replaceAll(" ", "%20"));
			File file = new File(uri);
			String path = file.getCanonicalPath();

			// 查找日志目录
			path = path.substring(0, path.lastIndexOf(separator));
			// Dropping the last path element goes from the jar to its folder, e.g.
			// /opt/app/lib/driver.jar gives /opt/app/lib/ndsJdbcTrace.
			logDirectoryStr = path + separator + "ndsJdbcTrace";

		}
		catch (Exception e) {
			// 无法定位jar所在目录时，日志目录放在当前工作目录下
			System.out
					.println("warning : can not create log folder in the jar folder. error info is "
							+ e.getMessage()
							+ ". the log folder will create in the current folder");
			e.printStackTrace();
			logDirectoryStr = System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "ndsJdbcTrace";
		}

		// Starting at zero means the first prefixed line is numbered 1.
		id = new BigInteger("0");
		plus = new BigInteger("1");
	}

	/**
	 * Close errors are ignored and both fields are nulled, so a later log call reopens its file in
	 * append mode rather than writing to a closed stream.
	 */
	public synchronized void close() {
		if (ioFos != null) {
			try {
				ioFos.close();
			}
			catch (IOException e) {
			}
			ioFos = null;
		}
		if (errorFos == null) {
			return;
		}
		try {
			errorFos.close();
		}
		catch (IOException e) {
		}
		errorFos = null;
	}

	/**
	 * 记录出错信息到额外的日志文件中，可以记录异常堆栈
	 * 
	 * @param info
	 * @param conn
	 * @param stackTrace:true
	 *            表示记录堆栈
	 * @param e
	 */
	public synchronized void logError(String info, NdsConnection conn,
			boolean stackTrace, Exception e) {

		// The error log and its PrintStream are opened together, so ps wraps the stream that is
		// currently in use.
		if (errorFos == null) {
			errorFos = createLogFile("NdsError.log");
			if (errorFos != null) {
				ps = new PrintStream(errorFos);
			}
		}

		if (errorFos != null) {
			try {
				// conn is turned into text by string concatenation, so a null connection is
				// written as "null".
				String str = getPrefix() + " : " + conn + " : " + info;
				errorFos.write(str.getBytes());
				// Entries end with CRLF whatever the platform line separator is.
				errorFos.write("\r\n".getBytes());
				errorFos.flush();
				// The stack trace is written through ps to the same file; the CRLF and flush after
				// it keep it apart from the next entry.
				if (stackTrace) {
					e.printStackTrace(ps);
					errorFos.write("\r\n".getBytes());
					errorFos.flush();
				}
			}
			catch (IOException ex) {
				// After a write failure the stream is closed and dropped, so the next call tries
				// to open the file again.
				try {
					errorFos.close();
				}
				catch (IOException e2) {
				}
				errorFos = null;
			}
		}
	}

	/**
	 * 从IO异常信息中挑出经过处理以后的错误信息，获取方法：异常信息通过/分隔，分隔后的第一个字段是NDSlobERROR时，第二段是错误信息.
	 * 
	 * @param ioex
	 * @param connectInfo
	 * @return 第一个字段不是NDSlobERROR时返回带连接信息的警告信息
	 */
	public String getIOExcepotionInfo(IOException ioex, String connectInfo) {

		// Only the second slash-separated segment is returned, and the tag is matched ignoring
		// case: "ndslobError/too big/x" gives "too big", while "timeout" gives "warning :
		// <connectInfo> error , timeout".
		String temp = ioex.getMessage();
		String[] exStr = temp.split("/");
		if (exStr[0].equalsIgnoreCase("NDSlobERROR")) {
			return exStr[1];
		}
		else {
			return "warning : " + connectInfo + " error , "
					+ ioex.getMessage();
		}
	}

	/**
	 * Only forwards to logConnectInfo, which handles write errors itself.
	 */
	public synchronized void logIOException(String connectInfo)
			throws IOException {

		logConnectInfo(connectInfo);
	}

	/**
	 * 记录所有连接信息
	 * 
	 * @param info
	 */
	public synchronized void logConnectInfo(String info) {

		if (ioFos == null) {
			ioFos = createLogFile(logFileName);
		}

		if (ioFos != null) {
			try {
				String str = getPrefix() + " : " + info;
				ioFos.write(str.getBytes());
				ioFos.write("\r\n".getBytes());
				ioFos.flush();
			}
			catch (IOException ex) {
				try {
					ioFos.close();
				}
				catch (IOException e2) {
				}
				ioFos = null;
			}
		}
	}

	/**
	 * 记录API跟踪信息
	 * 
	 * @param traceInfo
	 * @param out
	 */
	public void logJdbcInfo(String traceInfo, FileOutputStream out)
			throws IOException {

		// The stream belongs to the caller, so write errors propagate and nothing is closed here;
		// the line still takes the next number from the shared counter.
		String str = getPrefix() + " : " + traceInfo;
		out.write(str.getBytes());
		out.write("\r\n".getBytes());
		out.flush();
	}

	/**
	 * On any IO failure the trace goes to standard output and null is returned, which both callers
	 * treat as skipping this entry.
	 */
	public FileOutputStream createLogFile(String fileName) {

		FileOutputStream out = null;

		String path = logDirectoryStr + File.separator + fileName;

		try {
			createLogFolder();
			out = new FileOutputStream(path, true);
		}
		catch (IOException e) {
			e.printStackTrace(System.out);
			out = null;
		}
		return out;
	}

	/**
	 * 尝试新建日志文件夹
	 * 
	 */
	private synchronized void createLogFolder() throws IOException {

		// Checked on every file open, so a removed folder is made again; mkdir creates only the
		// last level, so a missing parent makes the open fail.
		logDirectory = new File(logDirectoryStr);

		if (!logDirectory.exists()) {
			if (!logDirectory.mkdir()) {
				logDirectory = null;
				throw new IOException("create log folder " + logDirectoryStr
						+ " failed，no log will be written");
			}
		}
		else if (logDirectory.isFile()) { // 存在该文件名，但竟然是一个文件 (!)
			logDirectory = null;
			throw new IOException(logDirectoryStr
					+ "already exists, and is not a directory , no log will be written");
		}
	}

	/**
	 * Synchronized because id is shared and logJdbcInfo calls this without holding the instance
	 * lock.
	 */
	private synchronized String getPrefix() {
		id = id.add(plus);
		Timestamp ts = new Timestamp(new Date().getTime());
		return id.toString() + " : " + ts.toString();
	}
}
