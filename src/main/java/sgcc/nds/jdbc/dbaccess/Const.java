/*
 * Holds the wire-protocol and driver constants shared by the JDBC access layer: command codes,
 * attribute and metadata request codes, data type tags, status codes, size limits, and byte
 * offsets into the fixed message header and the item descriptor. The offset constants form chains,
 * each adding the previous field's width to its offset, so changing one size shifts every later
 * offset and the total size. Loading this class also loads the localized message bundle that
 * DBError reads its error texts from, so a missing bundle makes this class fail to initialize.
 */
package sgcc.nds.jdbc.dbaccess;

import java.util.ResourceBundle;

/**
 * <p>
 * 存放接口相关的常量。
 * </p>
 * 
 */
public class Const {

	/**
	 * Fully qualified class name of the driver, in the form Class.forName expects.
	 */
	public static final String DRIVER_NAME = "sgcc.nds.jdbc.driver.NdsDriver";
	public static final String DRIVER_VERSION = "0.5.0.1";
	
	public static final String BUILD_TIME="2009.06.16";

	/**
	 * Loaded once during class initialization; ResourceBundle.getBundle throws
	 * MissingResourceException if the bundle cannot be found, which then surfaces as an
	 * initialization error of this class and of DBError, whose message table reads from it.
	 */
	public static final ResourceBundle res = ResourceBundle
			.getBundle("sgcc.nds.resource.ResJDBC");

	/**
	 * Charset name accepted by String.getBytes and new String, giving two bytes per Basic
	 * Multilingual Plane character, low byte first.
	 */
	public static final String ODBC_WCHAR_ENCODING = "UTF-16LE";

	// 通信相关定义
	public static final int DEFAULTPORT = 18600;

	// 每次向网络收发的字节个数，默认8k
	public static final int NET_PACKET_SIZE = 8192;

	// 消息的最大长度,默认32k
	public static final int MSG_MAX_LEN = 1024 * 32;

	/* 可变长消息 */
	// max length of exe fragment data
	public static final int MSG_FRAG_MAX_LEN = 8000; // 发送执行分片语句最大数据长度

	// 总共消息的最大长度
	public static final int MSG_TOTAL_MAX_LEN = 10 * 1024 * 1024;

	public static final int MSG_FRAG_OK = 0x4B4F; // "OK" 2个字节

	/**
	 * 定长消息
	 */
	public static final int FIX_MSG_LEN = 512;

	// 数据类型长度

	public static final int BYTE_SIZE = 1;
	/**
	 * Field widths in bytes that the offset chains below add up: 2 for an unsigned short, 4 for an
	 * unsigned int, 8 for the 64-bit types.
	 */
	public static final int USINT_SIZE = 2;
	public static final int ULINT_SIZE = 4;
	public static final int DDWORD_SIZE = 8;
	public static final int LINT64_SIZE = 8;
	public static final int DEC_SIZE = 64;

	// sql最大长度
	public static final int MAX_SQL_LEN = 8 * 1024 - 1;

	// Operated on the message header
	// 消息包序号
	public static final int MSG_HEAD_PACKET_SIZE = 0;
	// 4,保留字段
	public static final int MSG_HEAD_RESERVED_SIZE = MSG_HEAD_PACKET_SIZE
			+ ULINT_SIZE;
	// statement的ID
	public static final int MSG_HEAD_STMTID = 0;

	// ResultSetID
	public static final int MSG_HEAD_RESULTSETID = MSG_HEAD_STMTID + ULINT_SIZE;
	// command的ID - 8
	public static final int MSG_HEAD_CMD = MSG_HEAD_RESULTSETID + ULINT_SIZE;
	// LENGTH - 10
	public static final int MSG_HEAD_LEN = MSG_HEAD_CMD + USINT_SIZE;

	/**
	 * Continuing the chain from the statement ID at 0, the offsets work out as column count 14,
	 * parameter count 16, row count 18, SQL code 26, vendor code 30, check field 34 and reserved
	 * 36, which makes MSG_HEAD_SIZE 36 + 4 = 40 bytes. The packet and reserved pair above start
	 * their own chain at 0, so their offsets are not part of this one.
	 */
	public static final int MSG_HEAD_COLNUM = MSG_HEAD_LEN + ULINT_SIZE;
	public static final int MSG_HEAD_PARANUM = MSG_HEAD_COLNUM + USINT_SIZE;
	public static final int MSG_HEAD_ROWNUM = MSG_HEAD_PARANUM + USINT_SIZE;
	/**
	 * The row count is 8 bytes wide, so the SQL code sits 8 past it: 18 + 8 = 26.
	 */
	public static final int MSG_HEAD_SQLCODE = MSG_HEAD_ROWNUM + DDWORD_SIZE;
	public static final int MSG_HEAD_VENDOR_CODE = MSG_HEAD_SQLCODE + ULINT_SIZE;
	public static final int MSG_HEAD_CHK = MSG_HEAD_VENDOR_CODE + ULINT_SIZE;
	public static final int MSG_HEAD_RESERVED = MSG_HEAD_CHK + USINT_SIZE;
	// 所有消息头部的长度
	public static final int MSG_HEAD_SIZE = MSG_HEAD_RESERVED + ULINT_SIZE;

	/******** 数据标识描述*********/
	// itemType - 4 BYTE
	public static final int MSG_DSE_ITEM_TYPE_CTYPE = 0;

	// itemType - 4 BYTE
	public static final int MSG_DSE_ITEM_TYPE_PREC = MSG_DSE_ITEM_TYPE_CTYPE
			+ ULINT_SIZE;
	// itemType - 4 BYTE
	public static final int MSG_DSE_ITEM_TYPE_SCALE = MSG_DSE_ITEM_TYPE_PREC
			+ ULINT_SIZE;
	// isNullable - 1 BYTE
	public static final int MSG_DES_ITEM_NULLABLE = MSG_DSE_ITEM_TYPE_SCALE
			+ ULINT_SIZE;
	// isIdentity - 1 BYTE
	public static final int MSG_DES_ITEM_IDENTITY = MSG_DES_ITEM_NULLABLE
			+ BYTE_SIZE;
	// io 2 BYTE
	public static final int MSG_DES_ITEM_IO_TYPE = MSG_DES_ITEM_IDENTITY
			+ BYTE_SIZE;

	// Item name length - 2 BYTE - 数据项名字的长度
	public static final int MSG_DES_ITEM_NAME_LEN = MSG_DES_ITEM_IO_TYPE
			+ USINT_SIZE;
	/**
	 * Descriptor offsets traced through the chain: C type 0, precision 4, scale 8, nullable flag
	 * 12, identity flag 13, I/O type 14, then five 2-byte name lengths at 16 (item), 18 (type), 20
	 * (table), 22 (schema) and 24 (catalog).
	 */
	public static final int MSG_DES_ITEM_TYPE_NAME_LEN = MSG_DES_ITEM_NAME_LEN
			+ USINT_SIZE;
	public static final int MSG_DES_ITEM_TABLE_NAME_LEN = MSG_DES_ITEM_TYPE_NAME_LEN
			+ USINT_SIZE;
	/**
	 * String SCHEMA_NAME - 这个是长度
	 */
	public static final int MSG_DES_ITEM_SCHEMA_NAME_LEN = MSG_DES_ITEM_TABLE_NAME_LEN
			+ USINT_SIZE;

	/**
	 * Catalog name length sits at 24; adding its 2 bytes gives MSG_DES_ITEM_FIX_SIZE of 26.
	 */
	public static final int MSG_DES_ITEM_CATALOG_NAME_LEN = MSG_DES_ITEM_SCHEMA_NAME_LEN
			+ USINT_SIZE;

	// maybe string vary length,will not use.
	public static final int MSG_DES_ITEM_FIX_SIZE = MSG_DES_ITEM_CATALOG_NAME_LEN
			+ USINT_SIZE;

	// for sql code
	public static final int NDS_SQLCODE_DB_ERROR = -5001;
	/**
	 * Negative SQL codes in the -5000 range are errors, while the positive 5001 is the warning
	 * counterpart of the database error code -5001.
	 */
	public static final int NDS_SQLCODE_BATCH_ERROR = -5004;
	public static final int NDS_SQLCODE_DB_WARNING = 5001;
	/**
	 * Define command
	 */
	public static final int CMD_LOGIN = 1;
	/**
	 * Command codes run from 1 to 24 with no gaps and no repeats.
	 */
	public static final int CMD_LOGOUT = 2;
	public static final int CMD_CREATE_STMT = 3;
	public static final int CMD_CLOSE_STMT = 4;
	/**
	 * execute the sql statement and get the execute result(resultset)
	 */
	public static final int CMD_EXECUTE = 5;
	public static final int CMD_PREPARE_STMT = 6;
	public static final int CMD_EXECUTE_PREPARED = 7;
	public static final int CMD_FETCH = 8;
	/**
	 * if has more result set
	 */
	public static final int CMD_MORE_RESULT = 9;
	public static final int CMD_CREATE_SVPT = 10;
	public static final int CMD_REMOVE_SVPT = 11;
	public static final int CMD_COMMIT = 12;
	public static final int CMD_ROLLBACK = 13;
	/**
	 * setting attribute
	 */
	public static final int CMD_SET_ATTR = 14;
	/**
	 * getting attribute
	 */
	public static final int CMD_GET_ATTR = 15;
	public static final int CMD_UPDATE_RESULT = 16;

	// batch execute
	public static final int CMD_EXECUTE_BATCH = 17;

	// native query execute
	public static final int CMD_NATIVE_SQL = 18;
	public static final int CMD_CANCEL = 19;
	public static final int CMD_BLOB_GET_BYTES = 20;
	public static final int CMD_PUT_DATA = 21;
	public static final int CMD_BLOB_GET_LEN = 22;
	public static final int CMD_GET_ATTR_RS = 23;
	public static final int CMD_BLOB_GET_BYTES_ERROR = 24;

	/**
	 * The execute kinds, DML kinds and SQL/parameter tags each restart at 1, so a value such as 1
	 * is shared between these groups and with CMD_LOGIN; they are told apart only by the context
	 * they are used in.
	 */
	public static final int EXECUTE = 1;
	public static final int EXECUTE_UPDATE = 2;
	public static final int EXECUTE_QUERY = 3;

	public static final int INSERT = 1;
	public static final int DELETE = 2;
	public static final int UPDATE = 3;

	public static final int SQL = 1;
	public static final int PARAM = 2;

	// CONNECTION attr
	public static final int CONN_AUTOCMT = 1;
	/**
	 * Attribute codes are grouped by decade: connection 1 to 4, statement 10 to 12, result set 20
	 * to 25 and parameter 30, so the groups never share a value.
	 */
	public static final int CONN_CATALOG = 2;
	public static final int CONN_TRAN_ISOLATION = 3;
	public static final int CONN_READONLY = 4;

	// STATEMENT attr
	public static final int STMT_MAX_FIELD_SIZE = 10;
	public static final int STMT_MAX_ROWS = 11;
	public static final int STMT_QUERY_TIME_OUT = 12;

	// ResultSet attr
	public static final int RESULTSET_IS_AUTO_INCREMENT = 20;
	public static final int RESULTSET_IS_CASE_SENSITIVE = 21;
	public static final int RESULTSET_IS_SEARCHABLE = 22;
	public static final int RESULTSET_IS_CURRENCY = 23;
	public static final int RESULTSET_IS_SIGNED = 24;
	public static final int RESULTSET_IS_READ_ONLY = 25;

	// SQL parameter attr
	public static final int PARAM_IS_SIGNED = 30;

	// DBPrivilege
	public static final int DB_GET_DRIVER_MAJOR_VERSION = 43;
	/**
	 * The DB_, GB_ and LDB_ metadata request codes are not listed in numeric order (42 comes after
	 * 43 and 44, and 40 and 41 after 300), but no two of them share a value, so a new code has to
	 * be checked against the whole set rather than just its neighbours.
	 */
	public static final int DB_DOESMAXROWSIZEINCLUDEBLOBS = 44;
	public static final int DB_GET_DDL_AUTO_COMMIT = 42;
	public static final int DB_GET_CATALOGS = 46;
	public static final int DB_GET_COLUMN_PRIVILEGES = 49;
	public static final int DB_GET_COLUMNS = 50;
	public static final int DB_GET_CROSS_REFERENCE = 51;
	public static final int DB_GET_DB_MAJOR_VERSION = 52;
	public static final int DB_GET_DB_MINOR_VERSION = 53;
	public static final int DB_GET_DB_PRODUCT_NAME = 54;
	public static final int DB_GET_DB_PRODUCT_VERSION = 55;
	public static final int DB_GET_DEF_TRAN_ISOLATION = 56;

	public static final int DB_GET_EXPORTED_KEYS = 57;

	public static final int DB_GET_IMPORTED_KEYS = 60;
	public static final int DB_GET_INDEX_INFO = 61;
	public static final int DB_GETMAXBINARYLITERALLENGTH = 62;
	public static final int DB_GETMAXCATALOGNAMELENGTH = 63;
	public static final int DB_GETMAXCHARLITERALLENGTH = 64;
	public static final int DB_GETMAXCOLUMNNAMELENGTH = 65;
	public static final int DB_GETMAXCOLUMNSINGROUPBY = 66;
	public static final int DB_GETMAXCOLUMNSININDEX = 67;
	public static final int DB_GETMAXCOLUMNSINORDERBY = 68;
	public static final int DB_GETMAXCOLUMNSINSELECT = 69;
	public static final int DB_GETMAXCOLUMNSINTABLE = 70;
	public static final int DB_GETMAXCONNECTIONS = 71;
	public static final int DB_GETMAXCURSORNAMELENGTH = 72;
	public static final int DB_GETMAXINDEXLENGTH = 73;
	public static final int DB_GETMAXPROCEDURENAMELENGTH = 74;
	public static final int DB_GETMAXROWSIZE = 75;

	public static final int DB_GETMAXSCHEMANAMELENGTH = 76;

	public static final int DB_GET_PRIMARY_KEYS = 83;
	public static final int DB_GET_PROCEDURE_COLUMNS = 84;
	public static final int DB_GET_PROCEDURES = 85;

	public static final int DB_GET_SCHEMAS = 88;

	public static final int DB_GET_TABLE_PRIVILEGES = 97;
	public static final int DB_GET_TABLES = 98;
	public static final int DB_GET_SPECIAL_COLUMNS = 300;

	public static final int DB_GET_ALL_PROCEDURES_CALLABLE = 40;
	public static final int DB_GET_ALL_TABLES_SELECTABLE = 41;

	public static final int DB_GET_IS_READ_ONLY = 902;

	public static final int DB_GET_SORTED_TYPE = 106;

	public static final int DB_GET_USER_LOCAL_FILE_PER_TABLE = 171;

	public static final int GB_GET_IDENTIFIER_CASE = 137;
	public static final int GB_GET_QUOTED_IDENTIFIER_CASE = 138;
	public static final int GB_GET_QUOTED_STRING = 59;
	public static final int GB_GET_EXTRANAME_CHARACTERS = 58;

	public static final int GB_GET_GROUPBY_BEYOND_SELECT = 131;

	public static final int GB_GET_SCHEMA_TERM = 89;

	public static final int GB_GET_PROCEDURE_TERM = 86;
	public static final int GB_GET_CATALOG_TERM = 48;
	public static final int GB_GET_IS_CATALOG_AT_START = 104;
	public static final int GB_GET_CATALOG_SEPARATOR = 47;
	public static final int GB_GET_SCHEMA_USAGE = 154;

	public static final int GB_GET_DATA_MANIPULATION_TRANSACTIONS_ONLY = 125;

	public static final int GB_GET_MAX_USER_LENGTH = 81;
	public static final int GB_GET_MAX_TABLES_IN_SELECT = 80;
	public static final int GB_GET_MAX_TABLE_NAME_LENGTH = 79;
	public static final int GB_GET_MAX_STATEMENTS = 78;
	public static final int GB_GET_MAX_STATEMENT_LENGTH = 77;

	/**
	 * The SQL_NC_ and SQL_IC_ values are plain enumerations (SQL_NC_ uses 0, 1, 2 and 4; SQL_IC_
	 * runs 1 to 4), unlike the SQL_OU_ values below, which are bit flags.
	 */
	public static final int SQL_NC_END = 0X04;
	public static final int SQL_NC_START = 0X02;
	public static final int SQL_NC_HIGH = 0x00;
	public static final int SQL_NC_LOW = 0x01;
	public static final int SQL_IC_UPPER = 0x01;
	public static final int SQL_IC_LOWER = 0x02;
	public static final int SQL_IC_SENSITIVE = 0x03;
	public static final int SQL_IC_MIXED = 0X04;
	/**
	 * Powers of two (1, 2, 4, 8, 16), so they can be OR-ed into one bitmask; for example DML plus
	 * table definition is 0x01 | 0x04 = 0x05.
	 */
	public static final int SQL_OU_DML_STATEMENTS = 0X01;
	public static final int SQL_OU_PROCEDURE_INVOCATION = 0X02;
	public static final int SQL_OU_TABLE_DEFINITION = 0X04;
	public static final int SQL_OU_INDEX_DEFINITION = 0X08;
	public static final int SQL_OU_PRIVILEGE_DEFINITION = 0X10;

	public static final int LDB_SUPPORTSCATALOGSINPRIVILEGEDEFINITIONS = 116;

	public static final int DB_SUPPORTSCATALOGSINPROCEDURECALLS = 117;

	public static final int DB_SUPPORTSCATALOGSINTABLEDEFINITIONS = 118;

	public static final int DB_SUPPORTSSCHEMASINTABLEDEFINITIONS = 158;

	public static final int DB_SUPPORTSCATALOGSINDATAMANIPULATION = 114;

	public static final int DB_SUPPORTSCATALOGSININDEXDEFINITIONS = 115;

	public static final int DB_GETNUMERICFUNCTIONS = 82;

	public static final int DB_GETSTRINGFUNCTIONS = 93;

	public static final int DB_GETSYSTEMFUNCTIONS = 96;

	public static final int DB_GETTIMEDATEFUNCTIONS = 100;

	// Driver attr
	public static final int DB_GETSQLKEYWORDS = 91;

	public static final int DB_SERVERCODING = 173;

	// The data type.
	public static final int SQL_CHAR = 1;
	/**
	 * Data type tags run from 1 to 22 without gaps.
	 */
	public static final int SQL_VARCHAR = 2;
	public static final int SQL_LONGVARCHAR = 3;
	public static final int SQL_WCHAR = 4;
	public static final int SQL_WVARCHAR = 5;
	public static final int SQL_WLONGVARCHAR = 6;
	public static final int SQL_DECIMAL = 7;
	public static final int SQL_NUMERIC = 8;
	public static final int SQL_SMALLINT = 9;
	public static final int SQL_INTEGER = 10;
	public static final int SQL_REAL = 11;
	public static final int SQL_FLOAT = 12;
	public static final int SQL_DOUBLE = 13;
	public static final int SQL_BIT = 14;
	public static final int SQL_TINYINT = 15;
	public static final int SQL_BIGINT = 16;
	public static final int SQL_BINARY = 17;
	public static final int SQL_VARBINARY = 18;
	public static final int SQL_LONGVARBINARY = 19;
	public static final int SQL_DATE = 20;
	public static final int SQL_TIME = 21;
	public static final int SQL_TIMESTAMP = 22;

	// record flag
	public static final int REC_FLD_LEN = 0;
	/**
	 * Record offsets step by 2, leaving a 2-byte length at 0 and a 2-byte field count at 2, with
	 * field lengths starting at 4.
	 */
	public static final int REC_FLD_N_FIELDS = 2;
	public static final int REC_FLD_FIELD_LEN = 4;
	/**
	 * As a Java int, 0xFFFFFFFF is -1, so this null marker equals DATA_NULL_LEN and FETCH_END, and
	 * a 4-byte value read into a signed int compares equal to it.
	 */
	public static final int REC_SQL_NULL = 0xFFFFFFFF;
	public static final int FETCH_TYPE_CUR_SET_START = 1;
	public static final int FETCH_TYPE_CUR_SET_MID = 2;
	// end of fetch flag,not exist any more data
	public static final int FETCH_END = -1;

	// fetch more than 最后一行
	public static final int NDS_SQLCODE_DB_FETCH_NO_DATA = -5007;

	/**
	 * Same value as Long.MAX_VALUE, 9223372036854775807.
	 */
	public static final long LINT64_MAX = 0x7FFFFFFFFFFFFFFFL;

	/**
	 * 需要send_data 以及 部分中间结果集
	 */
	public static final int NDS_SQLCODE_NEED_DATA = 99;

	/**
	 * 没有任何数据
	 */
	public static final int NDS_SQLCODE_N0_DATA = 100;

	// 发挥参数描述信息
	public static final int NDS_HAS_DESC = 88;
	public static final int NDS_NO_DESC = 44;

	/**
	 * 参数数据的类型
	 */
	public static final int NORMAL_TYPE = 0;
	/**
	 * Parameter data kinds run 0 to 4; DATA_NULL_LEN is -1, the same value as REC_SQL_NULL.
	 */
	public static final int INPUT_STREAM_TYPE = 1;
	public static final int READER_TYPE = 2;
	public static final int BLOB_TYPE = 3;
	public static final int CLOB_TYPE = 4;
	public static final int DATA_NULL_LEN = -1;

	public static final int PREPARED_STMT = 0;
	public static final int CALLABLE_STMT = 1;

	// 计算时间戳
	public static final long MiSeconds_1900_1970 = 2209017600000L;

	// 每个消息包独立和长度
	public static final int MAX_BLOB_LEN_PER_MSG = 20404;

	// 报文类型
	public static final int PACKET_TYPE_VERSION = 1;
	public static final int PACKET_TYPE_DATABASE = 2;
	public static final int PACKET_TYPE_CRYPT = 3;
	public static final int PACKET_TYPE_LOGIN = 4;
	public static final int PACKET_TYPE_SQL_EXECUTE = 5;
	public static final int PACKET_TYPE_PREPARE_CONNECT = 8;
	public static final int PACKET_TYPE_HEART = 10;

	// define for check if data source and version match?
	public static final String NEW_VERSION = "4.2.16.1";
	public static final String VERSION = "0.0.0";
	public static final int VERSION_MATCH = 0;
	public static final int VERSION_NOT_MATCH = 1;
	/**
	 * Reply codes overlap across groups: VERSION_MATCH and LOGIN_ACCEPT are both 0, and
	 * DATABASE_REDIRECT reuses the 1 of VERSION_NOT_MATCH.
	 */
	public static final int DATABASE_REDIRECT = 1;
	public static final int DATABASE_ACCEPT = 2;
	public static final int DATABASE_NOT_FOUND = 3;
	public static final int DATABASE_TOO_MANY_CONNECTION = 4;

	// define for login
	public static final int LOGIN_ACCEPT = 0;
	public static final int LOGIN_REFUSE = 1;

	// define for options
	public static final int PROPERTY_USER = 1;
	public static final int PROPERTY_PWD = 2;

	public static final int ENCODING_ANSI = 0;

	public static final int ENCODING_UNICODE = 1;

	public static final int ENCODING_UNICODE_BIGEND = 2;

	public static final int ENCODING_UTF8 = 3;

	public static final int ENCODING_UTF7 = 4;

	public static final int ENCODING_UNKNOW = -1;

	/**
	 * The CODING_ values continue the ENCODING_ numbering at 5 to 7, so both sets share one value
	 * range without clashes, with -1 kept for unknown.
	 */
	public static final int CODING_LATIN1 = 5;

	public static final int CODING_GBK = 6;

	public static final int CODING_GB2312 = 7;

	public static final int IS_BLOB = 0;
	public static final int IS_CLOB = 1;
	public static final int IS_STRING = 2;
	public static final int IS_BYTE = 3;

	/**
	 * 日志级别
	 */
	public static final int LOG_LEVEL_NOLOG = -1; // 不记日志
	public static final int LOG_LEVEL_FULL = 0; // 全程序日志
	public static final int LOG_LEVEL_NORESULTSET = 1; // 不记录结果日志
	public static final int LOG_LEVEL_NOJDBC = 2; // 不记录jdbc日志
	public static final int LOG_LEVEL_ONLINE = 3; // 生产环境不记日志

	/**
	 * database type
	 */
	public static final String DATABASE_TYPE_MYSQL = "MYSQL";
}
