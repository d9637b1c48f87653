/*
 * Transforms a byte array under an integer mode, possibly throwing GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface CipherEngine {

  byte[] transform(byte[] input, int mode) throws GeneralSecurityException;
}
