/*
 * Pairs an optional title with a required value, and compares and hashes by both; an item with a
 * null title hashes as 0 before value is mixed in.
 */
package app.abc.detail

class MiddleItemDetail(val title: String?, val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiddleItemDetail) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "MiddleItemDetail(title=$title, value=$value)"
    }
}
