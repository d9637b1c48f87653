package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringState
import com.jalnovo.sdk.media.PlaybackRights
import com.jalnovo.sdk.service.ForbiddenException

public sealed interface MediaAccessRights {
  public val resourceId: String

  /**
   * availId defaults to playbackRights.availId at construction. copy() with new playbackRights
   * keeps the old availId unless one is passed.
   */
  public data class Granted(
    override val resourceId: String,
    public val playbackRights: PlaybackRights,
    public val rightsHash: String,
    public val availId: String = playbackRights.availId,
  ) : MediaAccessRights

  public data class Denied(
    override val resourceId: String,
    public val forbiddenException: ForbiddenException,
    public val rightsHashes: List<String> = emptyList(),
  ) : MediaAccessRights

  public data class Undetermined(
    override val resourceId: String,
    public val airing: AiringState,
    public val throwable: Throwable,
  ) : MediaAccessRights
}
