package app.analytics3

/**
 * Category of a breadcrumb. Writers send it lowercased ("mvi", "video").
 */
enum class BreadCrumbCategory {
    MVI,
    VIDEO,
}
