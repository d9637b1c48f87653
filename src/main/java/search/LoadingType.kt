package search

/** What a running search load fetches: the results of a query, of a filter, or a next page. */
enum class LoadingType { Content, Filter, Page }
