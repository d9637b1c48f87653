/*
 * Holds the id, domain and debug flag used to set up the tracker. equals, hashCode and toString
 * all work over these same three fields, so two instances with equal values compare and hash
 * alike.
 */
package app.prilero

class PrileroConfiguration(private val id: String, private val domain: String, private val isDebug: Boolean) {

    fun getId(): String = id

    fun getDomain(): String = domain

    fun isDebug(): Boolean = isDebug

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is PrileroConfiguration) {
            return false
        }

        if (id != other.getId())
            return false

        if (domain != other.getDomain())
            return false

        if (isDebug != other.isDebug())
            return false

        return true
    }

    /**
     * Combines the fields in order with multiplier 31, so configurations that equals treats as
     * equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + isDebug.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrileroConfiguration(id=$id, domain=$domain, isDebug=$isDebug)"
    }
}
