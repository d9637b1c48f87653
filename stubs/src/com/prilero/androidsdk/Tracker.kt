// Stand-in for the Prilero measurement SDK (com.prilero.androidsdk), which no registry serves: only the members the app calls.
package com.prilero.androidsdk

import android.content.Context

/**
 * The measurement tracker: set up once with the account id and domain, then told which page is in
 * view and when viewing pauses. It keeps the page in view and the time it started; nothing is sent.
 */
object Tracker {
    @JvmField
    var DEBUG_MODE: Boolean = false

    var accountId: String? = null
        private set
    var domain: String? = null
        private set
    var currentView: Pair<String, String?>? = null
        private set
    var viewStartedAt: Long = 0L
        private set

    @JvmStatic
    fun setupTracker(accountId: String, domain: String, context: Context) {
        require(accountId.isNotBlank()) { "Prilero account id is blank" }
        this.accountId = accountId
        this.domain = domain
    }

    @JvmStatic
    fun trackView(context: Context, id: String, title: String?) {
        check(accountId != null) { "Prilero tracker is not set up" }
        currentView = id to title
        viewStartedAt = System.currentTimeMillis()
    }

    @JvmStatic
    fun pauseTracker() {
        currentView = null
    }
}
