package app.images

/**
 * The application's image settings (how images are sized and loaded).
 */
interface ImageConfig
