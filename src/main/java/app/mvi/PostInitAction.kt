package app.mvi

/**
 * Work a screen runs once, right after its view has been created (see MviActivity.onCreate).
 */
fun interface PostInitAction {

    fun invoke()
}
