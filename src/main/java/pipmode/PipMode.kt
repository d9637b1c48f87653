package pipmode

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import pipsupport.PipSupport

/** Whether the activity this context belongs to is shown in picture-in-picture now. */
val Context.isPip: Boolean
    get() {
        var context: Context? = this
        while (context is ContextWrapper) {
            if (context is Activity) return PipSupport.isInPip(context)
            context = context.baseContext
        }
        return false
    }
