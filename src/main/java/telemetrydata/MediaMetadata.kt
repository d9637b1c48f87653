package telemetrydata

/** The brand names that the media measurement (Conviva, Comscore) reports under. */
data class MediaMetadata(
    val convivaBrandName: String,
    val comscoreBrandName: String,
    val playerName: String,
    val convivaAffiliateName: String,
)
