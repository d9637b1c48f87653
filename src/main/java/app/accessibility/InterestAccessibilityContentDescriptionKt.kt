/*
 * Picks the followed or unfollowed description according to the follow state.
 */
package app.accessibility

fun InterestAccessibilityContentDescription.contentDescriptionFor(isFollowed: Boolean): String =
  if (isFollowed) followingContentDescription else notFollowingContentDescription
