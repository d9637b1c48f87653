/*
 * Supplies theme objects for the feed: the custom and sort-menu themes are returned exactly as
 * given, while the feed theme configuration lets an optional override take precedence.
 */
package app.prinotia.injection

import app.theme2.ThemeConfiguration as PrinoTiaThemeConfiguration
import theme.CustomTheme
import com.google.common.base.Optional
import sortmenu.SortMenuTheme

interface FeedThemeModule {
    companion object ThemeProviders {

        fun provideCustomTheme(customTheme: CustomTheme): CustomTheme = customTheme

        fun provideSortMenuTheme(sortMenuTheme: SortMenuTheme): SortMenuTheme = sortMenuTheme

        /**
         * Guava Optional.or yields the override's value when it is present, otherwise the passed
         * configuration.
         */
        fun providePrinoTiaTheme(
            prinoTiaThemeConfiguration: PrinoTiaThemeConfiguration,
            override: Optional<PrinoTiaThemeConfiguration>,
        ): PrinoTiaThemeConfiguration =
            requireNotNull(override.or(prinoTiaThemeConfiguration))
    }
}
