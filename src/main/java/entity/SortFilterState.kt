/*
 * The sort and filter setup attached to an entity takes one of two shapes. One shape has both sort
 * and filter options, and the other has only tab filters. Being sealed, a when over these covers
 * every case without an else.
 */
package entity

sealed class SortFilterState {
    class SortAndFilters(
        val sortOptions: List<Any>,
        val filterOptions: List<Any>
    ) : SortFilterState() {
        /**
         * Compares the lists with List equality, which checks each element and its order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SortAndFilters) return false

            if (sortOptions != other.sortOptions) return false
            if (filterOptions != other.filterOptions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sortOptions.hashCode()
            result = 31 * result + filterOptions.hashCode()
            return result
        }

        override fun toString(): String {
            return "SortAndFilters(sortOptions=$sortOptions, filterOptions=$filterOptions)"
        }
    }

    class TabFilters(
        val filters: List<Any>
    ) : SortFilterState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabFilters) return false

            if (filters != other.filters) return false

            return true
        }

        /**
         * Uses the list's hash so it stays consistent with equals on filters.
         */
        override fun hashCode(): Int {
            return filters.hashCode()
        }

        override fun toString(): String {
            return "TabFilters(filters=$filters)"
        }
    }
}
