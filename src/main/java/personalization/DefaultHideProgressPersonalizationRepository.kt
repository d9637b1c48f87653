package personalization

import app.personalization.HideProgressPersonalizationRepository

/**
 * For feeds that hide no progress.
 */
class DefaultHideProgressPersonalizationRepository : HideProgressPersonalizationRepository
