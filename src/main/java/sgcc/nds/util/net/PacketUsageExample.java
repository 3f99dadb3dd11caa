/*
 * Shows the expected call order: open a socket, build an unencrypted PacketNet on its streams,
 * send a type-1 message, then receive by sizing a buffer from readPacketHeader's return and
 * passing it to readMessage.
 */
package sgcc.nds.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class PacketUsageExample {
    PacketNet packet ;
    Socket socket ;
    
    public void initPacketNet () throws IOException {
        if (socket != null)
            socket.close() ;
        socket = new Socket ("127.0.0.1",18600) ;
        InputStream in = socket.getInputStream() ;
        OutputStream out = socket.getOutputStream() ;
        // 接收和发送均不加密
        packet = new PacketNet(in,out,false,false,null,null) ;
    }
    
    public void sendMessageByPacketNet () throws IOException {
        String str = "发送到服务器的字符串" ;
        // getBytes uses the platform default charset, so the server must decode with the same one.
        byte buf []=str.getBytes() ;
        packet.sendMessage(1, buf, 0, buf.length) ;
    }
    
    public void recvMessageInType1ByPacketNet () throws IOException {
        // 接收类型ID为1的消息
        int len = packet.readPacketHeader() ;
        byte buf[] = new byte[len] ;
        packet.readMessage(buf,0,buf.length) ;
    }
}
