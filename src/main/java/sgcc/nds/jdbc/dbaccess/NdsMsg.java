/*
 * Wraps a byte array holding one protocol message: a fixed header whose fields sit at offsets
 * named in Const, then a body. Every numeric field is little-endian: the set methods write the low
 * byte first and the get methods reassemble it. Header accessors just choose an offset, and
 * descriptor getters add a field offset to the start of an item. buffer is the array all accessors
 * use; varBuffer records the array chosen by the constructor and the setBuffer methods, which set
 * both fields to the same array.
 */
package sgcc.nds.jdbc.dbaccess;

import sgcc.nds.util.common.Convertion;

public class NdsMsg {

	byte[] buffer = null;

	byte[] varBuffer = null;

	public NdsMsg() {
		this.varBuffer = new byte[Const.MSG_MAX_LEN];
		this.buffer = this.varBuffer;
	}

	public byte[] getBuffer() {
		return this.buffer;
	}

	/**
	 * Null is ignored. An array longer than MSG_MAX_LEN is used directly, so later writes by the
	 * caller or by this object are shared; a shorter one is copied into a fresh MSG_MAX_LEN array
	 * with a zero tail.
	 */
	public void setBuffer(byte[] buf) {
		if (buf == null)
			return;
		if (buf.length > Const.MSG_MAX_LEN) {
			this.varBuffer = buf;
		} else {
			this.varBuffer = new byte[Const.MSG_MAX_LEN];
			System.arraycopy(buf, 0, this.varBuffer, 0, buf.length);
		}
		this.buffer = this.varBuffer;

	}

	/**
	 * Above MSG_MAX_LEN the old bytes are copied into the larger array; otherwise a blank
	 * MSG_MAX_LEN array replaces the buffer and the old content is dropped.
	 */
	public void setBuffer(int size) {
		if (size > Const.MSG_MAX_LEN) {
			this.varBuffer = new byte[size];
			System.arraycopy(this.buffer, 0, this.varBuffer, 0,
					this.buffer.length);
		} else
			this.varBuffer = new byte[Const.MSG_MAX_LEN];
		this.buffer = this.varBuffer;
	}

	public final int getBufLength() {
		return buffer.length;
	}

	public final void setLength(int length) {
		setInt(length, Const.MSG_HEAD_LEN);
	}

	public final int getLength() {
		return getInt(Const.MSG_HEAD_LEN);
	}

	/**
	 * Writes the command as two bytes, then zeroes the four reserved bytes so a reused buffer
	 * carries no old reserved value.
	 */
	public final void setCmd(int cmd) {
		this.setShort(cmd, Const.MSG_HEAD_CMD);
	
		//再将偏移36处的保留字段置0
		for(int i=0;i<4;i++){
			buffer[Const.MSG_HEAD_RESERVED+i]=0;
		}
	}

	public final void setStmtId(int id) {
		this.setInt(id, Const.MSG_HEAD_STMTID);
	}

	public final void setResultSetId(int id) {
		this.setInt(id, Const.MSG_HEAD_RESULTSETID);
	}

	public final int getResultSetId() {
		return getInt(Const.MSG_HEAD_RESULTSETID);
	}

	public final void setParamNum(int num) {
		this.setShort(num, Const.MSG_HEAD_PARANUM);
	}

	public final short getParamNum() {
		return this.getShort(Const.MSG_HEAD_PARANUM);
	}

	public final int getStmtId() {
		return this.getInt(Const.MSG_HEAD_STMTID);
	}

	public final void setRowCount(long count) {
		this.setLong(count, Const.MSG_HEAD_ROWNUM);
	}

	public final long getRowCount() {
		return getLong(Const.MSG_HEAD_ROWNUM);
	}

	public final void setColumnCount(short columnCount) {
		this.setShort(columnCount, Const.MSG_HEAD_COLNUM);
	}

	public final short getColumnCount() {
		return getShort(Const.MSG_HEAD_COLNUM);
	}

	public final int getReserved() {
		return this.getInt(Const.MSG_HEAD_RESERVED);
	}

	public final int getSQLCODE() {
		return this.getInt(Const.MSG_HEAD_SQLCODE);
	}

	public final int getVendorCode() {
		return this.getInt(Const.MSG_HEAD_VENDOR_CODE);
	}

	/**
	 * Reads a 4-byte length at MSG_HEAD_SIZE and decodes that many following bytes, passing a null
	 * charset to Convertion.
	 */
	public String getSQLState() {
		int offset = Const.MSG_HEAD_SIZE;

		int len = this.getInt(offset);
		offset += 4;

		return Convertion.getString(buffer, offset, len, null);
	}
	
	/**
	 * offset points at a length-prefixed UTF-16LE state string followed by a length-prefixed
	 * description. If the state length is 4 at offset 100, the state spans 104 to 107 and the
	 * description length is read at 108. Any exception while reading the description returns the
	 * state alone; otherwise the result is state, " : ", then desc.
	 */
	public String getErrorInfo(int offset){		
		int len = this.getInt(offset);
		offset += 4;


		String state = Convertion.getString(buffer, offset, len,"UTF-16LE");
		offset += len;
		String desc = null;
		try {
			len = this.getInt(offset);
			offset += 4;
			desc = Convertion.getString(buffer, offset, len,"UTF-16LE");
		} catch (Exception e) {
			return state;
		}
		
		return	 state+" : " +desc;
	}

	/*
	 * parameter operation
	 */
	public void setParamData(int offset, byte data[]) {
		setBytes(data, 0, offset, data.length);
	}

	public final void setBytes(byte src[], int src_offset, int offset, int len) {
		System.arraycopy(src, src_offset, buffer, offset, len);
	}

	/**
	 * Reads from offset+3 down to offset, shifting the earlier bytes up, so bytes 01 02 03 04 give
	 * 0x04030201. The mask is the int -1 widened to a long, so it keeps every bit, and the cast
	 * keeps the low 32.
	 */
	public final int getInt(int offset) {
		final int size = 4;
		long n = 0L;
		offset += size;
		for (int i = 0; i < size; i++) {
			long b = 0xFF & buffer[--offset];
			n = b | (n << 8);
		}
		return (int) (0xFFFFFFFF & n);
	}

	/**
	 * Same loop over size bytes without a mask; with size 8 the last byte lands in the sign bit,
	 * so getLong returns a signed value.
	 */
	private final long getInt(int size, int offset) {
		long n = 0L;
		offset += size;
		for (int i = 0; i < size; i++) {
			long b = 0xFF & buffer[--offset];
			n = b | (n << 8);
		}
		return n;
	}

	public final void setByte(int val, int offset) {
		buffer[offset] = (byte) (val & 0xFF);
	}

	public final byte getByte(int offset) {
		return buffer[offset];
	}

	public final void setShort(int val, int offset) {
		buffer[offset++] = (byte) (val & 0xFF);
		val >>= 8;
		buffer[offset] = (byte) (val & 0xFF);
	}

	/**
	 * Bytes 34 12 give 0x1234; FF FF give -1 after the cast to short.
	 */
	public final short getShort(int offset) {
		int b = 0xFF & buffer[offset++];
		int n = 0xFF & buffer[offset];
		n = b | (n << 8);
		return (short) (0xFFFF & n);
	}

	/**
	 * Unlike the other writers, grows the array when four bytes do not fit, to offset+4 plus 1024
	 * spare bytes with the old content copied; setByte, setShort, setLong and setString throw
	 * ArrayIndexOutOfBoundsException instead.
	 */
	public final void setInt(int val, int offset) {
		if (4 + offset > buffer.length) {
			byte[] buf2 = new byte[4 + offset + 1024];
			System.arraycopy(buffer, 0, buf2, 0, buffer.length);
			buffer = buf2;
		}
		buffer[offset++] = (byte) (val & 0xFF);
		val >>= 8;
		buffer[offset++] = (byte) (val & 0xFF);
		val >>= 8;
		buffer[offset++] = (byte) (val & 0xFF);
		val >>= 8;
		buffer[offset++] = (byte) (val & 0xFF);
		val >>= 8;
	}

	/**
	 * Writes the low size bytes of val, least significant first.
	 */
	private final void setInt(long val, int size, int offset) {
		int p = offset;
		while (size-- > 0) {
			buffer[p++] = (byte) (val & 0xFF);
			val >>= 8;
		}
	}

	public final void setLong(long val, int offset) {
		setInt(val, 8, offset);
	}

	/**
	 * Encodes with the platform default charset and writes the raw bytes with no length prefix or
	 * terminator.
	 */
	public final void setString(String str, int offset) {
		byte[] buf = str.getBytes();
		int len = buf.length;
		for (int i = 0; i < len; i++)
			buffer[offset++] = buf[i];
	}

	public final String getString(int offset, int bytelen) {
		return Convertion.getString(buffer, offset, bytelen);
	}

	public final String getString(int offset, int bytelen, String charset) {
		return Convertion.getString(buffer, offset, bytelen, charset);
	}

	public final void setStringWithNTS(byte[] buf, int offset,
			boolean isServerUTF8) {
		// buffer becomes whatever array Convertion returns, so an array taken earlier from
		// getBuffer may no longer be the one in use.
		buffer = Convertion.setStringWithNTS(buffer, offset, buf, isServerUTF8);
	}

	public final long getLong(int offset) {
		return getInt(8, offset);
	}

	/*
	 * parameter
	 */
	public int getCType(int offset) {
		// offset is the start of one descriptor item; each getter below adds its field's Const
		// offset to it.
		return getInt(offset + Const.MSG_DSE_ITEM_TYPE_CTYPE);
	}

	public int getPrec(int offset) {
		return getInt(offset + Const.MSG_DSE_ITEM_TYPE_PREC);
	}

	public int getScale(int offset) {
		return getInt(offset + Const.MSG_DSE_ITEM_TYPE_SCALE);
	}

	public short getParamType(int offset) {
		return getShort(offset + Const.MSG_DES_ITEM_IO_TYPE);
	}

	public boolean getNullable(int offset) {
		// Any nonzero byte counts as true.
		return getByte(offset + Const.MSG_DES_ITEM_NULLABLE) != 0;
	}

	public boolean getIsIdentity(int offset) {
		return getByte(offset + Const.MSG_DES_ITEM_IDENTITY) != 0;
	}

	public short getNameLen(int offset) {
		return getShort(offset + Const.MSG_DES_ITEM_NAME_LEN);
	}

	public short getTypeNameLen(int offset) {
		return getShort(offset + Const.MSG_DES_ITEM_TYPE_NAME_LEN);
	}

	public short getTableLen(int offset) {
		return getShort(offset + Const.MSG_DES_ITEM_TABLE_NAME_LEN);
	}

	public short getSchemaLen(int offset) {
		return getShort(offset + Const.MSG_DES_ITEM_SCHEMA_NAME_LEN);
	}

	public short getCatalogLen(int offset) {
		return getShort(offset + Const.MSG_DES_ITEM_CATALOG_NAME_LEN);
	}

	public final byte[] getBytes(int offset, int len) {
		return Convertion.getBytes(buffer, offset, len);
	}
}
