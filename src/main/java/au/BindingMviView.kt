package au

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import views.ViewSheet

/**
 * The MVI view of a screen laid out with a view binding: the host inflates it with
 * [bindingFactory] under [theme] (0 keeps the host's theme), then hands it to [bindView]. As a
 * [ViewSheet], a screen module's MviModule.createView takes it as it is.
 */
abstract class BindingMviView : AndroidMviView(), ViewSheet {

    open val theme: Int get() = 0

    abstract val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    abstract fun bindView(binding: ViewBinding)
}
