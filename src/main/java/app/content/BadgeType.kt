package app.content

/**
 * What a text badge marks: a live status, a media kind, or something unknown.
 */
sealed class BadgeType {

    sealed class Status : BadgeType() {
        object Live : Status()
    }

    sealed class Media : BadgeType() {
        object Video : Media()
        object Photo : Media()
    }

    object Unknown : BadgeType()
}
