package breadcrumbdefaults

import app.analytics3.BreadCrumbCategory
import app.analytics3.BreadCrumber

/**
 * For feeds whose host keeps no breadcrumbs: every crumb is dropped.
 */
class NoOpBreadcrumber : BreadCrumber {
    override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
}
