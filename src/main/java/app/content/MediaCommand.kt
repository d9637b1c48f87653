/*
 * Play and Stop commands, each naming the ContentReference2 it acts on through the shared abstract
 * reference.
 */
package app.content

import app.content.Content2.ContentReference2

sealed class MediaCommand {
    abstract val reference: ContentReference2

    data class Play(override val reference: ContentReference2) : MediaCommand()
    data class Stop(override val reference: ContentReference2) : MediaCommand()
}
