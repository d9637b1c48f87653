package app.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The app's schedulers by role. */
object AppSchedulers {
    /** Work off the main thread that waits on I/O (network, disk). */
    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
