package analytics

/** The analytics receivers' names, under which each receiver's section of a player event's extra data is kept. */
object AnalyticsReceiver {
    const val MPARTICLE = "mparticle"
}
