package app.streaming

import cfa.CfaService

/**
 * Resolves the streams that the player plays: the media items of a content id (the player SDK's
 * media service, [CfaService]).
 */
interface MediaService : CfaService
