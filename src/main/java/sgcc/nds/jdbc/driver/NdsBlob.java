package sgcc.nds.jdbc.driver;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Arrays;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

/**
 * Reads a BLOB column of one cursor row through the statement's message filler; only the read
 * methods do any work.
 */
public class NdsBlob implements Blob {
	
	NdsStatement    statement; 
	int	colid;		/* column id */
	long    rowid;		/* the row no in the cursor */

	/**
	 * Set once a chunk's flag byte says the data has ended; from then on getBytes(long, int)
	 * returns null for good.
	 */
	boolean lobIsOver = false;

	byte  value []; 	/* the values: the rest of a chunk, with its flag byte, a call did not take */
	long next = Long.MAX_VALUE;	/* the position of the first byte the next read gives; the first read rewinds */
	private NdsConnection connect;

	public NdsBlob(NdsStatement stmt, int columnIndex, long rowIndex) throws SQLException {
		statement = stmt;
		colid = columnIndex;
		rowid = rowIndex;
		connect = stmt.connection;
	}

	/**
	 * Get the number of bytes in the <code>BLOB</code> value
	 * designated by this <code>Blob</code> object.
	 * @return length of the <code>BLOB</code> in bytes
	 * @exception SQLException if there is an error accessing the
	 * length of the <code>BLOB</code>
	 */
	@Override
	public long length() throws SQLException {
		long length = statement.msgFiller.blobGetLen(statement.handle, colid, rowid);
		// cmd 22 rewinds the LOB, so the next read starts again at its first byte.
		value = null;
		lobIsOver = false;
		next = 1;
		connect.log(statement.connection + statement.toString() + this.toString() + "length():" + length);

		return length;
	}

	/**
	 * Reads a single chunk from the database into a fixed 20404-byte buffer,
	 * or returns the cached bytes of this column if present.
	 */
	private byte[] getBytes() throws SQLException {
		connect.log(statement.connection + statement.toString() + this + "getBytes() begin");
		if (statement != null) {
			NdsResultSetCache rsCache = statement.rsCache;
			if (rsCache != null) {
				// The cache is keyed only by column id, so a cached value is returned whatever the
				// row and however many bytes were asked for.
				byte lobBytesBuf[] = rsCache.getLobBytes((short) colid);
				if (rsCache.hasLobInCache((short) colid))
					return lobBytesBuf;
			}
		}
		long len = 0;
		int position = 1;
		byte[] tmpBuf = null;
		// The buffer is always 20404 bytes however much data arrives, so callers get the whole
		// buffer, not only the bytes filled.
		byte buf[] = new byte[Const.MAX_BLOB_LEN_PER_MSG];
		int bytesGet = 0;

		// get data from database by calling method blobGetBytes
		tmpBuf = statement.msgFiller.blobGetBytes(statement.handle, colid, rowid);
		// Each chunk ends with one flag byte, so only length - 1 bytes are data; a chunk of 1001
		// bytes copies 1000 data bytes into buf.
		System.arraycopy(tmpBuf, 0, buf, bytesGet, tmpBuf.length - 1);
		position += tmpBuf.length - 1;
		bytesGet += tmpBuf.length - 1;

		if (statement != null) {
			NdsResultSetCache rsCache = statement.rsCache;
			if (rsCache != null)
				rsCache.setLobBytes((short) colid, buf);
		}
		connect.log(statement.connection + statement.toString() + this + "getBytes() end");
		return buf;
	}
		
	/**
	 * Returns up to the specified maximum number of bytes from <code>
	 * Blob</code> value designated by this <code>Blob</code> object.
	 * If fewer bytes are available, the returned array is shorter.
	 * @param pos the position of the first byte in the <code>BLOB</code>
	 * value to be retrieved; must be greater than 0.
	 * @param length The number of consecutive bytes required.
	 * @return a byte array of length bytes or fewer, or null once the
	 * end of the <code>BLOB</code> has been reached or length is -1
	 * @exception SQLException if there is an error accessing the <code>
	 * BLOB</code>
	 *
	 */

	// Chunks are fetched from the database until 'length' bytes have been
	// collected or the last byte of a chunk flags the end of the data.
	@Override
	public byte[] getBytes(long pos, int length) throws SQLException {
		connect.log(statement.connection + statement.toString() + this + 
				"getBytes(" + pos + "," + length + ") begin");
		// An earlier position rewinds the LOB (cmd 22, through length) to read it again from its
		// first byte; a later one reads on and drops the bytes before it.
		if ( pos > 0 && pos < next )
			length();
		if ( !lobIsOver && pos > next )
			getBytes(next, (int)(pos - next));
		// End-of-data and a length of -1 are checked before the arguments, so these return null
		// even when pos is invalid.
		if ( lobIsOver == true ){
			return null;
		}
		if ( length == -1 )
			return null;
		if ( pos <= 0  || length < 0 ){
			DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_LENGTH_OR_OFFSET);
		}
		
		if (statement != null) {
			NdsResultSetCache rsCache = statement.rsCache;
			if (rsCache != null) {
				byte buf[] = rsCache.getLobBytes((short) colid);
				if (rsCache.hasLobInCache((short) colid))
					return buf;
			}
		}
		long  len = 0;

		int position = 1;
		byte[] tmpBuf = null;

		int bytesGet = 0;
		byte[] ret_buf = new byte[ length ];

		while (true) {
			// get data from database by calling method blobGetBytes
			tmpBuf = value != null ? value : statement.msgFiller.blobGetBytes(statement.handle, colid, rowid);
			value = null;

			if (tmpBuf == null)	// get to the end.
				break;
			// When the chunk holds more than the bytes still wanted, only those are copied and the
			// rest is kept in value for the next call, so the flag byte is never read as data here.
			if ( length - bytesGet < tmpBuf.length - 1 ) {
				System.arraycopy(tmpBuf, 0, ret_buf, bytesGet, length - bytesGet);
				value = Arrays.copyOfRange(tmpBuf, length - bytesGet, tmpBuf.length);
			} else{
				System.arraycopy(tmpBuf, 0, ret_buf, bytesGet, tmpBuf.length - 1);
			}
			position += tmpBuf.length - 1;
			bytesGet += tmpBuf.length - 1;
			// len goes to zero or below once length bytes have been counted, which stops the loop
			// before the flag is checked.
			len = length - bytesGet;
			if ( len <= 0 )
				break;
			// the last byte of a chunk flags the end of the data
			if (tmpBuf[ tmpBuf.length - 1 ] == 1) {
				lobIsOver = true;
				break;

			}
		}//end while


		// A short read gives back a trimmed copy, so the array length equals the number of bytes
		// read; e.g. 300 bytes read of 500 asked gives a 300-byte array.
		if ( bytesGet < length ){ // it means getting end.
			byte ret_buf2[] = new byte[ bytesGet ];
			System.arraycopy(ret_buf, 0, ret_buf2, 0, bytesGet);
			next += bytesGet;
			return ret_buf2;
		}
		next += length;

		connect.log(statement.connection + statement.toString() + this + 
				"getBytes(" + pos + "," + length + ") end");

		return ret_buf;
	}       	

	/**
	 * Not implemented; always returns 0.
	 * @param pattern the byte array for which to search
	 * @param start the position at which to begin searching
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 * <code>BLOB</code>
	 */
	@Override
	public  long position(byte[] pattern, long start) throws SQLException {

		// not implemented yet
		return 0;
	}       	

	/**
	 * Not implemented; always returns 0.
	 * @param pattern a <code>Blob</code> object representing the
	 * pattern of bytes for which to search
	 * @param start the position at which to begin searching
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 * <code>BLOB</code>
	 */
	@Override
	public long position(Blob pattern, long start) throws SQLException {

		// not implemented yet
		return 0;
	}       	

	////////////////////////////////////////////////////////////
	//	    			PUT BLOB METHODS			//
	////////////////////////////////////////////////////////////

	/**
	 * Not implemented; nothing is written and 0 is returned.
	 * @param pos - the position in the <code>BLOB</code> object at which 
	 * to start writing; the first position is 1
	 * @param bytes - the array of bytes to be written to the <code>BLOB</code>
	 * value that this <code>Blob</code> object represents
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 * <code>BLOB</code>
	 *
	 * @see #getBytes
	 * 
	 */
	@Override
	public int setBytes(long pos, byte[] bytes) throws SQLException {

		// not implemented yet

		return 0;
	}       	

	/**
	 * Not implemented; nothing is written and 0 is returned.
	 *
	 * @param pos - the position in the <code>BLOB</code> object at which 
	 * to start writing; the first position is 1
	 * @param bytes - the array of bytes to be written to the <code>BLOB</code>
	 * value that this <code>Blob</code> object represents
	 * @param offset - the offset into the array <code>bytes</code> at which
	 * to start reading the bytes to be set
	 * @param len - the number of bytes to be written to the <code>BLOB</code>
	 * value from the array of bytes <code>bytes</code>
	 * @return 0
	 * @exception SQLException if there is an error accessing the
	 *              <code>BLOB</code>
	 *
	 * @see #getBytes
	 */
	@Override
	public int setBytes(long pos, byte[] bytes, int offset, int len)
		throws SQLException {

	    // not implemented yet
		return 0;
	}       	

	/**
	 * Not implemented; always returns null.
	 * @param pos - the position in the <code>BLOB</code> object at which 
	 * to start writing; the first position is 1
	 * @return null
	 * @exception SQLException if there is an error accessing the
	 * <code>BLOB</code>
	 *
	 * @see #getBytes
	 **/
	@Override
	public OutputStream setBinaryStream(long pos) throws SQLException {

	    // not implemented yet
		return null;
	}       	

         
//	////////////////////////////////////////////////////////

	/**
	 * Not implemented; the <code>BLOB</code> value is left unchanged.
	 * @param len the length, in bytes, to which the <code>BLOB</code>
	 * value that this <code>Blob</code> object represents should be truncated
	 * @exception SQLException if there is an error accessing the
	 * <code>BLOB</code>
	 *
	 * @see #getBytes
	 */
	@Override
	public void truncate(long len) throws SQLException {

	    // not implemented yet
		return;
	}       	
	
	/**
	 * Not implemented; does nothing.
	 * @throws SQLException if an error occurs releasing the Blob's resources
	 *
	 */
	@Override
	public void free() throws SQLException {

		//not implemented yet
		return;
	}       	
	
	/**
	 * Not implemented; always returns null.
     *
     * @param pos  the offset to the first byte of the partial value to be retrieved.
     * @param length the length in bytes of the partial value to be retrieved
     * @return null
     * @throws SQLException if a database access error occurs
     */
	@Override
	public InputStream getBinaryStream(long pos, long length)
	throws SQLException {

		// not implemented yet
		return null;
	} 	


	/**
	 * Returns a stream that can be used to read the <code>BLOB</code> data.
	 *
	 * @return a stream of bytes read from the <code>BLOB</code>
	 * @throws SQLException if a database access error occurs
	 */
	@Override
	public InputStream getBinaryStream() throws SQLException {
		connect.log(statement.connection + statement.toString() + this + ".getBinaryStream()");

		// The stream reads this Blob through the connection's server encoding.
		return new NdsInputStream(this, statement.connection.serverEncoding);
	}       	
}
