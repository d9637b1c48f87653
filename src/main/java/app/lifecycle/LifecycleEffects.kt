/*
 * Connects a player host to the Android lifecycle from Compose. HandleLifecycle registers an
 * observer for the current owner and context. Its DisposableEffect returns a LifecycleDisposable
 * that removes the observer again. ON_RESUME reports playlist errors or navigation state and may
 * dispatch BelowThresholdState. ON_PAUSE clears a loaded playlist and dispatches a sticky event
 * whose reason comes from the hosting Activity. All other events are ignored.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.player.feature.ComponentHost
import app.player.state.PlaylistItemState
import app.player.state.PlaylistNavigator
import app.player.sticky.PlayerEvents
import app.player.sticky.ServiceComponent
import app.player.sticky.StickyReason
import app.player.sticky.navigationBar

@Composable
fun HandleLifecycle(
    viewModel: ComponentHost,
    state: MutableState<Boolean> = mutableStateOf(false),
    playlist: PlaylistNavigator = PlaylistNavigator(),
    onDismiss: (() -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The effect is keyed only on owner and context, so the observer keeps the viewModel,
    // playlist, state and onDismiss captured when the effect last started.
    DisposableEffect(lifecycleOwner, context) {
        observeLifecycle(context, viewModel, playlist, state, lifecycleOwner, onDismiss, this)
    }
}

fun createObserver(
    context: Context,
    viewModel: ComponentHost,
    playlist: PlaylistNavigator,
    state: MutableState<Boolean>,
): LifecycleEventObserver {
    return LifecycleEventObserver { owner, event ->
        onLifecycleEvent(viewModel, playlist, state, context, owner, event)
    }
}

private fun observeLifecycle(
    context: Context,
    viewModel: ComponentHost,
    playlist: PlaylistNavigator,
    state: MutableState<Boolean>,
    lifecycleOwner: LifecycleOwner,
    onDismiss: (() -> Unit)?,
    scope: DisposableEffectScope,
): LifecycleDisposable {
    val observer = createObserver(context, viewModel, playlist, state)
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleDisposable(onDismiss, viewModel, lifecycleOwner, observer)
}

private fun onLifecycleEvent(
    viewModel: ComponentHost,
    playlist: PlaylistNavigator,
    state: MutableState<Boolean>,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_RESUME -> {
            dispatchResumeEvent(viewModel, playlist, state)
        }
        Lifecycle.Event.ON_PAUSE -> {
            dispatchPauseEvent(context, viewModel, playlist)
        }
        else -> {}
    }
}

/**
 * Order matters here: a configuration change takes precedence over finishing, and any other case
 * maps to LIFECYCLE.
 */
fun resolveExitReason(activity: android.app.Activity): StickyReason = when {
    activity.isChangingConfigurations -> StickyReason.CONFIGURATION_CHANGE
    activity.isFinishing              -> StickyReason.FINISHING
    else                              -> StickyReason.LIFECYCLE
}

fun dispatchPauseEvent(context: Context, viewModel: ComponentHost, playlist: PlaylistNavigator?) {
    // The playlist is cleared before the reason is resolved, so it is still cleared even if
    // findActivity throws.
    dismissIfNeeded(playlist)
    // Throws when no Activity is found in the context chain
    val reason = resolveExitReason(context.findActivity<Activity>())
    viewModel.dispatch(PlayerEvents.StickyEvent(reason))
}

fun dispatchResumeEvent(
    viewModel: ComponentHost,
    playlist: PlaylistNavigator,
    state: MutableState<Boolean>
) {
    dispatchError(playlist, viewModel)
    // A true state suppresses BelowThresholdState; with the default false, it is dispatched on
    // every resume.
    if (!state.value) viewModel.dispatch(PlayerEvents.BelowThresholdState)
}

/**
 * Returns true when the playlist has items and isPlayable accepts the current ids; missing ids are
 * passed as empty strings.
 */
fun isValidError(playlist: PlaylistNavigator): Boolean {
    return with(playlist.state) {
        listItems.isNotEmpty() &&
                playlist.isPlayable(
                    videoId = videoId ?: "",
                    playlistId = playlistId ?: ""
                )
    }
}

fun dispatchError(
    playlist: PlaylistNavigator?,
    viewModel: ComponentHost
) {
    if (playlist != null) {
        // For a valid error, the playlist's ServiceComponent is dispatched before the VideoError
        // for the current video. Otherwise goBack's callback reports the resulting item state as
        // navigation bar data. A null playlist dispatches nothing.
        if (isValidError(playlist)) {
            viewModel.dispatch(
                ServiceComponent(
                    url = playlist.state.playlistUrl,
                    title = playlist.state.playlistTitle
                )
            )
            viewModel.dispatch(PlayerEvents.VideoError(playlist.state.videoId))
        } else {
            playlist.goBack {
                sendErrorDetails(viewModel, it)
            }
        }
    }
}

fun sendErrorDetails(
    viewModel: ComponentHost,
    state: PlaylistItemState
) {
    // A null title or videoId becomes an empty string, while playlistId is passed through as is.
    viewModel.dispatch(
        navigationBar(
            playlistItems = state.listItems,
            playlistTitle = state.title ?: "",
            videoId = state.videoId ?: "",
            playlistId = state.playlistId,
        )
    )
}

fun dismissIfNeeded(playlist: PlaylistNavigator?) {
    // Only a loaded playlist is cleared; a null or unloaded one is left alone.
    if (playlist != null && playlist.state.isLoaded) playlist.clearPlaylist()
}
