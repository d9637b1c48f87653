package simid

/** Receives the SIMID messages (JSON) that an ad creative sends to the player. */
fun interface SimidListener {
    fun onSIMID(message: String)
}
