package views

/**
 * What a screen module hands app.di4.MviModule.createView as the screen's view: either a view that
 * is already an MVI view ([ViewSheet], such as au.BindingMviView) or a Compose [BasePresenter],
 * which the module wraps into one.
 */
sealed interface Sheet

/**
 * A [Sheet] that is itself the screen's MVI view (an au.AndroidMviView).
 */
interface ViewSheet : Sheet
