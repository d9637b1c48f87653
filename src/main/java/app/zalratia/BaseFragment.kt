package app.zalratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import entity.ZalraTia
import javax.inject.Inject

/**
 * The fragment of a layout screen (the home section, the watch and weather tabs): it shows the
 * layout that its arguments name (ComponentFactory writes them) through entity.ZalraTia, with the
 * ZalraTiaDependencies that its injector builds for it (for the home section feature.HomeModule,
 * which reads the arguments back and uses the fragment as the view model store).
 */
open class BaseFragment : ma0.BaseFragment() {

    @Inject
    lateinit var dependencies: ZalraTiaDependencies

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ZalraTia(dependencies) }
        }
}
