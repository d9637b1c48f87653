package app.gallery

/**
 * The photo and gallery repository under the name PhotoModule's provider uses.
 */
typealias ImageGalleryRepository = PhotoGalleryRepository
