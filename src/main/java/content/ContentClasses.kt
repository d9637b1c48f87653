package content

// The content classes that references to these card types name (see toContentClass); the tree
// has no model of its own for them.

/** A search result. */
class SearchResultContent

/** A search suggestion. */
class SearchSuggestionContent

/** A collection of content. */
class CollectionContent

/** An interactive piece. */
class InteractiveContent

/** A media playback item. */
class MediaPlaybackContent
