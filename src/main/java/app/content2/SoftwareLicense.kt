/*
 * Content kind naming a license file and an optional activity title.
 */
package app.content2

data class SoftwareLicense(val id: String = "",
                           val activityTitle: String? = null,
                           val fileName: String?) : ContentKind
