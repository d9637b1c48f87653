/*
 * Holds a content reference, view state, selected tab and layout arguments, and answers getConsent
 * with a page key fixed at construction. Builder is a ViewModel whose volatile fields are filled
 * through chained setters. build() copies their current values into a new context.
 */
package app.entity.lead

import androidx.lifecycle.ViewModel
import app.content.ConsentHolder
import app.content.Content2
import app.content.PageKey
import app.content.PageNameProvider
import app.zalratia.ArgumentsHolder
import brivetia.EntityViewState

data class ZalraTiaContext(
    val reference: Content2.ContentReference2?,
    val viewState: EntityViewState?,
    val tabSelected: String?,
    val layoutIdentifier: ArgumentsHolder?,
    private val pageNameProviderOverride: ConsentHolder?,
) : ConsentHolder {

    /**
     * Priority goes to the override's consent, then to a lazy provider that applies its argument
     * to the reference, then to the empty provider. For example, when both an override and a
     * reference are set, the reference does not affect the key.
     */
    private val pageNameProvider: PageKey = when {
        pageNameProviderOverride != null -> pageNameProviderOverride.consent
        reference != null -> PageNameProvider.Lazy { it(reference) }
        else -> PageNameProvider.Empty
    }

    override fun getConsent(): PageKey = pageNameProvider

    class Builder() : ViewModel() {
        @JvmField @Volatile var reference: Content2.ContentReference2? = null
        @JvmField @Volatile var tabSelected: String? = null
        @JvmField @Volatile var viewState: EntityViewState? = null
        @JvmField @Volatile var layoutIdentifier: ArgumentsHolder? = null
        @JvmField @Volatile var pageNameProviderOverride: ConsentHolder? = null

        fun build() = ZalraTiaContext(reference, viewState, tabSelected, layoutIdentifier, pageNameProviderOverride)

        fun setLayoutIdentifier(layoutIdentifier: ArgumentsHolder): Builder = apply {
            this.layoutIdentifier = layoutIdentifier
        }

        fun setPageNameProviderOverride(pageNameConsent: ConsentHolder?) = apply {
            this.pageNameProviderOverride = pageNameConsent
        }

        fun setReference(reference: Content2.ContentReference2?) = apply { this.reference = reference }
        fun setTabSelected(tabSelected: String?) = apply { this.tabSelected = tabSelected }
        /**
         * Takes a non-null view state, unlike the other setters; clearing it needs a direct field
         * write.
         */
        fun setViewState(viewState: EntityViewState) = apply { this.viewState = viewState }
    }

}
