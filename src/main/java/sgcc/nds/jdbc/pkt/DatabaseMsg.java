/*
 * Builds the request that names a database and an application, and parses the server's reply to
 * it. getBuf encodes both strings in GBK, each after a two-byte length written by
 * Convertion.setShort, with the database first. getDatabaseMsg reads a one-byte result code, then
 * a two-byte length and that many GBK bytes of message text.
 */
package sgcc.nds.jdbc.pkt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import sgcc.nds.util.common.Convertion;

public class DatabaseMsg
{
	private int rs;
	private String database;
	private String application;
	private String message;

	public DatabaseMsg()
	{

	}

	public void setDatabase(String database)
	{
		this.database = database;
	}

	public void setApplication(String application)
	{
		this.application = application;
	}

	public int getResultCode()
	{
		return rs;
	}

	public byte[] getBuf() throws IOException
	{
		byte applicationBuf[];
		byte databaseBuf[];
		try
		{
			applicationBuf = application.getBytes("GBK");
			databaseBuf = database.getBytes("GBK");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new IOException(e.getMessage());
		}
		// The extra 4 bytes hold the two length fields; e.g. database "db1" and application "app"
		// give 3 + 3 + 4 = 10 bytes.
		int length = applicationBuf.length + databaseBuf.length + 4;
		byte buf[] = new byte[length];
		int offset = 0;
		Convertion.setShort(buf, offset, (short) databaseBuf.length);
		offset += 2;
		System.arraycopy(databaseBuf, 0, buf, offset, databaseBuf.length);
		offset += databaseBuf.length;
		Convertion.setShort(buf, offset, (short) applicationBuf.length);
		offset += 2;
		System.arraycopy(applicationBuf, 0, buf, offset, applicationBuf.length);
		return buf;
	}

	public static DatabaseMsg getDatabaseMsg(byte buf[], int start, int length) throws IOException
	{
		int offset = start;
		int rLength = length;
		DatabaseMsg dmsg = new DatabaseMsg();
		dmsg.rs = Convertion.getByte(buf, offset);
		offset++;
		rLength--;
		int strLen = Convertion.getShort(buf, offset);
		offset += 2;
		rLength -= 2;
		// The message length must fit in what is left after the 3-byte header; e.g. length 10
		// leaves 7, so a stated length of 8 is rejected.
		if(strLen > rLength)
			throw new IOException("packet content error");
		try
		{
			dmsg.message = new String(buf, offset, strLen, "GBK");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new IOException(e.getMessage());
		}
		return dmsg;
	}

	public String getMessage()
	{
		return message;
	}
}
