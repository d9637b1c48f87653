/*
 * Holds one forecast entry as an immutable value: its type, two texts, an icon address, a subtext
 * and an optional icon description. Equality and hashing are written by hand over all six
 * properties.
 */
package app.abc.detail

class ForecastItemDetail(val type: String, val topText: String, val iconUrl: String, val bottomSubText: String, val bottomText: String, val iconDescription: String?) {
    /**
     * Compares the properties in constructor order and stops at the first difference; two entries
     * that differ only in iconDescription, one null and one not, are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastItemDetail) return false

        if (type != other.type) return false
        if (topText != other.topText) return false
        if (iconUrl != other.iconUrl) return false
        if (bottomSubText != other.bottomSubText) return false
        if (bottomText != other.bottomText) return false
        if (iconDescription != other.iconDescription) return false

        return true
    }

    /**
     * Only iconDescription can be null, and a null one adds 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + topText.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + bottomSubText.hashCode()
        result = 31 * result + bottomText.hashCode()
        result = 31 * result + (iconDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AbcWeatherComponentForecastItemDetail(type=$type, topText=$topText, iconUrl=$iconUrl, bottomSubText=$bottomSubText, bottomText=$bottomText, iconDescription=$iconDescription)"
    }
}
