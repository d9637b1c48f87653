package components

import app.cards2.ComponentData
import app.content.Content2

/** The content a card refers to (its link), or null for a component that is no card. */
fun ComponentData.contextReference(): Content2? = (this as? ComponentData.ImageComponentData)?.link
