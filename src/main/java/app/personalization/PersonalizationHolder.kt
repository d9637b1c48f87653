package app.personalization

/**
 * Wrapper around a repository that relates to content personalization
 */
class PersonalizationHolder(
    val personalizationRepository: HideProgressPersonalizationRepository
)
