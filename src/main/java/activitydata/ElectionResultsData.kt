package activitydata

/** A party of an election live activity; UNSUPPORTED is one the widget has no colour or bar for. */
enum class Party { DEMOCRATS, REPUBLICANS, OTHER, UNSUPPORTED }

/** A text shown in a party's colour (a party name, a share of votes, a balance-of-power title). */
data class PartyData(val party: Party, val label: String)

/** A candidate's progress bar: [value] of [max] (electoral votes, seats), in [party]'s colour. */
data class CandidateProgress(val party: Party, val value: Int, val max: Int)

/**
 * One candidate's row: [parties] holds the party label first and the votes label second, [imageKey]
 * the candidate's picture.
 */
data class Candidate(
    val name: String,
    val party: Party,
    val parties: List<PartyData>,
    val summary: String,
    val imageKey: String?,
    val isWinner: Boolean,
    val progress: CandidateProgress?,
)

/** What an election live activity shows. */
sealed class LiveActivityData : model.LiveActivityData {
    /** The results of one race: an optional balance-of-power [header] and its [candidates]. */
    data class ElectionResultsData(
        val title: String,
        val subtitle: String?,
        val bottomDescription: String?,
        val header: PartyData?,
        val candidates: List<Candidate>,
    ) : LiveActivityData() {
        override fun title() = title

        override fun subtitle() = subtitle

        override fun bottomDescription() = bottomDescription
    }
}
