package app.mvi

/**
 * Carries out the side effects a store emits, on the thread the cycle delivers them on (main).
 */
interface EffectHandler {

    fun handle(sideEffect: SideEffect)
}
