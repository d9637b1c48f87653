package app.feed.component

/**
 * Model storing the metadata needed to generate a feed page request.
 * 
 */
sealed interface PageRequestParameters {
  data class Initial(val focusedComponentId: String? = null) : PageRequestParameters

  /**
   * count defaults to zero when only the page is given.
   */
  data class NonInitial(val page: String, val count: Int = 0) : PageRequestParameters
}
