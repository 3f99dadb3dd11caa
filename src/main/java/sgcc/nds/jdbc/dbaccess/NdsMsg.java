package sgcc.nds.jdbc.dbaccess;

import sgcc.nds.util.common.Convertion;

public class NdsMsg {

	byte[] buffer = null;

	byte[] varBuffer = null;

	public NdsMsg() {
		this.varBuffer = new byte[32768];
		this.buffer = this.varBuffer;
	}

	public byte[] getBuffer() {
		return this.buffer;
	}

	public void setBuffer(byte[] buf) {
		if (buf == null)
			return;
		if (buf.length > 32768) {
			this.varBuffer = buf;
		} else {
			this.varBuffer = new byte[32768];
			System.arraycopy(buf, 0, this.varBuffer, 0, buf.length);
		}
		this.buffer = this.varBuffer;

	}

	public void setBuffer(int size) {
		if (size > 32768) {
			this.varBuffer = new byte[size];
			System.arraycopy(this.buffer, 0, this.varBuffer, 0,
					this.buffer.length);
		} else
			this.varBuffer = new byte[32768];
		this.buffer = this.varBuffer;
	}

	public final int getBufLength() {
		return buffer.length;
	}

	public final void setLength(int length) {
		setInt(length, 10);
	}

	public final int getLength() {
		return getInt(10);
	}

	public final void setCmd(int cmd) {
		this.setShort(cmd, 8);
	
		//再将偏移36处的保留字段置0
		for(int i=0;i<4;i++){
			buffer[36+i]=0;
		}
	}

	public final void setStmtId(int id) {
		this.setInt(id, 0);
	}

	public final void setResultSetId(int id) {
		this.setInt(id, 4);
	}

	public final int getResultSetId() {
		return getInt(4);
	}

	public final void setParamNum(int num) {
		this.setShort(num, 16);
	}

	public final short getParamNum() {
		return this.getShort(16);
	}

	public final int getStmtId() {
		return this.getInt(0);
	}

	public final void setRowCount(long count) {
		this.setLong(count, 18);
	}

	public final long getRowCount() {
		return getLong(18);
	}

	public final void setColumnCount(short columnCount) {
		this.setShort(columnCount, 14);
	}

	public final short getColumnCount() {
		return getShort(14);
	}

	public final int getReserved() {
		return this.getInt(36);
	}

	public final int getSQLCODE() {
		return this.getInt(26);
	}

	public final int getVendorCode() {
		return this.getInt(30);
	}

	public String getSQLState() {
		int offset = 40;

		int len = this.getInt(offset);
		offset += 4;

		return Convertion.getString(buffer, offset, len, null);
	}
	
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

	public final int getInt(int offset) {
		final int size = 4;
		long n = 0L;
		offset += size;
		for (int i = 0; i < size; i++) {
			long b = (long) 0xFF & buffer[--offset];
			n = b | (n << 8);
		}
		return (int) ((long) 0xFFFFFFFF & n);
	}

	private final long getInt(int size, int offset) {
		long n = 0L;
		offset += size;
		for (int i = 0; i < size; i++) {
			long b = (long) 0xFF & buffer[--offset];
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

	public final short getShort(int offset) {
		int b = (int) 0xFF & buffer[offset++];
		int n = (int) 0xFF & buffer[offset];
		n = b | (n << 8);
		return (short) ((int) 0xFFFF & n);
	}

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
		buffer = Convertion.setStringWithNTS(buffer, offset, buf, isServerUTF8);
	}

	public final long getLong(int offset) {
		long l = getInt(8, offset);
		return l;
	}

	/*
	 * parameter
	 */
	public int getCType(int offset) {
		return getInt(offset + 0);
	}

	public int getPrec(int offset) {
		return getInt(offset + 4);
	}

	public int getScale(int offset) {
		return getInt(offset + 8);
	}

	public short getParamType(int offset) {
		return getShort(offset + 14);
	}

	public boolean getNullable(int offset) {
		return getByte(offset + 12) != 0;
	}

	public boolean getIsIdentity(int offset) {
		return getByte(offset + 13) != 0;
	}

	public short getNameLen(int offset) {
		return getShort(offset + 16);
	}

	public short getTypeNameLen(int offset) {
		return getShort(offset + 18);
	}

	public short getTableLen(int offset) {
		return getShort(offset + 20);
	}

	public short getSchemaLen(int offset) {
		return getShort(offset + 22);
	}

	public short getCatalogLen(int offset) {
		return getShort(offset + 24);
	}

	public final byte[] getBytes(int offset, int len) {
		return Convertion.getBytes(buffer, offset, len);
	}
}
