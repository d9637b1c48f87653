package app.typography2

import app.di3.HomeComposeViewStyleProvider
import app.home.HomeStyleProvider
import typography.CompactTypography
import typography.RegularTypography

class TypographyFactory {

    /**
     * Compact typography goes first and regular second. Swapping the arguments would swap the
     * styles.
     */
    fun createTypography(localTypographyCompact: CompactTypography, localTypographyRegular: RegularTypography): HomeStyleProvider {
        return HomeComposeViewStyleProvider(localTypographyCompact, localTypographyRegular)
    }
}
