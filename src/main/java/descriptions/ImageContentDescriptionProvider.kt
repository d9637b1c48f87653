package descriptions

import app.content.Image2
import app.R
import helpers.StringHelper

/**
 * What a screen reader says for an image: its alt text, else its caption, else the plain word
 * for an image.
 */
class ImageContentDescriptionProvider(private val stringHelper: StringHelper) {
    fun describe(image: Image2?): String? =
        image?.let { it.altText?.takeIf(String::isNotBlank) ?: it.caption?.takeIf(String::isNotBlank) ?: stringHelper.getString(R.string.image) }
}
