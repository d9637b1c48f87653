package app.metadata

import app.version.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

/**
 * Version made of a list of numbers, read from a stream as a count followed by the numbers.
 */
class SemanticVersion(vararg numbers: Int) : BaseVersion(*numbers) {
  // reports whether this version is at least [V1_0_7]
  override fun isCompatibleWithCurrent(): Boolean = isAtLeast(V1_0_7)

  companion object {
    val V1_0_7 = SemanticVersion(1, 0, 7)

    val EMPTY = SemanticVersion()

    /**
     * Reads a [SemanticVersion] from a [stream].
     */
    fun read(stream: InputStream): SemanticVersion {
      val dataInputStream = DataInputStream(stream)
      val count = dataInputStream.readInt()
      // A count of zero or less reads no further ints and yields no numbers; big-endian ints
      // 3,1,0,7 give 1.0.7.
      return SemanticVersion(*(1..count).map { dataInputStream.readInt() }.toIntArray())
    }
  }
}
