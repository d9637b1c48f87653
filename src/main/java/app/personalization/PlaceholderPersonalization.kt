package app.personalization

/**
 * The interest-based recommendations of a screen that fills no recommendations placeholder: the
 * layout modules' name for [EmptyInterestBasedRecommendationsRepository].
 */
typealias PlaceholderPersonalization = EmptyInterestBasedRecommendationsRepository
