/*
 * The phase of the landing screen's content; Reinitialize keeps the phase held before a restart.
 */
package browse.landing

sealed class BrowseLandingContent {

  data class Reinitialize(val previous: BrowseLandingContent) : BrowseLandingContent()
  object ErrorContent : BrowseLandingContent()
  object LoadedContent : BrowseLandingContent()
  object LoadingContent : BrowseLandingContent()
}
