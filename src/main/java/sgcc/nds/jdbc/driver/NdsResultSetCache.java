package sgcc.nds.jdbc.driver;

import java.sql.SQLException;
import java.util.HashMap;

import sgcc.nds.util.common.Convertion;

/**
 * Each record holds its length as a short and its field count as a short. Then, for each field, it
 * holds a short length (-1 for null) and a short offset from the record start.
 */
public class NdsResultSetCache {

	NdsStatement statement = null;

	/**
	 * The buffer starts at 32768 bytes and grows in fillBuffer only when a larger block arrives.
	 * It never shrinks.
	 */
	int rowbuflen = 32768;

	byte[] rowbuf;

	int rownum = 0;

	int offset = 0;

	int curpos = 0;

	int realLen = 0;

	short nflds = -1;

	boolean dataAutoFetched = false;

	NdsConnection conn;

	HashMap lobBytesMap = new HashMap();

	NdsResultSetCache(NdsStatement stmt) throws SQLException {
		statement = stmt;
		conn = stmt.connection;
		rowbuf = null;

	}

	NdsResultSetCache() throws SQLException {
		rowbuf = null;
		conn = null;

	}

	NdsResultSetCache(NdsConnection conn) throws SQLException {
		rowbuf = null;
		this.conn = conn;

	}

	void env_stmt_init_curbuf() {
		rownum = 0;
		offset = 0;
		curpos = 0;
	}

	/**
	 * Checks if the memory buffer is big enough, reallocs if needed,<br>
	 * and then fills data into this buffer. record length:short, columns:short,
	 * followed by length and offset of each column: short, column content: char.
	 */
	public void fillBuffer(byte[] buffer, int len, int rownum) {
		env_stmt_init_curbuf();
		if (buffer == null) {
			realLen = 0;
			nflds = 0;
			return;
		}
		// realloc memory if needed.
		if (len > rowbuflen) {
			// The old buffer is replaced without copying because the new data is always written
			// from position 0.
			rowbuflen = len;
			rowbuf = new byte[rowbuflen];
		}
		if (rowbuf == null) {
			rowbuf = new byte[rowbuflen];
		}
		this.rownum = rownum;
		System.arraycopy(buffer, 0, rowbuf, 0, len);
		realLen = len;
		// The field count is read from the first record only and is used for every row.
		nflds = rec_get_n_fields(rowbuf, offset);
	}

	/**
	 * 
	 * @param buffer --
	 *            the response data, the type is flat block,
	 *            no additional 2bytes for row count
	 * @param rownum --
	 *            the current row count in the result set.
	 */
	public void fillBuffer(byte[] buffer, int off, int len, int rownum) {
		// refresh env

		env_stmt_init_curbuf();

		// This buffer is never grown, so len must not exceed the current rowbuf length.
		if (rowbuf == null)
			rowbuf = new byte[32 * 1024];

		System.arraycopy(buffer, off, rowbuf, 0, len);

		this.rownum = (rownum);
		realLen = len;
		nflds = rec_get_n_fields(rowbuf, offset);
	}

	public byte[] getLobBytes(short columnNo) {
		if (lobBytesMap != null) {
			if (lobBytesMap.containsKey(new Integer(columnNo))) {
				return (byte[]) lobBytesMap.get(new Integer(columnNo));
			}
			return new byte[0];
		}
		return new byte[0];

	}

	public boolean hasLobInCache(short columnNo) {
		return lobBytesMap.containsKey(new Integer(columnNo));
	}

	public void setLobBytes(short columnNo, byte[] value) {
		if (lobBytesMap == null)
			lobBytesMap = new HashMap();
		lobBytesMap.put(new Integer(columnNo), value);
	}

	public void clearCurrentRowLobBytes() {
		this.lobBytesMap.clear();
	}

	public byte[] getBytes(short columnNo) {
		byte tmp_before_n[] = new byte[2];
		short fld_len;

		if (rowbuf == null)
			return null;
		if (columnNo >= 0 && columnNo < nflds) {
			short size_of_before_n;
			fld_len = rec_get_nth_len_addr(rowbuf, offset, columnNo, tmp_before_n);
			if (fld_len == -1) {
				return null;
			} else {
				size_of_before_n = Convertion.getShort(tmp_before_n, 0);
				byte[] val_buf = new byte[fld_len];
				// size_of_before_n is the field's offset within the record, so the value starts at
				// offset + size_of_before_n.
				System.arraycopy(rowbuf, offset + size_of_before_n, val_buf, 0, fld_len);
				return val_buf;
			}
		} else {
			return null;
		}
	}

	// length of the record starting at off
	short rec_get_len(byte[] rec, int off) {
		return Convertion.getShort(rec, off);
	}

	short rec_get_n_fields(byte[] rec, int off) {
		if (rec == null)
			return -1;
		return Convertion.getShort(rec, off + 2);
	}

	// returns the length of field n (-1 when null) and stores the field's
	// offset within the record into size_of_before_n
	short rec_get_nth_len_addr(byte[] rec, int off, short n, byte size_of_before_n[]) {
		short fld_len;
		short len = 0;
		// Each field entry is 4 bytes after the 4-byte header. For field n=2, the length is at
		// off+12 and the offset is at off+14.
		off += 4 + 2 * n * 2;
		fld_len = rec_read_2byte_len(rec, off);
		off += 2;
		if (fld_len == -1) {
			// -1: the field is null.
			fld_len = -1;
		} else {
			len = rec_read_2byte_len(rec, off);
			Convertion.setShort(size_of_before_n, 0, len);
		}
		return fld_len;
	}

	// reads a 2-byte length value
	short rec_read_2byte_len(byte[] rec, int off) {
		return Convertion.getShort(rec, off);
	}

	/**
	 * offset always points at the record numbered curpos, counting from zero. Each move clears the
	 * row's cached LOB bytes, even when the move fails.
	 */
	public boolean next() {
		// clear current row 's lob cache of bytes
		// of this result set.
		clearCurrentRowLobBytes();
		if (curpos >= rownum) {
			return false;
		}
		short rec_len = rec_get_len(rowbuf, offset);
		offset += rec_len;
		if (offset >= realLen) {
			curpos++;
			return true;
		}
		curpos++;
		return true;
	}

	public boolean previous() {
		// clear current row 's lob cache of bytes
		// of this result set.
		clearCurrentRowLobBytes();
		if (curpos <= 0)
			return false;
		offset = 0;
		for (short i = 0; i < curpos - 1; i++)
			offset += rec_get_len(rowbuf, offset);
		curpos--;
		return true;
	}

	public boolean absolute(int position) {
		// clear current row 's lob cache of bytes
		// of this result set.
		clearCurrentRowLobBytes();
		// The position is clamped to the range 0 to rownum-1. When rownum is 0, it becomes -1.
		if (position < 0)
			position = 0;
		if (position >= rownum)
			position = rownum - 1;
		offset = 0;
		for (short i = 0; i < position; i++)
			offset += rec_get_len(rowbuf, offset);
		curpos = position;
		return true;
	}

}
