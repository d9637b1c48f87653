package yr

/** How the player offers to save its media: whether the save button is shown. */
data class SaveMediaOptions(val showButton: Boolean = true)
