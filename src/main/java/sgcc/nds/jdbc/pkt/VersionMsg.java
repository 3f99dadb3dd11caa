/*
 * Sends the client's version string and parses whether the server accepts it. getBuf writes a
 * two-byte length with Convertion.setShort, followed by the GBK bytes of the version.
 * getVersionMsg reads a one-byte result and then a length-prefixed GBK message. It reads the
 * message the same way for a match and for a mismatch, and throws on any other code.
 */
package sgcc.nds.jdbc.pkt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.util.common.Convertion;

public class VersionMsg
{
	private boolean versionMatch;
	private String version;
	private String message;

	public VersionMsg()
	{

	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public boolean isVersionMatch()
	{
		return versionMatch;
	}

	public byte[] getBuf() throws IOException
	{
		byte vStr[];
		try
		{
			vStr = version.getBytes("GBK");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new IOException(e.getMessage());
		}
		// Two extra bytes hold the length prefix; e.g. a 5-byte version gives a 7-byte buffer.
		byte buf[] = new byte[vStr.length + 2];
		int offset = 0;
		Convertion.setShort(buf, offset, (short) vStr.length);
		offset += 2;
		System.arraycopy(vStr, 0, buf, offset, vStr.length);
		return buf;
	}

	public static VersionMsg getVersionMsg(byte buf[], int start, int length) throws IOException
	{
		int offset = start;
		int rLength = length;
		VersionMsg vmsg = new VersionMsg();
		// Reads at start, which is where offset points before it is advanced.
		int rs = Convertion.getByte(buf, start);
		offset++;
		rLength--;
		if(rs == Const.VERSION_MATCH)
		{
			vmsg.versionMatch = true;
			int strLen = Convertion.getShort(buf, offset);
			offset += 2;
			rLength -= 2;
			// The stated length must fit in the bytes left after the 3-byte header.
			if(strLen > rLength)
				throw new IOException("packet content error");
			try
			{
				vmsg.message = new String(buf, offset, strLen, "GBK");
			}
			catch(UnsupportedEncodingException e)
			{
				throw new IOException(e.getMessage());
			}
		}
		else if(rs == Const.VERSION_NOT_MATCH)
		{
			vmsg.versionMatch = false;
			int strLen = Convertion.getShort(buf, offset);
			offset += 2;
			rLength -= 2;
			if(strLen > rLength)
				throw new IOException("packet content error");
			try
			{
				vmsg.message = new String(buf, offset, strLen, "GBK");
			}
			catch(UnsupportedEncodingException e)
			{
				throw new IOException(e.getMessage());
			}
		}
		else
		{
			throw new IOException("content error");
		}
		return vmsg;
	}

	public String getMessage()
	{
		return message;
	}
}
