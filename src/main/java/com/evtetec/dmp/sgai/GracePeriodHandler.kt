/*
 * Measures how much content has played without a break since activate(), using positions passed to
 * update(). It emits the position at which that total first goes past the threshold. Before
 * activation, and after the period has ended, update() only records the position. reset() clears
 * all state so a new period can start.
 */
package com.evtetec.dmp.sgai

import com.evtetec.dmp.sgai.util.logD

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GracePeriodHandler(private val gracePeriodThreshold: Long /* ms */) {
    companion object {
        private const val DEFAULT_INTERVAL_THRESHOLD: Long = 2000 // 2 seconds
    }

    private var isActivated: Boolean = false
    private var continuousContentPlayedTime: Long = 0
    private var lastPosition: Long = -1
    private val gracePeriodExit: PublishSubject<Long> = PublishSubject.create()

    /**
     * lastPosition is kept, so the first update after activation counts the gap from the last
     * recorded position.
     */
    fun activate() {
        logD("activate")
        isActivated = true
        continuousContentPlayedTime = 0
    }

    fun reset() {
        logD("reset")
        continuousContentPlayedTime = 0
        isActivated = false
        lastPosition = -1
    }

    fun update(newPosition: Long) {
        if (!isActivated) {
            lastPosition = newPosition
            return
        }

        if (!isInGracePeriod()) {
            lastPosition = newPosition
            return
        }

        if (lastPosition < 0) {
            // the first report
            lastPosition = newPosition
            return
        }

        if (newPosition < lastPosition) {
            lastPosition = newPosition
            logD("update, seek backward")
            return
        }

        // Only steps under 2 s count as playback, so a larger forward jump such as a seek is
        // skipped. For example, 10000 followed by 11000 adds 1000.
        if ((newPosition - lastPosition) < DEFAULT_INTERVAL_THRESHOLD) {
            continuousContentPlayedTime += newPosition - lastPosition
            logD("update, continuousContentPlayedTime = $continuousContentPlayedTime")
            if (!isInGracePeriod()) gracePeriodExit.onNext(newPosition)
        }

        lastPosition = newPosition
    }

    fun isInGracePeriod(): Boolean {
        return isActivated && continuousContentPlayedTime <= gracePeriodThreshold
    }

    fun onGracePeriodExit(): Observable<Long> {
        return gracePeriodExit.hide()
    }
}
