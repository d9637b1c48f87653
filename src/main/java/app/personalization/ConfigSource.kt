package app.personalization

/**
 * The interest-based recommendations that the component feed's personalization reads (the service
 * subcomponent gives them as its application context holder; ServiceModule hands them on as the
 * InterestBasedRecommendationsPersonalizationRepository).
 */
interface ConfigSource : InterestBasedRecommendationsPersonalizationRepository
