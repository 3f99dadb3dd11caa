/*
 * Stand-in for the NDS database server (not the real server): the packet channel of one client
 * connection. Every packet of the connection is read and sent here.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import sgcc.nds.jdbc.dbaccess.NdsMsg;
import sgcc.nds.util.net.PacketNet;

/**
 * Plain framing through the driver's own PacketNet: a 10-byte header, then the message.
 */
class Channel {
	final Socket socket;

	final InputStream in;

	final OutputStream out;

	final PacketNet net;

	/**
	 * The message of the last packet read, from offset 0.
	 */
	final NdsMsg msg = new NdsMsg();

	/**
	 * The length of the last message read.
	 */
	int length;

	Channel(Socket socket) throws IOException {
		this.socket = socket;
		in = new BufferedInputStream(socket.getInputStream());
		out = new BufferedOutputStream(socket.getOutputStream());
		net = new PacketNet(in, out, false, false, null, null);
	}

	/**
	 * A channel on plain's socket, streams and framing, for a subclass that carries the messages
	 * another way.
	 */
	Channel(Channel plain) {
		socket = plain.socket;
		in = plain.in;
		out = plain.out;
		net = plain.net;
	}

	/**
	 * Reads one packet into msg and returns its packet type.
	 */
	int read() throws IOException {
		int len = net.readPacketHeader();
		if (len > msg.getBufLength())
			msg.setBuffer(len);
		length = net.readMessage(msg.getBuffer(), 0, msg.getBufLength());
		return net.getPacketHeader().getPacketType();
	}

	void send(int type, byte[] buf, int len) throws IOException {
		net.sendMessage(type, buf, 0, len);
	}

	/**
	 * Called when the client's key exchange (packet type 3) is in msg: answers it and returns the
	 * channel that carries the connection from then on. Without the stand-in's key store
	 * (nds.serverKeyStore) and the driver's certificate (nds.jdbcCert) the connection ends here.
	 */
	Channel startCrypt(String serverKeyStore, String jdbcCert) throws IOException {
		if (serverKeyStore == null || jdbcCert == null)
			throw new IOException("packet encryption needs nds.serverKeyStore and nds.jdbcCert");
		return new CryptChannel(this, serverKeyStore, jdbcCert);
	}
}
