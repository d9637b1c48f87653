package gv

/**
 * The recommendation that fills a placeholder, as a component's state: [tag] is the loaded
 * content that the placeholder shows.
 */
data class RecommendationStateMapper(val tag: Any)
