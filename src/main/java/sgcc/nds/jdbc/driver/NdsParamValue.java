package sgcc.nds.jdbc.driver;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.Arrays;

import sgcc.nds.jdbc.dbaccess.DBError;
import sgcc.nds.jdbc.dbaccess.ErrorDefinition;

/**
 * NdsParamValue represents the value binded to a parameter.
 * 
 */
public class NdsParamValue implements Cloneable  {

	private boolean inDataBound = false;
	private boolean outDataBound = false;
	private boolean isInDataNull = false;
	private boolean isOutDataNull = false;
	
	
	// -- data for input parameter
	byte[] inValue = null;

	// -- data for output parameter
	private byte[] outValue = null;

	// ---------------------------------------------------------------------------
	// Setup Parameter called by user calling.
	// ---------------------------------------------------------------------------

	// register parameter type
	private boolean hasRegisterType = false;

	private int registerType = 0;

	private boolean hasRegisterScale = false;

	private int registerScale = 0;
	
	//流
	private InputStream input_stream = null;
	
	
	//字符流
	private java.io.Reader reader = null;
	//流大小
	private int length = 0;
	
	private Blob blob = null;
	private Clob clob = null;
	public int setType;	
	
	
	/**
	 * The copy is shallow. The byte arrays, stream, reader and LOB references are shared with the
	 * original, and only the flags and numbers are copied. Because the class implements Cloneable,
	 * the catch branch is not expected to run.
	 */
	final public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	final public boolean getInDataBound() {
		return inDataBound;
	}

	final public void setInDataBound(boolean inDataBound) {
		this.inDataBound = inDataBound;
	}

	final public boolean getOutDataBound() {
		return outDataBound;
	}

	final public void setOutDataBound(boolean outDataBound) {
		this.outDataBound = outDataBound;
	}

	/**
	 * Asking for the null flag before anything is bound goes through DBError with code 6044 and
	 * does not report false.
	 */
	final public boolean getIsInDataNull() throws SQLException {
		if (getInDataBound()) {
			return isInDataNull;
		}
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_INPUT_PARAMETER_VALUE);
		return false;
	}

	/**
	 * SQL NULL is stored as a zero-length array rather than a null reference, so getInValue
	 * returns an empty array for a null-bound parameter. The length field is not changed here.
	 */
	final public void setInNull() {
		isInDataNull = true;
		inValue = new byte[0]; 
		inDataBound = true;
		
	}

	final public boolean getIsOutDataNull() throws SQLException {
		if (getOutDataBound()) {
			return isOutDataNull;
		}
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_OUTPUT_PARAMETER_VALUE);
		return false;
	}

	final public void setOutNull() {
		isOutDataNull = true;
		outDataBound = true;
		outValue = new byte[0]; 

	}

	// -- input value
	final public byte[] getInValue() throws SQLException {
		if (getInDataBound()) {
			return inValue;
		}
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_INPUT_PARAMETER_VALUE);
		return new byte[0];
	}

	final public void setInValue(byte[] inValue) {
		if (inValue == null) {
			setInNull();
		}else {
			this.inValue = inValue;
			input_stream = null;
			// This records the byte count that getBytes and readBytes use to clip their reads.
			length = inValue.length;
			isInDataNull = false;
			inDataBound = true;
		}
		
	}

	// -- output value
	final public byte[] getOutValue() throws SQLException {
		if (getOutDataBound()) {
			return outValue;
		}
		DBError.throwSQLException(ErrorDefinition.ECJDBC_INVALID_OUTPUT_PARAMETER_VALUE);
		return new byte[0];
	}

	/**
	 * A null array is stored as given and still counts as non-null. setOutNull is what marks SQL
	 * NULL.
	 */
	final public void setOutValue(byte[] outValue) {
		this.outValue = outValue;
		outDataBound = true;
		isOutDataNull = false;
	}

	// clear binded parameter that has not been executed.
	final public void clearInParam() {
		// The byte value, the stream and the flags are reset. The reader and length keep their
		// earlier values.
		inValue = null;
		input_stream = null;
		inDataBound = false;
		isInDataNull = false;
	}

	final public void clearOutParam() {
		outValue = null;
		outDataBound = false;
		isOutDataNull = false;
	}

	// -- set register type
	final public void setRegisterParamType(int type) {
		registerType = type;
		hasRegisterType = true;
	}

	final public int getRegisterParamType() {
		return registerType;
	}

	final public boolean hasRegisterType() {
		return hasRegisterType;
	}

	// -- set register scale
	final public void setRegisterParamScale(int scale) {
		this.registerScale = scale;
		this.hasRegisterScale = true;
	}

	final public int getRegisterParamScale() {
		return this.registerScale;
	}

	final public boolean hasRegisterScale() {
		return this.hasRegisterScale;
	}

	
	final public int getStreamLen(){
		return length;
	}
	
	final public void setBlob(Blob x ) throws SQLException {
		if (x == null) {
			setInNull();
		}else {
			try {
				// Blob positions start at 1. The length is cast to int, so the blob must fit in an
				// int.
				setInValue(x.getBytes(1,(int)x.length()));
			}catch(Exception e) {
				// If getBytes fails, the bytes are read from the binary stream into buf instead,
				// continuing until len bytes are collected or the stream ends.
				try (InputStream in = x.getBinaryStream()) {
					int len = (int)x.length();
					byte[] buf= new byte[len];
					int readlen = 0;
					for (int i = 0; i< len; i+=readlen) {
						readlen = in.read(buf,i,len-i);	
						if (readlen == -1) { // ended early: the bytes read are bound
							buf = Arrays.copyOf(buf, i);
							break;
						}
					}
					setInValue(buf);

				}catch(Exception ex) {	
					// Neither way gave the bytes, so the caller is told.
					throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex.getMessage());
				}
				
			}
		}
	}//End Method
	
	final public void setClob(Clob x, String serverEncoding) throws SQLException {
		if (x == null) {
			setInNull();
		}else {
			try {
				String str = x.getSubString(1,(int)x.length()); 
				// Encoded in the server encoding; without one, in the platform default charset.
				setInValue(serverEncoding != null ? str.getBytes(serverEncoding) : str.getBytes());
			}catch(UnsupportedEncodingException e) {
				throw new SQLException(e.getMessage());
			}
		}
	}
	
	final public synchronized void setInputStream(InputStream in,int len)  {
		if (in == null) {
			setInNull();
		}else{
			// No bytes are stored here. inValue keeps any earlier content, readBytes reads from
			// this stream instead, and len is the length the caller declared.
			input_stream = in;
			length = len;
			inDataBound = true;
			isInDataNull = false;
		}
	}
	
	final public synchronized void setRead(Reader r,int len) {
		if (r == null){
			setInNull();
		}else {
			reader = r;
			length = len;
			inDataBound = true;
			isInDataNull = false;
		}
	}
	
	
	/**
	 * Copies up to len bytes of the bound input value, starting at off, into val.
	 */
	final public int getBytes(byte[] val, int val_off, int off, int len) throws SQLException{
		// The read is clipped at length. For example, with length 10, off 8 and len 5, 2 bytes are
		// copied. If off is at or past the end, 0 is returned.
		if (off >= length) {
			return 0;
		}
		int realLen = 0;
		if (off+len > length) {
			realLen = length - off;
		}else {
			realLen = len;
		}
		System.arraycopy(inValue,off, val, val_off, realLen);
		
		return realLen;
	
	}
	
	final public int readBytes(byte[] val, int val_off, int off, int len) throws SQLException{		
		if (off >= length) {
			return 0;
		}
		int realLen = 0;
		if (off+len > length) {
			realLen = length - off;
		}else {
			realLen = len;
		}
		
		byte[] temp = new byte[realLen];
		int rs = 0;
		try {
			// Without a bound stream, this reads from inValue exactly as getBytes does.
			if (input_stream == null) {
				System.arraycopy(inValue,off, val, val_off, realLen);
				return realLen;
			}
			// The stream is read from its current position, and off is used only for clipping. The
			// loop keeps reading until realLen bytes arrive or the stream ends, and any bytes not
			// filled are copied as zeros.
			rs=input_stream.read(temp,0,realLen);
			for (int p = 0; rs != -1 && p < realLen ; ) {
				p+= rs;
				rs=input_stream.read(temp,p,realLen-p); 
			}
		}catch (IOException e) {
			// Only the message of the IOException is carried into the SQLException.
			throw new SQLException (e.getMessage());
		}		
		System.arraycopy(temp,0, val, val_off, realLen);
		return realLen;
	}
	
	public Blob getBlob() {
		return blob;
	}
	public Clob getClob() {
		return clob;
	}

}
