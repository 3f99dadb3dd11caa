/*
 * Size limits, header length, packet type code, text encodings and field widths shared by the
 * packet framing and encryption code.
 */
package sgcc.nds.util.net;

public class PacketConst
{
    /**
     * 9*1024*1024 = 9437184 bytes caps a whole frame, header included; 48*1024 sizes the default
     * receive buffer and 10*1024 the default cipher buffer.
     */
    public static final int PACKET_MAX_SIZE = (9 * 1024 * 1024);
    public static final int PACKET_DEFAULT_SIZE = (48 * 1024);
    public static final int CRYPT_MAX_SIZE = 10 * 1024;

    public static final int PACKET_HEADER_LENGTH = 10;

    public static final int CRYPT_TYPE = 3;
    public static final int PACKET_TYPE_CRYPT = CRYPT_TYPE;

    public static final String CONNECTION_INFO_ENCODING = "GBK";
    public static final String ODBC_WCHAR_ENCODING = "UTF-16LE";

    public static final int BYTE_SIZE = 1;
    public static final int USINT_SIZE = 2;
    public static final int ULINT_SIZE = 4;
    public static final int DDWORD_SIZE = 8;
    public static final int LINT64_SIZE = 8;

    public static final int DEC_SIZE = 64;
}
