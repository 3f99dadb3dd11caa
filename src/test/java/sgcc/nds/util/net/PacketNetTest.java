/*
 * Sends two messages over a real loopback socket pair and checks that the receiver gets back each
 * packet type, the length from readPacketHeader and the message itself: first a raw block larger
 * than PACKET_DEFAULT_SIZE, then an NdsMsg whose header fields must decode unchanged.
 */
package sgcc.nds.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

import sgcc.nds.jdbc.dbaccess.NdsMsg;

public class PacketNetTest {

	@Test
	public void messagesCrossALoopbackSocketWithTheirTypeAndHeader() throws Exception {
		// The client's connect completes through the listen backlog, so accept() on the same
		// thread does not block.
		try (ServerSocket server = new ServerSocket(0);
				Socket client = new Socket("127.0.0.1", server.getLocalPort());
				Socket peer = server.accept()) {
			PacketNet sender = new PacketNet(client.getInputStream(), client.getOutputStream(), false, false, null, null);
			PacketNet receiver = new PacketNet(peer.getInputStream(), peer.getOutputStream(), false, false, null, null);

			// 5000 bytes over the default size makes one message longer than a default-size
			// packet.
			byte[] big = new byte[PacketConst.PACKET_DEFAULT_SIZE + 5000];
			Arrays.fill(big, (byte) 7);
			// A different last byte makes a lost or reordered tail fail assertArrayEquals.
			big[big.length - 1] = 9;
			sender.sendMessage(2, big, 0, big.length);
			int len = receiver.readPacketHeader();
			assertEquals(big.length, len);
			assertEquals(2, receiver.getPacketHeader().getPacketType());
			byte[] got = new byte[len];
			assertEquals(len, receiver.readMessage(got, 0, got.length));
			assertArrayEquals(big, got);

			NdsMsg msg = new NdsMsg();
			msg.setCmd(5);
			msg.setStmtId(77);
			// 1L << 40 does not fit in an int, so this shows the row count travels as 64 bits.
			msg.setRowCount(1L << 40);
			msg.setColumnCount((short) 3);
			// Puts -5001 where getSQLCODE reads it on the receiving side.
			msg.setInt(-5001, 26);
			msg.setLength(48);
			sender.sendMessage(5, msg.getBuffer(), 0, msg.getLength());
			len = receiver.readPacketHeader();
			NdsMsg read = new NdsMsg();
			// The header has already given 48 as the length; the read is offered the whole buffer
			// capacity.
			receiver.readMessage(read.getBuffer(), 0, read.getBufLength());
			assertEquals(5, receiver.getPacketHeader().getPacketType());
			assertEquals(48, len);
			assertEquals(48, read.getLength());
			assertEquals(77, read.getStmtId());
			assertEquals(1L << 40, read.getRowCount());
			assertEquals(3, read.getColumnCount());
			assertEquals(-5001, read.getSQLCODE());
		}
	}
}
