/*
 * Opens and owns one TCP connection to the database server and moves message buffers over it. The
 * constructor connects through changeSocket and then layers a PacketNet, built with the chosen
 * encryption and certificate options, on the buffered streams. If that layer fails, the streams
 * and socket are closed before an IOException is rethrown. send and readPacket share the msg
 * field: send remembers the outgoing NdsMsg and readPacket fills that same object with the reply,
 * so a send must come first. close releases everything once.
 */
package sgcc.nds.jdbc.dbaccess;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import sgcc.nds.jdbc.driver.NdsTrace;
import sgcc.nds.util.net.PacketNet;

public class NdsDbAccess {
	private OutputStream output = null;

	private InputStream input = null;

	private Socket socket = null;

	/**
	 * Message shared by send and readPacket; null until the first send and set back to null by
	 * close, so readPacket before any send fails on it.
	 */
	NdsMsg msg = null;

	private int netPort = 54321;

	private String hostName = null;

	/**
	 * Stream buffer size, read only inside changeSocket; changing it later affects only streams
	 * built by a later changeSocket call.
	 */
	private int netPacketSize = Const.NET_PACKET_SIZE;

	/**
	 * 8192-byte array allocated by the constructor and cleared if packet setup fails; no method
	 * here reads it.
	 */
	byte buf[];

	public PacketNet packet;

	private String localIp = null;

	private int localPort = -1;

	private String connectInfo = null;

	/**
	 * Guards close so its logging and release run at most once; true until the connection is made.
	 */
	private boolean isClosed;
	private NdsTrace ndsTrace;
	private int logLevel;

	public String getConnectInfo() {
		return connectInfo;
	}

	/**
	 * port must be a decimal string: parseInt throws NumberFormatException before any socket
	 * opens. A connect failure in changeSocket propagates as is; only a PacketNet failure goes
	 * through the cleanup below.
	 */
	public NdsDbAccess(String host, String port, boolean send_encrypt,
			boolean recv_decrypt, String server_cert_path,
			String jdbc_p12_path, NdsTrace ndsTrace, int logLevel)
			throws IOException {

		this.ndsTrace = ndsTrace;
		this.logLevel = logLevel;
		this.isClosed = true;

		this.netPort = Integer.parseInt(port);

		this.hostName = host;

		long begin = System.currentTimeMillis();
		
		// hostName and netPort are assigned above because changeSocket connects to them.
		this.changeSocket(new Socket());

		long end = System.currentTimeMillis();

		// Integer division: a 1999 ms connect is logged as 1 second, anything under a second as 0.
		String log = 
		this.connectInfo + " take " + ( (end - begin) / 1000) +
		" seconds for test ok, from acme—jdbc";
		
		// The trace is written at every log level except NOLOG and ONLINE; the console line below
		// is printed regardless.
		if( logLevel!=Const.LOG_LEVEL_NOLOG && logLevel!=Const.LOG_LEVEL_ONLINE){
			this.ndsTrace.logConnectInfo(log);	
		}
		this.isClosed = false;
		System.out.println(log);
		this.buf = new byte[8192];
		try {
			// PacketNet needs the streams that changeSocket created, so it can only be built after
			// the connect.
			packet = new PacketNet(this.input, this.output, send_encrypt,
					recv_decrypt, server_cert_path, jdbc_p12_path);
		} catch (IOException e) {
			if( logLevel!=Const.LOG_LEVEL_NOLOG && logLevel!=Const.LOG_LEVEL_ONLINE){
				log = "an error occured while initializing the connection : " + e.getMessage() + ", "
						+ this.connectInfo + " is closed";
				ndsTrace.logIOException(log);
			}
			System.out.println(log);
			/*
			 * 为了避免在创建packet过程发生异常而引起对象未正常被释放掉， 因此在此添加资源释放代码， 避免Unclose_Connection的异常数据产生。
			 */
			// 关闭socket
			try {
				// Each resource closes in its own try, so a failure on one still lets the others
				// close; the field is nulled either way.
				if (input != null) {
					input.close();
					input = null;
				}
			} catch (Exception Ex) {
				// always swallow; connection presumably already closed and
				// no longer needed.
				input = null;
			}

			try {
				if (output != null) {
					output.close();
					output = null;
				}
			} catch (Exception Ex) {
				// always swallow; connection presumably already closed and
				// no longer needed.
				output = null;
			}

			try {
				if (socket != null) {
					socket.close();
					socket = null;
				}
			} catch (Exception Ex) {
				// always swallow; connection presumably already closed and
				// no longer needed.
				socket = null;
			}

			buf = null;
			msg = null;

			// Only the message text is kept; the original exception is not chained.
			throw new IOException(e.getMessage());
		}
		this.isClosed = false;
	}

	/**
	 * Connects the given socket to hostName and netPort without closing the previous socket or
	 * streams, disables Nagle batching, enables keepalive, rebuilds input and output, and records
	 * both endpoints in connectInfo.
	 */
	public void changeSocket(Socket socket) throws IOException {
		this.socket = socket;
		// Waits at most 5000 ms; a slower server gives a SocketTimeoutException.
		socket.connect(new InetSocketAddress(hostName, netPort), 5000);
		socket.setTcpNoDelay(true);
		socket.setKeepAlive(true);

		input = new BufferedInputStream(socket.getInputStream(),
				this.netPacketSize);
		output = new BufferedOutputStream(socket.getOutputStream(),
				this.netPacketSize);

		// A connected socket reports an InetSocketAddress, giving the local IP and the ephemeral
		// port used in connectInfo.
		InetSocketAddress localAddress = (InetSocketAddress) socket.getLocalSocketAddress();

		this.localIp = localAddress.getAddress().getHostAddress();
		this.localPort = localAddress.getPort();

		this.connectInfo = 
		"tcp connect from (" + this.localIp + ":"
				+ this.localPort + ") to (" + this.hostName + ":" + this.netPort + ")";

	}

	public final Socket getSocket() {
		return this.socket;
	}

	public final String getHostName() {
		return hostName;
	}

	public final int getPortNumber() {
		return netPort;
	}

	public String getLocalIp() {
		return localIp;
	}

	public int getLocalPort() {
		return localPort;
	}

	/**
	 * The flag is set before anything is released, so repeated calls, including the one from
	 * finalize, return at once. Streams close before the socket, and every failure is swallowed.
	 */
	public final void close() {
		if (this.isClosed)
			return;
		this.isClosed = true;
		String log = this.connectInfo + " is closed";
		if( logLevel!=Const.LOG_LEVEL_NOLOG && logLevel!=Const.LOG_LEVEL_ONLINE){
			this.ndsTrace.logConnectInfo(log);	
		}

		try {
			if (input != null) {
				input.close();
				input = null;
			}
		} catch (Exception Ex) {
			// always swallow; connection presumably already closed and
			// no longer needed.
			input = null;
		}

		try {
			if (output != null) {
				output.close();
				output = null;
			}
		} catch (Exception Ex) {
			// always swallow; connection presumably already closed and
			// no longer needed.
			output = null;
		}

		try {
			if (socket != null) {
				socket.close();
				socket = null;
			}
		} catch (Exception Ex) {
			// always swallow; connection presumably already closed and
			// no longer needed.
			socket = null;
		}

		msg = null;
	}

	protected void finalize() {
		close();
	}

	/**
	 * read a packet from server.
	 * 
	 * @return NdsMsg
	 * @see NdsMsg
	 */
	public final NdsMsg readPacket() throws IOException {
		// The header gives the reply length; if it exceeds the current buffer, setBuffer(int)
		// enlarges it and copies the old bytes. The read then fills the buffer for its whole
		// current length, and the NdsMsg passed to send is returned, so its earlier content is
		// overwritten.
		int len = packet.readPacketHeader();
		if (len > this.msg.getBufLength())
			this.msg.setBuffer(len);
		packet.readMessage(this.msg.getBuffer(), 0, this.msg.getBufLength());
		return this.msg;
	}

	private final int readOnce(InputStream in, byte b[], int off, int len)
			throws IOException {
		if (len < 0) {
			throw new IndexOutOfBoundsException();
		}
		int count = in.read(b, off, len);
		return count;
	}

	public final void send(NdsMsg msgIn) throws IOException {
		this.msg = msgIn;
		// Sends the first getLength() bytes, the count stored in the header through setLength,
		// always tagged as an SQL execute packet.
		packet.sendMessage(Const.PACKET_TYPE_SQL_EXECUTE, msgIn.getBuffer(), 0, msgIn.getLength());
	}

	/**
	 * @return Returns the netPacketSize.
	 */
	public final int getNetPacketSize() {
		return netPacketSize;
	}

	/**
	 * @param netPacketSize
	 *            The netPacketSize to set.
	 */
	public final void setNetPacketSize(int netPacketSize) {
		this.netPacketSize = netPacketSize;
	}
}
