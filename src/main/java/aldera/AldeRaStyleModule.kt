/*
 * Supplies the presenter and the style provider it takes. The style provider is built from the
 * Prism typography and colour palette. The presenter's error callback passes each throwable to the
 * injected exception handler, tagged with the presenter's class name.
 */
package aldera

import app.obbera.ObbeRaView as ObbeRaPresenter
import app.obbera.AbcObbeRaStyleProvider as AldeRaStyleProviderImpl
import dagger.Module
import dagger.Provides
import theme.PrismColorPalette
import prism.PrismTypography
import obbera.style.AldeRaStyleProvider as ObbeRaStyleProvider
import platform.AlertHelper

@Module
class AldeRaStyleModule {

    @Provides
    internal fun providePresenter(
        permissionsHelper: AlertHelper,
        aldeRaStyleProvider: ObbeRaStyleProvider,
        exceptionHandler: (tag: String, exception: Throwable) -> Unit
    ): ObbeRaPresenter = ObbeRaPresenter(
        permissionsHelper,
        aldeRaStyleProvider
    ) { e ->
        reportError(
            exceptionHandler,
            e
        )
    }

    /**
     * ObbeRaPresenter is an import alias, so the tag is the full name of app.obbera.ObbeRaView,
     * not the alias. That tag keeps presenter errors apart from view model errors.
     */
    private fun reportError(
        exceptionHandler: (tag: String, exception: Throwable) -> Unit,
        e: Throwable
    ) {
        exceptionHandler.invoke(ObbeRaPresenter::class.java.name, e)
    }

    /**
     * Binds the ObbeRaStyleProvider interface to AldeRaStyleProviderImpl, built from the
     * Prism typography and palette.
     */
    @Provides
    fun provideStyleProvider(
        prismTypography: PrismTypography,
        prismColorPalette: PrismColorPalette
    ): ObbeRaStyleProvider = AldeRaStyleProviderImpl(
        prismTypography,
        prismColorPalette
    )

}
