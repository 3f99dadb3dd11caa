/*
 * Implements the client side of a request/reply database protocol over one connection. The
 * constructor opens the transport and runs the handshake in a fixed order: heartbeat, version,
 * database selection, then login. After that, each public method encodes a command and its payload
 * into an NdsMsg, sends it through NdsDbAccess while holding the lock, and turns the reply's SQL
 * code into a SQLException, BatchUpdateException or SQLWarning. Row data arrives as raw bytes that
 * go to a NdsResultSetCache, while column and parameter descriptions are decoded into an NdsInfo.
 * Most commands reuse the single shared msg buffer, so the public methods are synchronized. After
 * close() nulls that buffer and the transport, no messaging method can be used.
 */
package sgcc.nds.jdbc.driver;

import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.NdsDbAccess;
import sgcc.nds.jdbc.dbaccess.NdsMsg;
import sgcc.nds.jdbc.pkt.DatabaseMsg;
import sgcc.nds.jdbc.pkt.LoginMsg;
import sgcc.nds.jdbc.pkt.VersionMsg;
import sgcc.nds.util.common.Convertion;
import sgcc.nds.util.net.PacketConst;

public class NdsMsgFiller {
	/**
	 * The owning connection. It supplies host, port and log settings, receives the limits reported
	 * at login, and owns the metadata object whose cache is replaced by getMetaRsData. close()
	 * sets it to null.
	 */
	private NdsConnection connect = null;
	/**
	 * The transport that sends and reads packets. It is null after a failed handshake or after
	 * close(). Closing it inside a request (vendor code 3127) ends the connection, but this field
	 * is not cleared.
	 */
	private NdsDbAccess dbaccess = null;
	/**
	 * Reads true from the start of the constructor until the handshake finishes, and again after
	 * close(). A half-built filler therefore never reports itself as open.
	 */
	private boolean isClosed = false;
	private String dbVersion;
	/**
	 * The request buffer shared by almost every command. Each method rewrites the command, the
	 * header fields it needs and the length before sending. Parameter encoders may swap in a
	 * larger backing array, and that array then stays in use for later requests.
	 */
	private NdsMsg msg = null;
	/**
	 * Chooses the string encoding passed to Convertion.getBytes and the terminator size added to
	 * each statement length: 1 byte when true, 2 bytes otherwise.
	 */
	private boolean isServerUTF8 = false;
	private NdsTrace ndsTrace;
	/**
	 * Held only around each send/read pair, in addition to the method-level synchronization. It is
	 * released both on the normal path and in every IOException handler before the exception is
	 * wrapped.
	 */
	private Lock lock = new ReentrantLock();

	/**
	 * Connects and logs in. The steps run in sequence and each one needs the previous reply:
	 * heartbeat, then version exchange, then database selection, then login. Any IOException on
	 * the way closes the transport and leaves the object closed.
	 */
	NdsMsgFiller(NdsConnection conn, String user, String passwd,
			String catalog, String appname, boolean send_encrypt,
			boolean recv_decrypt, String server_cert_path,
			String jdbc_p12_path, NdsTrace ndsTrace) throws IOException,
			SQLException {
		isClosed = true;
		connect = conn;
		this.ndsTrace = ndsTrace;
		msg = new NdsMsg();		
		dbaccess = new NdsDbAccess(connect.getHostName(),
				connect.getPortNumber(), send_encrypt, recv_decrypt,
				server_cert_path, jdbc_p12_path, ndsTrace, connect.logLevel);
		try {
			// Starts at the protocol maximum packet size. Before each read, the buffer is grown
			// whenever readPacketHeader announces a larger payload.
			byte[] buf = new byte[PacketConst.PACKET_MAX_SIZE];
			// The heartbeat carries a fixed four-byte id. The server's answer, in the byte at
			// offset 4 of the reply, selects which version exchange follows.
			int id = 8888;
			byte[] buf_id = new byte[4];
			buf_id = Convertion.IntToByteArray(id);
			dbaccess.packet.sendMessage(Const.PACKET_TYPE_HEART, buf_id, 0, buf_id.length);
			// readPacketHeader returns the payload length of the next packet, and readMessage then
			// fills the buffer. For example, an announced length of 70000 replaces the buffer with
			// a 70000-byte array before the read.
			int len = dbaccess.packet.readPacketHeader();
			if (len > buf.length) {
				buf = new byte[len];
			}
			dbaccess.packet.readMessage(buf, 0, buf.length);
			int offset=4;
			int svrStatus =Convertion.getByte( buf, offset);
			// Status 2 sends the driver's fixed version string and status 1 sends "0.0.0". Any
			// other status fails with an IOException before database selection is attempted.
			if (svrStatus== 2) {
				VersionMsg vmNew = new VersionMsg();

				vmNew.setVersion("4.2.16.1");
				byte[] tmp = vmNew.getBuf();
				dbaccess.packet.sendMessage(Const.PACKET_TYPE_VERSION, tmp, 0, tmp.length);
				len = dbaccess.packet.readPacketHeader();
				if (len > buf.length) {
					buf = new byte[len];
				}
				dbaccess.packet.readMessage(buf, 0, buf.length);
				vmNew = VersionMsg.getVersionMsg(buf, 0, len);

				// A version mismatch becomes an IOException carrying the server's text, so it goes
				// through the same cleanup and ORA conversion as transport errors.
				if (!vmNew.isVersionMatch()) {
					throw new IOException(vmNew.getMessage());
				}
			} else if (svrStatus== 1) {
				VersionMsg vm = new VersionMsg();

				vm.setVersion("0.0.0");
				byte[] tmp = vm.getBuf();
				dbaccess.packet.sendMessage(Const.PACKET_TYPE_VERSION, tmp, 0, tmp.length);
				len = dbaccess.packet.readPacketHeader();
				if (len > buf.length) {
					buf = new byte[len];
				}
				dbaccess.packet.readMessage(buf, 0, buf.length);
				vm = VersionMsg.getVersionMsg(buf, 0, len);

				if (!vm.isVersionMatch()) {
					throw new IOException(vm.getMessage());
				}
			} else {
				throw new IOException("Server Version not Match");
			}
			// Selects the catalog and records the application name. The result code of the reply
			// decides whether login is attempted.
			DatabaseMsg dm = new DatabaseMsg();
			dm.setDatabase(catalog);
			dm.setApplication(appname);
			byte[] tmp = dm.getBuf();
			dbaccess.packet.sendMessage(Const.PACKET_TYPE_DATABASE, tmp, 0, tmp.length);
			len = dbaccess.packet.readPacketHeader();
			if (len > buf.length) {
				buf = new byte[len];
			}
			dbaccess.packet.readMessage(buf, 0, buf.length);
			dm = DatabaseMsg.getDatabaseMsg(buf, 0, len);
			switch (dm.getResultCode()) {
			// DATABASE_REDIRECT falls through to the same login path as DATABASE_ACCEPT; no other
			// handling for it appears here.
			case Const.DATABASE_REDIRECT:
			case Const.DATABASE_ACCEPT:
				LoginMsg cm = new LoginMsg();
				cm.setUser(user);
				cm.setPassword(passwd);
				tmp = cm.getBuf();
				dbaccess.packet.sendMessage(Const.PACKET_TYPE_LOGIN, tmp, 0, tmp.length);
				len = dbaccess.packet.readPacketHeader();
				// The connection type is read from the option field of the login reply's header,
				// before the body is read. Stored on the connection, it later selects the LOB
				// chunk size in putBlobData.
				int svrConnType = dbaccess.packet.getPacketHeader()
						.getPacketOption();
				new NdsDBType(svrConnType);
				conn.setSvrConnType(svrConnType);
				if (len > buf.length) {
					buf = new byte[len];
				}
				dbaccess.packet.readMessage(buf, 0, buf.length);
				cm = LoginMsg.getLoginMsg(buf, 0, len);

				if (!cm.isConnAccept()) {
					throw new IOException(cm.getMessage());
				}
				// The login reply's statement count, timeout and cache size become connection
				// settings. This happens only after the server accepted the login.
				connect.setStmtCnt(cm.getCount());
				connect.setStmtTimeout(cm.getTime());
				connect.setCacheSize(cm.getCacheSize());
				break;
			case Const.DATABASE_NOT_FOUND:
				throw new IOException(dm.getMessage());
			case Const.DATABASE_TOO_MANY_CONNECTION:
				throw new IOException("too many connections");
			default:
				throw new IOException("未知协议");
			}
		} catch (IOException ce) {
			// log() reads dbaccess.getConnectInfo(), so it has to run before dbaccess is closed
			// and set to null on the next lines.
			log(ce);
			dbaccess.close();
			dbaccess = null;
			isClosed = true;
			int error_code = 0;
			String temp = ce.getMessage();
			// A message starting with "ORA" is turned into a SQLException whose vendor code is
			// parsed from characters 4 to 8. For example, "ORA-01017: ..." gives substring "01017"
			// and code 1017.
			if (temp != null && temp.startsWith("ORA")) {
				try {
					error_code = Integer.valueOf(temp.substring(4, 9));
				} catch (NumberFormatException e) {
					// If those five characters are not a number, as in "ORA-12a45", the original
					// IOException is rethrown unchanged.
					throw ce;
				}
				throw new SQLException(temp, null, error_code);
			} else
				throw ce;
		}

		isClosed = false;

	}


	/**
	 * Asks the server for a statement handle. The body is two ints after the header, the result
	 * set type then the concurrency, and the returned value is the statement id from the reply
	 * header.
	 */
	public final synchronized int allocStmtHandle(NdsStatement stmt)
			throws SQLException, SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_CREATE_STMT);

		offset = Const.MSG_HEAD_SIZE;
		msg.setInt(stmt.resultSetType, offset);
		offset += 4;
		msg.setInt(stmt.resultSetConcurrency, offset);
		offset += 4;

		msg.setLength(offset);
		try {
			// The common exchange pattern: lock, send, read one reply, and close the transport if
			// the vendor code is 3127. The reply is still checked afterwards, so processError can
			// report it. An IOException releases the lock and is rethrown as a SQLException whose
			// text comes from log().
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		// A negative code throws through processError. A positive code throws through
		// processWarning, which always throws, so the handle is returned only when the code is 0.
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg,
					"allocStmtHandle(resultSetType:" + stmt.resultSetType
							+ ", stmt.resultSetType:"
							+ stmt.resultSetConcurrency + ")", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		offset = Const.MSG_HEAD_SIZE;
		return recvMsg.getStmtId();
	}



	/**
	 * Releases the server statement named by stmt.handle. The request is the header alone.
	 */
	public final synchronized void closeHandle(NdsStatement stmt)
			throws SQLException {
		int sqlcode;
		NdsMsg recvMsg = null;
		msg.setCmd(Const.CMD_CLOSE_STMT);
		msg.setStmtId(stmt.handle);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "closeStatement()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	// 执行语句并获取结果集
	public final synchronized NdsInfo executeSQL(NdsStatement stmt, String sql,
			int flag) throws SQLException, SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		long rowNum;
		int colNum;
		// The statement length sent includes the terminator that setStringWithNTS writes. For
		// example, 10 encoded bytes are sent as length 11 when the server uses UTF-8 and 12
		// otherwise.
		byte[] buf = Convertion.getBytes(sql, isServerUTF8);
		int len;
		if (isServerUTF8) {
			len = buf.length + 1;
		} else {
			len = buf.length + 2;
		}

		// Layout of the request: header with statement id and CMD_EXECUTE, then an int flag, an
		// int length, and the terminated SQL text. The total length is MSG_HEAD_SIZE + 8 + len.
		msg.setStmtId(stmt.handle);
		msg.setCmd(Const.CMD_EXECUTE);
		int offset = Const.MSG_HEAD_SIZE;

		msg.setInt(flag, offset);
		offset += 4;

		msg.setInt(len, offset);
		offset += 4;

		msg.setStringWithNTS(buf, offset, isServerUTF8);
		offset += len;

		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "executeSQL(" + sql + ")", stmt);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		
		NdsInfo des = new NdsInfo();
		if (sqlcode > 0) {
			des.setSQLCode(sqlcode);
		}
		// Negative row or column counts from the reply are clamped to 0 before use. This keeps
		// getColDesc from allocating a negative-size array.
		rowNum = recvMsg.getRowCount();
		rowNum = rowNum > 0 ? rowNum : 0;
		colNum = recvMsg.getColumnCount();
		colNum = colNum > 0 ? colNum : 0;

		des.setRowCount(rowNum);
		offset = Const.MSG_HEAD_SIZE;
		// The reply body starts with a one-byte result flag. When it is 1, column descriptors
		// follow, then any rows that came in this same reply, and getResultSetData finds those
		// rows through the header.
		byte hasResult = recvMsg.getByte(offset);// value of bool is zero or
													// one

		offset += 1;
		if (hasResult == 1) {
			des.setHasResultSet(true);

			// The result set id is taken from the header before descriptors are parsed.
			// getDescAndResultSet does not set it.
			des.setRsId(recvMsg.getResultSetId()); 
			offset = getColDesc(recvMsg, offset, colNum, des);
			getResultSetData(stmt, recvMsg, rowNum);
		}
		return des;
	}

	// 获取字段信息
	private final int getColDesc(NdsMsg recv, int offset, int colNum, NdsInfo des) {
		if (colNum > 0) {
			byte[] buf = recv.getBuffer();

			NdsField columnsInfo[] = new NdsField[colNum];
			for (int i = 0; i < colNum; i++) {
				columnsInfo[i] = new NdsField();
				int cType = recv.getCType(offset);
				int typePrec = recv.getPrec(offset);

				int typeScale = recv.getScale(offset);
				boolean nullable = recv.getNullable(offset);
				boolean isIdentity = recv.getIsIdentity(offset);
				short nameLen = recv.getNameLen(offset); 
				short typeNameLen = recv.getTypeNameLen(offset); 
				short tableLen = recv.getTableLen(offset);	 
				short schemaLen = recv.getSchemaLen(offset);
				short catalogLen = recv.getCatalogLen(offset);
				// All fixed fields are read at the descriptor's start before moving past it. The
				// strings are then consumed in a fixed order: name, type name, table, schema,
				// catalog.
				offset += Const.MSG_DES_ITEM_FIX_SIZE;
				columnsInfo[i].setIdentity(isIdentity);
				columnsInfo[i].setName(buf, offset, nameLen);
				offset += nameLen;
				columnsInfo[i].setTypeName(buf, offset, typeNameLen);
				offset += typeNameLen;
				columnsInfo[i].setTable(buf, offset, tableLen);
				offset += tableLen;
				columnsInfo[i].setSchema(buf, offset, schemaLen);
				offset += schemaLen;
				columnsInfo[i].setCatalog(buf, offset, catalogLen);
				offset += catalogLen;

				// The server's C type code is mapped to a java.sql.Types value. Precision, scale
				// and nullability are copied as the server sent them.
				int jdbcType = NdsType.CTypeToJdbcType(cType);
				columnsInfo[i].setJdbcSqlType(jdbcType);
				columnsInfo[i].setPrecision(typePrec);
				columnsInfo[i].setScale(typeScale);
				columnsInfo[i].setNullable(nullable);
			}
			des.setColumnsInfo(columnsInfo);
			des.setHasResultSet(true);
			return offset;
		} else
			return offset;
	}

	/**
	 * In a reply carrying rows, the statement-id header field holds the number of rows and the
	 * reserved field holds the byte offset where row data starts. Everything from there to the
	 * message length goes to the statement's cache. Example: length 500 and reserved 120 pass 380
	 * bytes. The cache is created on the first such reply and reused afterwards.
	 */
	private final void getResultSetData(NdsStatement stmt, NdsMsg msg,
			long rowNum) throws SQLException {
		int fetched_rows = msg.getStmtId();
		if (fetched_rows > 0) {
			int msgLen = msg.getLength();
			int off = msg.getReserved();
			int len = msgLen - off;
			
			if (stmt.rsCache == null) {
				stmt.rsCache = new NdsResultSetCache(stmt);
			}
			stmt.rsCache.fillBuffer(msg.getBuffer(), off, len, fetched_rows);
		}
	}

	/**
	 * Prepares SQL on the server. The type argument travels in the statement-id header field,
	 * since no handle exists yet. The body is: result set type, concurrency, length, then the
	 * terminated SQL. The new handle is read from the reply's statement id and written into
	 * pstmt.handle.
	 */
	public final synchronized NdsInfo prepareSQL(NdsPreparedStatement pstmt,
			String sql, int type) throws SQLException, SQLWarning {

		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		byte[] buf = Convertion.getBytes(sql, isServerUTF8);
		int len;
		if (isServerUTF8) {
			len = buf.length + 1;
		} else {
			len = buf.length + 2;
		}

		msg.setStmtId(type);
		msg.setCmd(Const.CMD_PREPARE_STMT);
		offset = Const.MSG_HEAD_SIZE;

		msg.setInt(pstmt.resultSetType, offset);
		offset += 4;

		msg.setInt(pstmt.resultSetConcurrency, offset);
		offset += 4;

		msg.setInt(len, offset);
		offset += 4;

		msg.setStringWithNTS(buf, offset, isServerUTF8);
		offset += len;

		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "prepareSQL(" + sql + ")", pstmt);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		NdsInfo des = new NdsInfo();
		if (sqlcode > 0) {
			des.setSQLCode(sqlcode);
		}
		int paraNum = recvMsg.getParamNum();
		paraNum = paraNum > 0 ? paraNum : 0;
		int colNum = recvMsg.getColumnCount();
		colNum = colNum > 0 ? colNum : 0;

		// The reserved header field tells whether the reply includes descriptions. NDS_NO_DESC and
		// NDS_HAS_DESC set gotDesc accordingly; any other value leaves NdsInfo's own setting.
		int tmp = recvMsg.getReserved();
		if (tmp == Const.NDS_NO_DESC) {
			des.setGotDesc(false);
		} else if (tmp == Const.NDS_HAS_DESC) {
			des.setGotDesc(true);
		}
		// Descriptors start after two 4-byte fields that follow the header, so parsing begins at
		// MSG_HEAD_SIZE + 8.
		offset = Const.MSG_HEAD_SIZE;
		offset += 4;

		offset += 4;

		// Without descriptions, blank NdsParameter objects are created, one per reported
		// parameter, so later binding has slots to fill. With descriptions, parameter descriptors
		// come first and column descriptors follow them.
		if (!des.getGotDesc()) {
			NdsParameter[] paramsInfo = new NdsParameter[paraNum];
			for (int i = 0; i < paraNum; i++)
				paramsInfo[i] = new NdsParameter();

			des.setParamsInfo(paramsInfo);
		} else {

			offset = getParaDesc(recvMsg, offset, paraNum, des);

			offset = getColDesc(recvMsg, offset, colNum, des);
		}
		pstmt.handle = recvMsg.getStmtId();
		return des;
	}

	/**
	 * Decodes parameter descriptors laid out like column descriptors, with an in/out type also
	 * read from the fixed part. An exception while reading the strings or mapping the type is
	 * printed to standard output. That parameter keeps the fields set so far, and precision, scale
	 * and nullability are still applied.
	 */
	private final int getParaDesc(NdsMsg recv, int offset, int paraNum,
			NdsInfo des) {
		if (paraNum > 0) {
			byte[] buf = recv.getBuffer();

			NdsParameter[] paramsInfo = new NdsParameter[paraNum];
			for (int i = 0; i < paraNum; i++) {
				paramsInfo[i] = new NdsParameter();
				paramsInfo[i].setInOutType(recv.getParamType(offset));
				int dataType = recv.getCType(offset);
				int typePrec = recv.getPrec(offset);

				int typeScale = recv.getScale(offset);
				boolean nullable = recv.getNullable(offset);

				short nameLen = recv.getNameLen(offset);
				
				short typeNameLen = recv.getTypeNameLen(offset);
				
				short tableLen = recv.getTableLen(offset);
				
				short schemaLen = recv.getSchemaLen(offset);
				
				short catalogLen = recv.getCatalogLen(offset);
				
				offset += Const.MSG_DES_ITEM_FIX_SIZE;
				try {
					paramsInfo[i].setName(buf, offset, nameLen);
					offset += nameLen;
					paramsInfo[i].setTypeName(buf, offset, typeNameLen);
					offset += typeNameLen;
					paramsInfo[i].setTable(buf, offset, tableLen);
					offset += tableLen;
					paramsInfo[i].setSchema(buf, offset, schemaLen);
					offset += schemaLen;
					paramsInfo[i].setCatalog(buf, offset, catalogLen);
					offset += catalogLen;
					paramsInfo[i].setJdbcSqlType(NdsType
							.CTypeToJdbcType(dataType));
				} catch (Exception ex) {
					System.out.println(ex.toString());
				}
				paramsInfo[i].setPrecision(typePrec);
				paramsInfo[i].setScale(typeScale);
				paramsInfo[i].setNullable(nullable);

			}
			des.setParamsInfo(paramsInfo);
			return offset;
		} else
			return offset;

	}

	/**
	 * Requests more rows for an open cursor. The header carries the handle and Long.MAX_VALUE as
	 * row count. The body holds the current position and cursor_index, each as an 8-byte long, for
	 * a total length of MSG_HEAD_SIZE + 16.
	 */
	public final synchronized int fetch(NdsStatement stmt, long curPos,
			NdsResultSet resultSet, int cursor_index) throws SQLException,
			SQLWarning {
		int sqlcode = 0;
		NdsMsg recvMsg = null;
		int bufLen = 32 * 1024;
		int totalLen = 0;
		byte[] buf = null, buf2 = null;
		int fetchNum = 0;

		totalLen = 0;
		int offset = 0;
		try {
			msg.setCmd(Const.CMD_FETCH);
			msg.setStmtId(stmt.handle);
			msg.setRowCount(Long.MAX_VALUE);
			
			int off = Const.MSG_HEAD_SIZE;
			msg.setLong(curPos, off);
			off = off + 8;
			msg.setLong(cursor_index, off); 			
			off = off + 8;
			msg.setLength(off);
			
			lock.lock();
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
			sqlcode = recvMsg.getSQLCODE();
			// NDS_SQLCODE_DB_FETCH_NO_DATA is not treated as an error. It sets currentRow to -1
			// and leaves buf null, so the cache is handed a null buffer with zero length and zero
			// rows.
			if (sqlcode == Const.NDS_SQLCODE_DB_FETCH_NO_DATA) {
				resultSet.currentRow = -1; 
			} else {
				if (sqlcode < 0) {
					processError(sqlcode, recvMsg, "fetch()", stmt);
				} else if (sqlcode > 0) {
					processWarning(sqlcode, recvMsg);
				}

				// Only one reply is read, so the buffer holds a single payload. It starts at 32 KB
				// and is replaced by an array of totalLen plus the reply length when that would
				// overflow. For example, a 40000-byte reply gets a 40000-byte buffer.
				if (buf == null) {
					buf = new byte[bufLen];
				}
					
				if (totalLen + recvMsg.getLength() > bufLen) {
					buf2 = new byte[totalLen + recvMsg.getLength()];
					System.arraycopy(buf, 0, buf2, 0, buf.length);
					buf = buf2;
				}
				// Copies the payload after the header. The statement-id header field gives the
				// number of rows in it, and the row-count field becomes the result set's current
				// row.
				System.arraycopy(recvMsg.getBuffer(), Const.MSG_HEAD_SIZE, buf,
						offset, recvMsg.getLength() - Const.MSG_HEAD_SIZE);
				offset += (recvMsg.getLength() - Const.MSG_HEAD_SIZE);
				totalLen += (recvMsg.getLength() - Const.MSG_HEAD_SIZE);
				fetchNum += recvMsg.getStmtId();
				
				curPos += recvMsg.getStmtId();
				resultSet.currentRow = recvMsg.getRowCount();			
			}
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		// Requires stmt.rsCache to exist already. getResultSetData creates it when an execute
		// reply carries rows.
		stmt.rsCache.fillBuffer(buf, totalLen, fetchNum);

		return sqlcode;
	}

	/**
	 * Same as the four-argument fetch, except that the body carries only the 8-byte position,
	 * giving a length of MSG_HEAD_SIZE + 8.
	 */
	public final synchronized int fetch(NdsStatement stmt, long curPos,
			NdsResultSet resultSet) throws SQLException, SQLWarning {
		int sqlcode = 0;
		NdsMsg recvMsg = null;
		int bufLen = 32 * 1024;
		int totalLen = 0;
		byte[] buf = null, buf2 = null;
		int fetchNum = 0;

		totalLen = 0;
		int offset = 0;
		try {
			msg.setCmd(Const.CMD_FETCH);
			msg.setStmtId(stmt.handle);
			msg.setRowCount(Long.MAX_VALUE);
	
			int off = Const.MSG_HEAD_SIZE;
			msg.setLong(curPos, off);
			off = off + 8;
			msg.setLength(off); 
			
			lock.lock();
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
			sqlcode = recvMsg.getSQLCODE();
			if (sqlcode == Const.NDS_SQLCODE_DB_FETCH_NO_DATA) {
				resultSet.currentRow = -1; 
			} else {
				if (sqlcode < 0) {
					processError(sqlcode, recvMsg, "fetch()", stmt);
				} else if (sqlcode > 0) {
					processWarning(sqlcode, recvMsg);
				}

				if (buf == null) {
					buf = new byte[bufLen];
				}

				if (totalLen + recvMsg.getLength() > bufLen) {
					buf2 = new byte[totalLen + recvMsg.getLength()];
					System.arraycopy(buf, 0, buf2, 0, buf.length);
					buf = buf2;

				}
				System.arraycopy(recvMsg.getBuffer(), Const.MSG_HEAD_SIZE, buf,
						offset, recvMsg.getLength() - Const.MSG_HEAD_SIZE);
				offset += (recvMsg.getLength() - Const.MSG_HEAD_SIZE);
				totalLen += (recvMsg.getLength() - Const.MSG_HEAD_SIZE);
				fetchNum += recvMsg.getStmtId();

				curPos += recvMsg.getStmtId();
				resultSet.currentRow = recvMsg.getRowCount();
			}
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		stmt.rsCache.fillBuffer(buf, totalLen, fetchNum);

		return sqlcode;
	}

	/**
	 * Runs a prepared statement. setParasMsg encodes the parameters into msg, and after the first
	 * reply the loop streams LOB values for as long as the server asks. The final reply goes to
	 * getDescAndResultSet with flag false, so output parameters are read from it.
	 */
	public final synchronized NdsInfo executePrepared(NdsStatement stmt,
			NdsParameter[] inParas, NdsInfo des) throws SQLException, SQLWarning {
		NdsMsg recv = null;

		setParasMsg(stmt, inParas, des);

		try {
			lock.lock();
			dbaccess.send(msg);
			recv = dbaccess.readPacket();
			if (3127 == recv.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		int sqlcode = recv.getSQLCODE();
		// putBlobData returns the reply message, so these 4-byte arrays carry back the next
		// requested parameter number and SQL code. The loop decodes them with fourByteToInt.
		byte[] tmp = new byte[4];
		byte[] code = new byte[4];
		int paramId = recv.getParamNum();

		// the server asks for LOB data parameter by parameter
		while (sqlcode == Const.NDS_SQLCODE_NEED_DATA) {
			// The server names the parameter it wants by number, starting at 1, hence
			// inParas[paramId - 1]. Each round sends one full LOB value, and the loop stops at the
			// first code other than NDS_SQLCODE_NEED_DATA.
			recv = putBlobData(stmt.handle, paramId, inParas[paramId - 1], tmp,
					code, stmt.connection.getSvrConnType(), stmt);
			paramId = Convertion.fourByteToInt(tmp);
			sqlcode = Convertion.fourByteToInt(code);
		}

		return getDescAndResultSet(stmt, recv, des, false);
	}

	/**
	 * Chunk size depends on the server connection type: 32700 bytes for type 1, otherwise
	 * MAX_BLOB_LEN_PER_MSG. CLOB parameters always use 10202. Each chunk is read straight into
	 * blobMsg after a 5-byte prefix, which is the over flag plus the chunk length. This uses a
	 * private message, so the shared msg is untouched.
	 */
	private synchronized final NdsMsg putBlobData(int handle, int paramIndex,
			NdsParameter inPara, byte[] tmp, byte[] code, int conn_type,
			Statement stmt) throws SQLException {
		int maxLen;
		if (conn_type == 1) {
			maxLen = 32700;
		} else {
			maxLen = Const.MAX_BLOB_LEN_PER_MSG;

		}
		int off = 0;
		NdsMsg blobMsg = new NdsMsg();
		int msgOff = Const.MSG_HEAD_SIZE + 5;
		int len;

		if (inPara.getJdbcSqlType() == Types.CLOB)
			maxLen = 10202;
		// send the LOB in chunks of maxLen; the last chunk is flagged as over
		len = inPara.readBytes(blobMsg.getBuffer(), msgOff, off, maxLen);
		// Example with 32700-byte chunks: a 70000-byte BLOB is sent as 32700 and 32700 flagged not
		// over, then 4600 flagged over. An exact 65400 bytes sends two full chunks, then the read
		// returns 0 and the loop exits. The final putData after the loop then sends that empty
		// chunk flagged over.
		while (len > 0) {
			if (len < maxLen)
				return putData(handle, blobMsg, paramIndex, len,
						(byte) 1, tmp, code, stmt);
			else {
				putData(handle, blobMsg, paramIndex, len,
						(byte) 0, tmp, code, stmt);
				off = off + maxLen;
			}
			len = inPara.readBytes(blobMsg.getBuffer(), msgOff, off, maxLen);
		}
		return putData(handle, blobMsg, paramIndex, len,
				(byte) 1, tmp, code, stmt);
	}

	/**
	 * Sends one LOB chunk. The header holds the handle, CMD_PUT_DATA and the parameter number. The
	 * body is the over byte at MSG_HEAD_SIZE, the chunk length at MSG_HEAD_SIZE + 1, then the data
	 * putBlobData already placed at MSG_HEAD_SIZE + 5. Only negative codes raise errors here;
	 * positive codes such as NEED_DATA go back to the caller through code.
	 */
	private final NdsMsg putData(int handle, NdsMsg blobMsg, int paramIndex,
			int len, byte isOver, byte[] tmp, byte[] code, Statement stmt)
			throws SQLException {
		int sqlcode;
		NdsMsg recvMsg = null;

		int msgLen = 0;
		msgLen = Const.MSG_HEAD_SIZE + 5 + len;

		blobMsg.setStmtId(handle);
		blobMsg.setCmd(Const.CMD_PUT_DATA);
		blobMsg.setParamNum(paramIndex);
		blobMsg.setLength(msgLen);
		blobMsg.setByte(isOver, Const.MSG_HEAD_SIZE);
		blobMsg.setInt(len, Const.MSG_HEAD_SIZE + 1);
		try {
			lock.lock();
			dbaccess.send(blobMsg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "putData()", stmt);
		}
		// The reply's parameter number and SQL code are written into the caller's arrays with
		// IntToByteArray. Every chunk overwrites them, so the caller sees only the reply to the
		// last chunk.
		System.arraycopy(Convertion.IntToByteArray(recvMsg.getParamNum()), 0,
				tmp, 0, 4);
		System.arraycopy(Convertion.IntToByteArray(sqlcode), 0, code, 0, 4);
		return recvMsg;
	}

	/**
	 * Encodes every parameter as a 24-byte record of six ints: index, in/out type, JDBC type,
	 * precision, scale and data length. For non-null, non-LOB inputs, the value bytes follow the
	 * record inline. The header row count is 1 and the parameter count is the number of records.
	 */
	private boolean setParasMsg(NdsStatement stmt, NdsParameter[] inParas,
			NdsInfo des) throws SQLException {
		int paramTotal = inParas.length;
		NdsParameter inPara = null;
		boolean ret = false;
		boolean flag = false;
		msg.setStmtId(stmt.handle);
		msg.setCmd(Const.CMD_EXECUTE_PREPARED);
		msg.setRowCount(1);

		int offset = Const.MSG_HEAD_SIZE;
		int k = 0;
		for (int i = 0; i < paramTotal; i++) {
			flag = false;
			inPara = inParas[i];
			k++;
			// A parameter with in/out type 4 sends no input value. Its type comes from the
			// registered type, with REAL sent as DOUBLE, and its precision is derived from type
			// and registered scale, with a missing scale counting as 0. Its data length is -1.
			if (inPara.getInOutType() == 4) {
				flag = true;
			}
			int type;
			if (flag) {
				if (inPara.getRegisterParamType() == Types.REAL) {
					type = Types.DOUBLE;
				} else {
					type = inPara.getRegisterParamType();
				}
			} else {
				type = inPara.getJdbcSqlType();
			}

			// offset2 is where this record and its inline data would end. If it reaches the buffer
			// size, the buffer is replaced by one 32 KB larger than offset2 with the old bytes
			// copied. Example: offset 100 and a 50-byte value give 174, and a 160-byte buffer
			// becomes 32942 bytes.
			int offset2 = offset + 24;
			if (!flag) {
				if ((type != Types.LONGVARBINARY)
						&& (type != Types.BLOB) 
						&& (type != Types.LONGVARCHAR)
						&& (type != Types.CLOB)) {
					offset2 = offset2 + inPara.getInValue().length;
				}
			}
			if (offset2 >= msg.getBufLength()) {
				byte[] buf = new byte[offset2 + (32 * 1024)];
				System
						.arraycopy(msg.getBuffer(), 0, buf, 0, msg
								.getBufLength());
				msg.setBuffer(buf);
			}

			msg.setInt(i, offset);
			offset += 4;

			msg.setInt(inPara.getInOutType(), offset);
			offset += 4;

			boolean inDataNull;
			if (!flag) {
				inDataNull = inPara.getIsInDataNull();
			} else {
				inDataNull = true;
			}

			msg.setInt(type, offset);
			offset += 4;
			int prec;
			if (!flag) {
				prec = inPara.getPrecision();
			} else {
				int scale;
				if (inPara.hasRegisterScale()) {
					scale = inPara.getRegisterParamScale();
				} else
					scale = 0;
				prec = NdsType.CPrecToJdbcPrec(type, scale);
			}
			msg.setInt(prec, offset);
			offset += 4;
			int scale;
			if (!flag) {
				scale = inPara.getScale();
			} else if (inPara.hasRegisterScale()) {
				scale = inPara.getRegisterParamScale();
			} else
				scale = 0;

			msg.setInt(scale, offset);
			offset += 4;
			// The data length is -1 for output-only or null inputs and 0 for LONGVARBINARY, BLOB,
			// LONGVARCHAR and CLOB values. Those LOB values are not inlined; they are streamed
			// later by putBlobData when the server replies NEED_DATA.
			int dataLen;
			if (flag) {
				dataLen = -1;
			} else if (inDataNull) {
				dataLen = -1;
			} else {

				if ((type == Types.LONGVARBINARY)
						|| (type == Types.BLOB)
						|| (type == Types.LONGVARCHAR)
						|| (type == Types.CLOB)) {
					dataLen = 0;

				} else {
					dataLen = inPara.getInValue().length;
				}
			}
			// Inline values above 80000 bytes are rejected before anything is sent. The message
			// points the user to stream-based setters, whose LOB types bypass this limit.
			if (dataLen > 80000) {
				throw new SQLException("The length of param "
						+ String.valueOf(i + 1)
						+ " is larger than 80000,please use another way to finish the operation."
						+ "If you are using setBytes,please use setBinaryStream.");
			}
			msg.setInt(dataLen, offset);
			offset += 4;

			if (!flag) {
				if (!inDataNull) {
					if ((type != Types.LONGVARBINARY)
							&& (type != Types.BLOB)
							&& (type != Types.LONGVARCHAR)
							&& (type != Types.CLOB)) {
						msg.setParamData(offset, inPara.getInValue());
						offset += inPara.getInValue().length;
					}
				}
			}
		} 
		msg.setParamNum(k);
		msg.setLength(offset);
		return ret;
	}

	/**
	 * Decodes an execute reply. Output parameters come first, only when flag is false and outputs
	 * exist, then the result flag, descriptors and rows. Warnings are raised only for codes above
	 * 1 other than NEED_DATA and N0_DATA, so a code of 1 passes silently.
	 */
	private NdsInfo getDescAndResultSet(NdsStatement stmt, NdsMsg recv,
			NdsInfo des, boolean flag) throws SQLException, SQLWarning {

		int sqlcode = recv.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recv, "getResultSet()", stmt);
		} else if (sqlcode > 1
				&& sqlcode != Const.NDS_SQLCODE_NEED_DATA
				&& sqlcode != Const.NDS_SQLCODE_N0_DATA) {
			processWarning(sqlcode, recv);
		}

		long rowNum = recv.getRowCount();
		int paraNum = recv.getParamNum();

		paraNum = paraNum > 0 ? paraNum : 0;
		int colNum = recv.getColumnCount();
		colNum = colNum > 0 ? colNum : 0;

		des.setRowCount(rowNum);
		int offset = Const.MSG_HEAD_SIZE;
		// Each output value is a 2-byte length, where -1 means null and no bytes follow, and then
		// the bytes. They fill, in order, the parameters whose in/out type is not 1. Example:
		// lengths 4 then -1 put the result flag at MSG_HEAD_SIZE + 8.
		if (!flag && des.getOutParamCount() > 0) {
			int outParamNum = recv.getParamNum();
			// The reply must return exactly as many output values as NdsInfo expects. Otherwise
			// the output-index mapping would be wrong, so a mismatch is rejected.
			if (outParamNum != des.getOutParamCount()) {
				throw (new SQLException("param not match"));
			}
			int[] outParamIndex = new int[outParamNum];
			int allParamCount = des.getParameterCount();
			int j = 0;
			for (int i = 0; i < allParamCount; i++) {
				int type = des.getParamsInfo()[i].getInOutType();
				if (type != 1) {
					outParamIndex[j] = i;
					j++;
				}
			}
			NdsParameter[] allParams = des.getParamsInfo();
			byte[] value = null;
			for (int i = 0; i < outParamNum; i++) {
				boolean isOutNull = false;
				int outParamValueLen = recv.getShort(offset);
				offset += 2;
				if (outParamValueLen == -1) {
					outParamValueLen = 0;
					isOutNull = true;
				}
				value = recv.getBytes(offset, outParamValueLen);
				allParams[outParamIndex[i]].clearOutParam();
				allParams[outParamIndex[i]].setOutValue(value);
				allParams[outParamIndex[i]].setOutDataBound(true);
				if (isOutNull) {
					allParams[outParamIndex[i]].setOutNull();
				}
				offset += outParamValueLen;
			}
		}

		byte hasResult = recv.getByte(offset);
		offset += 1;
		if (hasResult == 1) {
			des.setHasResultSet(true);
			offset = getColDesc(recv, offset, colNum, des);

			getResultSetData(stmt, recv, rowNum);
		} else {
			des.setHasResultSet(false);
		}
		return des;
	}

	/**
	 * Asks the server for the statement's next result. The request is header only. flag true makes
	 * getDescAndResultSet skip output-parameter parsing.
	 */
	public final synchronized NdsInfo getMoreResult(NdsStatement stmt,
			NdsInfo des) throws SQLException, SQLWarning {

		NdsMsg recv = null;

		msg.setStmtId(stmt.handle);

		msg.setCmd(Const.CMD_MORE_RESULT);
		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recv = dbaccess.readPacket();
			if (3127 == recv.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}

		return getDescAndResultSet(stmt, recv, des, true);
	}

	/**
	 * Commits the current transaction with a header-only request.
	 */
	public final synchronized void commitWork() throws SQLException, SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		msg.setCmd(Const.CMD_COMMIT);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "commit()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	public final synchronized void rollbackWork() throws SQLException,
			SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		msg.setCmd(Const.CMD_ROLLBACK);
		// A full rollback writes 0 into the reserved header field. The savepoint variant below
		// writes the savepoint type there instead.
		msg.setInt(0, Const.MSG_HEAD_RESERVED);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "rollBack()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}

	}

	public final synchronized void rollbackWork(NdsSavepoint svpt)
			throws SQLException, SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		msg.setCmd(Const.CMD_ROLLBACK);
		msg.setInt(svpt.getType(), Const.MSG_HEAD_RESERVED);

		String name;
		int offset = Const.MSG_HEAD_SIZE;
		// Unnamed savepoints are addressed by the generated name "save" plus the id, so id 3
		// becomes "save3", matching createSvpt and removeSvpt. The length prefix is the byte count
		// from the platform default charset.
		if (svpt.getType() == NdsSavepoint.NAMED_SAVEPOINT_TYPE) {
			name = svpt.getSavepointName();
		} else {
			name = Integer.toString(svpt.getSavepointId());
			name = "save" + name;
		}
		int tmpLen = name.getBytes().length;
		msg.setInt(tmpLen, offset);
		offset += 4;

		msg.setString(name, offset);
		offset = offset + tmpLen;
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "rollBack()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	/**
	 * Sends plain SQL statements as one batch. The header holds the item count as row count,
	 * parameter count 0 and Const.SQL in the reserved field, which setBatchParasMsg sets to
	 * Const.PARAM instead. Each statement is a length int followed by its terminated text.
	 */
	public final synchronized int[] executeBatch(NdsStatement stmt,
			ArrayList batchItems) throws SQLException, SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int[] updateCount;
		int offset = 0;
		int rows = batchItems.size();
		msg.setStmtId(stmt.handle);
		msg.setCmd(Const.CMD_EXECUTE_BATCH);
		msg.setRowCount(rows);
		msg.setParamNum(0);
		msg.setInt(Const.SQL, Const.MSG_HEAD_RESERVED); 
		offset = Const.MSG_HEAD_SIZE;
		for (int i = 0; i < rows; ++i) {
			byte[] buf = Convertion.getBytes((String) batchItems.get(i),
					isServerUTF8);

			int len;
			if (isServerUTF8) {
				len = buf.length + 1;
			} else {
				len = buf.length + 2;
			}
			msg.setInt(len, offset);
			offset += 4;
			msg.setStringWithNTS(buf, offset, isServerUTF8);
			offset += len;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "executeBatch()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		// The reply's row count is the number of update counts. 0 returns null. A count that
		// cannot fit in the buffer at 4 bytes each is rejected before allocation; for example,
		// 4000 bytes after the header allows at most 1000.
		rows = (int) recvMsg.getRowCount();
		if (rows == 0) {
			return null;
		}
		offset = Const.MSG_HEAD_SIZE;
		if (rows < 0 || rows > (recvMsg.getBuffer().length - offset) / 4) {
			throw new SQLException("Invalid update count number: " + rows);
		}
		updateCount = new int[rows];
		for (int i = 0; i < rows; i++) {
			updateCount[i] = recvMsg.getInt(offset);
			offset += 4;

		}
		return updateCount;
	}

	/**
	 * Runs a prepared statement once per parameter row using setBatchParasMsg, and returns the
	 * per-row update counts, parsed like executeBatch.
	 */
	public final synchronized int[] executePreparedBatch(NdsStatement stmt,
			ArrayList inParas, NdsInfo des) throws SQLException, SQLWarning {

		NdsMsg recv = null;
		int[] updateCount;
		int offset = 0;
		int rows = 0;
		setBatchParasMsg(stmt, inParas, des);

		try {
			lock.lock();
			dbaccess.send(msg);
			recv = dbaccess.readPacket();
			if (3127 == recv.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		int sqlcode = recv.getSQLCODE();

		if (sqlcode < 0) {
			processError(sqlcode, recv, "executePreparedBatch()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recv);
		}

		rows = (int) recv.getRowCount();
		if (rows == 0) {
			return null;
		}
		offset = Const.MSG_HEAD_SIZE;
		if (rows < 0 || rows > (recv.getBuffer().length - offset) / 4) {
			throw new SQLException("Invalid update count number: " + rows);
		}
		updateCount = new int[rows];
		for (int i = 0; i < rows; i++) {
			updateCount[i] = recv.getInt(offset);
			offset += 4;
		}
		return updateCount;

	}

	/**
	 * Writes the same 24-byte records as setParasMsg for every parameter of every row, back to
	 * back. The header row count is the number of rows. The parameter count is reset per row, so
	 * it ends as the last row's parameter count.
	 */
	private boolean setBatchParasMsg(NdsStatement stmt, ArrayList inParas,
			NdsInfo des) throws SQLException {
		NdsParameter[] param = null;
		NdsParameter inPara = null;
		boolean ret = false;
		boolean flag = false;
		int inParasSize = inParas.size();
		msg.setStmtId(stmt.handle);
		msg.setCmd(Const.CMD_EXECUTE_BATCH);
		msg.setRowCount(inParasSize);

		msg.setInt(Const.PARAM, Const.MSG_HEAD_RESERVED);
		int offset = Const.MSG_HEAD_SIZE;
		short j = 0; 
		for (int k = 0; k < inParasSize; k++) {

			param = (NdsParameter[]) inParas.get(k);
			int paramTotal = param.length;
			j = 0;
			for (int i = 0; i < paramTotal; i++) {
				flag = false;
				inPara = param[i];
				j++;
				if (inPara.getInOutType() == 4) {
					flag = true;
				}
				int type;
				if (flag) {
					if (inPara.getRegisterParamType() == Types.REAL) {
						type = Types.DOUBLE;
					} else {
						type = inPara.getRegisterParamType();
					}
				} else {
					type = inPara.getJdbcSqlType();
				}

				int offset2 = offset + 24;
				if (!flag) {
					if ((type != Types.LONGVARBINARY)
							&& (type != Types.BLOB)
							&& (type != Types.LONGVARCHAR)
							&& (type != Types.CLOB))

					{
						offset2 = offset2 + inPara.getInValue().length;
					}
				}
				if (offset2 >= msg.getBufLength()) {
					byte[] buf = new byte[offset2 + (32 * 1024)];
					System.arraycopy(msg.getBuffer(), 0, buf, 0, msg
							.getBufLength());
					msg.setBuffer(buf);
				}

				msg.setInt(i, offset);
				offset += 4;

				msg.setInt(inPara.getInOutType(), offset);
				offset += 4;

				boolean inDataNull;
				if (!flag) {
					inDataNull = inPara.getIsInDataNull();
				} else {
					inDataNull = true;
				}

				msg.setInt(type, offset);
				offset += 4;
				int prec;
				if (!flag) {
					prec = inPara.getPrecision();
				} else {
					int scale;
					if (inPara.hasRegisterScale()) {
						scale = inPara.getRegisterParamScale();
					} else
						scale = 0;
					prec = NdsType.CPrecToJdbcPrec(type, scale);
				}
				msg.setInt(prec, offset);
				offset += 4;
				int scale;
				if (!flag) {
					scale = inPara.getScale();
				} else if (inPara.hasRegisterScale()) {
					scale = inPara.getRegisterParamScale();
				} else
					scale = 0;
				msg.setInt(scale, offset);
				offset += 4;
				int dataLen;
				if (flag) {
					dataLen = -1;
				} else if (inDataNull) {
					dataLen = -1;
				} else {
					if ((type == Types.LONGVARBINARY)
							|| (type == Types.BLOB)
							|| (type == Types.LONGVARCHAR)
							|| (type == Types.CLOB)) { 
						dataLen = 0; 
					} else {
						dataLen = inPara.getInValue().length;
					}
				}

				msg.setInt(dataLen, offset);
				offset += 4;

				if (!flag) {
					if (!inDataNull) {
						if ((type != Types.LONGVARBINARY)
								&& (type != Types.BLOB)
								&& (type != Types.LONGVARCHAR)
								&& (type != Types.CLOB)) {
							msg.setParamData(offset, inPara.getInValue());
							offset += inPara.getInValue().length;
						}
					}
				}
			}
		} 
		msg.setParamNum(j);
		msg.setLength(offset);
		return ret;
	}

	/**
	 * Sends SQL text for translation. The reply holds an int byte length and the text, which is
	 * always decoded as UTF-16LE whatever isServerUTF8 says.
	 */
	public final synchronized String nativeSql(String sql) throws SQLException,
			SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_NATIVE_SQL);
		byte[] buf = Convertion.getBytes(sql, isServerUTF8);

		int len;
		if (isServerUTF8) {
			len = buf.length + 1;
		} else {
			len = buf.length + 2;
		}

		offset = Const.MSG_HEAD_SIZE;
		msg.setInt(len, offset);
		offset += 4;

		msg.setStringWithNTS(buf, offset, isServerUTF8);
		offset += len;

		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "nativeSql(" + sql + ")", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		offset = Const.MSG_HEAD_SIZE;
		len = recvMsg.getInt(offset);
		offset += 4;
		return recvMsg.getString(offset, len, "UTF-16LE");
	}

	/**
	 * Asks the server to cancel work on the given statement handle. The request is header only.
	 */
	public final synchronized void cancel(NdsStatement stmt) throws SQLException,
	SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;

		msg.setStmtId(stmt.handle);							
		msg.setCmd(Const.CMD_CANCEL);
		msg.setLength(Const.MSG_HEAD_SIZE);			
		try {
			lock.lock();					
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "cancel()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	/**
	 * Sends a row change from an updatable result set. The header row count is the row, and the
	 * body starts with the flag. For any flag other than DELETE, each updated column adds a
	 * 24-byte record with in/out type 1 and the value length as precision, followed by the value
	 * bytes if it is non-null and not a LOB.
	 */
	public final synchronized void updateResultSet(NdsStatement stmt,
			long row, int flag, boolean[] updatedParam, NdsParamValue[] params,
			int columnCount, NdsField[] colInfo, NdsResultSet rs)
			throws SQLException, SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;

		msg.setStmtId(stmt.handle);
		msg.setCmd(Const.CMD_UPDATE_RESULT);

		msg.setRowCount(row);

		int offset = Const.MSG_HEAD_SIZE;
		msg.setInt(flag, offset);
		offset = offset + 4;
		int offsetTmp = offset;
		HashMap tempRsValueHash = new HashMap();
		if (flag != Const.DELETE) {
			for (int i = 0; i < columnCount; i++) {
				if (updatedParam[i]) {
					int type = colInfo[i].getJdbcSqlType();
					int offset2 = offset + 24;
					if ((type != Types.BLOB)
							&& (type != Types.CLOB)) {
						offset2 = offset2 + params[i].getInValue().length;
					}
					if (offset2 >= msg.getBufLength()) {
						byte[] buf = new byte[offset2 + (32 * 1024)];
						System.arraycopy(msg.getBuffer(), 0, buf, 0, msg
								.getBufLength());
						msg.setBuffer(buf);
					}

					msg.setInt(i, offset);
					offset += 4;

					boolean inDataNull = params[i].getIsInDataNull();

					msg.setInt(1, offset);
					offset += 4;

					msg.setInt(type, offset);
					offset += 4;

					int prec = params[i].getInValue().length;
					msg.setInt(prec, offset);
					offset += 4;

					int scale = colInfo[i].getScale();
					msg.setInt(scale, offset);
					offset += 4;
					int dataLen;
					if (inDataNull) {
						dataLen = -1;
					} else {

						if ((type == Types.BLOB)
								|| (type == Types.CLOB)) {
							dataLen = 0;

						} else {
							dataLen = params[i].getInValue().length;
						}
					}

					msg.setInt(dataLen, offset);
					offset += 4;

					if (!inDataNull) {

						if ((type != Types.BLOB)
								&& (type != Types.CLOB)) {
							msg.setParamData(offset, params[i].getInValue());
							offset += params[i].getInValue().length;
							// Values written on UPDATE are keyed "row+1/column+1", so row 0 column
							// 2 gives "1/3". They are copied into rs.rsValueHash only once the
							// server replies with code 0.
							if (Const.UPDATE == flag) {
								String strLocation = String
										.valueOf((row + 1) + "/" + (i + 1));
								tempRsValueHash.put(strLocation, params[i]);
							}
						}
					}
				} 
			}
		}
		// If no column was marked as updated and this is not a DELETE, nothing is sent at all.
		if (offset == offsetTmp && flag != Const.DELETE) {
			return;
		}

		msg.setLength(offset);

		try {
			lock.lock();
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "updateResultSet()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		} else {
			if (rs.rsValueHash == null)
				rs.rsValueHash = new HashMap();
			if (Const.UPDATE == flag) {
				Iterator iter = tempRsValueHash.keySet().iterator();
				String str;
				while (iter.hasNext()) {
					str = (String) iter.next();
					if (rs.rsValueHash.containsKey(str)) {
						rs.rsValueHash.remove(str);
					}
					rs.rsValueHash.put(str, (NdsParamValue) tempRsValueHash
							.get(str));
				}
				tempRsValueHash.clear();
				tempRsValueHash = null;
			} else if (Const.DELETE == flag) {
				// A successful delete records key "row+1", for example "1" for row 0, mapped to
				// null.
				String temp = String.valueOf(row + 1);
				rs.rsValueHash.put(temp, null);
			}
		}
		return;
	}
	
	/**
	 * Uses its own NdsMsg, so the shared msg is not altered. The column id travels in the
	 * column-count field and the row id in the row-count field. Only errors are raised; a positive
	 * code still returns the int at MSG_HEAD_SIZE.
	 */
	public final synchronized int blobGetLen(int handle, int colid, long rowid) throws SQLException {
		int offset = Const.MSG_HEAD_SIZE;
		NdsMsg lobMsg = new NdsMsg();
		lobMsg.setStmtId(handle);
		lobMsg.setCmd(Const.CMD_BLOB_GET_LEN);
		lobMsg.setColumnCount((short)colid);
		lobMsg.setRowCount(rowid);
		lobMsg.setLength(Const.MSG_HEAD_SIZE);
		NdsMsg recv = null;

		try {
			lock.lock();
			dbaccess.send(lobMsg);
			recv = dbaccess.readPacket();
			if (3127 == recv.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		
		int sqlcode = recv.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recv, "blobGetLen()", null);
		}
		return recv.getInt(offset);
	}
	
	public final synchronized byte[] blobGetBytes(int handle, int colid, long rowid) throws SQLException {
		int offset = Const.MSG_HEAD_SIZE;
		byte[] value;
		NdsMsg lobMsg = new NdsMsg();
		lobMsg.setStmtId(handle);
		lobMsg.setCmd(Const.CMD_BLOB_GET_BYTES);
		lobMsg.setColumnCount((short)colid);
		lobMsg.setRowCount(rowid);
		lobMsg.setLength(Const.MSG_HEAD_SIZE);
		NdsMsg recv = null;
		
		try {
			lock.lock();		
			dbaccess.send(lobMsg);
			recv = dbaccess.readPacket();
			if (3127 == recv.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		int sqlcode = recv.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recv, "blobGetBytes()", null);
		}
		// N0_DATA and a length of -1 both return null. Any other length must be non-negative and
		// fit in the reply buffer after the length field.
		if(sqlcode==Const.NDS_SQLCODE_N0_DATA){			
			return null;
		}
		int len = recv.getInt(offset);
		offset += 4;
		if (len == -1) {
			return null;
		}
		if (len < 0 || len > recv.getBuffer().length - offset) {
			throw new SQLException("Invalid LOB length: " + len);
		}
		// The array is one byte longer than the data. Its last byte holds the reply's reserved
		// field cast to a byte, so a 5-byte chunk returns 6 bytes with that flag at index 5.
		value = new byte[len+1];
		System.arraycopy(recv.getBuffer(), offset, value, 0, len);		
		int blobIsOver = recv.getReserved();
		value[len]=(byte) blobIsOver;
		return value;
	}

	
	/**
	 * Uses the same request as blobGetBytes. The bytes are decoded with the connection's server
	 * encoding, and no trailing flag byte is added.
	 */
	public final synchronized String clobGetString(int handle, int colid, long rowid) throws SQLException {
		int offset = Const.MSG_HEAD_SIZE;
		byte[] value;
		NdsMsg lobMsg = new NdsMsg();
		lobMsg.setStmtId(handle);
		lobMsg.setCmd(Const.CMD_BLOB_GET_BYTES);
		lobMsg.setColumnCount((short)colid);
		lobMsg.setRowCount(rowid);
		lobMsg.setLength(Const.MSG_HEAD_SIZE);
		NdsMsg recv = null;
		
		try {
			lock.lock();		
			dbaccess.send(lobMsg);
			recv = dbaccess.readPacket();
			if (3127 == recv.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		int sqlcode = recv.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recv, "clobGetString()", null);
		}
		if(sqlcode==Const.NDS_SQLCODE_N0_DATA){			
			return null;
		}
		int len = recv.getInt(offset);
		offset += 4;
		if (len == -1) {
			return null;
		}
		if (len < 0 || len > recv.getBuffer().length - offset) {
			throw new SQLException("Invalid LOB length: " + len);
		}
		value = new byte[len];
		System.arraycopy(recv.getBuffer(), offset, value, 0, len);			
		return Convertion.getString(value, 0, len, connect.serverEncoding);
	}

	/**
	 * Generic integer setter: cmd selects the command, subCmd goes in the reserved header field,
	 * and the body is the single int attr.
	 */
	public final synchronized void setConnIntAttr(int cmd, int subCmd,int attr) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;

		msg.setCmd(cmd);

		msg.setInt(subCmd, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		msg.setInt(attr, offset);
		offset += 4;

		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "setConnectionAttribute()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	/**
	 * Generic integer getter. The answer is the int right after the header of the reply.
	 */
	public final synchronized int getConnIntAttr(int cmd,int subCmd) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;

		msg.setCmd(cmd);
		msg.setInt(subCmd, Const.MSG_HEAD_RESERVED);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "getConnectionAttribute()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		offset = Const.MSG_HEAD_SIZE;

		return recvMsg.getInt(offset);
	}

	/**
	 * Sets the current catalog through CMD_SET_ATTR with subcommand CONN_CATALOG. The body is the
	 * name's default-charset byte length, then the name.
	 */
	public final synchronized void setCatalog(String catalog) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_SET_ATTR);
		msg.setInt(Const.CONN_CATALOG, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		int tmpLen = catalog.getBytes().length;
		msg.setInt(tmpLen, offset);
		offset += 4;

		msg.setString(catalog, offset);
		offset += tmpLen;
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "setCatalog()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	/**
	 * The reply holds an int length followed by the string. It is decoded with NdsMsg's
	 * two-argument getString, not the UTF-16LE form used by nativeSql.
	 */
	public final synchronized String getConnStringAttr(int cmd,int subCmd) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;

		msg.setCmd(cmd);
		msg.setInt(subCmd, Const.MSG_HEAD_RESERVED);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "getConnectionStringAttribute()",
					null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		offset = Const.MSG_HEAD_SIZE;
		int len = recvMsg.getInt(offset);
		offset += 4;
		return recvMsg.getString(offset, len);
	}

	
	
	/**
	 * Same as setConnIntAttr, but also sets the statement id so the server applies the attribute
	 * to that statement.
	 */
	public final synchronized void setStmtIntAttr(int handle, int cmd, int subCmd, int attr) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setStmtId(handle);
		msg.setCmd(cmd);

		msg.setInt(subCmd, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		msg.setInt(attr, offset);
		offset += 4;

		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();

		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "setStatementAttribute()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	/**
	 * Reads a statement-scoped int attribute from the first int after the reply header.
	 */
	public final synchronized int getStmtIntAttr(int handle, int cmd,int subCmd) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setStmtId(handle);
		msg.setCmd(cmd);
		msg.setInt(subCmd, Const.MSG_HEAD_RESERVED);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "getStatementAttribute()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
		offset = Const.MSG_HEAD_SIZE;

		return recvMsg.getInt(offset);
	}
	/**
	 * The JDBC column number starts at 1, and the column-count field is sent as colnum - 1. Any
	 * nonzero int in the reply means true.
	 */
	public final synchronized boolean getRsBooleanAttr(int handle,int cmd,int subCmd,int colnum) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;		

		msg.setStmtId(handle);
		msg.setCmd(cmd);			
		msg.setInt(subCmd,Const.MSG_HEAD_RESERVED);
		msg.setColumnCount((short)(colnum-1));
		msg.setLength(Const.MSG_HEAD_SIZE);

		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}

		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "getRsBooleanAttr()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}

		offset = Const.MSG_HEAD_SIZE;
		if (recvMsg.getInt(offset) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The parameter id goes in the parameter-count header field as given. Any nonzero reply int
	 * means true.
	 */
	public final synchronized boolean getParamBooleanAttr(int handle,int cmd,int subCmd,int paramId) throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;		

		msg.setStmtId(handle);
		msg.setCmd(cmd);			
		msg.setInt(subCmd,Const.MSG_HEAD_RESERVED);
		msg.setParamNum(paramId);
		msg.setLength(Const.MSG_HEAD_SIZE);

		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "getParamBooleanAttr()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}

		offset = Const.MSG_HEAD_SIZE;
		if (recvMsg.getInt(offset) == 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Metadata requests share one encoding: CMD_GET_ATTR with the query kind in the reserved
	 * field, and each string argument as an int length plus bytes, or -1 with no bytes for null.
	 * Example: catalog null, schema "APP", pattern "P%" is sent as -1, 3 "APP", 2 "P%".
	 */
	public final synchronized NdsResultSet getProcedures(String catalog,String schemaPattern,String procedureNamePattern,NdsInfo info) throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_PROCEDURES, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}
		if (schemaPattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schemaPattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schemaPattern, offset);
			offset += tmpLen;
		}
		if (procedureNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = procedureNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(procedureNamePattern, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * NDS_SQLCODE_DB_FETCH_NO_DATA is exempt from the error path, so an empty metadata answer
	 * still becomes a result set.
	 */
	private final NdsResultSet processMetaRecvMsg(NdsMsg recvMsg, NdsInfo info)
			throws SQLException {
		int sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0 && sqlcode != Const.NDS_SQLCODE_DB_FETCH_NO_DATA) {
			processError(sqlcode, recvMsg, "getDatabaseMetaData()", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}

		return getMetaRsData(recvMsg, info);
	}


	/**
	 * In metadata replies, the statement-id field is a server handle for follow-up pages and the
	 * reserved field is the row count of the page. The column-count field is 0 while more pages
	 * remain. Further pages are requested with CMD_GET_ATTR_RS until that field becomes nonzero or
	 * NO_DATA arrives.
	 */
	private final NdsResultSet getMetaRsData(NdsMsg recvMsg, NdsInfo info) throws SQLException {
		byte[] buf = null, buf2 = null;
		int fetchNum = 0;
		int totalLen = 0;
		int offset = 0;
		
		int handle = recvMsg.getStmtId();
		int fetched_rows = recvMsg.getReserved();
		int over = recvMsg.getColumnCount();
		
		if (fetched_rows > 0) {
			int msgLen = recvMsg.getLength();
			int off = Const.MSG_HEAD_SIZE;
			int len = msgLen - off;			
			int bufLen = 32 * 1024;
			buf = new byte[bufLen];
			System.arraycopy(recvMsg.getBuffer(), Const.MSG_HEAD_SIZE, buf, 0, len);
			offset += len;
			totalLen += len;
			fetchNum += fetched_rows;
		}
		try {
			while (over == 0) {
				msg.setCmd(Const.CMD_GET_ATTR_RS);
				msg.setStmtId(handle);
				msg.setRowCount(Long.MAX_VALUE);
				msg.setLength(Const.MSG_HEAD_SIZE);
				lock.lock();
				dbaccess.send(msg);
				recvMsg = dbaccess.readPacket();
				if (3127 == recvMsg.getVendorCode()) {
					dbaccess.close();
				}
				lock.unlock();
				int sqlcode = recvMsg.getSQLCODE();
				if (sqlcode == Const.NDS_SQLCODE_DB_FETCH_NO_DATA) {
					break;
				} else {
					if (sqlcode < 0) {
						processError(sqlcode, recvMsg, "getDatabaseMetaData()", null);
					} else if (sqlcode > 0) {
						processWarning(sqlcode, recvMsg);
					}
					over = recvMsg.getColumnCount(); 

					// A page that would overflow causes reallocation to the needed size plus 64 KB
					// of headroom, which reduces the number of copies across many pages.
					if (totalLen + recvMsg.getLength() > buf.length) {
						buf2 = new byte[totalLen + recvMsg.getLength() + 64 * 1024];
						System.arraycopy(buf, 0, buf2, 0, buf.length);
						buf = buf2;
					}
					System.arraycopy(recvMsg.getBuffer(), Const.MSG_HEAD_SIZE, buf, offset, recvMsg.getLength()- Const.MSG_HEAD_SIZE);
					offset += (recvMsg.getLength() - Const.MSG_HEAD_SIZE);
					totalLen += (recvMsg.getLength() - Const.MSG_HEAD_SIZE);
					fetchNum += recvMsg.getReserved();
				}
			}
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		
		// The combined rows go to a new cache stored on the connection's metadata object,
		// replacing the previous one. The result set starts at row 0, with a row count equal to
		// the sum of all page counts.
		NdsDatabaseMetaData meta = (NdsDatabaseMetaData)connect.getMetaData();
		meta.cache = new NdsResultSetCache(connect);
		meta.cache.fillBuffer(buf, totalLen, fetchNum);		
		info.setRowCount(fetchNum);		
		NdsResultSet rs = new NdsResultSet(meta.cache, info, connect);
		rs.startRow=0;		
		return rs;
	}


	/**
	 * Header-only request for the catalog list.
	 */
	public final synchronized NdsResultSet getCatalogs(NdsInfo info) throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_CATALOGS, Const.MSG_HEAD_RESERVED);
		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * Sends catalog, schema, table and column pattern in that order. null values are sent as -1.
	 */
	public final synchronized NdsResultSet getColumnPrivileges(String catalog,String schema,String table,String columnNamePattern, NdsInfo info) 
	throws SQLException, SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_COLUMN_PRIVILEGES, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}
		if (schema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schema, offset);
			offset += tmpLen;
		}

		if (table == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = table.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(table, offset);
			offset += tmpLen;
		}

		if (columnNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = columnNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(columnNamePattern, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	public final synchronized NdsResultSet getColumns(String catalog,String schemaPattern,String tableNamePattern,String columnNamePattern,NdsInfo info) 
	throws SQLException, SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_COLUMNS, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}

		// A null schema pattern or column pattern is replaced with "%" and sent as a pattern. A
		// null catalog or table pattern is still sent as -1.
		if (schemaPattern == null) {
			schemaPattern = "%";
		}
		
		if (schemaPattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schemaPattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schemaPattern, offset);
			offset += tmpLen;
		}
		
		if (tableNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = tableNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(tableNamePattern, offset);
			offset += tmpLen;
		}
		
		if (columnNamePattern == null) {
			columnNamePattern = "%";
		}
		
		if (columnNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = columnNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(columnNamePattern, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * Sends six strings in order: primary catalog, schema and table, then foreign catalog, schema
	 * and table. Any null is sent as -1.
	 */
	public final synchronized NdsResultSet getCrossReference(String primaryCatalog,String primarySchema,String primaryTable,
			String foreignCatalog,String foreignSchema,String foreignTable,NdsInfo info) 
	throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_CROSS_REFERENCE, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (primaryCatalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = primaryCatalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(primaryCatalog, offset);
			offset += tmpLen;
		}

		if (primarySchema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = primarySchema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(primarySchema, offset);
			offset += tmpLen;
		}
		
		if (primaryTable == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = primaryTable.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(primaryTable, offset);
			offset += tmpLen;
		}

		if (foreignCatalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = foreignCatalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(foreignCatalog, offset);
			offset += tmpLen;
		}
		
		if (foreignSchema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = foreignSchema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(foreignSchema, offset);
			offset += tmpLen;
		}
		
		if (foreignTable == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = foreignTable.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(foreignTable, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	

	/**
	 * Sends catalog, schema and table, with null sent as -1, for the exported-keys query.
	 */
	public final synchronized NdsResultSet getExportedKeys(String catalog,String schema,String table,NdsInfo info) 
	throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_EXPORTED_KEYS, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}

		if (schema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schema, offset);
			offset += tmpLen;
		}

		if (table == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = table.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(table, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * Sends catalog, schema and table, with null sent as -1, for the imported-keys query.
	 */
	public final synchronized NdsResultSet getImportedKeys(String catalog, String schema, String table, NdsInfo info) 
	throws SQLException, SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_IMPORTED_KEYS, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}

		if (schema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schema, offset);
			offset += tmpLen;
		}
		
		if (table == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = table.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(table, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	public final synchronized NdsResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate, NdsInfo info) 
	throws SQLException, SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_INDEX_INFO, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}

		// A null schema becomes "%". The unique and approximate flags follow the strings as 4-byte
		// ints, 1 or 0.
		if(schema==null){
			schema="%";
		}
		
		if (schema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schema, offset);
			offset += tmpLen;
		}

		if (table == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = table.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(table, offset);
			offset += tmpLen;
		}

		if (unique) {
			msg.setInt(1, offset);
		} else{
			msg.setInt(0, offset);
		}
		offset += 4;

		if (approximate) {
			msg.setInt(1, offset);
		} else{
			msg.setInt(0, offset);
		}
		offset += 4;
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	public final synchronized NdsResultSet getPrimaryKeys(String catalog, String schema, String table, NdsInfo info) 
	throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_PRIMARY_KEYS, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}

		// A null schema becomes "%" before encoding. Catalog and table nulls are still sent as -1.
		if(schema==null){
			schema="%";
		}
		
		if (schema == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schema.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schema, offset);
			offset += tmpLen;
		}

		if (table == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = table.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(table, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * Sends catalog, schema pattern, procedure pattern and column pattern, with null sent as -1.
	 */
	public final synchronized NdsResultSet getProcedureColumns(String catalog,String schemaPattern,String procedureNamePattern,String columnNamePattern,NdsInfo info) 
	throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_PROCEDURE_COLUMNS, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}
		if (schemaPattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schemaPattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schemaPattern, offset);
			offset += tmpLen;
		}

		if (procedureNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = procedureNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(procedureNamePattern, offset);
			offset += tmpLen;
		}

		if (columnNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = columnNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(columnNamePattern, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * Header-only request for the schema list.
	 */
	public final synchronized NdsResultSet getSchemas(NdsInfo info) throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_SCHEMAS, Const.MSG_HEAD_RESERVED);

		msg.setLength(Const.MSG_HEAD_SIZE);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	/**
	 * Sends catalog, schema pattern and table pattern, with null sent as -1.
	 */
	public final synchronized NdsResultSet getTablePrivileges(String catalog,String schemaPattern,String tableNamePattern,NdsInfo info)
	throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_TABLE_PRIVILEGES, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}
		if (schemaPattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schemaPattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schemaPattern, offset);
			offset += tmpLen;
		}
		
		if (tableNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = tableNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(tableNamePattern, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 


	public final synchronized NdsResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types,NdsInfo info) 
	throws SQLException,SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_TABLES, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}
		if (schemaPattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schemaPattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schemaPattern, offset);
			offset += tmpLen;
		}
		if (tableNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = tableNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(tableNamePattern, offset);
			offset += tmpLen;
		}

		// Table types are joined with commas, so {"TABLE","VIEW"} becomes "TABLE,VIEW". An empty
		// array sends length 0, while null sends -1.
		if (types != null) {
			String str = "";
			for (int i = 0; i < types.length; i++) {
				if (i != 0) {
					str = str + ",";
				}
				str = str + types[i];
			}
			int tmpLen = str.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(str, offset);
			offset += tmpLen;
		} else{
			msg.setInt(-1, offset);
			offset += 4;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 

	public final synchronized NdsResultSet getSpecialColumns(String catalog, String schemaPattern, String tableNamePattern, int scope,
			boolean nullable, NdsInfo info) throws SQLException, SQLWarning {
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_GET_ATTR);
		msg.setInt(Const.DB_GET_SPECIAL_COLUMNS, Const.MSG_HEAD_RESERVED);
		offset = Const.MSG_HEAD_SIZE;
		if (catalog == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = catalog.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(catalog, offset);
			offset += tmpLen;
		}
		if (schemaPattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = schemaPattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(schemaPattern, offset);
			offset += tmpLen;
		}

		if (tableNamePattern == null) {
			msg.setInt(-1, offset);
			offset += 4;
		} else {
			int tmpLen = tableNamePattern.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(tableNamePattern, offset);
			offset += tmpLen;
		}
		// scope is sent as a 4-byte int, but nullable is a single byte, unlike the 4-byte flags in
		// getIndexInfo.
		msg.setInt(scope, offset);
		offset += 4;
		if (nullable) {
			msg.setByte((byte) 1, offset);
			offset += 1;
		} else{
			msg.setByte((byte) 0, offset);
			offset += 1;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		return processMetaRecvMsg(recvMsg, info);
	} 


	/**
	 * Creates a savepoint named either by the given name or by "save" plus the id, for example
	 * "save7". The body is the default-charset byte length and then the name.
	 */
	public final synchronized void createSvpt(int type, String name, int id)throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_CREATE_SVPT);

		offset = Const.MSG_HEAD_SIZE;
		if (type == NdsSavepoint.NAMED_SAVEPOINT_TYPE) {
			int tmpLen = name.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(name, offset);
			offset += tmpLen;
		} else{
			String str = Integer.toString(id);
			str = "save" + str;
			int tmpLen = str.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(str, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "createSavePoint", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}

	/**
	 * Removes a savepoint. The type goes in the reserved field, and the name is encoded the same
	 * way as in createSvpt.
	 */
	public final synchronized void removeSvpt(int type, String name, int id)throws SQLException,SQLWarning {
		int sqlcode;
		NdsMsg recvMsg = null;
		int offset = 0;
		msg.setCmd(Const.CMD_REMOVE_SVPT);
		msg.setInt(type, Const.MSG_HEAD_RESERVED);

		offset = Const.MSG_HEAD_SIZE;
		if (type == NdsSavepoint.NAMED_SAVEPOINT_TYPE) {
			int tmpLen = name.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(name, offset);
			offset += tmpLen;
		} else{
			String str = Integer.toString(id);
			str = "save" + str;
			int tmpLen = str.getBytes().length;
			msg.setInt(tmpLen, offset);
			offset += 4;
			msg.setString(str, offset);
			offset += tmpLen;
		}
		msg.setLength(offset);
		try {
			lock.lock();		
			dbaccess.send(msg);
			recvMsg = dbaccess.readPacket();
			if (3127 == recvMsg.getVendorCode()) {
				dbaccess.close();
			}
			lock.unlock();
		} catch (IOException ioex) {
			lock.unlock();
			throw new SQLException(log(ioex));
		}
		sqlcode = recvMsg.getSQLCODE();
		if (sqlcode < 0) {
			processError(sqlcode, recvMsg, "removeSavePoint", null);
		} else if (sqlcode > 0) {
			processWarning(sqlcode, recvMsg);
		}
	}
	
	public final boolean isClosed() {
		return isClosed;
	}

	/**
	 * Appends each bound parameter of a prepared or callable statement to the error text, numbered
	 * from 1. null or any other object adds nothing.
	 */
	private void logParameter(Object obj, StringBuffer errMsg) {
		if (obj == null)
			return;
		else {
			NdsParameter params[] = null;
			if (obj instanceof NdsPreparedStatement)
				params = ((NdsPreparedStatement) obj).params;
			else if (obj instanceof NdsCallableStatement)
				params = ((NdsCallableStatement) obj).params;
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					errMsg.append("param " + (i + 1) + " : "
							+ params[i].toString() + "\n");
				}
			}
		}
	}

	/**
	 * Always writes the one-line summary to the connection log. At LOG_LEVEL_ONLINE, a full trace
	 * with parameters is written only if an errorLogInfo entry is "*" or occurs in the lowercased
	 * error text. Entries are matched case-sensitively, so "deadlock" matches "Deadlock found" but
	 * "Deadlock" does not. Every other level except NOLOG traces without parameters.
	 */
	private void logError(String errInfo, String sqlState, NdsConnection conn,
			Exception e, String method, Object obj) {
		StringBuffer errMsg = new StringBuffer();
		String newErrInfo = errInfo.toLowerCase();
		if (sqlState == null)
			sqlState = "";
		errMsg.append("A DB ERROR:[" + sqlState + "] " + errInfo
				+ " when execute method : " + method + "\n");
		connect.log(errMsg.toString());
		if (connect.logLevel == Const.LOG_LEVEL_ONLINE) {

			for (int i = 0; i < connect.errorLogInfo.length; i++) {
				if (connect.errorLogInfo[i].equals("*")) {
					logParameter(obj, errMsg);
					ndsTrace.logError(errMsg.toString(), connect, true, e);
					return;
				} else if (newErrInfo.indexOf(connect.errorLogInfo[i]) != -1) {
					logParameter(obj, errMsg);
					ndsTrace.logError(errMsg.toString(), connect, true, e);
					return;
				}
			}
			return;
		} else if (connect.logLevel != Const.LOG_LEVEL_NOLOG) { 
			ndsTrace.logError(errMsg.toString(), connect, false, e);
		}
	}

	/**
	 * Always throws. DB_ERROR replies carry the vendor code in the header, then an int length, a
	 * UTF-16LE SQLState and the message text. BATCH_ERROR replies put a count and that many update
	 * counts before the SQLState and become a BatchUpdateException. Any other negative code reads
	 * only the text at MSG_HEAD_SIZE.
	 */
	private void processError(int sqlcode, NdsMsg msg, String method, Object obj)
			throws SQLException {
		String errInfo = null;
		if (sqlcode == Const.NDS_SQLCODE_DB_ERROR) {
			int vendorCode = msg.getVendorCode();
			int offset = Const.MSG_HEAD_SIZE;
			int len = msg.getInt(offset);
			offset += 4;
			String sqlState = msg.getString(offset, len, "UTF-16LE");
			offset += len;
			errInfo = msg.getErrorInfo(offset);
			// Vendor code 3127 is the case where the caller already closed the transport, and the
			// message says so.
			if (3127 == vendorCode) {
				errInfo = errInfo.concat(",the connection is closed.");
			}

			SQLException e = new SQLException(errInfo, sqlState, vendorCode);

			logError(errInfo, sqlState, connect, e, method, obj);
			throw e;
		} else if (sqlcode == Const.NDS_SQLCODE_BATCH_ERROR)
		{
			msg.getVendorCode();
			int offset = Const.MSG_HEAD_SIZE;			

			int cnt = msg.getInt(offset);
			offset += 4;
			// The count is checked against the room left in the buffer at 4 bytes each before the
			// array is allocated. An invalid value is logged and thrown instead of being parsed.
			if (cnt < 0 || cnt > (msg.getBuffer().length - offset) / 4) {
				SQLException e = new SQLException("Invalid update count number: " + cnt);
				logError(e.getMessage(), null, connect, e, method, obj);
				throw e;
			}
			int[] buf = new int[cnt];
			for (int i = 0; i < cnt; i++) {
				buf[i] = msg.getInt(offset);
				offset += 4;
			}
			int len = msg.getInt(offset);
			offset += 4;

			String sqlState = msg.getString(offset, len, "UTF-16LE");
			offset += len;
			
			errInfo = msg.getErrorInfo(offset);
			BatchUpdateException e = new BatchUpdateException(errInfo, sqlState, buf);
			logError(errInfo, sqlState, connect, e, method, obj);
			throw e;
		} else {
			errInfo = msg.getErrorInfo(Const.MSG_HEAD_SIZE);
			SQLException e = new SQLException(errInfo);
			logError(errInfo, null, connect, e, method, obj);
			throw e;
		}
	}

	/**
	 * Always throws a SQLWarning, so callers that get a positive code never reach their normal
	 * return. For DB_WARNING, the SQLState is decoded with the two-argument getString, not
	 * UTF-16LE.
	 */
	private void processWarning(int sqlcode, NdsMsg msg) throws SQLException {
		String warnInfo = null;
		if (sqlcode == Const.NDS_SQLCODE_DB_WARNING) {
			int vendorCode = msg.getVendorCode();
			int offset = Const.MSG_HEAD_SIZE;
			int len = msg.getInt(offset);
			offset += 4;
			String sqlState = msg.getString(offset, len);
			offset += len;
			warnInfo = msg.getErrorInfo(offset);
			throw new SQLWarning(warnInfo, sqlState, vendorCode);
		} else {
			warnInfo = msg.getErrorInfo(Const.MSG_HEAD_SIZE);
			throw new SQLWarning(warnInfo);
		}
	}

	/**
	 * Idempotent: a second call returns at once. Afterwards msg, dbaccess and connect are null, so
	 * no request method may be called.
	 */
	public final synchronized void close() {
		if (isClosed)
			return;		
		if (dbaccess != null) {
			dbaccess.close();
		}
		dbaccess = null;
		connect = null;
		isClosed = true;
		msg = null;
	}
	
  	
	/**
	 * Valid only while the transport is open, since dbaccess is null after close() or a failed
	 * handshake.
	 */
	public String getConnectInfo() {
		return dbaccess.getConnectInfo();
	}
	
	/**
	 * Builds the text used for the wrapping SQLException from the exception and the transport's
	 * connection info. The text is written to the trace only at levels other than ONLINE and
	 * NOLOG. A failure while writing is ignored so that the original error is still reported.
	 */
	private String log(IOException ioex) {
		String info = ndsTrace.getIOExcepotionInfo(ioex, dbaccess
				.getConnectInfo());
		
		if (connect.logLevel == Const.LOG_LEVEL_ONLINE || connect.logLevel == Const.LOG_LEVEL_NOLOG) {
			return info;
		} else {
			try {
				ndsTrace.logIOException(info);
			} catch (IOException e) {
			}
			return info;
		}
	}
}
