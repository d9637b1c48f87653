package app.content

/**
 * The story keeps only the component's id and type.
 */
fun ServiceComponent.toStory(): Story {
    return Story(id, type)
}
