package sgcc.nds.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

import sgcc.nds.util.common.Convertion;

/**
 * Reads a CLOB column of one cursor row, or holds a string set through setString(long, String).
 */
public class NdsClob implements Clob {
	
	NdsStatement    statement; 
	int	colid;		/* column id */
	long    rowid;		/* the row no in the cursor */
	NdsConnection connection;
	NdsDBType dbType;
	/**
	 * Once setString has stored a value here, length, getSubString and getBytes use it and never
	 * read from the database.
	 */
	String sqlBuf = null;
	/**
	 * The NdsClob constructor
	 * 
	 * @param stmt
	 *            NdsStatement used to fetch the clob data
	 * @param columnIndex
	 *            the clob column number
	 * @param rowIndex
	 *            the row number the clob belongs to 
	 */
	public NdsClob(NdsStatement stmt, int columnIndex, long rowIndex) throws SQLException {
		statement = stmt;
		colid = columnIndex;
		rowid = rowIndex;
		connection = statement.connection;
	}

	/**
	 * Get the number of characters in the <code>CLOB</code> value
	 * designated by this <code>Clob</code> object.
	 * @return length of the <code>CLOB</code> in characters, or -1 for a null value
	 * @exception SQLException if there is an error accessing the
	 * length of the <code>CLOB</code>
	 */
	@Override
	public long length() throws SQLException{
		if (sqlBuf != null) 
			return sqlBuf.length();

		byte lobBytesBuf[];
		long result = 0;
		if(statement == null) result = 0;
		// The result depends on the static decode mode: 0 and 2 decode as GBK and 1 as UTF-16LE,
		// and the length is counted in chars after decoding.
		lobBytesBuf = getBytes ();
		
		if(lobBytesBuf != null) {
			dbType = new NdsDBType();
			if ( dbType.dbConnType == 0 ){
				String valueString = Convertion.getString(lobBytesBuf, 0, lobBytesBuf.length, "GBK");
				result = valueString.length();
			}
			else if ( dbType.dbConnType == 1 ){
				String valueString = Convertion.getString(lobBytesBuf, 0, lobBytesBuf.length, "UTF-16LE");
				result = valueString.length();
			}else if ( dbType.dbConnType == 2 ){
				String valueString = Convertion.getString(lobBytesBuf, 0, lobBytesBuf.length, "GBK");
				result = valueString.length();
			}
		}
		else {
			// -1 means the column is null, since getBytes returns null when the database gives a
			// negative length.
			result = -1;
		}		

		connection.log(statement.connection + "." + statement + this + ".length()" + ":" + result );
		return result;
	}
	
	private byte[] getBytes() throws SQLException {
		if (sqlBuf != null) // in the encoding getCharacterStream and getAsciiStream decode
			return Convertion.getBytes(sqlBuf, 0, sqlBuf.length(),
					NdsDBType.dbConnType == 1 ? "UTF-16LE" : connection.serverEncoding);
		connection.log(statement.connection + "." + statement + ".getBytes()");
		// The cache is keyed by column only, so it serves the result set's current row alone.
		boolean onCurrentRow = statement != null && statement.currentRs != null && statement.currentRs.currentRow == rowid;
		
		if (onCurrentRow) {
			NdsResultSetCache rsCache = statement.rsCache;
			if (rsCache != null) {
				byte buf[] = rsCache.getLobBytes((short) colid);
				if (rsCache.hasLobInCache((short) colid))
					return buf;
			}
		}
		int length = statement.msgFiller.blobGetLen(statement.handle, colid, rowid);
		// allow three bytes per character, capped at 60817408 bytes
		length *= 3;
		// The cap keeps the buffer from growing without limit on very long values.
		if (length > 60817408)
			length = 60817408;
		
		if (length < 0) // null value
		{
			if (onCurrentRow) {
				NdsResultSetCache rsCache = statement.rsCache;
				if (rsCache != null)
					rsCache.setLobBytes((short) colid, null);
			}
			return null;
		}

		long len = 0;

		int position = 1;
		byte[] tmpBuf = null;

		byte buf[] = new byte[length];
		byte ret_buf2[] = null;

		int bytesGet = 0;

		while (true) {
			// get data from database by calling method blobGetBytes
			tmpBuf = statement.msgFiller.blobGetBytes(statement.handle, colid, rowid);

			if (tmpBuf == null)	// get to the end.
				break;
			// Each chunk's last byte is a flag, so tmpBuf.length - 1 data bytes are appended.
			System.arraycopy(tmpBuf, 0, buf, bytesGet, tmpBuf.length - 1);
			position += tmpBuf.length - 1;
			bytesGet += tmpBuf.length - 1;
			len = length - bytesGet;

			// the last byte of a chunk flags the end of the data
			if (tmpBuf[ tmpBuf.length - 1 ] == 1) {
				// Only the bytes read are kept, so the result is exactly as long as the data.
				ret_buf2 = new byte[ bytesGet ];

				for (int k = 0; k < bytesGet; k++) {
					ret_buf2[ k ] = buf[ k ];
				}
				break;

			}
		}//end while

		if (onCurrentRow) {
			NdsResultSetCache rsCache = statement.rsCache;
			if (rsCache != null)
				rsCache.setLobBytes((short) colid, ret_buf2);
		}
		return ret_buf2;
	}

	/**
	 * Returns up to the specified number of characters from the
	 * <code>CLOB</code> value designated by this <code>Clob</code> object
	 * starting at the specified position.
	 * @param pos the position of the first character in the <code>CLOB</code>
	 * value to be retrieved.  The first character is at position 1.
	 * @param length The number of consecutive characters required.
	 * @return the requested part of the <code>CLOB</code>
	 * @exception SQLException if there is an error accessing the 
	 *            <code>CLOB</code> object
	 *
	 * @see #setString
	 */
	@Override
	public String getSubString(long pos, int length)
		    throws SQLException {
		String val = null;
		if (sqlBuf != null) 
			return sqlBuf.substring((int)pos - 1, Math.min(sqlBuf.length(), (int)pos - 1 + length));
		
		connection.log(statement.connection + "." + statement + this + ".getSubString(" + pos + "," + length + ")");

		if ( length <= 0 )
			return new String();

		byte buf[] = getBytes();
		if (buf == null) // null value
			return null;
		String s = null;
		dbType = new NdsDBType();

		if ( dbType.dbConnType == 0 ){
			if ( statement.connection.serverEncoding.equals( "GBK" ) ){
				s = Convertion.getString(buf, 0, buf.length, "GBK");
				// pos is 1-based, so pos 3 with length 4 gives characters 2 through 5 of the
				// decoded value, or fewer at its end.
				val = s.substring((int)(pos-1), Math.min(s.length(), (int)(pos+length-1)));
			}
			else if ( statement.connection.serverEncoding.equals( "UTF-8" ) ){
				// the same part of the value decoded as UTF-8
				s = Convertion.getString(buf, 0, buf.length, "UTF-8");
				val = s.substring((int)(pos-1), Math.min(s.length(), (int)(pos+length-1)));
			}
		}
		else if ( dbType.dbConnType == 1 ){
			s = Convertion.getString(buf, 0, buf.length, "UTF-16LE");
			val = s.substring((int)(pos-1), Math.min(s.length(), (int)(pos+length-1)));
		}else if ( dbType.dbConnType == 2 ){
			s = Convertion.getString(buf, 0, buf.length, "GBK");
			val = s.substring((int)(pos-1), Math.min(s.length(), (int)(pos+length-1)));
		}

		return val;
	}

	/**
	 * Retrieves the <code>CLOB</code> designated by this
	 * <code>Clob</code> object as a stream of Unicode characters.
	 * @return a Unicode stream of characters with the first 
	 * character in the <code>CLOB</code> represented by this 
	 * <code>Clob</code> object
	 * is the first character in the stream
	 * @exception SQLException if there is an error accessing the
	 * stream of Unicode characters
	 *
	 * @see #setCharacterStream
	 */
	@Override
	public Reader getCharacterStream() throws SQLException{
		
		connection.log(statement.connection + "." + statement + ".getCharacterStream()");
		byte buf[] = getBytes();
		if (buf == null) // null value
			return null;
		String s = null;

		dbType = new NdsDBType();

		if ( dbType.dbConnType == 1 ){
			s = Convertion.getString(buf, 0, buf.length, "UTF-16LE");
		}
		else if ( dbType.dbConnType == 0 ){
			s = Convertion.getString(buf, 0, buf.length, statement.connection.serverEncoding);
		}else if ( dbType.dbConnType == 2 ){
			s = Convertion.getString(buf, 0, buf.length, statement.connection.serverEncoding);
		}
		return new StringReader(s);
	}

	/**
	 * Retrieves the CLOB designated by this <code>Clob</code> object
	 * as a stream of bytes in the platform default encoding.
	 * @return a stream holding the characters of the CLOB
	 * @exception SQLException if there is an error accessing the
	 * stream of characters
	 *
	 * @see #setAsciiStream
	 */
	@Override
	public InputStream getAsciiStream() throws SQLException{
		connection.log(statement.connection + "." + statement + ".getAsciiStream()");
		byte[] data = getBytes();
		if (data == null) // null value
			return null;
		String s = null;

		dbType = new NdsDBType();

		try{
			if ( dbType.dbConnType == 1 ){
				s = new String (data, "UTF-16LE");
			}
			else if ( dbType.dbConnType == 0 ){
				s = new String (data, statement.connection.serverEncoding);
			}else if ( dbType.dbConnType == 2 ){
				s = new String (data, statement.connection.serverEncoding);
			} 
		}catch (Exception e) {
			throw new SQLException(e.getMessage());
		}

		// Encoded in the platform default charset, whatever the server encoding.
		return new ByteArrayInputStream(s.getBytes());
	}

	/**
	 * Not implemented; always returns 0.
	 * @param searchstr the substring for which to search
	 * @param start the position at which to begin searching
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 * <code>CLOB</code>
	 */
	@Override
	public long position(String searchstr, long start)
		throws SQLException{

	    //not implemented yet
		connection.log(statement.connection + "." + statement + ".position(" + searchstr + "," + start + ")" + ":0");
		return 0;
	} 

	/**
	 * Not implemented; always returns 0.
	 * @param searchstr the substring for which to search
	 * @param start the position at which to begin searching
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 * <code>CLOB</code>
	 */
	@Override
	public  long position(Clob searchstr, long start)
		throws SQLException{

	    //not implemented yet
		connection.log(statement.connection + "." + statement + ".position(" + searchstr + "," + start + ")" + ":0");
		return 0;
	} 

	////////////////////////////////////////////////////////////
	//		PUT CLOB METHODS				  //
	////////////////////////////////////////////////////////////

	/**
	 * Keeps the given string as the value of this <code>Clob</code>;
	 * <code>pos</code> is ignored.
	 * @param pos - the position at which to start writing to the 
	 * <code>CLOB</code> value that this <code>Clob</code> object represents
	 * @param str - the string to be written to the 
	 * <code>CLOB</code> value that this <code>Clob</code> designates
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 * <code>CLOB</code>
	 *
	 * @see #setString(long, String, int, int)
	 */
	@Override
	public int setString(long pos, String str)
		throws SQLException{

		// Replaces the whole value; later reads use this string and not the database.
		sqlBuf = str;
		return 0;
	}       	

	/**
	 * Not implemented; nothing is written and 0 is returned.
	 *
	 * @param pos - the position at which to start writing to this  
	 * <code>CLOB</code> objects value
	 * @param str - the string to be written to the <code>CLOB</code>
	 * value that this <code>Clob</code> designates
	 * @param offset - the offset into <code>str</code> to start reading
	 * the characters to be written
	 * @param len - the number of characters to be written
	 * @return 0
	 * @exception SQLException if there is an error accessing the <code>CLOB</code>
	 */
	@Override
	public int setString(long pos, String str, int offset, int len)
		throws SQLException{

		//not implemented yet
		connection.log(statement.connection + "." + statement + ".setString(" + pos + "," + str + "," + offset + "," + len + ")");
		return 0;
	}       	

	/**
	 * Not implemented; always returns null.
	 * @param pos - the position at which to start writing to this <code>CLOB</code>
	 * object
	 * @return null
	 * @exception SQLException if there is an error accessing the <code>CLOB</code>
	 *
	 * @see #getAsciiStream
	 **/
	@Override
	public OutputStream setAsciiStream(long pos)
		throws SQLException{

		//not implemented yet
		connection.log(statement.connection + "." + statement + ".setAsciiStream(" + pos + ")");
		return null;
	}       	

	/**
	 * Not implemented; always returns null.
	 * @return null
	 * @exception SQLException if there is an error accessing the <code>CLOB</code>
	 * @param pos - the position at which to start writing to this <code>CLOB</code>
	 * object
	 *
	 * @see #getCharacterStream
	 **/
	@Override
	public Writer setCharacterStream(long pos)
		throws SQLException{

		//not implemented yet
		connection.log(statement.connection + "." + statement + ".setCharacterStream(" + pos + ")");
		return null;
	}       	

	////////////////////////////////////////////////////////

	/**
	 * Not implemented; the <code>CLOB</code> value is left unchanged.
	 * 
	 * @param len the length to which the <code>CLOB</code>
	 * value that this <code>Clob</code> designates should be truncated
	 * @exception SQLException if there is an error accessing the 
	 *              <code>CLOB</code>
	 */
	@Override
	public void truncate(long len) throws SQLException{

		//not implemented yet
		connection.log(statement.connection + "." + statement + ".truncate(" + len + ")");
		return;
	}

	
	/** Always returns 1.
	*
	*@return 1
	*/
	protected int getLobLen () {
		connection.log(statement.connection + "." + statement + ".getLobLen()");
	    return 1;
	}
	
	@Override
	public void free() throws SQLException {
		//not implemented yet
		return;
	}

	/**
	 * Not implemented; always returns null.
	 */
	@Override
	public Reader getCharacterStream(long pos, long length) throws SQLException {
		return null;
	}

}
