package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The application's lifecycle scope: the coroutine scope of the process's lifecycle, for work that
 * belongs to the app rather than to one screen (it lasts as long as the process). Its jobs start on
 * the main thread.
 */
class LifecycleScope(lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()) :
    CoroutineScope by lifecycleOwner.lifecycleScope
