package podcast

import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.Content2
import app.content.Updates2

/**
 * content is narrowed to a loaded [Podcast2], so this block only carries episodes; tags, context and
 * updates default to empty or null.
 */
data class PodcastEpisodeComponentDetail(
    override val id2: String,
    override val content: Content2.Loaded<Podcast2>,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, String> = emptyMap(),
    override val updates: Updates2? = null
) : ContentBlock.Block.Placeholder2(), Contextual {
    /**
     * id2 prints under the key "id", so log lines read "id=" rather than "id2=".
     */
    override fun toString() = "AbcPodcastEpisodeComponentDetail(" +
        "id=$id2, " +
        "content=$content, " +
        "tags=$tags, " +
        "context=$context, " +
        "updates=$updates" +
        ")"
}
