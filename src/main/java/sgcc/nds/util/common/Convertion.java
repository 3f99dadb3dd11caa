/*
 * Packs and unpacks little-endian integers in byte arrays and converts strings to and from bytes
 * in a chosen charset. The get/set pairs work at an offset in a caller's buffer. The
 * ...ToByteArray and ...ToX helpers wrap them for fresh arrays at offset 0. Only Java's own array
 * checks guard the offsets.
 */
package sgcc.nds.util.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Byte conversions shared by the packet layer and the driver. Every number is little-endian, the
 * order NdsMsg writes.
 */
public class Convertion {

	/**
	 * Each byte is masked with 0xFF before shifting so a negative byte does not sign-extend; e.g.
	 * bytes 0x01 0x02 0x00 0x00 give 0x0201 = 513.
	 */
	public static int getInt(byte[] buf, int offset) {
		return (buf[offset] & 0xFF) | (buf[offset + 1] & 0xFF) << 8 | (buf[offset + 2] & 0xFF) << 16
				| (buf[offset + 3] & 0xFF) << 24;
	}

	/**
	 * Writes the low byte first, shifting val right by 8 on each pass.
	 */
	public static void setInt(byte[] buf, int offset, int val) {
		for (int i = 0; i < 4; i++, val >>= 8)
			buf[offset + i] = (byte) val;
	}

	public static short getShort(byte[] buf, int offset) {
		// The cast back to short restores the sign: bytes 0xFF 0xFF give -1.
		return (short) ((buf[offset] & 0xFF) | (buf[offset + 1] & 0xFF) << 8);
	}

	public static void setShort(byte[] buf, int offset, short val) {
		buf[offset] = (byte) val;
		buf[offset + 1] = (byte) (val >> 8);
	}

	public static byte getByte(byte[] buf, int offset) {
		return buf[offset];
	}

	public static void setByte(byte[] buf, int offset, byte val) {
		buf[offset] = val;
	}

	public static long getLong(byte[] buf, int offset) {
		// The low int is masked to 32 unsigned bits so its sign does not fill the high half; e.g.
		// low 0xFFFFFFFF with high 0 gives 4294967295.
		return (getInt(buf, offset) & 0xFFFFFFFFL) | (long) getInt(buf, offset + 4) << 32;
	}

	public static byte[] IntToByteArray(int val) {
		byte[] buf = new byte[4];
		setInt(buf, 0, val);
		return buf;
	}

	/**
	 * Widens the short with sign extension, so (short) -1 becomes four 0xFF bytes.
	 */
	public static byte[] IntToByteArray(short val) {
		return IntToByteArray((int) val);
	}

	public static byte[] shortToByteArray(short val) {
		byte[] buf = new byte[2];
		setShort(buf, 0, val);
		return buf;
	}

	public static byte[] longToByteArray(long val) {
		byte[] buf = new byte[8];
		setInt(buf, 0, (int) val);
		setInt(buf, 4, (int) (val >> 32));
		return buf;
	}

	public static byte[] byteToByteArray(byte val) {
		return new byte[] { val };
	}

	public static byte[] doubleToByteArray(double val) {
		// Stores the IEEE 754 bit pattern as eight little-endian bytes.
		return longToByteArray(Double.doubleToLongBits(val));
	}

	public static int fourByteToInt(byte[] buf) {
		return getInt(buf, 0);
	}

	public static short twoByteToShort(byte[] buf) {
		return getShort(buf, 0);
	}

	public static long eightByteToLong(byte[] buf) {
		return getLong(buf, 0);
	}

	public static String getString(byte[] buf, int offset, int len) {
		return getString(buf, offset, len, null);
	}

	/**
	 * A null charset decodes with the platform default.
	 */
	public static String getString(byte[] buf, int offset, int len, String charset) {
		// An unknown charset name makes Charset.forName throw.
		return new String(buf, offset, len, charset == null ? Charset.defaultCharset() : Charset.forName(charset));
	}

	public static byte[] getBytes(byte[] buf, int offset, int len) {
		byte[] val = new byte[len];
		System.arraycopy(buf, offset, val, 0, len);
		return val;
	}

	/**
	 * UTF-8 when the server is UTF-8, else UTF-16LE.
	 */
	public static byte[] getBytes(String str, boolean isServerUTF8) {
		return str.getBytes(isServerUTF8 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16LE);
	}

	public static byte[] getBytes(String str, int start, int len, String charset) {
		// start and len count characters of str, not bytes; substring throws when they run past
		// its end.
		String part = str.substring(start, start + len);
		return part.getBytes(charset == null ? Charset.defaultCharset() : Charset.forName(charset));
	}

	/**
	 * Copies str and its terminator (1 zero byte for UTF-8, 2 for UTF-16LE) to offset, growing the
	 * buffer when it is too short; returns the buffer written.
	 */
	public static byte[] setStringWithNTS(byte[] buffer, int offset, byte[] str, boolean isServerUTF8) {
		// The terminator width follows the encoding: one zero byte ends UTF-8, and two end a
		// UTF-16LE code unit.
		int nts = isServerUTF8 ? 1 : 2;
		int end = offset + str.length + nts;
		if (end > buffer.length) {
			// Grows to 1024 bytes past the need, so callers must use the returned array. E.g. a
			// 10-byte buffer, offset 8, and 4 UTF-8 bytes give end 13 and a 1037-byte array.
			byte[] grown = new byte[end + 1024];
			System.arraycopy(buffer, 0, grown, 0, buffer.length);
			buffer = grown;
		}
		System.arraycopy(str, 0, buffer, offset, str.length);
		// The terminator is zeroed explicitly because a reused buffer may hold old bytes there.
		for (int i = offset + str.length; i < end; i++)
			buffer[i] = 0;
		return buffer;
	}
}
