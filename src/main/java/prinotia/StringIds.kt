package prinotia

/** The string resources of the component feed. */
typealias StringIds = R.string
