package content

import app.content.Content2
import app.content.Identifiable

/** A reference that holds this item itself, read back with references.reverseResolve. */
fun <T : Identifiable> T.toReference(): Content2 = Content2.Instance(javaClass, this)

/** A link inside a text, under the name the text binders read it by. */
typealias Link = app.content.Link
