package au

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The MVI view of a screen laid out with a view binding: the host inflates it with
 * [bindingFactory] under [theme] (0 keeps the host's theme), then hands it to [bindView].
 */
abstract class BindingMviView : AndroidMviView() {

    open val theme: Int get() = 0

    abstract val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    abstract fun bindView(binding: ViewBinding)
}
