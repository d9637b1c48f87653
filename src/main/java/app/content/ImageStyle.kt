package app.content

/**
 * A styled or linked range of a photo's caption ([Photo.styles]), as ImageMapper.toPhoto reads it
 * from the photo's span styles and links.
 */
typealias ImageStyle = FormattedTextSpan
