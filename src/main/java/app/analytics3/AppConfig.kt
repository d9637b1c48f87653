package app.analytics3

/**
 * Writes breadcrumbs: short notes of what the app did (MVI view states, video session steps) that
 * crash and log reports carry along.
 */
interface AppConfig {

    /**
     * Leaves one breadcrumb. [identifier] names who left it (its toString is sent), [type] the
     * category and [crumb] the note itself.
     */
    fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any)
}

/** The same breadcrumb writer, under the name some screens import. */
typealias BreadCrumber = AppConfig
