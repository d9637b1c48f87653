/*
 * Hashes a string to lowercase hexadecimal SHA-256, returning null and logging an error only when
 * the algorithm is unavailable.
 */
package digest

import core.navigationBar
import logging.InternalLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class Sha256Hasher() : Hasher {

  override fun hash(input: String): String? {
    try {
      val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
      // Kotlin's toByteArray defaults to UTF-8, so the same text always yields the same bytes
      // regardless of platform charset.
      digest.update(input.toByteArray())
      val hashBytes = digest.digest()
      // Each byte becomes two zero-padded hex digits, so a 32-byte digest gives 64 characters;
      // Locale.US keeps the digits ASCII.
      val hexString = hashBytes.joinToString("") { "%02x".format(Locale.US, it) }
      return hexString
    } catch (ex: NoSuchAlgorithmException) {
      navigationBar().log(
        InternalLogger.Level.ERROR,
        InternalLogger.Target.USER,
        HashErrorMessage,
        ex
      )
      return null
    }
  }

  /**
   * Supplies the log message lazily as a function rather than a prebuilt string.
   */
  private object HashErrorMessage : Function0<String> {
    override fun invoke(): String = "Cannot generate SHA-256 hash."
  }

  companion object
}
