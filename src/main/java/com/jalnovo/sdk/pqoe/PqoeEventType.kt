/*
 * Models every kind of playback-quality event as its own subclass of one sealed class, and each
 * subclass carries the args model of the same kind. A single handler can therefore take any event
 * through one parameter and branch on its subclass. A when over the type needs no else branch and
 * stops compiling when a subclass is added but not handled. The subclasses hold nothing beyond
 * their args.
 */
package com.jalnovo.sdk.pqoe

import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import com.jalnovo.sdk.pqoe.models.AudioBitrateChangedEventArgs
import com.jalnovo.sdk.pqoe.models.BitrateChangedEventArgs
import com.jalnovo.sdk.pqoe.models.DrmKeyFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.FetchedEventArgs
import com.jalnovo.sdk.pqoe.models.InitializedEventArgs
import com.jalnovo.sdk.pqoe.models.MultivariantPlaylistFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.NonFatalPlaybackErrorEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackPausedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackResumedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackSeekEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackSeekStartedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackStartedEventArgs
import com.jalnovo.sdk.pqoe.models.ReadyEventArgs
import com.jalnovo.sdk.pqoe.models.ReattemptEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingEndedEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingStartedEventArgs
import com.jalnovo.sdk.pqoe.models.VariantPlaylistFetchedEventArgs

/** One playback-quality event handed to [PqoeSession.onPqoeEvent], with its values. */
sealed class PqoeEventType {
    /**
     * Each subclass is a data class around a single args value, so two events are equal exactly
     * when their args are equal.
     */
    data class OnAdPodFetched(val args: AdPodFetchedEventArgs) : PqoeEventType()
    data class OnAdPodRequested(val args: AdPodRequestedEventArgs) : PqoeEventType()
    data class OnAudioBitrateChanged(val args: AudioBitrateChangedEventArgs) : PqoeEventType()
    data class OnBitrateChanged(val args: BitrateChangedEventArgs) : PqoeEventType()
    data class OnDrmKeyFetched(val args: DrmKeyFetchedEventArgs) : PqoeEventType()
    /**
     * This is separate from the playlist, DRM-key and ad-pod fetch events, and it takes the
     * general FetchedEventArgs rather than one of their models.
     */
    data class OnFetched(val args: FetchedEventArgs) : PqoeEventType()
    /**
     * Multivariant and variant playlist fetches are distinct events with distinct args types, so a
     * handler has to match each one on its own.
     */
    data class OnMultivariantPlaylistFetched(val args: MultivariantPlaylistFetchedEventArgs) : PqoeEventType()
    data class OnNonFatalPlaybackError(val args: NonFatalPlaybackErrorEventArgs) : PqoeEventType()
    data class OnPlaybackEnded(val args: PlaybackEndedEventArgs) : PqoeEventType()
    /**
     * The subclass name does not match its args type here (InitializedEventArgs), and the same
     * holds for OnPlaybackReady with ReadyEventArgs.
     */
    data class OnPlaybackInitialized(val args: InitializedEventArgs) : PqoeEventType()
    data class OnPlaybackPaused(val args: PlaybackPausedEventArgs) : PqoeEventType()
    data class OnPlaybackReady(val args: ReadyEventArgs) : PqoeEventType()
    data class OnPlaybackResumed(val args: PlaybackResumedEventArgs) : PqoeEventType()
    /**
     * Seek start and end arrive as separate events, so anything that spans a seek has to be
     * carried by the handler between the two.
     */
    data class OnPlaybackSeekEnded(val args: PlaybackSeekEndedEventArgs) : PqoeEventType()
    data class OnPlaybackSeekStarted(val args: PlaybackSeekStartedEventArgs) : PqoeEventType()
    data class OnPlaybackStarted(val args: PlaybackStartedEventArgs) : PqoeEventType()
    data class OnReattempt(val args: ReattemptEventArgs) : PqoeEventType()
    data class OnRebufferingEnded(val args: RebufferingEndedEventArgs) : PqoeEventType()
    /**
     * Rebuffering start and end are also separate events, each with its own args model.
     */
    data class OnRebufferingStarted(val args: RebufferingStartedEventArgs) : PqoeEventType()
    data class OnVariantPlaylistFetched(val args: VariantPlaylistFetchedEventArgs) : PqoeEventType()
}
