package app.consent

/** The part of the service graph that holds the user's consent (privacy) state. */
interface ConsentComponent
