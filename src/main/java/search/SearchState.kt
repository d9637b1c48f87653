/*
 * Defines the result states the search actor emits and the paging descriptors they carry. Plain
 * outcomes are singleton objects and outcomes with payloads are data classes. The loading states
 * form their own sealed subgroup, so a consumer can match all of them at once. PagingInfo has a
 * query-based and a URL-based variant. Both expose the next page key, the previous-page flag and
 * the auto-correct flag through abstract getters, with value equality written by hand over every
 * field.
 */
package search

import android.os.Parcelable
import app.cards2.ComponentAction
import app.mvi.MviResult
import app.cards2.ComponentData as ContentComponent
import app.service.FilterPair as Filter

sealed class SearchState : MviResult {
    object Idle : SearchState()
    object Reset : SearchState()
    /**
     * filterSelected is 0 for a failed content search and the chosen filter index for a failed
     * filter load.
     */
    data class Error(val filterSelected: Int) : SearchState()
    data class QueryChange(val query: String) : SearchState()
    /**
     * The scroll state is nullable and is passed through unchanged from the intent.
     */
    data class SaveScrollState(val scrollState: Parcelable?) : SearchState()
    object NoPages : SearchState()

    data class LoadContent(
        val searchTerm: String,
        val data: List<ContentComponent>,
        val filters: List<Filter>,
        val pagingInfo: PagingInfo
    ) : SearchState()

    data class LoadPage(
        val data: List<ContentComponent>,
        val pagingInfo: PagingInfo
    ) : SearchState()

    object Cleared : SearchState()

    data class LoadFilterResult(
        val data: List<ContentComponent>,
        val filterSelected: Int,
        val pagingInfo: PagingInfo
    ) : SearchState()

    data class NavigateToContent(val cardAction: ComponentAction) : SearchState()

    sealed class Loading : SearchState() {
        object ContentLoading : Loading()
        object PageLoading : Loading()
        data class FilterLoading(val filterSelected: Int?) : Loading()
    }

    abstract class Empty2 : SearchState()

    sealed class PagingInfo {
        abstract fun getNextPage(): String?
        abstract fun getHasPreviousPage(): Boolean?
        abstract fun getAutoCorrect(): Boolean?

        class SearchByQuery(
            val searchQuery: String,
            private val nextPageKey: String?,
        private val hasPrevious: Boolean?,
        private val resultCount: Int?,
        private val autoCorrectEnabled: Boolean?
        ) : PagingInfo() {

            override fun getNextPage() = nextPageKey

            override fun getHasPreviousPage() = hasPrevious

            override fun getAutoCorrect() = autoCorrectEnabled

            fun getResultCount() = resultCount

            // Compares all five constructor values, so two instances built from the same response
            // are equal even though this is not a data class. hashCode must keep using the same
            // fields.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchByQuery) return false

                if (searchQuery != other.searchQuery) return false
                if (nextPageKey != other.nextPageKey) return false
                if (hasPrevious != other.hasPrevious) return false
                if (resultCount != other.resultCount) return false
                if (autoCorrectEnabled != other.autoCorrectEnabled) return false

                return true
            }

            override fun hashCode(): Int {
                // Each step multiplies by 31 and counts nulls as 0. With all four nullable fields
                // null, the result is the query hash times 923521, which is 31 to the fourth.
                var result = searchQuery.hashCode()
                result = 31 * result + (nextPageKey?.hashCode() ?: 0)
                result = 31 * result + (hasPrevious?.hashCode() ?: 0)
                result = 31 * result + (resultCount?.hashCode() ?: 0)
                result = 31 * result + (autoCorrectEnabled?.hashCode() ?: 0)
                return result
            }

            // Labels follow the getter names rather than the property names, for example
            // totalCount for resultCount.
            override fun toString(): String {
                return "SearchByQuery(" +
                    "query=$searchQuery, " +
                    "nextPage=$nextPageKey, " +
                    "hasPreviousPage=$hasPrevious, " +
                    "totalCount=$resultCount, " +
                    "autoCorrect=$autoCorrectEnabled" +
                    ")"
            }
        }

        /**
         * searchQuery and correctEnabled have defaults, so callers may give only the url and the
         * paging values.
         */
        class SearchByUrl(
            val url: String,
            val searchQuery: String = "",
            private val nextPageKey: String?,
            private val hasPrevious: Boolean?,
            private val resultCount: Int?,
            private val correctEnabled: Boolean? = null
        ) : PagingInfo() {

            override fun getNextPage() = nextPageKey

            override fun getHasPreviousPage() = hasPrevious

            override fun getAutoCorrect() = correctEnabled

            /**
             * The result count has no abstract getter in PagingInfo, so a caller must know the
             * concrete variant to read it.
             */
            fun getResultCount() = resultCount

            /**
             * Adds url and searchQuery to the comparison. A query instance never equals a URL
             * instance, even when their shared fields match.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchByUrl) return false

                if (url != other.url) return false
                if (searchQuery != other.searchQuery) return false
                if (nextPageKey != other.nextPageKey) return false
                if (hasPrevious != other.hasPrevious) return false
                if (resultCount != other.resultCount) return false
                if (correctEnabled != other.correctEnabled) return false

                return true
            }

            override fun hashCode(): Int {
                // Uses the same scheme as the query variant but over six fields, with the url hash
                // as the seed.
                var result = url.hashCode()
                result = 31 * result + searchQuery.hashCode()
                result = 31 * result + (nextPageKey?.hashCode() ?: 0)
                result = 31 * result + (hasPrevious?.hashCode() ?: 0)
                result = 31 * result + (resultCount?.hashCode() ?: 0)
                result = 31 * result + (correctEnabled?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "SearchByUrl(" +
                    "url=$url, " +
                    "query=$searchQuery, " +
                    "nextPage=$nextPageKey, " +
                    "hasPreviousPage=$hasPrevious, " +
                    "totalCount=$resultCount, " +
                    "autoCorrect=$correctEnabled" +
                    ")"
            }
        }
    }
}
