/*
 * Holds the accessibility descriptions for the followed and unfollowed states.
 */
package app.accessibility

data class InterestAccessibilityContentDescription(
  val followingContentDescription: String,
  val notFollowingContentDescription: String
)
