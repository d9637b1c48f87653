package tags

/** The interest tags the user follows changed; analytics set the followed-tag user attributes again. */
object TagsEvent
