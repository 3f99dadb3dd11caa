/*
 * Adapts a blob, a clob or a byte array to a character Reader, with the kind of source fixed once
 * by the constructor in typeFlag. Blob and byte sources map each byte to one char through
 * ISO-8859-1, so nothing is decoded as multibyte text; clob sources are read as substrings of the
 * decoded value. Blob reads keep the last fetched chunk in byteBuffer, with curPos marking how
 * much of it is used.
 */
package sgcc.nds.jdbc.driver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.DBError;

public class NdsClobReader extends Reader {

	public NdsBlob blob = null;
	private NdsClob clob = null;
	private int typeFlag;
	boolean fromRowSet = false;
	String serverEncoding = null;
	
	byte[] byteBuffer = null;
	/**
	 * Bytes or characters taken from the blob or clob so far; it counts from 0, so the next fetch
	 * starts at position currentPos + 1.
	 */
	int currentPos = 0;
	
	/**
	 * The fewest bytes asked of the blob in one fetch; a larger request is fetched whole.
	 */
	final static int blobLen = Const.MAX_BLOB_LEN_PER_MSG;
	int curPos = 0;
	int byteLen = 0;
	
	/**
	 * Any other object, null included, fails every instanceof test and throws
	 * NumberFormatException.
	 */
	public NdsClobReader( Object obj, String serverEncoding) throws NumberFormatException {
		if (obj instanceof NdsBlob) {
			typeFlag = Const.IS_BLOB;
			blob = (NdsBlob) obj;
		} else if (obj instanceof NdsClob) {
			typeFlag = Const.IS_CLOB;
			clob = (NdsClob) obj;
		} else if(obj instanceof byte[]) {
			typeFlag = Const.IS_BYTE;
			byteBuffer = (byte[])obj;
			curPos = 0;
			if ( byteBuffer == null )
				byteLen = 0;
			else
				byteLen = byteBuffer.length;
	    } else {
	    	throw new NumberFormatException("cast error.");
	    }
	}
		
	@Override
	public int read() throws IOException {
		char[] buf = new char[1];
		int retLen = read(buf, 0, 1);
		if (retLen == -1)
			return -1;
		// The whole char is returned; byte-valued sources give chars of 0 to 255.
		return buf[0];
	}

	public int available() throws IOException {
		int length = 0;
		try{
			switch(typeFlag) {
				case Const.IS_BLOB:
					// NdsBlob.length asks the database for the length and rewinds the blob to its
					// first byte, so the next fetch at currentPos + 1 reads forward again and
					// drops the bytes before that position.
					length = (int) blob.length() - currentPos + byteLen;
					break;
				case Const.IS_CLOB:
					length = (int) clob.length() - currentPos + byteLen;
					break;
				case Const.IS_BYTE:
					length = byteBuffer.length;
					break;
				default:
					throw new IOException("io read error.");
			}
		}catch(SQLException e) {
			throw new IOException(e.getMessage());
		}
		// For blobs and clobs, what the database holds past the fetched part plus the rest of the
		// current buffer.
		return length - curPos;
	}
		
	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		int bufLen = 0;
		
		int retLen = -1;
		int needLen = len;
		int realNeedLen = 0;
		try {
			switch(typeFlag) {
				case Const.IS_BLOB:
					bufLen = 0;
					retLen = -1;
					needLen = len;
					
					// What remains of the last fetched chunk is served first; with 3 bytes left
					// and len 10, 3 are copied and needLen drops to 7.
					if ( curPos < byteLen ){
						if (len > byteLen - curPos )
							bufLen = byteLen - curPos;
						else
							bufLen = len;
						new String(byteBuffer, curPos, bufLen, StandardCharsets.ISO_8859_1).getChars(0, bufLen, cbuf, off);
						curPos += bufLen;
						needLen -= bufLen;
						
						retLen = bufLen;
					}
					

					if ( curPos >= byteLen ){
						if ( needLen > blobLen ) bufLen = needLen;
						else bufLen = blobLen;
						// At least blobLen bytes are fetched, so small reads do not each cost a
						// round trip; a null or empty result is the end, and -1 is returned unless
						// bytes were copied above.
						byteBuffer = blob.getBytes(currentPos + 1, bufLen );
						if ( byteBuffer == null || byteBuffer.length==0 )
							return retLen;
						byteLen = byteBuffer.length;
						curPos = 0;
						
						currentPos += byteLen;

						realNeedLen = needLen;
						if ( byteLen < realNeedLen )
							realNeedLen = byteLen;

						// New bytes go right after any bytes already copied, which are len - needLen
						// in number.
						new String(byteBuffer, curPos, realNeedLen, StandardCharsets.ISO_8859_1).getChars(0, realNeedLen, cbuf, off + len - needLen);
						curPos += realNeedLen;
						
						// If nothing was copied before, realNeedLen is the whole result; otherwise
						// the break leads to retLen + realNeedLen, so 3 + 7 gives 10.
						if ( retLen == -1 ) {
							retLen = realNeedLen;
							return retLen;
						}
						break;
					}
					else
						return retLen;
				case Const.IS_CLOB:

					// For a clob, byteLen stays 0 because nothing sets it, so each call goes
					// straight to getSubString.
					if ( curPos < byteLen ){
						if (len > byteLen - curPos )
							bufLen = byteLen - curPos;
						else
							bufLen = len;
						System.arraycopy(byteBuffer, curPos, cbuf, off, bufLen);
						curPos += bufLen;
						needLen -= bufLen;
						
						retLen = bufLen;
					}
					

					if ( curPos >= byteLen ){
						if ( needLen > blobLen ) bufLen = needLen;
						else bufLen = blobLen;

						// Each clob read gets a substring of len chars from currentPos; an empty one
						// is the end.
						String str = clob.getSubString( currentPos + 1, len);
						System.arraycopy(str.toCharArray(), 0, cbuf, off, str.length());
						currentPos += str.length();
						retLen = str.length() == 0 ? -1 : str.length();
						return retLen;
					}
					else
						return retLen;
				case Const.IS_BYTE:
					if ( curPos >= byteLen ){
						return -1;
					}
					if ( len > byteLen - curPos )
						bufLen = byteLen - curPos;
					else
						bufLen = len;
					new String(byteBuffer, curPos, bufLen, StandardCharsets.ISO_8859_1).getChars(0, bufLen, cbuf, off);
					curPos += bufLen;
					
					return bufLen;
				default:
					throw new IOException("io read error.");
			}
		}catch(SQLException e) {
			DBError.SQLToIOException(e);
			return -1;
		}
		return (retLen+realNeedLen);
	}
	
	@Override
	public void close() throws IOException {
	}

}
