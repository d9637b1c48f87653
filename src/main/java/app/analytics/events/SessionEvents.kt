package app.analytics.events

import app.eventbus.EventSource

/** A session of the app started. */
object SessionStartEvent : EventSource

/** The user signed in. */
object SignInEvent : EventSource

/** The user signed out. */
object SignOutEvent : EventSource

/** The user's profile changed. */
object ProfileEvent : EventSource

/** The user created an account. */
object AccountCreatedEvent : EventSource
