/*
 * Stand-in for the NDS database server (not the real server): a type-5 reply being written.
 */
package standin;

import java.nio.charset.StandardCharsets;

import sgcc.nds.jdbc.dbaccess.NdsMsg;

/**
 * An NdsMsg written from offset 40 on, growing as needed.
 */
class Reply extends NdsMsg {
	int pos = 40;

	Reply(int cmd) {
		setCmd(cmd);
	}

	Reply sqlcode(int code) {
		setInt(code, 26);
		return this;
	}

	Reply stmt(int id) {
		setStmtId(id);
		return this;
	}

	Reply reserved(int value) {
		setInt(value, 36);
		return this;
	}

	Reply putByte(int v) {
		room(1);
		setByte(v, pos);
		pos += 1;
		return this;
	}

	Reply putShort(int v) {
		room(2);
		setShort(v, pos);
		pos += 2;
		return this;
	}

	Reply putInt(int v) {
		room(4);
		setInt(v, pos);
		pos += 4;
		return this;
	}

	Reply putBytes(byte[] b) {
		room(b.length);
		setBytes(b, 0, pos, b.length);
		pos += b.length;
		return this;
	}

	/**
	 * int byte length, then the text in UTF-16LE.
	 */
	Reply putText(String s) {
		byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_16LE);
		return putInt(b.length).putBytes(b);
	}

	/**
	 * Sets the length at 10 and returns it.
	 */
	int finish() {
		setLength(pos);
		return pos;
	}

	private void room(int n) {
		if (pos + n > getBufLength())
			setBuffer(Math.max(pos + n, 2 * getBufLength()));
	}
}
