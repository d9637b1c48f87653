package follow

import io.reactivex.functions.Action

/**
 * Brings the follows kept on the device up to date with the user's follows on the server. [run]
 * syncs and returns once the sync is done, so it runs off the main thread (the app's start runs it
 * as one of its startup tasks).
 */
interface FollowSyncSource : Action
