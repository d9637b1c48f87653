package filterquerydefaults

import filterquery.FilterQueryParameterTransformer
import filterquery.FilterQueryParameterTransformer.QueryParameter

/**
 * Sends the filters that already are query parameters as they are; other filters add none.
 */
class DefaultFilterQueryParameterTransformer : FilterQueryParameterTransformer {
    override fun transform(filters: List<*>): List<QueryParameter> = filters.filterIsInstance<QueryParameter>()
}
