/*
 * Stand-in for the NDS database server (not the real server): the encrypted packet channel of one
 * client connection, the server's half of the driver's sgcc.nds.util.net.crypt.Crypt.
 */
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sgcc.nds.jdbc.dbaccess.Const;

/**
 * After the key exchange every message is sealed as Crypt does it: a 4-byte IV seed (its MD5 is
 * the IV), the message under AES/CBC/PKCS5Padding keyed by the XOR of the two 16-byte randoms,
 * then the MD5 of the plain message. The framing stays PacketNet's.
 */
class CryptChannel extends Channel {
	private static final char[] PASSWORD = "KEYSTORE_PASSWORD".toCharArray();

	private final SecureRandom random = new SecureRandom();

	private final SecretKeySpec key;

	/**
	 * Answers the exchange in plain.msg (the driver's random under the stand-in's public key, the
	 * MD5 of that 128-byte block under the driver's private key) with the stand-in's random under
	 * the driver's public key and its block's MD5 under the stand-in's private key. A block the
	 * two keys do not bear out ends the connection. The stand-in's key is the first entry of the
	 * PKCS12 file serverKeyStore; the driver's public key comes from the X.509 file jdbcCert.
	 */
	CryptChannel(Channel plain, String serverKeyStore, String jdbcCert) throws IOException {
		super(plain);
		if (plain.length != 256)
			throw new IOException("key exchange packet error");
		try (InputStream ksIn = new FileInputStream(serverKeyStore);
				InputStream certIn = new FileInputStream(jdbcCert)) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(ksIn, PASSWORD);
			Key serverKey = ks.getKey(ks.aliases().nextElement(), PASSWORD);
			Key jdbcKey = CertificateFactory.getInstance("X.509").generateCertificate(certIn).getPublicKey();
			byte[] peer = rsa(Cipher.DECRYPT_MODE, serverKey, plain.msg.getBuffer(), 0);
			if (!Arrays.equals(block(md5(peer)), rsa(Cipher.DECRYPT_MODE, jdbcKey, plain.msg.getBuffer(), 128)))
				throw new IOException("key exchange refused: the driver's certificate does not match");
			byte[] local = new byte[16];
			random.nextBytes(local);
			byte[] mine = block(local);
			byte[] reply = Arrays.copyOf(rsa(Cipher.ENCRYPT_MODE, jdbcKey, mine, 0), 256);
			System.arraycopy(rsa(Cipher.ENCRYPT_MODE, serverKey, block(md5(mine)), 0), 0, reply, 128, 128);
			for (int i = 0; i < 16; i++)
				local[i] ^= peer[112 + i];
			key = new SecretKeySpec(local, "AES");
			net.sendMessage(Const.PACKET_TYPE_CRYPT, reply, 0, reply.length);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	@Override
	int read() throws IOException {
		int len = net.readPacketHeader();
		byte[] sealed = new byte[len];
		net.readMessage(sealed, 0, len);
		try {
			byte[] m = aes(Cipher.DECRYPT_MODE, Arrays.copyOf(sealed, 4)).doFinal(sealed, 4, len - 20);
			if (!Arrays.equals(md5(m), Arrays.copyOfRange(sealed, len - 16, len)))
				throw new IOException("packet error");
			msg.setBuffer(m);
			length = m.length;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		return net.getPacketHeader().getPacketType();
	}

	@Override
	void send(int type, byte[] buf, int len) throws IOException {
		byte[] seed = new byte[4];
		random.nextBytes(seed);
		try {
			byte[] m = Arrays.copyOf(buf, len);
			byte[] c = aes(Cipher.ENCRYPT_MODE, seed).doFinal(m);
			byte[] sealed = Arrays.copyOf(seed, 4 + c.length + 16);
			System.arraycopy(c, 0, sealed, 4, c.length);
			System.arraycopy(md5(m), 0, sealed, 4 + c.length, 16);
			net.sendMessage(type, sealed, 0, sealed.length);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private Cipher aes(int mode, byte[] seed) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, key, new IvParameterSpec(md5(seed)));
		return c;
	}

	/**
	 * Raw RSA on the 128-byte block at off (1024-bit keys).
	 */
	private static byte[] rsa(int mode, Key k, byte[] b, int off) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
		c.init(mode, k);
		return c.doFinal(b, off, 128);
	}

	/**
	 * A 128-byte block of zeros with the 16-byte value at offset 112.
	 */
	private static byte[] block(byte[] value) {
		byte[] b = new byte[128];
		System.arraycopy(value, 0, b, 112, 16);
		return b;
	}

	private static byte[] md5(byte[] b) throws GeneralSecurityException {
		return MessageDigest.getInstance("MD5").digest(b);
	}
}
