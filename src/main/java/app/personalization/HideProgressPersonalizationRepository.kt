package app.personalization

/**
 * Where a feed learns which content shows no progress. Its callers only hand it on.
 */
interface HideProgressPersonalizationRepository
