/*
 * Carries progress updates as an untyped map inside a sealed event.
 */
package app.content

sealed class ProgressEvent {
	data class UpdateProgress(
		val progressUpdates: Map<*, *>
	) : ProgressEvent()
}
