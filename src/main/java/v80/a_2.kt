package v80

/** javax.inject.Inject under its shrunk name. */
typealias a_2 = javax.inject.Inject
