package sgcc.nds.jdbc.driver;

import java.sql.Types;

import sgcc.nds.util.common.Convertion;

/**
 * 描述列的有关信息（包含从程序内部信息模型到真实数据库表的列的一个关联）
 * <br>
 */
public class NdsField
{
	// field info
	private byte[] catalog = null;   // catalog name
	/**
	 * Each raw UTF-16LE name buffer has a String cache beside it, filled on the first getter call
	 * and never refreshed if the bytes are set again.
	 */
	private String cataName = null;
	private byte[] schema = null;    // schema name
	private String schName = null;
	private byte[] table = null;    // table name
	private String tabName = null;    
	private byte[] name = null;    // column name
	private String colName = null;
	
	private int jdbcSqlType = Types.NULL;  // 列的SQL数据类型
	private byte[] typeName = null;   // 列的SQL数据类型名称
	private String typeNameStr = null;   // 列的SQL数据类型名称
	private short inOutType = 0;
	private int origIntervalScale = 0;
	private int lengthInBytes = 0;
	private int precision = 0;
	private int scale = 0;
	private boolean nullable = false;    // 是否为空
	private boolean identity = false;

	/**
	 * @return Returns the extenalType.
	 */
	public int getExternalType()
	{
		return externalType;
	}
	/**
	 * @param extenalType The extenalType to set.
	 */
	public void setExternalType(int extenalType)
	{
		this.externalType = extenalType;
	}
	private int externalType = 0;
	
	//	---------------------------------- method

	/**
	 * 返回列的字节长度
	 * @return 返回列的字节长度
	 */
	public final int getLengthInBytes() { return lengthInBytes; }
	
	public final void setJdbcSqlType(int type) { this.jdbcSqlType = type; }
	public final void setTypeName(byte[] buf, int offset, int len)
	{
		// A zero or negative length keeps the earlier bytes, which are null by default, so the
		// getter then returns "".
		if (len > 0)
		{
			this.typeName = new byte[len];
			System.arraycopy(buf, offset, this.typeName, 0, len);		
		}
	}
	public final String getTypeName()
	{
		if (this.typeName == null)
		{
			return "";		
		}
		if (this.typeNameStr == null)
		{
			this.typeNameStr = Convertion.getString(typeName, 0, typeName.length, "UTF-16LE");
		}
		return this.typeNameStr;
	}
	/**
	 * A String set here takes priority over the bytes from setName(byte[], int, int), and getName
	 * never decodes them once a name is held.
	 */
	public final void setName(String name){this.colName = name;}
	public final void setName(byte[] buf, int offset, int len)
	{
		if (len > 0)
		{
			this.name = new byte[len];
			System.arraycopy(buf, offset, this.name, 0, len);		
		}
	}
	public final void setPrecision(int precision) { this.precision = precision; }
	public final void setScale(int scale) { this.scale = scale; }
	public final void setInOutType (short type) { this.inOutType = type; }
	public final void setNullable(boolean nullable) { this.nullable = nullable; }
	public final void setIdentity(boolean identity) { this.identity = identity; }
	
	/**
	 * Returns the name of this column
	 *
	 * @return the column name
	 */
	public final String getName() 
	{ 
		if (this.colName != null){ return this.colName; }
		if (this.name == null)
		{
			return "";		
		}
		this.colName = Convertion.getString(name, 0, name.length, "UTF-16LE");
		return this.colName;			
	}

	/**
	 * 返回列的数据类型
	 * @return 返回列的一种数据类型	 
	 */
	public final int getJdbcSqlType() { return jdbcSqlType; }	
	
	/**
     * Return the maximum number of digits used by data of the column type.
	 * @return 返回列的精度
	 */
	public final int getPrecision() { return precision; }
	
	/**
	 * Return the column type's number of fractional digits.
	 * @return number of fractional digits
	 */
	public final int getScale() { return scale; }	
	
		
	public final short getInOutType() { return this.inOutType; }
	/**
	 * Returns the null mapping of this column.
	 *
	 * @return true if the column mapping is null
	 */
	public final boolean getNullable() { return this.nullable; }
	
	public final int getOrigIntervalScale() { return this.origIntervalScale; }
	public final void setOrigIntervalScale(int scale)	{ this.origIntervalScale = scale; }
	
	public final void setCatalog(byte[] buf, int offset, int len)
	{ 
		if (len > 0)
		{
			this.catalog = new byte[len];
			System.arraycopy(buf, offset, this.catalog, 0, len);
		}
	}
	public final void setSchema(byte[] buf, int offset, int len)
	{
		if (len > 0)
		{
			this.schema = new byte[len];
			System.arraycopy(buf, offset, this.schema, 0, len);
		}
	}
	public final void setTable(byte[] buf, int offset, int len)
	{
		if (len > 0)
		{
			this.table = new byte[len];
			System.arraycopy(buf, offset, this.table, 0, len);
		}
	}
	
	/**
	 * Returns the catalog for this column.
	 *
	 * @return the column's catalog
	 */
	public final String getCatalog()
	{
		if (this.catalog == null)
		{
			return "";		
		}
		if (this.cataName == null)
		{
			this.cataName = Convertion.getString(catalog, 0, catalog.length, "UTF-16LE");		
		}
		return this.cataName;		
	}
	
	/**
	 * Returns the schema for this column.
	 *
	 * @return the column's schema
	 */
	public final String getSchema() 
	{ 
		if (this.schema == null)
		{
			return "";		
		}
		if (this.schName == null)
		{
			this.schName = Convertion.getString(schema, 0, schema.length, "UTF-16LE");	
		}
		return this.schName;		
	}
	
	/**
	 * Returns the table name for this column.
	 *
	 * @return the columns table name
	 */
	public final String getTable()
	{
		if (this.table == null)
		{
			return "";		
		}
		if (this.tabName == null)
		{
			this.tabName = Convertion.getString(table, 0, table.length, "UTF-16LE");	
		}
		return this.tabName;			
	}	
	
	/**
	 * Sums column precision as a byte estimate. Example: 2 columns of precision 10 and 20 give 30
	 * + 4 + 2*2 + 5 = 43.
	 */
	public static int getMaxTupleLen(NdsField []cols)
	{
		int tmp_tuple_len = 0;
		for (short i = 0; i < cols.length; i++)
		{
			tmp_tuple_len += cols[i].getPrecision();
		}
		//列数(4字节)+每列2字节+row得头信息(5字节)
		tmp_tuple_len += 4+2*cols.length+5;
		return tmp_tuple_len;		
	}
}
