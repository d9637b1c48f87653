package n20

/** A link that leaves the app was opened: where on the screen it sat, and its address. */
data class OffsiteLinkEvent(val placement: String, val url: String)
