/*
 * Creates a PrinoTiaToolbarFragment whose argument bundle carries the section, the content
 * configuration and the focused component id for PrinoTiaArgumentsBundleReader.
 */
package prinotia

import android.os.Bundle
import android.os.Parcelable
import app.content.Content2
import app.content.Identifiable
import prism.PrismContentConfiguration

object PrinoTiaFragmentFactory {
    fun create(
        sectionContent: Content2,
        prismContentConfiguration: PrismContentConfiguration,
        focusedComponentId: String?
    ): PrinoTiaToolbarFragment {
        // These keys must match those read by PrinoTiaArgumentsBundleReader.
        val args = Bundle().apply {
            // Only layout content carries a Section. For any other content the key is left out and
            // the reader gets a null section. The cast throws at runtime if the section is not
            // Parcelable.
            if (sectionContent is Content2.Layout) {
                putParcelable("ARGUMENT_LAYOUT_SECTION", sectionContent.section as Parcelable)
            }
            putParcelable("ARGUMENT_PRISM_CONTENT_CONFIGURATION", prismContentConfiguration)
            putString("ARGUMENT_FOCUSED_COMPONENT_ID", focusedComponentId)
            // The reader treats the section id as required, so content that is not Identifiable
            // throws here before any fragment is created.
            if (sectionContent is Identifiable) {
                putString("ARGUMENT_LAYOUT_SECTION_ID", sectionContent.id)
            } else {
                throw IllegalArgumentException("Cannot be resolved to section data.")
            }
        }
        return PrinoTiaToolbarFragment().apply {
            this.arguments = args
        }
    }
}
