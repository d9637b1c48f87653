package app.content

/**
 * The story keeps only the container's id and type.
 */
fun Container.toStory(): Story {
    return Story(id, type)
}

/**
 * Turns the container a video plays inside into the [Story] its player reports.
 */
object StoryConverters {
    fun toStory(container: Container): Story = container.toStory()
}
