/*
 * Builds the home style provider by passing a compact and a regular typography, in that order, to
 * the Compose view style provider.
 */
package app.typography2

import app.di3.LocalHomeComposeViewStyleProvider as HomeComposeViewStyleProvider
import app.home.HomeStyleProvider
import theme.CompactTypography
import theme.RegularTypography

class TypographyFactory {

    fun createTypography(localTypographyCompact: CompactTypography, localTypographyRegular: RegularTypography): HomeStyleProvider {
        return HomeComposeViewStyleProvider(localTypographyCompact, localTypographyRegular)
    }
}
