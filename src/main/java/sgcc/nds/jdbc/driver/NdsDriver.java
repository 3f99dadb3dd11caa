package sgcc.nds.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import sgcc.nds.jdbc.dbaccess.Const;
import sgcc.nds.jdbc.dbaccess.NdsDbAccess;
import sgcc.nds.jdbc.dbaccess.NdsMsg;
import sgcc.nds.util.common.Convertion;
import sgcc.nds.util.net.PacketConst;

/**
 * NDS JDBC驱动，解析jdbc:nds URL并建立数据库连接
 *
 */
public class NdsDriver implements Driver
{
	/**
	 * Shared by every instance: each constructor call replaces it, so the newest driver's trace is
	 * the one all later connections and cost probes use.
	 */
	private static NdsTrace ndsTrace = null;
	
	/**
	 * Registering on class load lets Class.forName on this class make "jdbc:nds:" URLs reachable
	 * through DriverManager; a failure is only printed, so the class still loads.
	 */
	static
	{
		try
		{
			DriverManager.registerDriver(new NdsDriver());
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	} // end of static{...}

	/**
	 * Constructs a new NdsDriver instance
	 */
	public NdsDriver()
	{
		ndsTrace = new NdsTrace();
	}

	/**
	 * @see java.sql.Driver#connect(java.lang.String, java.util.Properties)
	 */
	public Connection connect(String url, java.util.Properties info)throws SQLException
	{
		Properties props = null;
		NdsConnection conn = null;
		// A null from parseURL means the URL is not ours; Driver.connect must then return null
		// rather than throw, so DriverManager can try other drivers.
		if ((props = parseURL(url, info)) == null)
		{
			return null;
		}

		String hostnum_str = props.getProperty("hostnum", "1");
		// hostnum is written by parseURL for every accepted host list; a non-numeric value from
		// the query string throws NumberFormatException here.
		int hostnum = Integer.valueOf(hostnum_str);
		String appname = props.getProperty("appname", "test");
		String database = props.getProperty("dbName", "");
		String user = props.getProperty("user", "SYSDBA");
		String passwd = props.getProperty("password", "");
		String server_cert_path = props.getProperty("server_cert_path");
		String jdbc_p12_path = props.getProperty("jdbc_p12_path");
		
		boolean send_encrypt = Boolean.parseBoolean(props.getProperty("send_encrypt", "false"));
		boolean recv_decrypt = Boolean.parseBoolean(props.getProperty("recv_decrypt", "false"));
		
		String errorlogInfoStr = null; //errorlogInfo值字符串
		String []errorlogInfo = null; //每个具体的errorlogInfo值
		int logLevel;
		// Query values other than appname are lower-cased by parseURL, so "noResultSet" and
		// "noJDBC" in a URL still match these lower-case literals.
		String errorLevelStr = props.getProperty("errorLevel");
		// Levels map to -1 (unset), 0 full, 1 noresultset, 2 nojdbc, 3 online; errorLogInfo is
		// accepted only with online and is required there.
		if (errorLevelStr == null)
		{
			if (props.containsKey("errorLogInfo"))
			{
				throw new SQLException("jdbc url error : has errorlogInfo but no errorLevel");
			}
			logLevel = Const.LOG_LEVEL_NOLOG;  //无效标志
		}
		else if (errorLevelStr.equals("full"))
		{
			if (props.containsKey("errorLogInfo"))
			{
				throw new SQLException("jdbc url error : has errorlogInfo but errorLevel is full");
			}
			logLevel = Const.LOG_LEVEL_FULL;
		}
		else if (errorLevelStr.equals("noresultset"))
		{
			if (props.containsKey("errorLogInfo"))
			{
				throw new SQLException("jdbc url error : has errorlogInfo but errorLevel is noResultSet");
			}
			logLevel = Const.LOG_LEVEL_NORESULTSET;
		}
		else if (errorLevelStr.equals("nojdbc"))
		{
			if (props.containsKey("errorLogInfo"))
			{
				throw new SQLException("jdbc url error : has errorlogInfo but errorLevel is noJDBC");
			}
			logLevel = Const.LOG_LEVEL_NOJDBC;
		}
		else if (errorLevelStr.equals("online"))
		{
			errorlogInfoStr = props.getProperty("errorLogInfo");
			if (errorlogInfoStr == null)
			{
				throw new SQLException("jdbc url error : no errorlogInfo but logLevel = onLine");
			}
			//如果最后一个字符为,或已经为空值且不为最后一个值则有错误 例如;old=true,,old=false;
			if (errorlogInfoStr.endsWith(","))
			{
				throw new SQLException("jdbc url error : errorlogInfo is invalid");
			}
			if (errorlogInfoStr.startsWith(","))
			{
				throw new SQLException("jdbc url error : errorlogInfo is invalid");
			}
			if (errorlogInfoStr.indexOf(",,") != -1)
			{
				throw new SQLException("jdbc url error : errorlogInfo is invalid");
			}
			int index = 0;
			StringTokenizer token = new StringTokenizer(errorlogInfoStr, ",");
			errorlogInfo = new String[token.countTokens()];
			while (token.hasMoreElements())
			{
				String v = token.nextToken().trim();
				if (v.equals(""))
				{
					throw new SQLException("jdbc url error : errorlogInfo is invalid");
				}
				errorlogInfo[index++] = v;
			}
			logLevel = Const.LOG_LEVEL_ONLINE;
		}
		else
		{
			throw new SQLException("jdbc url error : logLevel is invalid");
		}

		// A connection is made only when no encryption is asked for, or when both the server
		// certificate and the p12 path are given.
		if (recv_decrypt == false && send_encrypt == false
		  || server_cert_path != null && jdbc_p12_path != null)
		{
			int min_host_index = 1;
			int min_cost = -1;
			int cost = -1;
			//获得最小cost的数据库访问地址
			for (int i = 1; i <= hostnum; i++)
			{
				String host = props.getProperty("host" + i, "localhost");
				String port = props.getProperty("port" + i, String.valueOf(Const.DEFAULTPORT));
				cost = getServerCost(host, port, send_encrypt, recv_decrypt, server_cert_path, jdbc_p12_path);
				//第一个初始化使用，后面有小于的才会更新
				if (cost != -1)
				{
					if (min_cost == -1 || cost < min_cost)
					{
						min_cost = cost;
						min_host_index = i;
					}
				}
			}
	
			String host = props.getProperty("host" + min_host_index, "localhost");
			String port = props.getProperty("port" + min_host_index, String.valueOf(Const.DEFAULTPORT));
			conn = new NdsConnection(url, host, port, user, passwd, database, appname, 
									 props, send_encrypt, recv_decrypt, server_cert_path, 
									 jdbc_p12_path, ndsTrace, logLevel, errorlogInfo);
			return conn;
		}
		else
		{
			throw new SQLException("invalid url");
		}
	}

	/**
	 * Returns the load figure reported by the server, or -1 when the host cannot be reached,
	 * answers with other than a 44-byte reply, or reports a nonzero error code.
	 */
	private int getServerCost(String host, String port, boolean send_encrypt, boolean recv_decrypt, 
							  String server_cert_path, String jdbc_p12_path)
	{
		NdsMsg msg = new NdsMsg();
		NdsMsg recvMsg = null;
		int cost = 0;
		int len;
		int offset = 10;
		// Default receive buffer of 9 MiB (9 * 1024 * 1024); replaced by a larger one only when
		// the packet header announces more.
		byte[] buf = new byte[PacketConst.PACKET_MAX_SIZE];
		NdsDbAccess dbaccess = null;
		try
		{
			dbaccess = new NdsDbAccess(host, port, send_encrypt, recv_decrypt, 
												   server_cert_path, jdbc_p12_path, ndsTrace, Const.LOG_LEVEL_NOLOG);
			msg.setCmd(8);
			msg.setLength(offset);
	
			// Command 8 is sent with only the 10-byte header, asking for the server's cost.
			dbaccess.packet.sendMessage(Const.PACKET_TYPE_PREPARE_CONNECT, msg.getBuffer(),
					0, msg.getLength());
			len = dbaccess.packet.readPacketHeader();
			if (len > buf.length)
			{
				buf = new byte[len];
			}
	
			len = dbaccess.packet
					.readMessage(buf, 0, buf.length);
			if (len != 44)
			{
				dbaccess.close();
				return -1;
			}
			//read errorcode of server message
			int sqlcode = Convertion.getInt(buf,
					Const.MSG_HEAD_SQLCODE);
			if (sqlcode != 0) 
			{
				dbaccess.close();
				return -1;
			}
	
			offset = Const.MSG_HEAD_SIZE;
			cost = Convertion.getInt(buf, offset);
			// The probe connection is closed on every path; an exception reports the host as
			// unusable.
			dbaccess.close();
		}
		catch (Exception ex)
		{
			if (dbaccess != null)
			{
				dbaccess.close();
			}
			return -1;
		}
		return cost;
	}

	/**
	 * @see java.sql.Driver#acceptsURL(java.lang.String)
	 */
	public boolean acceptsURL(String url) throws SQLException
	{
		if (parseURL(url, null) != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * @see java.sql.Driver#getPropertyInfo(java.lang.String, java.util.Properties)
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url,
											    java.util.Properties info)
										 throws SQLException
	{
		// parseURL returns null for a foreign URL, which has no properties here.
		info = parseURL(url, info);
		if (info == null)
		{
			return new DriverPropertyInfo[0];
		}

		// The values are those of the first host as parseURL stores them.
		DriverPropertyInfo hostProp = new DriverPropertyInfo("HOST", info
				.getProperty("host1"));
		hostProp.required = true;

		DriverPropertyInfo portProp = new DriverPropertyInfo("PORT", info
				.getProperty("port1", String.valueOf(Const.DEFAULTPORT)));
		portProp.required = false;

		DriverPropertyInfo dbProp = new DriverPropertyInfo("DBNAME", info
				.getProperty("dbName"));
		dbProp.required = false;
		

		DriverPropertyInfo userProp = new DriverPropertyInfo("user", info
				.getProperty("user"));
		userProp.required = true;

		DriverPropertyInfo passwordProp = new DriverPropertyInfo("password",
				info.getProperty("password"));
		passwordProp.required = true;

		return new DriverPropertyInfo[] { hostProp,
				portProp, dbProp, userProp, passwordProp };
	}

	/**
	 * @see java.sql.Driver#getMajorVersion()
	 */
	public int getMajorVersion()
	{
		return 3;
	}

	/**
	 * @see java.sql.Driver#getMinorVersion()
	 */
	public int getMinorVersion()
	{
		return 0;
	}

	/**
	 * @see java.sql.Driver#jdbcCompliant()
	 */
	public boolean jdbcCompliant()
	{
		return true;
	}
	

	/**
	 * <p>
	 * Takes a URL in the form
	 * "jdbc:nds://host1[:port1][,host2[:port2]...]/[dbName][?param=value&amp;...]"
	 * and parses it into host1..hostN, port1..portN, hostnum, dbName and the
	 * query parameters. A missing port defaults to 18600.
	 * </p>
	 * @param url
	 * @param defaults
	 * @return the parsed properties, or null if the url is not accepted
	 */
	public Properties parseURL(String url, Properties defaults)
	{
		// Caller defaults stay behind the URL values, so a URL value overrides a same-named entry
		// in info.
		Properties urlProps = new Properties(defaults);
		int hostnum = 1;

		/*
		 * If the url is null catch it here.
		 */
		if (url == null)
		{
			return null;
		}


		//解析queryparameters
		int index = url.indexOf("?");
		if (index != -1)
		{
			String query = url.substring(index + 1, url.length());
			url = url.substring(0, index);
			StringTokenizer queryParams = new StringTokenizer(query, "&");
			while (queryParams.hasMoreTokens())
			{
				// Only the first two "=" pieces are kept, so a value containing "=" is cut at it;
				// a parameter with no value or an empty one rejects the whole URL.
				StringTokenizer vp = new StringTokenizer(queryParams.nextToken(), "=");
				String param = vp.nextToken().trim();
				if (!vp.hasMoreTokens())
				{
					return null;
				}
				String value = vp.nextToken().trim();
				if (value.equals(""))
				{
					return null;
				}
				if (param.equals("appname") || param.equals("user") || param.equals("password"))
				{
					
					urlProps.put(param, value);
				}
				else
				{
					// Values are lower-cased; only appname, user and password keep their case.
					urlProps.put(param, value.toLowerCase());
				}
			}
		}

		/*
		 * These define the states we are going to be in as we are doing the
		 * string seperation.
		 */
		StringTokenizer st = new StringTokenizer(url, ":/,", true);

		/*
		 * jdbc:
		 */
		if (st.hasMoreTokens())
		{
			String protocol = st.nextToken();
			if (protocol != null)
			{
				/*
				 * jdbc:nds: case insensitive protocol check
				 */
				if (!protocol.equalsIgnoreCase("jdbc"))
				{
					return null;
				}
				if (st.hasMoreTokens())
				{
					String colon = st.nextToken();
					if (colon != null)
					{
						if (!colon.equals(":"))
						{
							return null;
						}

						/*
						 * jdbc:nds: case insensitive subprotocol check
						 */
						if (st.hasMoreTokens())
						{
							String subProto = st.nextToken();
							if (subProto != null)
							{
								if (!subProto.equalsIgnoreCase("nds"))
								{
									return null;
								}
								if (st.hasMoreTokens())
								{
									String colon1 = st.nextToken();
									if (colon1 != null)
									{
										if (!colon1.equals(":"))
										{
											return null;
										}

										/*
										 * jdbc:nds://
										 */
										if (st.hasMoreTokens())
										{
											String slash = st.nextToken();
											String slash2 = "";
											//need to do this as a url can have jdbc:nds:// or jdbc:nds:<dbName>
											//need to try to read two / to see if its the first or second format
											if (st.hasMoreTokens())
											{
												slash2 = st.nextToken();
											}
											if (slash != null && slash2 != null)
											{
												if (slash.equals("/")
														&& slash2.equals("/"))
												{

													//Get hosts, ports, and dbNames as needed
													while (st.hasMoreTokens())
													{
														String token = st.nextToken();
														if (token == null)
														{
															return null;
														}
														if (!(token.equals(":") || token.equals("/")))
														{
															// Example: "//a:1,b/db" stores host1=a, port1=1,
															// host2=b, hostnum=2, dbName=db; b gets no port
															// entry, so connect falls back to 18600.
															urlProps.put("host" + hostnum, token.trim());
															if (!st.hasMoreTokens())
															{
																//u left out dbname or dbalias
																urlProps.put("port" + hostnum, String.valueOf(Const.DEFAULTPORT));
																urlProps.put("hostnum", String.valueOf(hostnum));
															    return urlProps;
															}
															token = st.nextToken();
														}
														if (token.equals(":") && st.hasMoreTokens())
														{
															/**
															 * If this happens you should have a port
															 */
															token = st.nextToken();
															urlProps.put("port" + hostnum, token.trim());
															if (st.hasMoreTokens())
															{
																token = st.nextToken();
															}
														}
														if (token.equals(","))
														{
															hostnum++;
														}
														else if (token.equals("/"))
														{
															urlProps.put("hostnum", String.valueOf(hostnum));
															if (st.hasMoreTokens())
															{
																//this is dbname or dbalias
																token = st.nextToken();
																urlProps.put("dbName", token.trim());
																if (st.hasMoreTokens())
																{
																	// Anything after the database name, such as another
																	// "/", rejects the URL.
																	return null;
																}
															}
															else
															{
																urlProps.put("dbName", "");
															}
															return urlProps;
														}
														else
														{
															// A host list that ends without "/" leaves the loop
															// and is accepted with no dbName set.
															if (st.hasMoreTokens())
															{
																return null;
															}
															urlProps.put("hostnum", String.valueOf(hostnum));
														}
													} //while
												}
												else
												{
													return null; //not two / back to back
												}
											}
											else
											{
												return null;
											}
										}
										else
										{
											return null; //just jdbc:nds:
										}
									}
									else
									{
										return null;
									}
								}
								else
								{
									return null;
								}
							}
							else
							{
								return null;
							}
						}
						else
						{
							return null; //nothing after :
						}
					}
					else
					{
						return null;
					}
				}
				else
				{
					return null; //nothing after jdbc
				}
			}
			else
			{
				return null;
			}
		}
		else

		{
			return null; // empty url
		}

		/*
		 * for java.sql.DriverManager
		 */
		return urlProps;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// Returning null tells callers this driver has no parent java.util.logging logger.
		return null;
	}
}
