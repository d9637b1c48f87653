package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringState
import com.jalnovo.sdk.media.PlaybackRights
import com.jalnovo.sdk.service.ForbiddenException
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.service.DeserializedErrorReason
import com.jalnovo.sdk.service.ServiceException
import java.util.UUID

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

/**
 * Creates an instance of `ForbiddenException` to use as the exception for a `Denied` state, taking the error
 * reasons from [cause] where it carries any and falling back to a generic reason otherwise.
 * [cause] possibly instance of `Throwable` that is being handled / transformed
 * returns instance of `ForbiddenException` to use as the exception for a `Denied` state
 */
internal fun getForbiddenExceptionForUndetermined(cause: Throwable? = null): ForbiddenException {
    // An empty error list is treated like no list at all, so the exception always carries at least
    // one reason. If neither the cause nor the authorization case supplies one, the generic
    // media-rights reason is used.
    val reasons = when (cause) {
        is ServiceException -> cause.errors
        is EdgeError -> cause.serviceErrorResponse?.errors
        is ProgramBoundaryRightsChecker.ClientFailedAuthorization -> listOf(
            DeserializedErrorReason("client.unauthorized", "client failed authorization, playback rights undetermined", null),
        )
        else -> null
    }?.takeIf { it.isNotEmpty() } ?: listOf(DeserializedErrorReason("media-rights.unknown-error", "playback rights undetermined and cannot continue playing", null))
    // A new random UUID is created on every call, so exceptions built from the same cause still
    // get different ids.
    return ForbiddenException(UUID.randomUUID(), reasons, cause)
}

/**
 * Create [MediaAccessRights.Denied] instance from an existing [MediaAccessRights].
 *
 * @param airing the `AiringState` being denied playback rights after a failure occurred
 * @param cause optional Throwable that is the cause of the failure. If the [MediaAccessRights] is
 * [MediaAccessRights.Undetermined] with a [MediaAccessRights.Undetermined.throwable], that [Throwable] will be the cause instead.
 * @return [MediaAccessRights.Denied]
 */
internal fun MediaAccessRights?.toDenied(airing: AiringState, cause: Throwable? = null) =
    MediaAccessRights.Denied(
        this?.resourceId ?: UUID.randomUUID().toString(),
        getForbiddenExceptionForUndetermined((this as? MediaAccessRights.Undetermined)?.throwable ?: cause),
        airing.avails.map { it.rightsHash },
    )
