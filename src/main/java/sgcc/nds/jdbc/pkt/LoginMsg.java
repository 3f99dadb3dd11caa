/*
 * Builds the login request from the user name and password, and parses the server's accept or
 * refuse reply. getBuf writes the user and then the password in GBK, each after a two-byte length.
 * getLoginMsg reads a one-byte code. On accept it reads a length-prefixed GBK message and splits
 * it on @ into statement-cache settings, which are then read through getCacheSize, getTime and
 * getCount. On refuse it keeps only the message, and any other code throws.
 */
package sgcc.nds.jdbc.pkt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.util.common.Convertion;

public class LoginMsg {
	private String user;
	private String password;
	private boolean connAccept;
	private String message;
	/**
	 * These settings stay 0 unless an accept reply was parsed.
	 */
	private int stmtCount = 0;

	private int stmtTime = 0;

	public int getCount() {
		return stmtCount;
	}

	public int getTime() {
		return stmtTime;
	}

	private int stmt_cache_size = 0;

	public int getCacheSize() {
		return stmt_cache_size;
	}

	public LoginMsg() {

	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isConnAccept() {
		return connAccept;
	}

	public byte[] getBuf() throws IOException // 组装登录信息
	{
		byte usrBuf[];
		byte pwdBuf[];
		try {
			usrBuf = user.getBytes("GBK");
			pwdBuf = password.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			throw new IOException(e.getMessage());
		}
		// The extra 4 bytes hold the two length fields; e.g. a 4-byte user and a 6-byte password
		// give 14 bytes.
		int length = usrBuf.length + pwdBuf.length + 4;
		byte buf[] = new byte[length];
		int offset = 0;
		Convertion.setShort(buf, offset, (short) usrBuf.length);
		offset += 2;
		System.arraycopy(usrBuf, 0, buf, offset, usrBuf.length);
		offset += usrBuf.length;
		Convertion.setShort(buf, offset, (short) pwdBuf.length);
		offset += 2;
		System.arraycopy(pwdBuf, 0, buf, offset, pwdBuf.length);
		return buf;
	}

	public static LoginMsg getLoginMsg(byte buf[], int start, int length)
			throws IOException {
		int offset = start;
		int rLength = length;
		String regex = "@";
		LoginMsg lmsg = new LoginMsg();
		byte rs = Convertion.getByte(buf, offset);
		offset++;
		rLength--;
		if (rs == Const.LOGIN_ACCEPT) {
			lmsg.connAccept = true;
			int strLen = Convertion.getShort(buf, offset);
			offset += 2;
			rLength -= 2;
			// The string read must fit in the bytes left after the 3-byte header.
			if (strLen > rLength)
				throw new IOException("packet content error");
			try {
				lmsg.message = new String(buf, offset, strLen, "GBK");
			} catch (UnsupportedEncodingException e) {
				throw new IOException(e.getMessage());
			}

			/* 消息以@分隔：语句缓存大小、时间、数量 */
			String temp[] = lmsg.message.trim().split(regex);
			// Element 0 is skipped and fields 1 to 3 must be integers, e.g. "x@20@300@50" gives
			// cache size 20, time 300 and count 50; fewer fields or non-numeric text throw an
			// unchecked exception, not IOException.
			lmsg.stmt_cache_size = Integer.parseInt(temp[1]);
			lmsg.stmtTime = Integer.parseInt(temp[2]);
			lmsg.stmtCount = Integer.parseInt(temp[3]);

		} else if (rs == Const.LOGIN_REFUSE) {
			lmsg.connAccept = false;
			int strLen = Convertion.getShort(buf, offset);
			offset += 2;
			rLength -= 2;
			if (strLen > rLength)
				throw new IOException("packet content error");
			try {
				lmsg.message = new String(buf, offset, strLen, "GBK");
			} catch (UnsupportedEncodingException e) {
				throw new IOException(e.getMessage());
			}
		} else {
			// A code other than accept or refuse is rejected as malformed.
			throw new IOException("content error");
		}
		return lmsg;
	}

	public String getMessage() {
		return message;
	}
}
