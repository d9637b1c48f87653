package election

import model.LiveActivityData

/** An election live activity's content. */
sealed interface ElectionModel {
    /** The key races' [results], shown under the activity's titles. */
    data class Data(
        val title: String,
        val subtitle: String?,
        val bottomDescription: String?,
        val results: List<CongressElectionResult>,
    ) : ElectionModel, LiveActivityData {
        override fun title() = title

        override fun subtitle() = subtitle

        override fun bottomDescription() = bottomDescription
    }
}
