/*
 * Posts a media-style notification for a MediaSessionCompat, with rewind, pause, play and
 * fast-forward buttons shown only when the session's playback state allows them. The constructor
 * creates the notification channel. handleCommand then either cancels the notification and asks
 * the callback to stop, or calls updateActions, which rebuilds the buttons from the session
 * controller's state and posts the result. Each posted update also tells the callback whether the
 * service should be in the foreground: yes while playing, and also on the very first update.
 */
package app.playback4

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.session.MediaButtonReceiver
import helpers.NotificationHelper
import playback.R.drawable as MediaModule
import playback.R.string as PresenterComponent

class PlaybackNotification(
        private val context: Context,
        private val mediaSession: MediaSessionCompat,
        private val callback: PlaybackCallback,
        private val notificationId: Int,
        private val activityIntent: PendingIntent,
        private val notificationHelper: NotificationHelper
) {
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Stays true until the first updateActions call finishes, even if that call could not post
     * anything.
     */
    private var firstUpdate = true

    /**
     * The order here sets the button order. After filtering, a button's index in this order is the
     * index used for the compact view. Each PendingIntent is a media button intent, so a tap comes
     * back as a media button event for that action.
     */
    private val actions = listOf(
            PlaybackStateCompat.ACTION_REWIND to NotificationCompat.Action(
                    MediaModule.notification_icon_skip_backward_30s,
                    context.getString(PresenterComponent.rewind_notification_action_title),
                    getActionIntent(PlaybackStateCompat.ACTION_REWIND)
            ),
            PlaybackStateCompat.ACTION_PAUSE to NotificationCompat.Action(
                    MediaModule.notification_icon_pause,
                    context.getString(PresenterComponent.pause_notification_action_title),
                    getActionIntent(PlaybackStateCompat.ACTION_PAUSE)
            ),
            PlaybackStateCompat.ACTION_PLAY to NotificationCompat.Action(
                    MediaModule.notification_icon_play,
                    context.getString(PresenterComponent.play_notification_action_title),
                    getActionIntent(PlaybackStateCompat.ACTION_PLAY)
            ),
            PlaybackStateCompat.ACTION_FAST_FORWARD to NotificationCompat.Action(
                    MediaModule.notification_icon_skip_forward_30s,
                    context.getString(PresenterComponent.fast_forward_notification_action_title),
                    getActionIntent(PlaybackStateCompat.ACTION_FAST_FORWARD)
            )
    )

    private val builder = NotificationCompat.Builder(context, getChannelId()).apply {
        // Dismissing the notification sends ACTION_STOP as a media button event.
        setDeleteIntent(getActionIntent(PlaybackStateCompat.ACTION_STOP))
        // Ensure that the notification can be shown on the lock screen (even in the presence of PIN lock)
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        setSmallIcon(MediaModule.notification_small_icon)
        setContentIntent(activityIntent)
    }

    private fun createChannel() {
        val name = context.getString(PresenterComponent.media_playback_notification_channel_name)
        val description = context.getString(PresenterComponent.media_playback_notification_channel_description)
        // Low importance lets the notification appear without a sound.
        val importance = NotificationManager.IMPORTANCE_LOW

        val channel = NotificationChannel(getChannelId(), name, importance).apply {
            setDescription(description)
        }

        notificationManager.createNotificationChannel(channel)
    }

    private fun getChannelId() = context.getString(PresenterComponent.media_playback_notification_channel_id)

    private fun getActionIntent(action: Long): PendingIntent {
        return MediaButtonReceiver.buildMediaButtonPendingIntent(context, action)
    }


    /**
     * The notification is built on every call, but it is posted and the callback is told only when
     * notificationHelper allows notifications.
     */
    private fun updateNotification(state: PlaybackStateCompat?) {
        val newNotification: Notification = builder.build()

        if (notificationHelper.canShowNotifications()) {
            notificationManager.notify(notificationId, newNotification)

            val playing = state != null && state.state == PlaybackStateCompat.STATE_PLAYING
            // Example: a first update in the paused state passes true; a later paused update
            // passes false, so the callback can leave the foreground.
            callback.onForegroundChanged(playing || firstUpdate, newNotification, notificationId)
        }
    }

    fun cancelNotification() {
        notificationManager.cancel(notificationId)
        callback.onStopRequested()
    }

    /**
     * Runs after the property initializers above, so the channel is created once actions and
     * builder already exist.
     */
    init {
        createChannel()
    }

    fun updateActions() {
        val controller = mediaSession.controller
        val playbackState = controller?.playbackState
        // When there is no controller or no playback state, the buttons and style from the
        // previous update stay, and the notification is still posted.
        playbackState?.let { state ->
            builder.clearActions()

            // Only display actions that are applicable in current state
            val applicableActions = mutableListOf<Pair<Long, NotificationCompat.Action>>()
            actions.forEach {
                // A button is kept only if all its bits are in the state's action mask. Example:
                // the paused mask PLAY|STOP|FAST_FORWARD|REWIND|SEEK_TO keeps rewind (index 0),
                // play (1) and fast-forward (2), but not pause.
                if ((state.actions and it.first) == it.first) {
                    applicableActions.add(it)
                }
            }

            // In compact view, show play or pause actions
            val style = androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken)
            applicableActions.forEachIndexed { index, pair ->
                val action = pair.second
                builder.addAction(action)

                val shouldBeVisibleInCompact = when (pair.first) {
                    PlaybackStateCompat.ACTION_PAUSE,
                    PlaybackStateCompat.ACTION_PLAY -> true
                    else -> false
                }
                if (shouldBeVisibleInCompact) {
                    // Each call replaces the compact list with this one index. If both pause and
                    // play were allowed, play, which comes later, would be the one shown.
                    style.setShowActionsInCompactView(index)
                }
            }

            builder.setStyle(style)
        }

        updateNotification(playbackState)

        // Mark the first update as passed
        firstUpdate = false
    }

    /**
     * STATE_STOPPED removes the notification and asks for a stop. Every other state only refreshes
     * the buttons; the state value itself is not used for them.
     */
    fun handleCommand(state: Int) {
        if (state == PlaybackStateCompat.STATE_STOPPED) {
            cancelNotification()
            return
        }

        updateActions()
    }
}
