package app.cards2

import gv.DownloadStateResult.DownloadStateValue

/**
 * The source's own value inside [state]: what a Success holds, null for every other state.
 */
fun value(state: DownloadStateValue): Any? = (state as? DownloadStateValue.Success)?.state
