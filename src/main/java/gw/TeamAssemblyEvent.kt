package gw

/**
 * A message from a web card's page script.
 */
sealed class TeamAssemblyEvent {

    /**
     * The link parameters that the page asks the card to add to the links it opens.
     */
    data class BelowThresholdState(val linkMap: HashMap<String, String>?) : TeamAssemblyEvent()
}
