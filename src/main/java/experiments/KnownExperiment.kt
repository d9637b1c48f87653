package experiments

/**
 * An experiment the app knows, named by the feature toggle that the user's variant of it sets
 * (for example "Toggle.DesignUnification.Home").
 */
typealias KnownExperiment = String
