package app.cards2

/**
 * A block that may name its image by a plain address ([urlImage]) besides its image model.
 */
interface UrlImage {
    val urlImage: String?
}
