package app.prinotia

import app.feed.PrinoTiaRepository
import com.evtetec.api.unison.component.PrinoTiaApi
import entities.AssociatedEntityStoreRegistry
import filterquery.FilterQueryParameterTransformer

/**
 * The component feeds' data source as the network module builds it: the feed API, the filters'
 * query parameters, the registry that stores the entities coming along, and the feed repository.
 */
class DefaultPrinoTiaDataSource(
    val api: PrinoTiaApi,
    val filterQueryParameterTransformer: FilterQueryParameterTransformer,
    val associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
    val prinoTiaRepository: PrinoTiaRepository,
) : PrinoTiaDataSource
