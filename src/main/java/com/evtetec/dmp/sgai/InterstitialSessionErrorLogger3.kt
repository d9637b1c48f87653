/*
 * Singleton error handler that passes each Throwable it receives to logE.
 */
package com.evtetec.dmp.sgai

import com.evtetec.dmp.sgai.util.logE

internal object InterstitialSessionErrorLogger3 : (Throwable) -> Unit by {
    logE(it)
}
