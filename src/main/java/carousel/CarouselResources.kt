package carousel

/** What a carousel (the segments control's) is drawn with: the theme's text styles and colours. */
interface CarouselResources

/** The configuration of a carousel, made from its [CarouselResources]. */
interface CarouselConfigurationProvider
