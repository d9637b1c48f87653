package app.di2

/** The ids of the experiments the app asks the experiments service about: those it knows. */
internal fun activeExperimentIds(): List<String> =
    ExperimentsModule().provideKnownExperimentIds().keys.toList()
