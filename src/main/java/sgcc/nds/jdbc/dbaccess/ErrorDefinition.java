/*
 * Declares the integer error codes of this JDBC layer as public constants in the 6001 to 6064
 * range. Each constant's Chinese comment is its only description in this class. They fall into
 * groups: network and message checks, SQL text and data format errors, result set and cursor
 * state, parameter binding, savepoints and commit in autocommit mode, and connection setup such as
 * negotiation, Kerberos and FQDN lookup. Nothing here maps a code to text or checks the values;
 * callers read the fields directly.
 */
package sgcc.nds.jdbc.dbaccess;

/**
 * Holds only static final int fields, so each value is a compile-time constant that Java inlines
 * into every class reading it; changing a number means rebuilding those classes as well. Every
 * value is distinct, but the series skips 6027, 6028, 6031, 6037, 6056, 6058 and 6059, so a new
 * code can take one of those or follow 6064 without a clash. The class has no methods and only the
 * implicit public constructor, so an instance offers nothing beyond static access.
 */
public class ErrorDefinition {

    /* JDBC通讯异常 */
    public static final int ECJDBC_COMMUNITION_ERROR = 6001;

	/* JDBC接收消息检查异常 */
    public static final int ECJDBC_MSG_CHECK_ERROR = 6002;
    
    /* 所要执行的SQL语句为空 */
    public static final int ECJDBC_SQL_IS_EMPTY = 6003;

    /* 算术溢出异常 */
    public static final int ECJDBC_OVER_FLOW = 6004;

    /* 例如: 一端为空,一端非空 */
    public static final int ECJDBC_INVALID_TIME_INTERVAL = 6005;

    /* 暂不支持的类型,输入/输出 */
    public static final int ECJDBC_UNSUPPORTED_TYPE = 6006;
    
    /* 参数/输出结果转换错误 */
    public static final int ECJDBC_DATA_CONVERTION_ERROR = 6007;

    /* 连接是只读的 */
    public static final int ECJDBC_READ_ONLY_CONNECTION = 6008;

    /* resultType为SQL_STMT_TYPE_UNKNOWN时,与SQL语句内容不一致 */
    public static final int ECJDBC_INVALID_SQL_TYPE = 6009;

    /* Insert Row: 应该先调用updateXXX(), 在调用insertRow() */
    public static final int ECJDBC_INVALID_SEQUENCE = 6010;
    
    /* 无效的数据库名 */
    public static final int ECJDBC_INVALID_DB_NAME = 6011;
    
    /* 无效的数值格式 */
    public static final int ECJDBC_INVALID_DIGITAL_FORMAT = 6012;
    
    /* 无效的日期格式 */
    public static final int ECJDBC_INVALID_DATA_FORMAT = 6013;
    
    /* 无效的时间格式 */
    public static final int ECJDBC_INVALID_TIME_FORMAT = 6014;
    
    /* 无效的日期时间格式 */
    public static final int ECJDBC_INVALID_DATETIME_FORMAT = 6015;
    
    /* 非法的列类型 */
    public static final int ECJDBC_INVALID_COLUMN_TYPE = 6016;
    
    /* 非法的列名 */
    public static final int ECJDBC_INVALID_COLUMN_NAME = 6017;
    
    /* 无效的大数格式 */
    public static final int ECJDBC_INVALID_BIGDIGITAL_FORMAT = 6018;
    
    /* 无效的结果集类型 */
    public static final int ECJDBC_INVALID_RESULTSET_TYPE = 6019;
    
    /* 无效的行数*/
    public static final int ECJDBC_INVALUID_ROW_NUMBER = 6020;
    
    /* 空结果集 */
    public static final int ECJDBC_EMPTY_RESULTSET = 6021;
    
    /* 无效的游标移动方向 */
    public static final int ECJDBC_INVALID_CURSOR_MOVE_DIRECTION = 6022;
    
    /* 只能在前向结果集上进行此操作 */
    public static final int ECJDBC_FORWORD_ONLY_RESULTSET = 6023;
    
    /* 该字段不允许为空 */
    public static final int ECJDBC_NOT_ALLOW_NULL = 6024;
    
    /* 无效的目录名 */
    public static final int ECJDBC_INVALID_CATALOG = 6025;
    
    /* 结果集未处于插入模式 */
    public static final int ECJDBC_RESULTSET_NOT_IN_INSERT_STATUS = 6026;

    /* 已经提取了前向只读结果集的全部数据，只能关闭，不能在进行读取操作 */
    public static final int ECJDBC_RESULTSET_IS_READ_ONLY = 6029;
    
    /* 接口暂不支持 */
    public static final int ECJDBC_UNSUPPORED_INTERFACE = 6030;

    /* parameterIndex为1，ParameterCount为0，则该SQL语句中无参数，不能进行值设置操作 */
    public static final int ECJDBC_INVALID_SEQUENCE_NUMBER = 6032;
    
    /* 存储过程调用中返回参数个数设置错误 */
    public static final int ECJDBC_INVALID_RETURN_VALUE = 6033;
    
    /* 操作结果集时，结果集已关闭，应先进行打开，再进行操作 */
    public static final int ECJDBC_RESULTSET_CLOSED = 6034;
    
    /* 操作语句句柄时，语句句柄已关闭，应先进行打开，再进行操作 */
    public static final int ECJDBC_STATEMENT_HANDLE_CLOSED = 6035;
    
    /* 无效的输入参数值 */
    public static final int ECJDBC_INVALID_PARAMETER_VALUE = 6036;
    
    /* 无效事务隔离级别 */
    public static final int ECJDBC_INVALID_TRAN_ISOLATION = 6038;
    
    /* 在自动提交模式下不能设置Savepoint */
    public static final int ECJDBC_SAVEPOINT_IN_AUTOCOMMIT_MODE = 6039;
    
    /* 在自动提交模式下不能回滚到某一Savepoint */
    public static final int ECJDBC_ROLLBACK_TO_SAVEPOINT_IN_AUTOCOMMIT_MODE = 6040;
    
    /* 在自动提交模式下，不能释放Savepoint */
    public static final int ECJDBC_RELEASE_SAVEPOINT_IN_AUTOCOMMIT_MODE = 6041;
    
    /* 在自动提交模式下，不能进行commit操作 */
    public static final int ECJDBC_COMMIT_IN_AUTOCOMMIT_MODE = 6042;

    /* 在自动提交模式下，不能进行rollback操作 */
    public static final int ECJDBC_ROLLBACK_IN_AUTOCOMMIT_MODE = 6043;
    
    /* 无效的输入参数值 -- SP Handle */
    public static final int ECJDBC_INVALID_INPUT_PARAMETER_VALUE = 6044;
    
    /* 无效的输出参数值 -- SP Handle */
    public static final int ECJDBC_INVALID_OUTPUT_PARAMETER_VALUE = 6045;
    
    /* 无法获取SavePoint ID */
    public static final int ECJDBC_CANNOT_GET_SAVEPOINT_ID = 6046;
    
    /* 无法获取SavePoint Name */
    public static final int ECJDBC_CANNOT_GET_SAVEPOINT_NAME = 6047;
    
    /* 暂不支持的参数类型 */
    public static final int ECJDBC_UNKNOWN_PARAMETER_TYPE = 6048;
    
    /* 无效的scale值 */
    public static final int ECJDBC_INVALID_SCALE = 6049;
    
    /* 无效的参数名 */
    public static final int ECJDBC_INVALID_PARAMETER_NAME = 6050;
    
    /* 无效的SavePoint Name */
    public static final int ECJDBC_INVALID_SAVEPOINT_NAME = 6051;
    
    /* 参数超过最大精度 */
    public static final int ECJDBC_PARAMETER_PREC_TOO_BIG = 6052;
    
    /* savepoint已经被释放 */
    public static final int ECJDBC_SAVEPOINT_RELEASED = 6053;
    
    /* 未绑定的参数 */
    public static final int ECJDBC_UNBINDED_PARAMETER = 6054;
    
    /* 无效的游标名 */
    public static final int ECJDBC_INVALID_CURSOR_VALUE = 6055;
  
    /* 无效的读取长度或偏移值 */  
    public static final int ECJDBC_INVALID_LENGTH_OR_OFFSET = 6057;
    
    /* 操作中连接已关闭 */
    public static final int ECJDBC_CONNECTION_CLOSED = 6060;
    
    /* 与服务器协商连接参数失败 */
    public static final int ECJDBC_NEGOTIATE_FAIL = 6061;
    
    /* KERBEROS认证失败 */
    public static final int ECJDBC_KERBEROS_FAIL = 6062;
    
    /* 获取FQDN失败 */
    public static final int ECJDBC_GET_FQDN_FAIL = 6063;
    
    /* SQL超长 */
    public static final int ECJDBC_SQL_IS_TOO_LONG = 6064;
    
    
    
}
