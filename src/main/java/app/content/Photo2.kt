package app.content

/**
 * The photo that ImageMapper.toPhoto builds and the photo binders show; [Photo] under the name
 * most of its users import.
 */
typealias Photo2 = Photo
