package com.evtetec.api.unison

/**
 * What a placeholder's url serves: components (PlaceholderPrinoTiaResponse) or cards
 * (PlaceholderCardFeedResponse).
 */
interface PlaceholderFeedResponse
