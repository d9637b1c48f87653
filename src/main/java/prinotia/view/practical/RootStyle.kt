package prinotia.view.practical

import app.config.ViewConfiguration

/**
 * The style of a whole component feed, built by a [PrinoTiaStyleProvider]: the configuration of
 * its root view. The empty states, action bar, new-updates pill and information dialog that
 * DefaultPrinoTiaStyleProvider also builds join it once their types are in the build.
 */
data class RootStyle(
    val rootConfiguration: ViewConfiguration,
)
