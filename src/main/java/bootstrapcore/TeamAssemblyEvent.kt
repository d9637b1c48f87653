package bootstrapcore

/**
 * Listens to the splash animation: c is called while the animation is running (on every
 * recomposition of the splash), b when it starts and a when it has finished.
 */
interface TeamAssemblyEvent {
    fun a()

    fun b()

    fun c()
}
