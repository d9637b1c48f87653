package media

/**
 * How an HLS interstitial is put into the content: it replaces a stretch of the content (playback
 * resumes after the interstitial's length), or it interrupts it (playback resumes where it stopped).
 */
enum class InsertionMethod { Replace, Interrupt }
