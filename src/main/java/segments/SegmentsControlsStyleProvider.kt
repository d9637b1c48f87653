package segments

import style.DefaultStyleProvider
import style.StyleProvider

/** The look of the feed's segmented controls: the app's buttons, one per segment. */
open class SegmentsControlsStyleProvider : StyleProvider by DefaultStyleProvider()
