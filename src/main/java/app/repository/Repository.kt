package app.repository

import android.content.BroadcastReceiver

/**
 * The receiver of the app's "<package>.SEND_ACTION" broadcasts (registered, not exported, by the
 * Application): other parts of the app send telemetry through it with an intent.
 */
abstract class Repository : BroadcastReceiver()
