package component

/** The feed's rewriting of component actions and updates, under the name the component feed uses. */
typealias ComponentActionMapper = feedoptions.ComponentActionMapper
