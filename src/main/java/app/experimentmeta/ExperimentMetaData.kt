package app.experimentmeta

import com.evtetec.experiments.api.model.Experiments

/** One experiment the user takes part in, as the application context carries it. */
data class ExperimentMetaData(val id: String, val variant: String)

fun List<Experiments.Experiment>.toExperimentMetaData(): List<ExperimentMetaData> =
    map { ExperimentMetaData(it.id, it.variant) }
