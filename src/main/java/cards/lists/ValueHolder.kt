package cards.lists

/*
  Mutable holder whose equality follows its current value.
 */
class ValueHolder<T : Any?>(
    value: T,
) {
    var value = value

    /**
     * Two holders are equal when their current values are equal, null included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueHolder<*>) return false
        if (value != other.value) return false
        return true
    }

    /**
     * A null value hashes to 0. Changing value while the holder is a set element or map key stops
     * lookups from finding it.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "Value(value=$value)"
}
