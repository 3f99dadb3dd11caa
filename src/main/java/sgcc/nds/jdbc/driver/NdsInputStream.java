package sgcc.nds.jdbc.driver;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.util.common.Convertion;

public class NdsInputStream extends InputStream {

	public NdsBlob blob = null;
	private NdsClob clob = null;
	private int typeFlag;   // 0:blob, 1:clob, 3:byte
	boolean fromRowSet = false;
	String serverEncoding = null;
	byte[] byteBuffer = null;
	int currentPos = 0;
	/**
	 * Minimum size of each fetch from a blob or clob; a bigger request fetches the requested size
	 * in one call.
	 */
	final static int blobLen = Const.MAX_BLOB_LEN_PER_MSG; // 每次从blob/clob读取的最小长度
	/**
	 * curPos indexes byteBuffer; currentPos counts what has been taken from the LOB so far, in
	 * bytes for a blob and characters for a clob, and is the base for the next 1-based fetch.
	 */
	int curPos = 0;
	int byteLen = 0;
		
	/**
	 * A null byte[] fails every instanceof test, so it ends up throwing here and never reaches the
	 * null branch below.
	 */
	public NdsInputStream(Object obj, String serverEncoding) throws NumberFormatException {
		if( obj instanceof NdsBlob ) {
			typeFlag = Const.IS_BLOB;
			blob = (NdsBlob)obj;
		} else if( obj instanceof NdsClob ) {
			typeFlag  = Const.IS_CLOB;
			clob = (NdsClob)obj;
		} else if( obj instanceof byte[] ) {
			typeFlag = Const.IS_BYTE;
			byteBuffer = (byte[])obj;
			curPos = 0;
			if( byteBuffer == null )
				byteLen = 0;
			else
				byteLen = byteBuffer.length;
		} else
			throw new NumberFormatException("cast error.");
	}

	/** 
	* Reads the next byte of data as an <code>int</code> in the range
	* <code>0</code> to <code>255</code>, or <code>-1</code> if no data is left.
	*
	* @return     the next byte of data, or <code>-1</code> if the end of the stream is reached.
	* @exception  IOException  if an I/O error occurs.
	*/
	public int read() throws IOException {
		// A zero-length read from the LOB path returns -1 as well, so that maps to end of stream
		// here.
		byte[] buf = new byte[1];
		int retLen = read(buf);
		if( retLen == -1 )	// no data
			return -1;
		return ( buf[0] & 0xff );
	}
	
	public int available() throws IOException 
	{
	    int length = 0;
		try {
			switch( typeFlag )
			{
				case Const.IS_BLOB: // blob
					length = (int)blob.length() - currentPos + byteLen;
					break;
				case Const.IS_CLOB: // clob
					length = (int)clob.length() - currentPos + byteLen;
					break;
				case Const.IS_BYTE: // byte 
					length = byteBuffer.length;
					break;
				default:
					throw new IOException("io read error.");
			}
			
		} catch (SQLException e) {
			throw new IOException( e.getMessage() );
		}
		
		// For LOBs this is what the LOB holds past the fetched part plus the rest of the current
		// buffer; a clob's unfetched part counts in characters, each at least one byte.
		return ( length - curPos );
	}

	/**
	 * Reads up to <code>bs.length</code> bytes into <code>bs</code>, fetching
	 * further data from the blob or clob when the buffered data is used up.
	 *
	 * @param      bs   the buffer into which the data is read.
	 * @return     the number of bytes read, or <code>-1</code> if no data was read.
	 * @exception IOException if reading the underlying data fails.
	 */
	public int read(byte[] bs) throws IOException {
		int bufLen = 0;
		int retLen = -1;
		int needLen = bs.length;
		int realNeedLen;
		
		try {
			switch( typeFlag )
			{
				case Const.IS_BLOB: // blob
					bufLen = 0;
					retLen = -1;
					needLen = bs.length;

					if( curPos < byteLen ) {
						if( bs.length > (byteLen -curPos))
							bufLen = (byteLen - curPos);
						else 
							bufLen = bs.length;

						System.arraycopy(byteBuffer, curPos, bs, 0, bufLen);
						curPos += bufLen;
						needLen -= bufLen;
						retLen = bufLen;
					}
					
					// Buffered bytes are used first; when they run out, one new chunk fills the
					// rest, so a single call may return fewer bytes than asked.
					if( curPos >= byteLen ) { // 需要读取新的数据
						if( needLen > blobLen )
							bufLen = needLen;
						else
							bufLen = blobLen;

						byteBuffer = blob.getBytes(currentPos+1, bufLen);

						if( byteBuffer == null || byteBuffer.length == 0 ) // no data !
							return retLen;

						byteLen = byteBuffer.length;
						curPos = 0;
						currentPos += byteLen;
							
						realNeedLen = needLen;
						if( byteLen < realNeedLen )
							realNeedLen = byteLen;
						
						// Copies to the part of bs not filled from the old buffer, bs.length -
						// needLen bytes in.
						System.arraycopy(byteBuffer, curPos, bs, bs.length - needLen, realNeedLen);
						curPos += realNeedLen;

						if( retLen == -1 )
							retLen = realNeedLen;
						else
							retLen += realNeedLen;
					}
					
					return retLen;
				case Const.IS_CLOB: // clob
					if( curPos < byteLen ) {
						if( bs.length > (byteLen -curPos))
							bufLen = (byteLen - curPos);
						else 
							bufLen = bs.length;

						System.arraycopy(byteBuffer, curPos, bs, 0, bufLen);
						curPos += bufLen;
						needLen -= bufLen;
						retLen = bufLen;
					}
					
					if( curPos >= byteLen ) { // 需要读取新的数据
						if( needLen > blobLen )
							bufLen = needLen;
						else
							bufLen = blobLen;

						String str = clob.getSubString(currentPos+1, bufLen);

						if( str != null && str.length() >= 1 ) { // got data
							// The clob is converted to bytes, so currentPos advances in characters
							// while byteLen is counted in bytes.
							byteBuffer = Convertion.getBytes(str, 0, str.length(), null);
							byteLen = byteBuffer.length;
							curPos = 0;
							currentPos += str.length();
								
							realNeedLen = needLen;
							if( byteLen < realNeedLen )
								realNeedLen = byteLen;
							
							System.arraycopy(byteBuffer, curPos, bs, bs.length - needLen, realNeedLen);
							curPos += realNeedLen;

							if( retLen == -1 )
								retLen = realNeedLen;
							else
								retLen += realNeedLen;
						}	
					}
					
					return retLen;

				case Const.IS_BYTE: // byte
					if( curPos >= byteLen )
						return -1;
							
					if( bs.length > (byteLen -curPos))
						bufLen = (byteLen - curPos);
					else 
						bufLen = bs.length;

					System.arraycopy(byteBuffer, curPos, bs, 0, bufLen);
					curPos += bufLen;					
					return bufLen;

				default:
					throw new IOException("io read error.");
			}
		} catch (SQLException e) {
			// The SQLException is passed to DBError.SQLToIOException, and -1 is returned if that
			// returns.
			DBError.SQLToIOException(e);
			return -1;
		}
	}
	
}
