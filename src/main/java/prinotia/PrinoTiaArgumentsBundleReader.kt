/*
 * Rebuilds PrinoTiaArguments from an argument bundle, using the same keys that
 * PrinoTiaFragmentFactory writes. The section id goes through BundleValues.requireString. A
 * missing content configuration throws IllegalArgumentException, while the section and the focused
 * component id simply come back null when absent.
 */
package prinotia

import android.os.Build
import android.os.Bundle
import app.bundle.BundleValues
import app.layout.Section
import prism.PrismContentConfiguration

object PrinoTiaArgumentsBundleReader {
    fun fromBundle(bundle: Bundle): PrinoTiaArguments {
        val layoutSectionId = BundleValues.requireString(bundle, "ARGUMENT_LAYOUT_SECTION_ID")
        // API 33 added the typed getParcelable overload. Older releases have only the deprecated
        // untyped call, so each parcelable read branches on the SDK level.
        val layoutSection = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("ARGUMENT_LAYOUT_SECTION", Section::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Section>("ARGUMENT_LAYOUT_SECTION")
        }
        val focusedComponentId = bundle.getString("ARGUMENT_FOCUSED_COMPONENT_ID")
        // The elvis applies to whichever branch ran, so both SDK paths throw when the
        // configuration key is missing.
        val prismContentConfiguration = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(
                "ARGUMENT_PRISM_CONTENT_CONFIGURATION",
                PrismContentConfiguration::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<PrismContentConfiguration>("ARGUMENT_PRISM_CONTENT_CONFIGURATION")
        } ?: throw IllegalArgumentException(
            "Missing required value for key: ARGUMENT_PRISM_CONTENT_CONFIGURATION"
        )

        return PrinoTiaArguments(
            layoutSectionId = layoutSectionId,
            layoutSection = layoutSection,
            focusedComponentId = focusedComponentId,
            prismContentConfiguration = prismContentConfiguration
        )
    }
}
