package feed

import app.api.BrowseApi
import app.browse.PrinoTiaMapper
import com.evtetec.api.unison.EntityApi
import entity.EntityRepository
import filterquery.FilterQueryParameterTransformer

/**
 * The entity pages' feeds from [entityApi], at the addresses [layoutSource] gives, mapped by
 * [prinoTiaMapper], with filters turned into query parameters by [filterQueryParameterTransformer].
 */
class EntityDataSource(
    private val entityApi: EntityApi,
    private val prinoTiaMapper: PrinoTiaMapper,
    private val layoutSource: BrowseApi,
    private val filterQueryParameterTransformer: FilterQueryParameterTransformer,
) : EntityRepository
