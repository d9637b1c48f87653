/*
 * Builds a SectionComposable that draws one layout section with the PrinoTia composable.
 * createSectionComposable only captures its inputs. The work happens in render, which reads the
 * lifecycle owner, view model store owner and activity component from composition locals. It then
 * gets the store's PrinoTiaViewModel and asks it through getOrCreate for the section's
 * dependencies, passing SectionViewModelFactory to build them with the caller's
 * createDependencies. When an activity component is present, the dependencies take its
 * scroll-to-top stream before PrinoTia draws them, and render must run inside a composition that
 * provides a ViewModelStoreOwner.
 */
package app.home.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.zalratia.LayoutArguments
import prinotia.PrinoTiaComposable.PrinoTia
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import app.feed.viewmodel.PrinoTiaViewModel
import entity.layout.view.SectionComposable
import viewmodelfactory.ViewModelFactoryBuilder
import app.lifecycle.childViewModelStoreOwner
import prism.PrismContentConfiguration
import app.layout.Section
import app.di6.LocalActivityMviComponent
import app.prinotia.injection.PrinoTiaModule

object LayoutSectionFactory {

    @JvmStatic
    fun createSectionComposable(
        layoutArguments: LayoutArguments,
        defaultPrismContentConfiguration: PrismContentConfiguration,
        createDependencies: (PrinoTiaArguments, ViewModelStoreOwner, Lifecycle) -> PrinoTiaDependencies
    ): SectionComposable {
        return LayoutSectionFactory.CommonSectionRenderer(
            createDependencies = createDependencies,
            layoutArguments = layoutArguments,
            defaultPrismContentConfiguration = defaultPrismContentConfiguration
        )
    }

    /**
     * Keeps the inputs of one layout and reuses them for every section it renders.
     */
    private class CommonSectionRenderer(
        private val createDependencies: (PrinoTiaArguments, ViewModelStoreOwner, Lifecycle) -> PrinoTiaDependencies,
        private val layoutArguments: LayoutArguments,
        private val defaultPrismContentConfiguration: PrismContentConfiguration
    ) : SectionComposable {

        @Composable
        override fun render(section: Section) {
            val lifeCycleOwner = LocalLifecycleOwner.current
            // requireNotNull throws IllegalArgumentException when the composition provides no
            // ViewModelStoreOwner, so render cannot run outside such a scope.
            val viewModelStoreOwner = requireNotNull(LocalViewModelStoreOwner.current)
            val lifecycle = lifeCycleOwner.lifecycle
            val viewModelStore = viewModelStoreOwner.viewModelStore
            // This may be null. In that case the remembered dependencies keep the
            // scrollToTopEvents that createDependencies gave them. Otherwise they are copied with
            // the stream from PrinoTiaModule().observeComponent for this feed's arguments.
            val layoutComponent = LocalActivityMviComponent.current

            // The dependencies are rebuilt only when the section, lifecycle, store or layout changes.
            // Other recompositions reuse the remembered value.
            val dependencies = remember(section, lifecycle, viewModelStore, layoutComponent) {
                // ViewModelProvider returns one PrinoTiaViewModel per store. Every section
                // rendered under the same owner shares it, and getOrCreate is given the section.
                ViewModelProvider(
                    viewModelStore,
                    ViewModelFactoryBuilder()
                        .add(PrinoTiaViewModel::class.java, SectionViewModelInitializer)
                        .build()
                ).get(PrinoTiaViewModel::class.java)
                    .getOrCreate(
                        section = section,
                        lifecycle = lifecycle,
                        factory = SectionViewModelFactory(
                            createDependencies = createDependencies,
                            section = section,
                            layoutArguments = layoutArguments,
                            defaultPrismContentConfiguration = defaultPrismContentConfiguration,
                            viewModelStoreOwner = viewModelStoreOwner,
                            lifecycleOwner = lifeCycleOwner
                        )
                    )
                    // The feed scrolls to its top on the layout screen's requests for this section.
                    .let { feed -> layoutComponent?.let { feed.copy(scrollToTopEvents = PrinoTiaModule().observeComponent(it, feed.prinoTiaArguments)) } ?: feed }
            }

            // Draws the section from the remembered dependencies.
            PrinoTia(dependencies = dependencies)
        }
    }

    /**
     * The ViewModelProvider uses this only when the store holds no PrinoTiaViewModel yet. The
     * model is created with no constructor arguments.
     */
    private object SectionViewModelInitializer : () -> PrinoTiaViewModel {
        override fun invoke(): PrinoTiaViewModel {
            return PrinoTiaViewModel()
        }
    }

    /**
     * Captures everything createDependencies needs, so building can wait until getOrCreate invokes
     * it.
     */
    private class SectionViewModelFactory(
        private val createDependencies: (PrinoTiaArguments, ViewModelStoreOwner, Lifecycle) -> PrinoTiaDependencies,
        private val section: Section,
        private val layoutArguments: LayoutArguments,
        private val defaultPrismContentConfiguration: PrismContentConfiguration,
        private val viewModelStoreOwner: ViewModelStoreOwner,
        private val lifecycleOwner: LifecycleOwner
    ) : () -> PrinoTiaDependencies {
        override fun invoke(): PrinoTiaDependencies {
            // prismContentConfiguration falls back to the default only when the section has none:
            // a section with a null contentConfiguration gets defaultPrismContentConfiguration,
            // and one with its own keeps it. The child store owner is derived from the parent
            // owner and section.id. focusedComponentId comes from layoutArguments, so every
            // section in the layout gets the same value, and the lifecycle is read when invoke
            // runs.
            return createDependencies(
                PrinoTiaArguments(
                    layoutSectionId = section.id,
                    layoutSection = section,
                    focusedComponentId = layoutArguments.focusedComponentId,
                    prismContentConfiguration = section.contentConfiguration ?: defaultPrismContentConfiguration
                ),
                childViewModelStoreOwner(viewModelStoreOwner, section.id),
                lifecycleOwner.lifecycle
            )
        }
    }
}
