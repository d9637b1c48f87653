package app.mvi

/**
 * Marker for one-off work that follows a state change (navigation, dialogs, sharing), produced
 * by a [SideEffectFactory] and handled by an [EffectHandler]. Unlike a [ViewState] it is not
 * replayed to a new subscriber.
 */
interface SideEffect
