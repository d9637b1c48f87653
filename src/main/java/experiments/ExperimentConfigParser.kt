package experiments

import com.evtetec.experiments.api.model.UserPreferencesResponse
import com.squareup.moshi.JsonAdapter

/**
 * Turns the experiments service's answer into feature configuration: each experiment the user
 * takes part in that [knownExperimentIdsMapping] knows sets its toggle to the user's variant.
 * Experiments the app does not know are left out.
 */
class ExperimentConfigParser(
    private val adapter: JsonAdapter<UserPreferencesResponse>,
    private val knownExperimentIdsMapping: Map<String, KnownExperiment>
) {
    fun parseJson(json: String): Map<String, String> {
        val experiments = adapter.fromJson(json)?.experiments?.items().orEmpty()
        return experiments.mapNotNull { experiment ->
            val toggle = knownExperimentIdsMapping[experiment.id]
            val variant = experiment.variant
            if (toggle != null && variant != null) toggle to variant else null
        }.toMap()
    }
}
