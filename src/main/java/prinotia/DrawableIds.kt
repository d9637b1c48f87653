package prinotia

/** The drawable resources of the component feed. */
typealias DrawableIds = R.drawable
