package video

import app.content.Image2

/** The address of a video's thumbnail [image]; empty when it has none. */
fun buildTitle(image: Image2?): String = image?.url.orEmpty()
