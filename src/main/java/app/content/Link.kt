package app.content

import android.net.Uri

data class Link(
	val start: Int,
	val length: Int,
	val url: Uri
) {
	/**
	 * Exclusive end offset: start 5 with length 3 gives 8.
	 */
	val end get() = start + length

	/** What a tap on the link does: open its [url]. */
	val action: app.cards2.ComponentAction.ActionPayload get() = app.cards2.ComponentAction.ActionPayload(uri = url)
}
