/*
 * Sets up and uses the session key behind PacketNet's encryption. The handshake carries 16-byte
 * random values in raw 128-byte RSA blocks: this side encrypts its random with the server's public
 * key and seals an MD5 of that block with its own private key, then checks the peer's packet the
 * opposite way; the AES-128 key is the byte-wise XOR of both randoms. encrypt and decrypt then use
 * AES/CBC with an IV derived from a 4-byte value sent in clear, plus an MD5 of the plaintext.
 * Results land in one shared buffer of cryptLength bytes, so read them before the next call; order
 * is constructor, crypt_pkt_build, crypt_pkt_analyze, then encrypt/decrypt.
 */
package sgcc.nds.util.net.crypt;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sgcc.nds.util.common.Convertion;
import sgcc.nds.util.net.PacketConst;

public class Crypt 
{
    /**
     * 10*1024 = 10240 bytes; data points here unless an operation needed more, until reset.
     */
    private byte []buf =  new byte[PacketConst.CRYPT_MAX_SIZE]; 
    private byte [] data = buf;
    private int cryptLength;
    private static final int RANDOM_LEN = 16;
    /**
     * One block of 1024-bit RSA without padding; values sit in the last 16 bytes, offsets
     * 112..127, after 112 zero bytes.
     */
    private static final int RSA_CRYPT_LEN = 128;
    private static final int IV_LEN = 4;
    private static final int HASH_LEN = 16;
    private RSAPrivateKey jdbc_key;
    private RSAPublicKey server_key;
    private byte []peer_rand;
    private byte []local_rand;
    private byte []real_rand;
    private SecretKeySpec aes_key ;
    private MessageDigest md5;
    private Cipher aes_cipher;
    private Random random ;
    
    /**
     * Fills 16 bytes at start with the first 8 bytes of each of two nextDouble encodings from
     * Convertion.doubleToByteArray.
     */
    private void random_16bytes (byte []buf, int start)
    {
        byte tmp[] = Convertion.doubleToByteArray(random.nextDouble()) ;
        System.arraycopy(tmp, 0, buf, start, 8);
        
        tmp = Convertion.doubleToByteArray(random.nextDouble()) ;
        System.arraycopy(tmp, 0, buf, start+8, 8);
    }
 
    public Crypt (String server_cert_path, String jdbc_p12_path) throws CryptException
    {
        FileInputStream in = null;

        try
        {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            in = new FileInputStream (server_cert_path);
            Certificate c = cf.generateCertificate(in);
            // The certificate supplies the peer's public key; the first key entry of the PKCS12
            // store supplies our private key, and if there is none jdbc_key stays null and the
            // handshake later fails.
            server_key = (RSAPublicKey)c.getPublicKey();
            in.close();
            
            KeyStore ks = KeyStore.getInstance("PKCS12");
            in = new FileInputStream(jdbc_p12_path);
            ks.load(in, "KEYSTORE_PASSWORD".toCharArray());
            Enumeration enu = ks.aliases();
            while(enu.hasMoreElements())
            {
                String alia = (String)enu.nextElement();
                if(ks.isKeyEntry(alia)){
                    jdbc_key = (RSAPrivateKey) ks.getKey(alia, "KEYSTORE_PASSWORD".toCharArray());
                    break;
                }
            }
            in.close();

            random = new SecureRandom();

            local_rand = new byte[RANDOM_LEN];
            peer_rand = new byte[RANDOM_LEN];
            real_rand = new byte[RANDOM_LEN];

            random_16bytes (local_rand, 0);

            md5 = MessageDigest.getInstance("MD5");
        }
        catch (Exception e)
        {
            // Closes whichever file was open when the failure happened; only the original message
            // goes into the CryptException.
            if (in != null)
            {
                try{in.close();}catch(Exception ce){}
            }
            throw new CryptException (e.getMessage());
        }
    }
    
    /**
     * Drops an enlarged output array so it can be freed, going back to the 10240-byte default.
     */
    public void reset () {
        if (data == buf)
            return ;
        data = null ;
        data = buf;
        System.gc();
    }

    public void crypt_pkt_build () throws CryptException {
        // This local array shadows the buf field; output goes to the data field.
        byte[] buf = new byte[RSA_CRYPT_LEN];
        try {
            int pos = 0;

            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");

            // 加密客户端随机数
            for (int i = 0; i < RSA_CRYPT_LEN; i++) {
                buf[i] = 0;
            }
            System.arraycopy(local_rand, 0, buf, 112, RANDOM_LEN);
            cipher.init(Cipher.ENCRYPT_MODE, server_key);

            // The output fills data[0..127]; NoPadding with a 128-byte key gives exactly 128
            // bytes, so any other size means a key of another length.
            int size = cipher.update(buf, 0, RSA_CRYPT_LEN, data, pos);
            size += cipher.doFinal(data, pos + size);
            if (size != RSA_CRYPT_LEN)
                throw new CryptException("crypt error");
            pos += size;

            // 加密MD5值
            byte[] hash = md5.digest(buf);
            for (int i = 0; i < RSA_CRYPT_LEN; i++)
                buf[i] = 0;
            System.arraycopy(hash, 0, buf, 112, HASH_LEN);
            // Encrypting with our private key lets the peer recover the hash with our public key.
            cipher.init(Cipher.ENCRYPT_MODE, jdbc_key);

            size = cipher.update(buf, 0, RSA_CRYPT_LEN, data, pos);
            size += cipher.doFinal(data, pos + size);
            if (size != RSA_CRYPT_LEN)
                throw new CryptException("crypt error");
            pos += size;

            // Always 256 on success: two 128-byte blocks.
            cryptLength = pos;
        } catch (Exception e) {
            throw new CryptException(e.getMessage());
        }
    }

    public void crypt_pkt_analyze (byte []data, int start, int len) throws CryptException 
    {
        byte []buf = new byte [RSA_CRYPT_LEN] ;
        // Needs exactly two RSA blocks, 256 bytes; they are read from offsets 0 and 128 of data.
        if ( len != (2 * RSA_CRYPT_LEN) )
            throw new CryptException ("packet error") ;
        try {
            // decrypt
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE,jdbc_key) ;
            int size = cipher.update(data, 0, RSA_CRYPT_LEN, buf, 0) ;
            size += cipher.doFinal(buf, size) ;
            if(size != RSA_CRYPT_LEN)
                throw new CryptException ("crypt error") ;
            System.arraycopy(buf, 112, peer_rand, 0, RANDOM_LEN) ;
            byte []hash = md5.digest(buf) ;
            
            cipher.init(Cipher.DECRYPT_MODE,server_key) ;
            size = cipher.update(data, RSA_CRYPT_LEN, RSA_CRYPT_LEN, buf, 0) ;
            size += cipher.doFinal(buf, size) ;
            if(size != RSA_CRYPT_LEN)
                throw new CryptException ("crypt error") ;
            // The second block must be 112 zero bytes followed by the MD5 of the first decrypted
            // block, otherwise the packet is rejected.
            int n = 112 ;
            for ( int i = 0 ; i < n ; i++ )
            {
                if(buf[i] != 0)
                    throw new CryptException ("packet error") ;
            }
            for ( int i = 0 ; i < HASH_LEN ; i++ )
            {
                if (hash[i] != buf[i + n])
                    throw new CryptException ("packet error") ;
            }
            for ( int i = 0 ; i < RANDOM_LEN ; i++)
            {
                // E.g. local 0x5A and peer 0x0F give key byte 0x55; both sides reach the same
                // 16-byte key since XOR is symmetric.
                real_rand [ i] = (byte) (local_rand[i] ^ peer_rand[i]) ;
            }
            aes_key = new SecretKeySpec(real_rand, "AES") ;
            aes_cipher = Cipher.getInstance("AES/CBC/PKCS5Padding") ;
            
            // With both RSA keys cleared, build and analyze cannot run again on this object.
            jdbc_key = null ;
            server_key = null ;
        } catch (Exception e ){
            throw new CryptException (e.getMessage()) ;
        }
    }

    public void encrypt (byte []buf, int start, int length) throws CryptException
    {
        // MD5 of the plaintext, appended after the ciphertext so decrypt can check it.
        md5.update(buf, start, length);
        byte []data_hash = md5.digest() ;
        byte [] iv = Convertion.IntToByteArray(random.nextInt());
        // The 4-byte random goes on the wire; its 16-byte MD5 is the CBC IV, matching the AES
        // block size.
        byte []iv_hash = md5.digest(iv);
        
        int pos ;
        
        try
        {
            aes_cipher.init(Cipher.ENCRYPT_MODE, aes_key, new IvParameterSpec(iv_hash));
            // E.g. 100 plain bytes pad to 112, so total is 4 + 112 + 16 = 132; above 10240 a new
            // array is used.
            int total = IV_LEN + aes_cipher.getOutputSize(length) + HASH_LEN;
            
            if(total > PacketConst.CRYPT_MAX_SIZE)
                data = new byte[total] ;

            pos = 0;
            System.arraycopy(iv, 0, data, pos, IV_LEN) ;
            pos += IV_LEN;
            
            int size = aes_cipher.update(buf, start, length, data, pos) ;
            pos += size ;
            
            size = aes_cipher.doFinal(data, pos) ;
            pos += size;
            
            System.arraycopy(data_hash, 0, data, pos, HASH_LEN);
            pos += HASH_LEN ;
        }
        catch (Exception e )
        {
            throw new CryptException (e.getMessage());
        }
        cryptLength = pos;
    }

    public void decrypt (byte [] buf, int start, int length) throws CryptException
    {
        // Input layout is IV(4) | ciphertext | hash(16); e.g. length 132 gives 112 ciphertext
        // bytes.
        int data_len = length - IV_LEN - HASH_LEN ;
        md5.update(buf, start, IV_LEN) ;
        byte []iv_hash = md5.digest();
        
        int pos ;
        try
        {
            aes_cipher.init(Cipher.DECRYPT_MODE, aes_key, new IvParameterSpec(iv_hash));
            
            int de_size = aes_cipher.getOutputSize(data_len) ;
            if(de_size > PacketConst.CRYPT_MAX_SIZE)
                data = new byte[de_size];
            
            pos = 0 ;
            // Plaintext goes to data from offset 0; a wrong key or bad padding throws and becomes
            // a CryptException.
            int size = aes_cipher.update(buf, start + IV_LEN, data_len, data) ;
            pos += size;
            
            size = aes_cipher.doFinal(data, pos) ;
            pos += size ;
            cryptLength = pos;
        } 
        catch (Exception e )
        {
            throw new CryptException (e.getMessage());
        }

        md5.update(data,0,pos) ;
        byte [] data_hash = md5.digest();

        // The trailing 16 bytes must equal the MD5 of the decrypted plaintext.
        int s = length - HASH_LEN ;
        for ( int i = 0 ; i < HASH_LEN ; i++ )
            if(buf[s + i] != data_hash[i])
                throw new CryptException ("packet error") ;
    }
    
    public int getCryptLength () {
        return cryptLength ;
    }

    /**
     * Returns the buffer itself, valid for cryptLength bytes until the next operation or reset.
     */
    public byte[] getCryptData () {
        return data ;
    }
}
