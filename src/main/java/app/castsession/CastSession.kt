package app.castsession

/**
 * The Cast framework's shared context, as castContext emits it; the cast handler binds its
 * session listeners to it.
 */
typealias CastSession = com.google.android.gms.cast.framework.CastContext
