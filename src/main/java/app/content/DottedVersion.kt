/*
 * Represents a dotted version as a linked chain of integer parts, where each node holds one part
 * and the rest of the chain. Comparison walks the chain part by part, and toString joins the parts
 * with dots.
 */
package app.content

data class DottedVersion(val value: Int, val next: DottedVersion? = null) : Number(), Comparable<DottedVersion> {
    override fun toByte(): Byte = TODO()

    override fun toShort(): Short = TODO()

    override fun toInt(): Int = TODO()

    override fun toLong(): Long = TODO()

    override fun toFloat(): Float = TODO()

    override fun toDouble(): Double = TODO()

    // Equal parts compare by the remaining parts; a version with more parts is greater.
    override fun compareTo(other: DottedVersion): Int {
        val cv = value.compareTo(other.value)
        // For example, comparing 1.2 with 1.2.0 ties on 1 and then on 2. After that only the right
        // side has a further part, so the result is -1.
        return when {
            cv == 0 && next != null && other.next == null -> 1
            cv == 0 && next == null && other.next != null -> -1
            cv == 0 && next != null && other.next != null -> next.compareTo(other.next)
            else -> cv
        }
    }

    override fun toString(): String {
        var current = next
        val builder = StringBuilder(value.toString())
        while (current != null) {
            builder.append(".${current.value}")
            current = current.next
        }
        return builder.toString()
    }
}
