package video.compose.binder

/** The video link factory under the name the inline video binders take it by. */
typealias ComponentPlayerState = video.UriFactory
