/*
 * Frames messages over a stream pair as a PacketHeader plus body, and optionally encrypts outgoing
 * and decrypts incoming bodies through one shared Crypt. When either direction is encrypted, the
 * constructor runs a key exchange before any message. Receiving takes two calls in order:
 * readPacketHeader consumes the header (and, when decrypting, the whole body), then readMessage
 * hands over the body. Buffers grown for large packets are shrunk back by reset calls.
 */
package sgcc.nds.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sgcc.nds.util.net.crypt.Crypt;
import sgcc.nds.util.net.crypt.CryptException;

public class PacketNet {
    private PacketHeader header;
    private Crypt crypt;
    private boolean send_encrypt;
    private boolean recv_decrypt;
    private byte[] buf;
    private byte data[];
    private InputStream in;
    private OutputStream out;

    public PacketNet(InputStream in, OutputStream out, boolean send_encrypt, boolean recv_decrypt, String server_cert_path, String jdbc_p12_path)
                    throws IOException {
        this.in = in;
        this.out = out;
        this.recv_decrypt = recv_decrypt;
        this.send_encrypt = send_encrypt;

        header = new PacketHeader();

        // 48*1024 - 10 = 49142 bytes of default body capacity; data aliases it until a larger
        // encrypted body needs a new array.
        buf = new byte[PacketConst.PACKET_DEFAULT_SIZE - PacketConst.PACKET_HEADER_LENGTH];
        data = buf;

        try {
            if (send_encrypt || recv_decrypt) {
                // Handshake: send our Crypt packet (two 128-byte RSA blocks, so length 256 + 10 =
                // 266) under type CRYPT_TYPE, then read the peer's and derive the session key from
                // it.
                crypt = new Crypt(server_cert_path, jdbc_p12_path);
                crypt.crypt_pkt_build();

                int lenCrypt = crypt.getCryptLength();
                byte[] crypt_data = crypt.getCryptData();

                // 发送加密包
                this.header.setPacketType(PacketConst.CRYPT_TYPE);
                this.header.setPacketLength(lenCrypt + PacketConst.PACKET_HEADER_LENGTH);
                this.header.setPacketOption(0);

                this.header.sendHeader(out);
                out.write(crypt_data, 0, lenCrypt);
                out.flush();

                // 接收加密包
                this.header.readHeader(in);
                int lenRead = header.getPacketLength();
                // The length counts the header, so a body needs more than 10 bytes, and no frame
                // may exceed PACKET_MAX_SIZE.
                if ((lenRead <= PacketConst.PACKET_HEADER_LENGTH) || (lenRead > PacketConst.PACKET_MAX_SIZE)) {
                    throw new IOException("packet length error");
                }
                lenRead -= PacketConst.PACKET_HEADER_LENGTH;

                readFully(in, data, 0, lenRead);

                crypt.crypt_pkt_analyze(data, 0, lenRead);
            }
        } catch (Exception e) {
            // Every failure, CryptException included, surfaces as an IOException carrying only the
            // message.
            throw new IOException(e.getMessage());
        }
    }

    public boolean getSendEncryptEnable() {
        return send_encrypt;
    }

    public boolean getRecvDecryptEnable() {
        return recv_decrypt;
    }

    /**
     * type : 消息类型
     * buf : 存放数据
     * start : 开始位置
     * length : 数据长度
     */
    public void sendMessage(int type, byte[] buf, int start, int length) throws IOException {
        // Checks the plain length first; the encrypted length is checked again below because it
        // adds a 4-byte IV, AES padding and a 16-byte hash, e.g. 100 plain bytes become 4 + 112 +
        // 16 = 132.
        if ((length + PacketConst.PACKET_HEADER_LENGTH) > PacketConst.PACKET_MAX_SIZE) {
            throw new IOException("Can not send this msg, the msg is too long!");
        }

        byte[] send_data = buf;
        int send_len = length;
        int offset = start;
        if (send_encrypt) {
            try {
                crypt.encrypt(buf, start, length);
                send_len = crypt.getCryptLength();
                offset = 0;
                send_data = crypt.getCryptData();
            } catch (CryptException e) {
                throw new IOException(e.getMessage());
            }
            if ((send_len + PacketConst.PACKET_HEADER_LENGTH) > PacketConst.PACKET_MAX_SIZE) {
                crypt.reset();
                throw new IOException("Can not send this msg, the msg is too long!");
            }
        }

        header.setPacketType(type);
        header.setPacketLength(send_len + PacketConst.PACKET_HEADER_LENGTH);
        header.setPacketOption(0);

        header.sendHeader(out);
        out.write(send_data, offset, send_len);
        out.flush();
        // The encrypted bytes live in Crypt's buffer until here; resetting drops a buffer grown
        // for a large message.
        if (send_encrypt) {
            crypt.reset();
        }
    }

    public int readPacketHeader() throws IOException {
        this.reset();

        this.header.readHeader(in);

        int lenRead = this.header.getPacketLength() ;
        if ( (lenRead <= PacketConst.PACKET_HEADER_LENGTH) || (lenRead > PacketConst.PACKET_MAX_SIZE))
            throw new IOException ("packet length error");
        
        lenRead -= PacketConst.PACKET_HEADER_LENGTH; // 消息长度

        // Without decryption the body stays on the stream for readMessage to read.
        if (!recv_decrypt) // 不加密
            return lenRead;

        // 加密
        if (lenRead > buf.length)
            data = new byte[lenRead];

        PacketNet.readFully(in, data, 0, lenRead);

        try {
            crypt.reset();
            crypt.decrypt(data, 0, lenRead);
        } catch (CryptException e) {
            throw new IOException(e.getMessage());
        }

        // Returns the plaintext length, which readMessage copies out, not the wire length.
        return crypt.getCryptLength();
    }

    /**
     * Must follow readPacketHeader: when decrypting it copies the plaintext Crypt left behind,
     * otherwise it reads a body whose length comes from the header just read; either way it throws
     * if length is smaller than the body.
     */
    public int readMessage(byte []buf, int start, int length) throws IOException {
        if(recv_decrypt) {
            int len = crypt.getCryptLength() ;
            if ( len > length ) 
                throw new IOException ("buf space is not enough");
            System.arraycopy(crypt.getCryptData(), 0, buf, start, len);
            return len ;
        } else {
            int bodylen = this.header.getPacketLength() - PacketConst.PACKET_HEADER_LENGTH ;
            if(bodylen > length)
                throw new IOException ("buf length is not enough");
            readFully(in, buf, start, bodylen) ;
            return bodylen ;
        }
    }
    
    public PacketHeader getPacketHeader () {
        return header ;
    }
    
    private void reset() {
        if (data == buf)
            return;
        data = null;
        data = buf;
        System.gc();
    }

    /**
     * Loops because read may return fewer bytes than asked; a return of 0 or -1 (end of stream)
     * throws IOException, and len 0 returns at once.
     */
    public static final void readFully(InputStream in, byte b[], int off, int len) throws IOException {
        if (len < 0)
            throw new IndexOutOfBoundsException();
        int n = 0;
        while (n < len) {
            int count = in.read(b, off + n, len - n);
            if (count <= 0)
                throw new IOException();
            n += count;
        }
    }
}
