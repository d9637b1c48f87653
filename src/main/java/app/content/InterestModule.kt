package app.content

/**
 * The interest module: a feed group (tagged "style:interestModule") that offers interests
 * (topics, places, elections ...) to follow.
 */
sealed class InterestModule : Identifiable {

    /**
     * The module's count of followed interests, which a group placeholder points at; there is one
     * per app, so all counts are equal.
     */
    data class Count2(override val id: String = ID) : InterestModule() {
        companion object {
            const val ID = "interestModule:count"
        }
    }
}
