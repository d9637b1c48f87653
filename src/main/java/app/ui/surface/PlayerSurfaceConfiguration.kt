package app.ui.surface

/**
 * The two create flags take effect only when the views are built. Crop and ratio are applied again
 * on each update.
 */
data class PlayerSurfaceConfiguration(
    /** The aspectRatio to render the content. Default is 16:9 */
    val aspectRatio: Float = (16f / 9f),

    /** shall the content crop? */
    val enableCrop: Boolean = false,

    /** Creates an AdViewGroup in the layout */
    val createAdViewGroup: Boolean = true,

    /** Adds the subtitle view to the layout. */
    val createSubtitleView: Boolean = true,
)
