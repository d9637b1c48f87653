package app.thread

import android.annotation.SuppressLint
import android.os.Build

/**
 * The SDK check guards threadId(), so the NewApi lint warning is suppressed.
 */
@get:SuppressLint("NewApi")
internal val Thread.CompatId: Long
	get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA)
		threadId()
	else
		id // Thread.getId() is deprecated in newer JDKs, but is the only option below Baklava (36)
