/*
 * Checked exception carrying failures from Crypt's key setup, handshake and message encryption.
 */
package sgcc.nds.util.net.crypt;

public class CryptException extends Exception {
      public CryptException() {
            super();
      }
      
      public CryptException(String message) {
            super(message);
      }
}
