/*
 * Encodes and decodes the fixed 10-byte frame header: a 4-byte total length, a 1-byte type, a
 * 1-byte crypt-load value and a 4-byte option. sendHeader packs the fields into a reused buffer
 * and writes it out; readHeader fills the same buffer from the stream and parses it back, so one
 * instance should not send and read at the same time.
 */
package sgcc.nds.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sgcc.nds.util.common.Convertion;

public class PacketHeader {
    private int packetLength;
    private int packetType;
    private int packetCryptLoad;
    private int packetOption;
    
    /**
     * Scratch space for one header, overwritten by every sendHeader and readHeader call.
     */
    byte buf [] = new byte[PacketConst.PACKET_HEADER_LENGTH];

    public PacketHeader() {
        // -1 marks length and type as not yet read or set.
        packetLength = -1;
        packetType = -1;
        packetCryptLoad = 0;
        packetOption = 0;
    }

    public PacketHeader(int packetlen, int packettype, int packetCryptLoad, int opt) {
        this.packetLength = packetlen;
        this.packetType = packettype;
        this.packetCryptLoad = packetCryptLoad;
        this.packetOption = opt;
    }

    public void setPacketLength(int packetlen) {
        this.packetLength = packetlen;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketCryptLoad(int packetCryptLoad) {
        this.packetCryptLoad = packetCryptLoad;
    }

    public int getPacketCryptLoad() {
        return packetCryptLoad;
    }

    public void setPacketOption(int packetOption) {
        this.packetOption = packetOption;
    }
    
    public int getPacketOption () {
        return packetOption ;
    }

    /**
     * Field offsets are 0, 4, 5 and 6, filling all 10 bytes; type and crypt load are cast to a
     * byte, so values above 255 lose their upper bits.
     */
    public void sendHeader(OutputStream out) throws IOException {
        int offset = 0 ;
        Convertion.setInt(buf, offset, packetLength);// 4
        offset += 4 ;
        
        Convertion.setByte(buf, offset, (byte)packetType);// 1
        offset += 1 ;
        
        Convertion.setByte(buf, offset, (byte)packetCryptLoad);// 1
        offset += 1 ;
        
        Convertion.setInt(buf, offset, packetOption); // 4
       
        out.write(buf,0,buf.length);
    }

    public void readHeader(InputStream in) throws IOException {
        // Blocks until all 10 bytes arrive, and throws IOException if the stream ends first.
        PacketNet.readFully(in, buf, 0, buf.length);
        
        int offset = 0 ;
        packetLength = Convertion.getInt(buf, offset);// 4
        
        offset += 4 ;
        packetType = Convertion.getByte(buf, offset);// 1
        
        offset += 1 ;
        packetCryptLoad = Convertion.getByte(buf, offset); // 1
        
        offset += 1 ;
        packetOption = Convertion.getInt(buf, offset);// 4
    }
}
