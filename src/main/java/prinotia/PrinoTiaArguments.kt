/*
 * An immutable holder for the values read from a fragment's argument bundle. The section and the
 * focused component id may be absent.
 */
package prinotia

import app.layout.Section
import prism.PrismContentConfiguration

data class PrinoTiaArguments(
    val layoutSectionId: String,
    val layoutSection: Section?,
    val focusedComponentId: String?,
    val prismContentConfiguration: PrismContentConfiguration
)
