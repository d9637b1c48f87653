package detail

/**
 * The detail of a component that opens a page of its own: the content that a card links to.
 */
data object ComponentDetailKey
