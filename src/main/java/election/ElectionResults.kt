package election

/**
 * The key of the colour a party or candidate is drawn in; the view's colour provider maps it to a
 * colour. UNSUPPORTED is a key the app has no colour of its own for.
 */
enum class ColorKey { UNSUPPORTED }

/** A party (or a text shown in a party's place) with its colour. */
data class Party(val name: String, val colorKey: ColorKey)

/** One candidate's row of a race's results: index 0 of [parties] is the party, 1 and 2 the share and votes. */
data class CandidateResult(
    val name: String,
    val parties: List<Party>,
    val colorKey: ColorKey,
    val isWinner: Boolean,
    val isRunoff: Boolean,
)

/** One race of the key races: its titles and candidates, in the order they are shown. */
data class CongressElectionResult(
    val title: String,
    val subtitle: String,
    val trailing: String,
    val candidates: List<CandidateResult>,
)
