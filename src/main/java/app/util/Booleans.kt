package app.util

/** True only for a Boolean that is there and true; null counts as false. */
val Boolean?.isTrue: Boolean
    get() = this == true
